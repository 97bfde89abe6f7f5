/*
 * Drives a level to its end through a GameDriver and checks what follows. `launch` taps the HUD
 * start button, then steps simulated time until a MyGameOverDialog is the child scene. `texts` and
 * `tapButton` then read that dialog's labels and press its buttons. The helpers look up HUD and
 * dialog entities by fixed index and read sound play counts, looping flags and the gold count.
 * Saved progress is checked by destroying the controller and loading a fresh GameDriver. The tests
 * cover the pass and fail dialogs and where Menu, Replay and Next lead.
 */
package com.nordelio.games;

import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.res.Resource.SOUNDTURE;
import com.nordelio.games.res.Resource.TEXTURE;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.ShopChildScene;
import com.nordelio.games.scene.SubLevelScene;
import com.nordelio.games.util.MyGameOverDialog;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

    /**
     * The HUD top layer holds the buttons by index: entity 5 is tapped as the start button and
     * entity 3 is held as the left arrow.
     */
    static Layer hudTop(GameDriver game) {
        return game.activity.getEngine().getCamera().getHUD().getTopLayer();
    }

    static int plays(GameDriver game, SOUNDTURE sound) {
        return game.activity.mResource.getSoundByKey(sound.mKey).getPlayCount();
    }

    static boolean looping(GameDriver game, SOUNDTURE sound) {
        // Reads the private mLooping flag by reflection through GameDriver.field; the explicit
        // Boolean type argument lets the result unbox to boolean.
        return GameDriver.<Boolean>field(game.activity.mResource.getSoundByKey(sound.mKey), "mLooping");
    }

    static int gold() {
        return F2FGameActivity.getTableLoad().getmPersonalAccountTable().getPersonalAccountList().get(0).getGolden_count();
    }

    static void assertShows(GameDriver game, TEXTURE texture, Object sprite) {
        // Regions are compared by texture position and width, not by identity. Joining the values
        // into one string puts both regions in the failure message.
        TextureRegion expected = game.activity.mResource.getTextureRegionByKey(texture.mKey), shown = ((Sprite) sprite).getTextureRegion();
        assertEquals(expected.getTexturePositionX() + "," + expected.getTexturePositionY() + "," + expected.getWidth(),
                shown.getTexturePositionX() + "," + shown.getTexturePositionY() + "," + shown.getWidth());
    }

    /** Taps the HUD start button (the ball drops straight down) and waits for the end-of-level dialog. */
    static Scene launch(GameDriver game) {
        game.tapOn((Shape) hudTop(game).getEntity(5));
        // Makes up to 80 steps of half a second, which is 40 simulated seconds, and stops once the
        // dialog is up. If the loop runs out, whatever child scene exists is returned, so the
        // caller fails on its later asserts.
        for (int i = 0; i < 80 && !(game.scene().getChildScene() instanceof MyGameOverDialog); i++) {
            game.seconds(0.5);
        }
        return game.scene().getChildScene();
    }

    static String texts(Scene dialog) {
        // Joins every Text in top-layer order, each followed by "|". A dialog whose only labels
        // are Menu and Replay gives "Menu|Replay|".
        String texts = "";
        for (int i = 0; i < dialog.getTopLayer().getEntityCount(); i++) {
            if (dialog.getTopLayer().getEntity(i) instanceof Text) {
                texts += ((Text) dialog.getTopLayer().getEntity(i)).getText() + "|";
            }
        }
        return texts;
    }

    /** Taps the button shape that lies under the given word. */
    static void tapButton(GameDriver game, Scene dialog, String word) {
        Layer top = dialog.getTopLayer();
        // The loop starts at 1 because the button is taken to be the entity just before its label,
        // and a label at index 0 has none.
        for (int i = 1; i < top.getEntityCount(); i++) {
            if (top.getEntity(i) instanceof Text && ((Text) top.getEntity(i)).getText().equals(word)) {
                game.tapOn((Shape) top.getEntity(i - 1));
                return;
            }
        }
        fail("no button " + word);
    }

    @Test
    public void eatingAllFoodsShowsTheBannerThenThePassDialogAndSavesProgressAndGold() {
        GameDriver game = new GameDriver();
        GameInfo info = game.activity.getMGameInfo();
        info.updateScoreByIndex(0, 0, 3, 700);
        GameScene scene = game.openLevel(0);
        game.tapOn((Shape) hudTop(game).getEntity(5));
        // The HUD top layer has six entities until the banner is added. The loop waits up to 60
        // rounds of three frames for a seventh.
        for (int i = 0; i < 60 && hudTop(game).getEntityCount() == 6; i++) {
            game.frames(3);
        }
        Sprite banner = (Sprite) hudTop(game).getEntity(6);
        assertShows(game, TEXTURE.GAME_COMPLETE, banner);
        // A second later the banner is still visible and has not left the screen (x below the
        // camera width), and no dialog is up yet.
        game.seconds(1);
        assertTrue(banner.isVisible() && banner.getX() < CommonConst.CAMERA_WIDTH);
        assertFalse(scene.hasChildScene());

        Scene dialog = launch(game);
        assertFalse(banner.isVisible());
        int score = scene.getmScore();
        // The saved total and the gold added are both the score plus this 1000 life bonus.
        assertEquals("Level passed|Score: " + score + "|Food bonus: 0|Life bonus: 1000|Best total: 700|Menu|Replay|Next|", texts(dialog));
        // Dialog entity 5 animates while the looping SOUND_GAMEOVERANIMATE plays. The button sound
        // is checked to make sure it is not looping as well.
        assertTrue(((AnimatedSprite) dialog.getTopLayer().getEntity(5)).isAnimationRunning());
        assertEquals(1, plays(game, SOUNDTURE.SOUND_PASSLEVEL));
        assertEquals(1, plays(game, SOUNDTURE.SOUND_GAMEOVERANIMATE));
        assertTrue(looping(game, SOUNDTURE.SOUND_GAMEOVERANIMATE));
        assertFalse(looping(game, SOUNDTURE.SOUND_BUTTON));
        assertEquals(score + 1000, info.getMaxLevelScoreByIndex(0, 0, 0));
        assertEquals(CommonConst.STAR_NUM, info.getLevelInfoByModeID(0).get(0).getStar());
        assertEquals(score + 1000, gold());

        // Destroys the activity, then a new GameDriver loads the stored data. The next level is
        // unlocked and the one after it stays locked.
        game.controller.pause().stop().destroy();
        GameInfo saved = new GameDriver().activity.getMGameInfo();
        assertTrue(saved.getLevelInfoByModeID(0).get(1).getIsEnable());
        assertFalse(saved.getLevelInfoByModeID(0).get(2).getIsEnable());
        assertEquals(score + 1000, saved.getMaxLevelScoreByIndex(0, 0, 0));
        assertEquals(score + 1000, gold());
    }

    @Test
    public void lastLifeMissingTheFoodsShowsTheFailDialogAndSavesNothing() {
        GameDriver game = new GameDriver();
        GameScene scene = game.openLevel(0);
        // Holds the left arrow for three seconds so the drop misses the foods. Setting life to 0
        // makes this launch the last one.
        Shape left = (Shape) hudTop(game).getEntity(3);
        game.touch(MotionEvent.ACTION_DOWN, left.getX() + 5, left.getY() + 5);
        game.seconds(3);
        game.touch(MotionEvent.ACTION_UP, left.getX() + 5, left.getY() + 5);
        scene.life = 0;
        Scene dialog = launch(game);

        // All six foods remain, and the HUD still has six entities because no banner was added.
        assertEquals(6, scene.mCakeNum);
        assertEquals(6, hudTop(game).getEntityCount());
        // The fail dialog has no Next label.
        assertEquals("Level failed|Score: 0|Food bonus: 0|Life bonus: 0|Best total: 0|Menu|Replay|", texts(dialog));
        assertEquals(1, plays(game, SOUNDTURE.SOUND_NOPASS));
        assertEquals(0, plays(game, SOUNDTURE.SOUND_PASSLEVEL));
        GameInfo info = game.activity.getMGameInfo();
        assertEquals(0, info.getMaxLevelScoreByIndex(0, 0, 0));
        assertFalse(info.getLevelInfoByModeID(0).get(1).getIsEnable());
        assertEquals(0, gold());
    }

    @Test
    public void menuButtonTearsTheLevelDownAndShowsThePassedPointOnTheSubLevels() {
        GameDriver game = new GameDriver();
        GameScene scene = game.openLevel(0);
        scene.life = 9; // a life bonus of 8000 makes the pass score gold whatever box the ball lands in
        tapButton(game, launch(game), "Menu");
        assertFalse(scene.hasChildScene());
        // Menu stops the looping animation sound at once. The scene itself stays the game scene
        // for two frames and switches within the following second.
        assertFalse(game.activity.mResource.getSoundByKey(SOUNDTURE.SOUND_GAMEOVERANIMATE.mKey).isPlaying());
        game.frames(2);
        assertSame(scene, game.scene());
        game.seconds(1);

        assertTrue(game.scene() instanceof SubLevelScene);
        assertNull(game.activity.getmGameScene());
        assertFalse(game.activity.getEngine().getCamera().hasHUD());
        // The three entities of sub-level layer 1 are checked by the texture region x of the first
        // two: 145 for the passed level and 0 for the next.
        Layer points = game.scene().getLayer(1);
        assertEquals(3, points.getEntityCount());
        assertEquals(145, SubLevelTest.regionX(points, 0));
        assertEquals(0, SubLevelTest.regionX(points, 1));
    }

    @Test
    public void replayButtonStartsTheSameLevelWithItsIntro() {
        GameDriver game = new GameDriver();
        GameScene old = game.openLevel(0);
        tapButton(game, launch(game), "Replay");
        game.seconds(1);

        GameScene scene = game.activity.getmGameScene();
        assertSame(scene, game.scene());
        assertNotSame(old, scene);
        // Replay builds a new scene for the same index, with all six foods and two lives. Index 0
        // is one of the levels that shows the ShopChildScene intro.
        assertEquals(0, scene.insideIndex);
        assertEquals(6, scene.mCakeNum);
        assertEquals(2, scene.life);
        assertTrue(scene.getChildScene() instanceof ShopChildScene);
    }

    @Test
    public void nextButtonStartsTheNextLevel() {
        GameDriver game = new GameDriver();
        game.openLevel(0);
        tapButton(game, launch(game), "Next");
        game.seconds(1);

        GameScene scene = game.activity.getmGameScene();
        assertSame(scene, game.scene());
        // Next opens index 1, which shows no intro, so there is no child scene.
        assertEquals(1, scene.insideIndex);
        assertFalse(scene.hasChildScene());
    }

    @Test
    public void nextButtonOnTheLastLevelShowsTheGameCompleteScreenThenTheSubLevels() {
        GameDriver game = new GameDriver();
        GameScene scene = game.openLevel(14);
        // With the foods-left count at zero, the launch ends in the pass dialog, which has the
        // Next button.
        scene.mCakeNum = 0;
        Scene dialog = launch(game);
        Layer top = hudTop(game);
        int before = top.getEntityCount();
        tapButton(game, dialog, "Next");

        // Next on the last level adds 14 entities to the HUD top layer. The light is at offset 2,
        // and the text, pig and end sprites are at offsets 11 to 13.
        assertEquals(before + 14, top.getEntityCount());
        Sprite light = (Sprite) top.getEntity(before + 2);
        // The light starts at 36 degrees and keeps turning: it is past 50 after 3.8 seconds.
        assertEquals(36, light.getRotation(), 0.01f);
        assertEquals("435,733", light.getTextureRegion().getTexturePositionX() + "," + light.getTextureRegion().getTexturePositionY());
        assertShows(game, TEXTURE.GAME_GAMECOMPLETETEXT, top.getEntity(before + 11));
        assertShows(game, TEXTURE.GAME_GAMECOMPLETEPIG, top.getEntity(before + 12));
        assertShows(game, TEXTURE.GAME_GAMECOMPLETETHEEND, top.getEntity(before + 13));
        game.seconds(3.8);
        assertTrue(light.getRotation() > 50);
        // At 3.8 seconds the game scene is still shown, and half a second later the sub-levels
        // have replaced it.
        assertSame(scene, game.scene());
        game.seconds(0.5);
        assertTrue(game.scene() instanceof SubLevelScene);
    }
}

/*
 * Exercises the sub-level selection scene through GameDriver. It checks how saved scores and
 * enabled levels change the points drawn on layer 1, and which taps start a level and after what
 * delay. It also checks that the back arrow and the back key return to the main menu, and that
 * unlocking with gold takes the price from stored gold and stores the unlock. Each test builds its
 * own GameDriver.
 */
package com.nordelio.games;

import com.nordelio.games.common.store.data.AllGameShareTable;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;
import com.nordelio.games.scene.SubLevelScene;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SubLevelTest {

    /**
     * Returns the x offset of the sprite's region in its texture; the tests tell the point images
     * apart by it (0 role, 145 gold, 290 silver).
     */
    static int regionX(Layer layer, int index) {
        return ((Sprite) layer.getEntity(index)).getTextureRegion().getTexturePositionX();
    }

    @Test
    public void pointsShowProgress() {
        GameDriver game = new GameDriver();
        game.openSubLevels();
        assertTrue(game.scene() instanceof SubLevelScene);
        // background and 15 floors; only the first point is enabled (the back arrow is on top)
        assertEquals(16, game.scene().getLayer(0).getEntityCount());
        assertEquals(2, game.scene().getLayer(1).getEntityCount());
        Shape first = (Shape) game.scene().getLayer(1).getEntity(0);
        // The first point is centred on the first x of Const.SubLevelSettings, so its left edge
        // plus half its width must equal it.
        assertEquals(Const.SubLevelSettings[0][0], first.getX() + first.getWidth() / 2, 0.01f);
        assertEquals(0, regionX(game.scene().getLayer(1), 0));

        GameInfo info = game.activity.getMGameInfo();
        // Level 0 gets 5000, level 1 gets 3500 and level 2 gets 3499; levels 1 and 2 are enabled
        // so their points are drawn.
        info.updateScoreByIndex(0, 0, 0, 5000);
        info.updateEnableByIndex(0, 0, 1, true);
        info.updateScoreByIndex(0, 0, 1, 3500);
        info.updateEnableByIndex(0, 0, 2, true);
        info.updateScoreByIndex(0, 0, 2, 3499);
        // The scene is left and opened again so the checks below see it built after these updates.
        game.back();
        game.frames(10);
        game.openSubLevels();
        Layer points = game.scene().getLayer(1);
        // Three points plus the back arrow on top.
        assertEquals(4, points.getEntityCount());
        assertEquals(145, regionX(points, 0)); // gold
        assertEquals(290, regionX(points, 1)); // silver
        // 3499 shows the same image as the unplayed first point did, while 3500 shows silver, so
        // the scene's boundary lies between them.
        assertEquals(0, regionX(points, 2)); // role
    }

    @Test
    public void tapOnAnEnabledPointStartsThatLevel() {
        GameDriver game = new GameDriver();
        game.openSubLevels();
        // a locked point (its floor only) takes no touch
        game.tapOn((Shape) game.scene().getLayer(0).getEntity(2));
        // Two seconds is well past the 1.1 s a real tap needs to change scene, so still being on
        // SubLevelScene shows the tap did nothing.
        game.seconds(2);
        assertTrue(game.scene() instanceof SubLevelScene);

        Shape point = (Shape) game.scene().getLayer(1).getEntity(0);
        game.tapOn(point);
        // The tap animates the point first; the scene changes only between 0.5 s and 1.1 s after
        // it.
        game.seconds(0.5);
        assertTrue(point.getScaleX() > 1.3f);
        assertTrue(point.getAlpha() < 0.8f);
        assertTrue(game.scene() instanceof SubLevelScene);
        game.seconds(0.6);
        assertTrue(game.scene() instanceof GameScene);
        // The started level is index 0, the point that was tapped.
        assertEquals(0, game.activity.getMGameInfo().getMInsideIndex());
        // The first line logged under that tag must end with the start event for this level from
        // the menu.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsUtils").get(0).msg.endsWith("play_start_0_0/from_menu"));
    }

    @Test
    public void backArrowAndBackKeyReturnToTheMainMenu() {
        GameDriver game = new GameDriver();
        game.openSubLevels();
        // Index 1 of the top layer is the back arrow, above the single enabled point.
        game.tapOn((Shape) game.scene().getTopLayer().getEntity(1));
        // The return is delayed, so right after the tap the scene has not changed yet.
        assertTrue(game.scene() instanceof SubLevelScene);
        game.seconds(0.5);
        assertTrue(game.scene() instanceof MainMenuScene);

        game.openSubLevels();
        // The back key goes the same way, with the same half-second delay.
        game.back();
        game.seconds(0.5);
        assertTrue(game.scene() instanceof MainMenuScene);
    }

    @Test
    public void unlockingWithGoldSpendsItAndStartsTheLevel() {
        GameDriver game = new GameDriver();
        // 1000 gold is written to storage before the scene opens.
        AllGameShareTable gold = new AllGameShareTable();
        gold.mTotalScore = 1000;
        gold.write(game.activity);
        // Only level 3 is enabled besides level 0, so its point is entity 1 of layer 1; the tap is
        // then answered with onTextDialogOKBtn, as if OK were pressed.
        game.activity.getMGameInfo().updateEnableByIndex(0, 0, 3, true);
        game.openSubLevels();
        game.tapOn((Shape) game.scene().getLayer(1).getEntity(1));
        ((SubLevelScene) game.scene()).onTextDialogOKBtn();

        // The level starts right after confirming, with no frames advanced.
        assertTrue(game.scene() instanceof GameScene);
        assertEquals(3, game.activity.getMGameInfo().getMInsideIndex());
        // Reloading from storage shows the price Const.sublevelGoldInfo[0][3] taken off the 1000.
        gold.load(game.activity);
        assertEquals(1000 - Const.sublevelGoldInfo[0][3], gold.mTotalScore);
        game.controller.pause().stop().destroy();
        // A fresh GameDriver, made after the first is shut down, still finds level 3 enabled.
        assertTrue(new GameDriver().activity.getMGameInfo().getLevelInfoByModeID(0).get(3).getIsEnable());
    }
}

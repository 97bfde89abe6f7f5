/*
 * Checks all 15 levels against their TMX map assets and tests HUD behaviour. A regex pulls each
 * object's name, position and optional size, and the objects are walked in file order against the
 * scene layers: walls and other obstacles in layer 1, foods in layer 3, score boxes in layer 0
 * with their labels in the top layer. Private scene state such as roleComplete, touchScoreBoxNum
 * and circles is read by reflection through GameDriver.field. Other tests cover the intro child
 * scene, the HUD texts and eaten-food strip, and how the arrows move the clip and ball.
 */
package com.nordelio.games;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.ShopChildScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    /**
     * Any map name not in this list counts as an entity in layer 1. "wall" is listed, but the
     * if-chain tests for it first, so walls still take a layer-1 slot.
     */
    static final List<String> NOT_OBSTACLES = Arrays.asList("role", "wall", "floor", "food", "scorebox");

    static Matcher mapObjects(GameDriver game, int insideIndex) throws Exception {
        // Map files are numbered from 1, so insideIndex 0 opens tmxlevel1_1.tmx. The stream is
        // closed after reading, but the Matcher works on the String, so it stays usable.
        try (InputStream in = game.activity.getAssets().open("config/tmx/tmxlevel1_" + (insideIndex + 1) + ".tmx")) {
            // The \A delimiter makes next() return the whole stream as one token.
            String map = new Scanner(in).useDelimiter("\\A").next();
            // Groups are 1 name, 2 x, 3 y, 4 width and 5 height. Width and height are optional and
            // null when absent, so group 4 is read only for walls and score boxes. Attributes in
            // any other order do not match at all.
            return Pattern.compile("<object name=\"(\\w+)\" x=\"(\\d+)\" y=\"(\\d+)\"(?: width=\"(\\d+)\" height=\"(\\d+)\")?").matcher(map);
        }
    }

    static void assertAt(Shape shape, Matcher object, float width, float height) {
        assertEquals(Float.parseFloat(object.group(2)), shape.getX(), 0.01f);
        assertEquals(Float.parseFloat(object.group(3)), shape.getY(), 0.01f);
        assertEquals(width, shape.getWidth(), 0.01f);
        assertEquals(height, shape.getHeight(), 0.01f);
    }

    static String text(HUD hud, int index) {
        return ((Text) hud.getTopLayer().getEntity(index)).getText();
    }

    /** Taps START on the HUD and runs frames until the ball has landed; returns the box it landed in. */
    static int releaseAndLand(GameDriver game, GameScene scene) {
        game.tapOn((Shape) scene.mHudMenu.mhud.getTopLayer().getEntity(5));
        // Allows up to 900 frames for the private roleComplete flag to turn true. The cast is
        // needed because GameDriver.field is generic.
        for (int frame = 0; frame < 30 * 30 && !(Boolean) GameDriver.field(scene, "roleComplete"); frame++) {
            game.frames(1);
        }
        assertTrue("landed", GameDriver.field(scene, "roleComplete"));
        // Runs one more frame after landing before reading the box index.
        game.frames(1);
        return GameDriver.field(scene, "touchScoreBoxNum");
    }

    static void hold(GameDriver game, Shape arrow, double seconds) {
        // Presses at the arrow's centre.
        float x = arrow.getX() + arrow.getWidth() / 2, y = arrow.getY() + arrow.getHeight() / 2;
        game.touch(MotionEvent.ACTION_DOWN, x, y);
        game.seconds(seconds);
        game.touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void everyLevelBuildsFromItsMapAndAnUnaimedBallLandsInABox() throws Exception {
        GameDriver game = new GameDriver();
        for (int level = 0; level < 15; level++) {
            GameScene scene = game.openLevel(level);
            Matcher object = mapObjects(game, level);
            // obstacleLayerIndex follows the layer-1 slot of each obstacle in map order. Walls are
            // checked at their slot, and other obstacles only advance it.
            int obstacleLayerIndex = 0, foods = 0, boxes = 0;
            TreeSet<Integer> labels = new TreeSet<>();
            while (object.find()) {
                String name = object.group(1);
                if (name.equals("wall")) {
                    assertAt((Shape) scene.getLayer(1).getEntity(obstacleLayerIndex++), object, Float.parseFloat(object.group(4)), Float.parseFloat(object.group(5)));
                } else if (!NOT_OBSTACLES.contains(name)) {
                    obstacleLayerIndex++;
                } else if (name.equals("food")) {
                    assertAt((Shape) scene.getLayer(3).getEntity(foods++), object, 40, 40);
                } else if (name.equals("scorebox")) {
                    // Score boxes start at layer-0 index 2. Their labels are the first top-layer
                    // entities, in the same order.
                    Shape box = (Shape) scene.getLayer(0).getEntity(2 + boxes);
                    assertAt(box, object, Float.parseFloat(object.group(4)), Float.parseFloat(object.group(5)));
                    Text label = (Text) scene.getTopLayer().getEntity(boxes++);
                    // Each label must be centred horizontally on its box.
                    assertEquals(box.getX() + box.getWidth() / 2, label.getX() + label.getWidth() / 2, 0.01f);
                    labels.add(Integer.valueOf(label.getText()));
                }
            }
            // Every layer-1 entity must be accounted for by the map.
            assertEquals("level " + level, obstacleLayerIndex, scene.getLayer(1).getEntityCount());
            assertEquals(foods, ((List<?>) GameDriver.field(scene, "foodArray")).size());
            assertEquals(5, boxes);
            assertEquals(new TreeSet<>(Arrays.asList(25, 50, 100, 150, 200)), labels);
            Body[] ball = GameDriver.field(scene, "circles");
            // (a + b) * 16 is the mean of bodies 0 and 8 times 32 pixels per world unit. The
            // expected x is the clip's x of 600 plus 35.
            assertEquals(600 + 35, (ball[0].getWorldCenter().x + ball[8].getWorldCenter().x) * 16, 1f);
            assertEquals(70 + 35, (ball[0].getWorldCenter().y + ball[8].getWorldCenter().y) * 16, 1f);
            Shape clip = (Shape) scene.getLayer(2).getEntity(1);
            assertEquals(600, clip.getX(), 1f);
            assertEquals(0, clip.getY(), 0f);

            // With no aiming, the ball dropped from the start must land in one of the five boxes
            // and score.
            int box = releaseAndLand(game, scene);
            assertTrue("level " + level + " box " + box, box >= 0 && box < 5);
            assertTrue(scene.getmScore() > 0);
        }
    }

    @Test
    public void introductionShowsOnLevelsOneFiveAndTenUntilATapAfterItHasDrawn() {
        GameDriver game = new GameDriver();
        // Opens index 1 first so a game scene exists. Each level is then started by setting the
        // inside index and switching the status to GAME.
        game.openLevel(1);
        for (int level = 0; level < 15; level++) {
            game.activity.getMGameInfo().setMInsideIndex(level);
            game.activity.setStatus(F2FGameActivity.Status.GAME);
            GameScene scene = game.activity.getmGameScene();
            // Indices 0, 4 and 9 are levels one, five and ten.
            boolean intro = level == 0 || level == 4 || level == 9;
            assertEquals("level " + level, intro, scene.getChildScene() instanceof ShopChildScene);
            if (intro) {
                // No HUD is attached while the intro shows.
                assertNull(game.activity.getEngine().getCamera().getHUD());
                // The first tap is ignored. After three frames, a second tap dismisses the intro
                // and the level's HUD is attached and visible.
                game.tap(400, 240);
                assertTrue(scene.getChildScene() instanceof ShopChildScene);
                game.frames(3);
                game.tap(400, 240);
                assertFalse(scene.hasChildScene());
            }
            HUD hud = game.activity.getEngine().getCamera().getHUD();
            assertSame(scene.mHudMenu.mhud, hud);
            assertTrue(hud.isVisible());
        }
    }

    @Test
    public void hudShowsLivesFoodsLeftAndScoreAndThePigTheFoodsEaten() {
        GameDriver game = new GameDriver();
        GameScene scene = game.openLevel(0);
        HUD hud = scene.mHudMenu.mhud;
        assertEquals("Lives: 2", text(hud, 0));
        assertEquals("Food: 6", text(hud, 1));
        assertEquals("Score: 0", text(hud, 2));
        // The bottom layer starts with two entities, and each eaten food adds one.
        assertEquals(2, hud.getBottomLayer().getEntityCount());

        int box = releaseAndLand(game, scene);
        game.seconds(2.5);
        List<Integer> types = new ArrayList<>();
        Layer foodLayer = scene.getLayer(3);
        for (int i = 0; i < foodLayer.getEntityCount(); i++) {
            // Foods still on the map are 40-wide AnimatedSprites; the tile index gives each food's
            // type.
            if (foodLayer.getEntity(i) instanceof AnimatedSprite && ((Shape) foodLayer.getEntity(i)).getWidth() == 40) {
                types.add(((AnimatedSprite) foodLayer.getEntity(i)).getCurrentTileIndex());
            }
        }
        int eaten = 6 - types.size();
        assertTrue(eaten > 0);
        for (int i = 2; i < hud.getBottomLayer().getEntityCount(); i++) {
            types.add(((AnimatedSprite) hud.getBottomLayer().getEntity(i)).getCurrentTileIndex());
        }
        assertEquals(2 + eaten, hud.getBottomLayer().getEntityCount());
        // Remaining foods plus HUD icons make six items. Matching the six distinct tile indices
        // proves each eaten food moved to the HUD strip with its type.
        assertEquals(new TreeSet<>(Arrays.asList(0, 1, 2, 3, 4, 5)), new TreeSet<>(types));
        int value = Integer.parseInt(((Text) scene.getTopLayer().getEntity(box)).getText());
        assertEquals("Lives: 1", text(hud, 0));
        assertEquals("Food: " + (6 - eaten), text(hud, 1));
        // Scores eaten times the box value, plus 10 for each food past the second. For example, 4
        // foods in a 50 box give 4*50 + 2*10 = 220.
        assertEquals("Score: " + (eaten * value + Math.max(0, eaten - 2) * 10), text(hud, 2));
    }

    @Test
    public void arrowsMoveTheClipAndTheBallSidewaysUntilTheWall() {
        GameDriver game = new GameDriver();
        GameScene scene = game.openLevel(0);
        Layer buttons = scene.mHudMenu.mhud.getTopLayer();
        Shape clip = (Shape) scene.getLayer(2).getEntity(1);
        Body[] ball = GameDriver.field(scene, "circles");

        // Holding the right arrow (entity 4) for half a second moves the clip past 620, and the
        // ball follows 35 pixels to the right of it. After release the clip stays within 10
        // pixels.
        hold(game, (Shape) buttons.getEntity(4), 0.5);
        float right = clip.getX();
        assertTrue(right > 620);
        assertEquals(right + 35, (ball[0].getWorldCenter().x + ball[8].getWorldCenter().x) * 16, 2f);
        game.seconds(1);
        assertEquals(right, clip.getX(), 10f);

        // Holding the left arrow (entity 3) for 8 seconds stops the clip at the wall near x 40.
        // Holding it again does not move it further.
        hold(game, (Shape) buttons.getEntity(3), 8);
        float atWall = clip.getX();
        assertEquals(40, atWall, 5f);
        assertEquals(40 + 35, (ball[0].getWorldCenter().x + ball[8].getWorldCenter().x) * 16, 5f);
        hold(game, (Shape) buttons.getEntity(3), 1);
        game.seconds(1);
        assertEquals(atWall, clip.getX(), 1f);
    }
}

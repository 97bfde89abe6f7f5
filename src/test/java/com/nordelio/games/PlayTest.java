/*
 * Plays levels the way a user would: it touches the HUD arrows and start button, sends screen and
 * accelerometer events, and steps frames through a GameDriver. `open` sets the shared fields game,
 * level and hud, so a test that creates a new GameDriver must call `open` again before using the
 * helpers. `until` steps one frame at a time and fails after 600 frames. `aim` uses it to move the
 * clip over a target x. The tests cover the fall, eating and scoring, the absorb, extra-life and
 * cannon food effects, and the accelerometer push.
 */
package com.nordelio.games;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.nordelio.games.res.Resource.SOUNDTURE;
import com.nordelio.games.scene.GameScene;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Plays levels through the HUD and the screen. The test display has the 800x480 design size, so map units are scene pixels. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Shared state for the helpers, replaced by each call to `open`.
     */
    GameDriver game;
    GameScene level;
    HUD hud;

    void open(int insideIndex) {
        level = game.openLevel(insideIndex);
        hud = game.activity.getEngine().getCamera().getHUD();
        // Runs one second before the test acts.
        game.seconds(1);
    }

    int sound(SOUNDTURE sound) {
        return game.activity.mResource.getSoundByKey(sound.mKey).getPlayCount();
    }

    String hudText(int index) {
        return ((ChangeableText) hud.getTopLayer().getEntity(index)).getText();
    }

    Shape startButton() {
        return (Shape) hud.getTopLayer().getEntity(5);
    }

    Shape clip() {
        return (Shape) level.getLayer(2).getEntity(1);
    }

    void until(BooleanSupplier condition) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            // Fails once 600 frames pass without the condition being met.
            assertTrue(frame < 600);
            game.frames(1);
        }
    }

    /** Holds the arrow towards ballX until the clip, centred on the ball's top, gets there. */
    void aim(float ballX) {
        // The ball's centre is 35 pixels right of the clip's x, so the test compares ballX with
        // that centre to choose arrow 4 (right) or arrow 3 (left).
        boolean right = ballX > clip().getX() + 35;
        Shape arrow = (Shape) hud.getTopLayer().getEntity(right ? 4 : 3);
        float x = arrow.getX() + arrow.getWidth() / 2, y = arrow.getY() + arrow.getHeight() / 2;
        game.touch(MotionEvent.ACTION_DOWN, x, y);
        // Stops as soon as the clip centre crosses ballX. When moving right, the loop ends once
        // clip x + 35 is no longer below ballX.
        until(() -> right != clip().getX() + 35 < ballX);
        game.touch(MotionEvent.ACTION_UP, x, y);
        game.seconds(1);
    }

    static int count(Layer layer, Predicate<Entity> test) {
        int count = 0;
        for (int i = 0; i < layer.getEntityCount(); i++) {
            count += test.test(layer.getEntity(i)) ? 1 : 0;
        }
        return count;
    }

    static Shape find(Layer layer, Predicate<Entity> test) {
        for (int i = 0; i < layer.getEntityCount(); i++) {
            if (test.test(layer.getEntity(i))) {
                return (Shape) layer.getEntity(i);
            }
        }
        return null;
    }

    /**
     * Flying foods are visible 25-wide AnimatedSprites; foods on the map are 40 wide.
     */
    static boolean flyFood(Entity entity) {
        return entity instanceof AnimatedSprite && entity.isVisible() && ((Shape) entity).getWidth() == 25;
    }

    static boolean cannon(Entity entity) {
        // The exact class check leaves out AnimatedSprite subclasses.
        return entity.getClass() == AnimatedSprite.class && entity.isVisible();
    }

    @Test
    public void releasedBallEatsItsWayDownScoresByItsBoxAndComesBack() {
        game = new GameDriver();
        open(1); // level 2: 4 foods under the start, 4 more aside, 2 lives
        List<DistanceJoint> innerRim = GameDriver.field(level, "circleInJiont");
        // The inner rim length is recorded so the test can check the ball regains its shape after
        // landing.
        float innerLength = innerRim.get(0).getLength();
        game.tapOn(startButton());
        assertFalse(startButton().isVisible());
        // On every frame, the HUD food count must follow the eat-sound count, and a Combo entity
        // must be present from the third food on. The loop ends on the box sound.
        until(() -> {
            int eaten = sound(SOUNDTURE.EAT_SOUND);
            assertEquals("Food: " + (8 - eaten), hudText(1));
            assertEquals(eaten >= 3, find(level.getTopLayer(), entity -> entity.getClass().getSimpleName().equals("Combo")) != null);
            return sound(SOUNDTURE.INBOX_SOUND) > 0;
        });
        game.frames(1);
        assertEquals(4, sound(SOUNDTURE.EAT_SOUND));
        int[] boxValues = GameDriver.field(level, "scoreBoxArray");
        // Four foods times the box value, plus 10 for each of the two foods past the second.
        int score = 4 * boxValues[GameDriver.<Integer>field(level, "touchScoreBoxNum")] + 2 * 10;
        assertEquals(score, level.getmScore());
        // 15 flying foods must be below y 700.
        assertEquals(15, count(level.getLayer(3), entity -> flyFood(entity) && entity.getY() > 700));

        // The life is taken between 1.8 and 2.2 seconds later, once the flying foods are gone. The
        // clip is back at the start, and the start button is visible again.
        game.seconds(1.8);
        assertEquals("Lives: 2", hudText(0));
        game.seconds(0.4);
        assertEquals(0, count(level.getLayer(3), PlayTest::flyFood));
        assertEquals("Lives: 1", hudText(0));
        assertEquals("Score: " + score, hudText(2));
        assertEquals(0, clip().getY(), 0);
        assertEquals(600, clip().getX(), 5);
        assertTrue(startButton().isVisible());
        assertEquals(innerLength, innerRim.get(0).getLength(), innerLength * 0.02f);
    }

    @Test
    public void foodEffectsAbsorbAddALifeAndFireTheBallFromTheCannon() {
        game = new GameDriver();
        open(14); // level 15: 7 foods under the start, the fourth absorbs
        Camera camera = game.activity.getEngine().getCamera();
        // The foods are found by their map position.
        Shape near = find(level.getLayer(3), entity -> entity.getX() == 595 && entity.getY() == 540);
        Shape far = find(level.getLayer(3), entity -> entity.getX() == 595 && entity.getY() == 620);
        game.tapOn(startButton());
        until(() -> sound(SOUNDTURE.SOUND_ABSORD) > 0);
        int eaten = sound(SOUNDTURE.EAT_SOUND);
        float ballY = camera.getCenterY(); // the camera chases the ball
        game.seconds(1.4);
        // The camera follows the ball, so an unmoved centre means the absorbing food holds the
        // ball for 1.4 seconds. In that time one more food is eaten, the near food rises and the
        // far one stays.
        assertEquals(ballY, camera.getCenterY(), 0.1f);
        assertEquals(eaten + 1, sound(SOUNDTURE.EAT_SOUND));
        assertTrue(near.getY() < 540);
        assertEquals(620, far.getY(), 0);

        game = new GameDriver();
        open(14);
        aim(1035); // the fourth food of the right column adds a life
        game.tapOn(startButton());
        until(() -> sound(SOUNDTURE.SOUND_ADDLIFE) > 0);
        assertEquals("Lives: 6", hudText(0));

        game = new GameDriver();
        open(14);
        game.seconds(2.5); // so that the brick sliding over the cannon is away when the ball passes
        aim(415);
        camera = game.activity.getEngine().getCamera();
        game.tapOn(startButton());
        until(() -> find(level.getTopLayer(), PlayTest::cannon) != null);
        Shape cannon = find(level.getTopLayer(), PlayTest::cannon);
        game.seconds(0.5);
        float ballX = camera.getCenterX();
        ballY = camera.getCenterY();
        game.seconds(1.5);
        assertEquals(ballX, camera.getCenterX(), 0.1f);
        assertEquals(ballY, camera.getCenterY(), 0.1f);
        // Converts the cannon's scene position to screen coordinates: subtract the camera minimum,
        // then scale by the zoom factor.
        float touchY = (cannon.getY() - camera.getMinY()) * camera.getZoomFactor();
        // Pressing 100 pixels above the cannon gives rotation 0, and dragging sideways to the same
        // height turns it to 90 degrees. The cannon sound plays only on release.
        game.touch(MotionEvent.ACTION_DOWN, (cannon.getX() - camera.getMinX()) * camera.getZoomFactor(), touchY - 100);
        assertEquals(0, cannon.getRotation(), 1);
        game.touch(MotionEvent.ACTION_MOVE, 700, touchY);
        assertEquals(90, cannon.getRotation(), 1);
        assertEquals(0, sound(SOUNDTURE.CANNON_SOUND));
        game.touch(MotionEvent.ACTION_UP, 700, touchY);
        assertEquals(1, sound(SOUNDTURE.CANNON_SOUND));
        game.seconds(1);
        assertFalse(cannon.isVisible());
        // The fired ball has carried the camera more than 100 pixels to the right.
        assertTrue(camera.getCenterX() > ballX + 100);
    }

    /** Sends the accelerometer reading (0, 0, z) and checks the push along y each ball segment got. */
    void shake(ShadowSensorManager sensors, Sensor accelerometer, float z, float push) {
        Body[] segments = GameDriver.field(level, "circles");
        float[] before = new float[segments.length];
        for (int i = 0; i < segments.length; i++) {
            // Records each segment's y velocity before the event.
            before[i] = segments[i].getJBox2DBody().getLinearVelocity().y;
        }
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, z}).build());
        for (int i = 0; i < segments.length; i++) {
            org.jbox2d.dynamics.Body body = segments[i].getJBox2DBody();
            // A push p changes the velocity by p divided by the body's mass, checked to within
            // 1e-5.
            assertEquals(before[i] + push / body.getMass(), body.getLinearVelocity().y, 1e-5f);
        }
    }

    @Test
    public void shakingPushesTheBallUntilATouchWhileAimingTurnsItOffForThisLaunch() {
        game = new GameDriver();
        ShadowSensorManager sensors = shadowOf((SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        open(1);
        // A reading of z 10 gives no push and z 11 gives 0.011.
        shake(sensors, accelerometer, 10, 0);
        shake(sensors, accelerometer, 11, 0.011f);
        // A screen tap turns shaking off, so even z 30 gives no push.
        game.tap(400, 240);
        shake(sensors, accelerometer, 30, 0);
        game.tapOn(startButton());
        // Once the launch ends and the start button shows again, shaking works again: z 0 gives
        // 0.011.
        until(() -> startButton().isVisible());
        shake(sensors, accelerometer, 0, 0.011f);
    }
}

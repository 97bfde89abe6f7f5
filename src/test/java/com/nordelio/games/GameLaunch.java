/*
 * Smoke-runs the game: builds the activity through its full lifecycle, advances the main looper
 * three seconds so the engine can load and switch scenes, then prints the current scene's class,
 * its background and every entity of every layer to standard output.
 */
package com.nordelio.games;

import android.os.Looper;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the game under Robolectric, lets it run a few seconds of game time and
 * prints what the engine shows. Run it with `mvn -q test -Dtest=GameLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

    @Test
    public void start() {
        // Routes Android log output to the console alongside the printed scene.
        ShadowLog.stream = System.out;
        F2FGameActivity activity = Robolectric.buildActivity(F2FGameActivity.class).setup().get();
        // Runs everything posted to the main looper over three seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Scene scene = activity.getEngine().getScene();
        System.out.println("Scene: " + scene.getClass().getName());
        System.out.println("  background: " + scene.getBackground().getClass().getName());
        for (int i = 0; i < scene.getLayerCount(); i++) {
            Layer layer = scene.getLayer(i);
            System.out.println("  layer " + i + ": " + layer.getEntityCount() + " entities");
            for (int j = 0; j < layer.getEntityCount(); j++) {
                System.out.println("    " + describe(layer.getEntity(j)));
            }
        }
    }

    /**
     * Only shapes are asked for a size, which is why the cast is guarded.
     */
    static String describe(Entity entity) {
        String text = entity.getClass().getName() + " at (" + entity.getX() + ", " + entity.getY() + ")";
        if (entity instanceof Shape) {
            text += " size " + ((Shape) entity).getWidth() + " x " + ((Shape) entity).getHeight();
        }
        return text + (entity.isVisible() ? " visible" : " hidden");
    }
}

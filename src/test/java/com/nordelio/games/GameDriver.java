package com.nordelio.games;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Drives the launched game as a user would: touches on its view, keys, and frames of game time. */
public class GameDriver {
    public final ActivityController<F2FGameActivity> controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
    public final F2FGameActivity activity = controller.get();

    public Scene scene() {
        return activity.getEngine().getScene();
    }

    public void frames(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(count * 1000L / 30 + 1));
    }

    public void seconds(double seconds) {
        frames((int) Math.round(seconds * 30));
    }

    /** Touches the view at a camera point (the camera shows the whole view). */
    public void touch(int action, float cameraX, float cameraY) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float x = cameraX / activity.getEngine().getCamera().getWidth() * view.getWidth();
        float y = cameraY / activity.getEngine().getCamera().getHeight() * view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public void tap(float cameraX, float cameraY) {
        touch(MotionEvent.ACTION_DOWN, cameraX, cameraY);
        touch(MotionEvent.ACTION_UP, cameraX, cameraY);
    }

    public void tapOn(Shape shape) {
        tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
    }

    /** From the main menu: waits until the start button is armed and taps it. */
    public void openSubLevels() {
        frames(3);
        tapOn((Shape) scene().getLayer(2).getEntity(1));
        frames(3);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

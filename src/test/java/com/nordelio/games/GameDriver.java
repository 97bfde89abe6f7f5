package com.nordelio.games;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.layer.Layer;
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

    /** Touches the view at a screen point, in the unzoomed camera's units (those of menus, HUD and dialogs). */
    public void touch(int action, float screenX, float screenY) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, screenX / CommonConst.CAMERA_WIDTH * view.getWidth(),
                screenY / CommonConst.CAMERA_HEIGHT * view.getHeight(), 0));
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

    /** Starts a level as the sub-level screen does, and closes its intro and help by tapping them. */
    public GameScene openLevel(int insideIndex) {
        activity.getMGameInfo().setMInsideIndex(insideIndex);
        activity.setStatus(F2FGameActivity.Status.GAME);
        for (int i = 0; i < 3 && scene().hasChildScene(); i++) {
            frames(3);
            Layer top = scene().getChildScene().getLayer(1);
            if (scene().getChildScene() instanceof ImageDialog) {
                tapOn((Shape) top.getEntity(top.getEntityCount() - 1));
            } else {
                tap(CommonConst.CAMERA_WIDTH / 2, CommonConst.CAMERA_HEIGHT / 2);
            }
        }
        frames(3);
        return activity.getmGameScene();
    }

    /** Reads a field the game keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

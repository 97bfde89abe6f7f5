// Stand-in for the AndEngine engine: holds camera, scene and managers, runs the updates, routes touches and the accelerometer; draws nothing.
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class Engine {
    private final Camera mCamera;
    private Scene mScene;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private IAccelerometerListener mAccelerometerListener;
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(final SensorEvent pSensorEvent) {
            if (Engine.this.mAccelerometerListener != null) {
                Engine.this.mAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pSensorEvent.values[0], pSensorEvent.values[1], pSensorEvent.values[2]));
            }
        }

        @Override
        public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
        }
    };

    /**
     * Takes the camera directly, where AndEngine's Engine is built from EngineOptions that carry
     * the camera.
     */
    public Engine(final Camera pCamera) {
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }

    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
        if (this.mCamera.hasHUD()) {
            this.mCamera.getHUD().onUpdate(pSecondsElapsed);
        }
        this.mCamera.onUpdate(pSecondsElapsed);
    }

    // Nothing is drawn; the scenes only hear that a frame has been drawn.
    public void onDrawFrame() {
        for (Scene scene = this.mScene; scene != null; scene = scene.getChildScene()) {
            scene.onDrawFinsh();
        }
        if (this.mCamera.hasHUD()) {
            this.mCamera.getHUD().onDrawFinsh();
        }
    }

    // The view shows the whole camera; each pointer of the event becomes one scene touch. The surface keeps every touch.
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final int maskedAction = pMotionEvent.getActionMasked();
        if (maskedAction == MotionEvent.ACTION_MOVE) {
            for (int pointerIndex = 0; pointerIndex < pMotionEvent.getPointerCount(); pointerIndex++) {
                this.onTouchPointer(pView, pMotionEvent, pointerIndex, TouchEvent.ACTION_MOVE);
            }
        } else {
            final int action = maskedAction == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : maskedAction == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : maskedAction;
            this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), action);
        }
        return true;
    }

    private boolean onTouchPointer(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
        final Camera camera = this.mCamera;
        // A view not laid out yet counts as one pixel per camera unit.
        final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : camera.getWidth() * camera.getZoomFactor();
        final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : camera.getHeight() * camera.getZoomFactor();
        final float sceneX = camera.getMinX() + pMotionEvent.getX(pPointerIndex) / viewWidth * camera.getWidth();
        final float sceneY = camera.getMinY() + pMotionEvent.getY(pPointerIndex) / viewHeight * camera.getHeight();
        final TouchEvent touchEvent = TouchEvent.obtain(sceneX, sceneY, pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
        final HUD hud = camera.getHUD();
        if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent)) {
            return true;
        }
        return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
    }

    public boolean enableAccelerometerSensor(final Context pContext, final IAccelerometerListener pAccelerometerListener) {
        final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
        final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        sensorManager.unregisterListener(this.mSensorEventListener);
        this.mAccelerometerListener = pAccelerometerListener;
        sensorManager.registerListener(this.mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        return true;
    }

    public boolean disableAccelerometerSensor(final Context pContext) {
        if (this.mAccelerometerListener == null) {
            return false;
        }
        ((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this.mSensorEventListener);
        this.mAccelerometerListener = null;
        return true;
    }
}

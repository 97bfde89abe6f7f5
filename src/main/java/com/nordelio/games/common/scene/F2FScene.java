package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Base of the game's scenes. The constructor only makes the layers and keeps the activity; each
 * subclass calls loadScene() itself. The hooks below do nothing unless a subclass overrides them,
 * and back() leaves the game.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener, IAccelerometerListener {
    protected F2FGameActivity mContext;
    protected int mScore = 0;

    public F2FScene(final int pLayerCount, final F2FGameActivity pContext) {
        super(pLayerCount);
        this.mContext = pContext;
    }

    public abstract void loadScene();

    public void enableSceneTouch() {
        setOnSceneTouchListener(this);
    }

    public void enableAccelerometerSensor() {
        mContext.getEngine().enableAccelerometerSensor(mContext, this);
    }

    public void disableAccelerometerSensor() {
        mContext.getEngine().disableAccelerometerSensor(mContext);
    }

    public void back() {
        mContext.finish();
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        return false;
    }

    @Override
    public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
    }

    public void onTextDialogOKBtn() {
    }

    public void onTextDialogCancelBtn() {
    }

    public void onImageDialogCancelBtn() {
    }

    public void onMenuBtn() {
    }

    public void onReplayBtn() {
    }

    public void onNextLevelBtn() {
    }

    public void setChildSceneClick(final boolean pChildSceneClick) {
    }

    public void enableHud() {
    }

    public void disableHud() {
    }

    public ContextMenuScene getmContextMenuScene() {
        return null;
    }

    public void showContextMenu() {
    }

    public void clearContextMenu() {
    }

    public void backToUpMenu() {
    }

    public void rePlayGame() {
    }

    public void showHelpDialog() {
    }

    // called by the activity on pause (false) and resume (true)
    public void operSound(final boolean pGameResumed) {
    }
}

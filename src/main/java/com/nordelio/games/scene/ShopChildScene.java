/*
 * Shows a full-screen introduction image as an overlay camera scene, with its own background
 * turned off, and closes it on the first accepted touch. Touches are ignored until onDrawFinsh has
 * run three times. After that, a touch hides, unregisters and removes the image. It then clears
 * the current scene's child scene, marks the game scene and calls its onShopStart. Last, it
 * unloads the introduction texture.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ShopChildScene extends CameraScene {
    private F2FGameActivity mContext;
    private Sprite mIntroduction1;

    private boolean isFirstDraw = true;
    private int drawCount = 0;
    private boolean isLoaded = false;
    private float originalx;
    private float MOVE_MIN_DISTANCE = 20;

    float targetx = 0;
    float targety = 0;
    float girlx = 0;
    float girly = 0;


    public ShopChildScene(final Camera pCamera, F2FGameActivity context, GameScene gameScene) {
        super(3, pCamera);
        mContext = context;
        load();
        setBackgroundEnabled(false);
    }

    @Override
    public void onDrawFinsh() {
        if (isFirstDraw) {
            if (drawCount >= 2) {
                isLoaded = true;
                isFirstDraw = false;
            } else {
                drawCount++;
            }
        }
    }

    private void load() {
        loadIntroduction();
    }

    private void loadIntroduction() {
        float width = CommonConst.CAMERA_WIDTH;
        float height = CommonConst.CAMERA_HEIGHT;
        // The distance is scaled to screen size here, once for each load.
        MOVE_MIN_DISTANCE *= CommonConst.RALE_SAMALL_VALUE;
        float px = 0;
        float py = 0;
        TextureRegion tr_introduction = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.BG_INTRODUCTION.mKey);
        // The sprite gets a clone of the region rather than the shared region from the resource
        // table.
        mIntroduction1 = new Sprite(px, py, width, height, tr_introduction.clone()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (isLoaded) {
                    // The flag is reset before skip, so a second touch cannot run the teardown
                    // again.
                    isLoaded = false;
                    skip();
                }

                return true;
            }
        };
        getBottomLayer().addEntity(mIntroduction1);
        registerTouchArea(mIntroduction1);
    }

    private void skip() {
        mIntroduction1.setVisible(false);
        unregisterTouchArea(mIntroduction1);
        getBottomLayer().removeEntity(mIntroduction1);

        startGame();
    }

    private void startGame() {
        // The child scene is cleared before the game scene is told to start. The texture is
        // unloaded only after the sprite using it has been removed.
        mContext.getEngine().getScene().clearChildScene();
        mContext.getmGameScene().setChildSceneClick(true);
        mContext.getmGameScene().onShopStart();

        mContext.mResource.unloadBgIntroduction();
    }


}

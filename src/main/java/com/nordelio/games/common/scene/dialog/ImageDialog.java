/*
 * Builds a transparent child scene holding one scaled, centred image and a close sprite. Sizes
 * come from the region times RALE_SAMALL_VALUE and positions from the camera size in CommonConst,
 * so those globals must already be set. Releasing a touch on the close sprite acts on the scene
 * currently set on the engine, which is cast to F2FScene.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A child scene showing an image (null: the help image) centred on the screen, with a close
 * button at its top-right corner. Closing clears the child scene of the current scene and calls
 * its onImageDialogCancelBtn().
 */
public class ImageDialog extends CameraScene {
    private F2FGameActivity mContext;

    public ImageDialog(final int pLayerCount, final Camera pCamera, final TextureRegion pImage, final int pLayerIndex, final F2FGameActivity pContext) {
        super(pLayerCount, pCamera);
        mContext = pContext;
        // With the background off, the parent scene stays visible behind the image.
        setBackgroundEnabled(false);

        TextureRegion image = pImage != null ? pImage : mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.HELP.mKey);
        float imageWidth = image.getWidth() * CommonConst.RALE_SAMALL_VALUE;
        float imageHeight = image.getHeight() * CommonConst.RALE_SAMALL_VALUE;
        // Centring example: an 800x480 camera and a 600x400 image at scale 1 give x = 100 and y =
        // 40.
        float imageX = (CommonConst.CAMERA_WIDTH - imageWidth) / 2;
        float imageY = (CommonConst.CAMERA_HEIGHT - imageHeight) / 2;
        getLayer(pLayerIndex).addEntity(new Sprite(imageX, imageY, imageWidth, imageHeight, image));

        TextureRegion close = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_CLOSE.mKey);
        float closeWidth = close.getWidth() * CommonConst.RALE_SAMALL_VALUE;
        float closeHeight = close.getHeight() * CommonConst.RALE_SAMALL_VALUE;
        // The close button's centre sits on the image's top-right corner, half outside it. With
        // the image above and an 80x80 close image: x = 100 + 600 - 40 = 660 and y = 40 - 40 = 0.
        Sprite closeButton = new Sprite(imageX + imageWidth - closeWidth / 2, imageY - closeHeight / 2, closeWidth, closeHeight, close) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        };
        getLayer(pLayerIndex).addEntity(closeButton);
        registerTouchArea(closeButton);
    }

    private void close() {
        F2FScene scene = (F2FScene) mContext.getEngine().getScene();
        // The child scene is cleared first, so the hook runs with the dialog already gone.
        scene.clearChildScene();
        scene.onImageDialogCancelBtn();
    }
}

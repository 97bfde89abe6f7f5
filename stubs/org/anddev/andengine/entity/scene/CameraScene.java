// Stand-in for the AndEngine camera scene: a scene whose touch areas and listener work in camera (screen) coordinates.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    private Camera mCamera;

    public CameraScene(final int pLayerCount, final Camera pCamera) {
        super(pLayerCount);
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public void setCamera(final Camera pCamera) {
        this.mCamera = pCamera;
    }

    @Override
    protected TouchEvent convertToOwnTouchEvent(final TouchEvent pSceneTouchEvent) {
        // Without a camera the event passes unchanged and this scene still handles it, where
        // AndEngine's CameraScene then handles no touch and returns false.
        if (this.mCamera == null) {
            return pSceneTouchEvent;
        }
        final float zoomFactor = this.mCamera.getZoomFactor();
        return TouchEvent.obtain((pSceneTouchEvent.getX() - this.mCamera.getMinX()) * zoomFactor, (pSceneTouchEvent.getY() - this.mCamera.getMinY()) * zoomFactor,
                pSceneTouchEvent.getAction(), pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent());
    }
}

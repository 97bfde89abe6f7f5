// Stand-in for the AndEngine camera: a visible rectangle of the scene (centre, size, zoom) that can chase a shape and carry a HUD.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.Shape;

public class Camera {
    protected float mCenterX;
    protected float mCenterY;
    private final float mWidth;
    private final float mHeight;
    // 1 shows the camera size; above 1 shows a smaller part of the scene.
    protected float mZoomFactor = 1;
    private Shape mChaseShape;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mCenterX = pX + pWidth / 2;
        this.mCenterY = pY + pHeight / 2;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getMinX() {
        return this.mCenterX - this.getWidth() / 2;
    }

    public float getMaxX() {
        return this.mCenterX + this.getWidth() / 2;
    }

    public float getMinY() {
        return this.mCenterY - this.getHeight() / 2;
    }

    public float getMaxY() {
        return this.mCenterY + this.getHeight() / 2;
    }

    public float getWidth() {
        return this.mWidth / this.mZoomFactor;
    }

    public float getHeight() {
        return this.mHeight / this.mZoomFactor;
    }

    public float getCenterX() {
        return this.mCenterX;
    }

    public float getCenterY() {
        return this.mCenterY;
    }

    /**
     * AndEngine's base Camera has no zoom, which only its ZoomCamera adds; here every camera has a
     * zoom factor, and only SmoothCamera changes it.
     */
    public float getZoomFactor() {
        return this.mZoomFactor;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        this.mCenterX = pCenterX;
        this.mCenterY = pCenterY;
    }

    public void setChaseShape(final Shape pChaseShape) {
        this.mChaseShape = pChaseShape;
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setCamera(this);
        }
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public boolean hasHUD() {
        return this.mHUD != null;
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (this.mChaseShape != null) {
            this.setCenter(this.mChaseShape.getX() + this.mChaseShape.getWidth() / 2, this.mChaseShape.getY() + this.mChaseShape.getHeight() / 2);
        }
    }
}

// Stand-in for the AndEngine smooth camera: moves and zooms toward its targets at maximum speeds, reaching them exactly, inside optional bounds.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends Camera {
    private float mMaxVelocityX;
    private float mMaxVelocityY;
    private final float mMaxZoomFactorChange;
    private float mTargetCenterX;
    private float mTargetCenterY;
    private float mTargetZoomFactor = 1;
    private boolean mBoundsEnabled;
    private float mBoundsMinX;
    private float mBoundsMaxX;
    private float mBoundsMinY;
    private float mBoundsMaxY;

    public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        super(pX, pY, pWidth, pHeight);
        this.mMaxVelocityX = pMaxVelocityX;
        this.mMaxVelocityY = pMaxVelocityY;
        this.mMaxZoomFactorChange = pMaxZoomFactorChange;
        this.mTargetCenterX = this.getCenterX();
        this.mTargetCenterY = this.getCenterY();
    }

    // Sets the target; the centre moves there in onUpdate.
    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        this.mTargetCenterX = pCenterX;
        this.mTargetCenterY = pCenterY;
    }

    public void setZoomFactor(final float pZoomFactor) {
        this.mTargetZoomFactor = pZoomFactor;
    }

    public void setMaxVelocityX(final float pMaxVelocityX) {
        this.mMaxVelocityX = pMaxVelocityX;
    }

    public void setMaxVelocityY(final float pMaxVelocityY) {
        this.mMaxVelocityY = pMaxVelocityY;
    }

    public void setBounds(final float pBoundsMinX, final float pBoundsMaxX, final float pBoundsMinY, final float pBoundsMaxY) {
        this.mBoundsMinX = pBoundsMinX;
        this.mBoundsMaxX = pBoundsMaxX;
        this.mBoundsMinY = pBoundsMinY;
        this.mBoundsMaxY = pBoundsMaxY;
    }

    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        this.mBoundsEnabled = pBoundsEnabled;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        this.mZoomFactor = approach(this.mZoomFactor, this.mTargetZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed);
        final float targetX = this.bound(this.mTargetCenterX, this.getWidth(), this.mBoundsMinX, this.mBoundsMaxX);
        final float targetY = this.bound(this.mTargetCenterY, this.getHeight(), this.mBoundsMinY, this.mBoundsMaxY);
        this.mCenterX = this.bound(approach(this.mCenterX, targetX, this.mMaxVelocityX * pSecondsElapsed), this.getWidth(), this.mBoundsMinX, this.mBoundsMaxX);
        this.mCenterY = this.bound(approach(this.mCenterY, targetY, this.mMaxVelocityY * pSecondsElapsed), this.getHeight(), this.mBoundsMinY, this.mBoundsMaxY);
    }

    // Keeps the visible span inside the bounds; a span wider than the bounds is centred on them.
    private float bound(final float pCenter, final float pVisibleSize, final float pMin, final float pMax) {
        if (!this.mBoundsEnabled) {
            return pCenter;
        }
        if (pVisibleSize >= pMax - pMin) {
            return (pMin + pMax) / 2;
        }
        return Math.max(pMin + pVisibleSize / 2, Math.min(pMax - pVisibleSize / 2, pCenter));
    }

    private static float approach(final float pValue, final float pTarget, final float pMaxStep) {
        return pValue < pTarget ? Math.min(pTarget, pValue + pMaxStep) : Math.max(pTarget, pValue - pMaxStep);
    }
}

// Stand-in for the AndEngine shape: size, rotation, scale, colour, velocities and shape modifiers, touchable as a box; draws nothing.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
    private float mWidth;
    private float mHeight;
    private float mRotation;
    private float mRotationCenterX;
    private float mRotationCenterY;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mScaleCenterX;
    private float mScaleCenterY;
    private float mRed = 1;
    private float mGreen = 1;
    private float mBlue = 1;
    private float mAlpha = 1;
    private float mAngularVelocity;
    private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mRotationCenterX = this.mScaleCenterX = pWidth / 2;
        this.mRotationCenterY = this.mScaleCenterY = pHeight / 2;
    }

    @Override
    public float getWidth() {
        return this.mWidth;
    }

    @Override
    public float getHeight() {
        return this.mHeight;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        this.mHeight = pHeight;
    }

    public float getWidthScaled() {
        return this.mWidth * this.mScaleX;
    }

    public float getHeightScaled() {
        return this.mHeight * this.mScaleY;
    }

    @Override
    public float getRotation() {
        return this.mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        this.mRotationCenterX = pRotationCenterX;
        this.mRotationCenterY = pRotationCenterY;
    }

    @Override
    public void setScale(final float pScale) {
        this.setScale(pScale, pScale);
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        this.mScaleX = pScaleX;
        this.mScaleY = pScaleY;
    }

    public void setScaleY(final float pScaleY) {
        this.mScaleY = pScaleY;
    }

    @Override
    public float getScaleX() {
        return this.mScaleX;
    }

    @Override
    public float getScaleY() {
        return this.mScaleY;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        this.mScaleCenterX = pScaleCenterX;
        this.mScaleCenterY = pScaleCenterY;
    }

    public float getScaleCenterX() {
        return this.mScaleCenterX;
    }

    public float getScaleCenterY() {
        return this.mScaleCenterY;
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.setColor(pRed, pGreen, pBlue);
        this.mAlpha = pAlpha;
    }

    @Override
    public float getAlpha() {
        return this.mAlpha;
    }

    @Override
    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    // Degrees per second.
    public void setAngularVelocity(final float pAngularVelocity) {
        this.mAngularVelocity = pAngularVelocity;
    }

    public void addShapeModifier(final IShapeModifier pShapeModifier) {
        this.mShapeModifiers.add(pShapeModifier);
    }

    public void clearShapeModifiers() {
        this.mShapeModifiers.clear();
    }

    // The scaled box, unrotated.
    @Override
    public boolean contains(final float pX, final float pY) {
        // Unlike AndEngine, whose rectangular shapes test the point against their corners after
        // rotation as well as scale, this stub's box test never reads mRotation, so a rotated
        // shape is hit as if it were upright.
        final float left = this.mX + this.mScaleCenterX * (1 - this.mScaleX);
        final float top = this.mY + this.mScaleCenterY * (1 - this.mScaleY);
        return pX >= left && pX <= left + this.getWidthScaled() && pY >= top && pY <= top + this.getHeightScaled();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (final IShapeModifier shapeModifier : this.mShapeModifiers.toArray(new IShapeModifier[0])) {
            // A modifier removed by another one's listener during this update is skipped.
            if (this.mShapeModifiers.contains(shapeModifier)) {
                shapeModifier.onUpdate(pSecondsElapsed, this);
                if (shapeModifier.isFinished()) {
                    this.mShapeModifiers.remove(shapeModifier);
                }
            }
        }
        if (this.mAngularVelocity != 0) {
            this.setRotation(this.mRotation + this.mAngularVelocity * pSecondsElapsed);
        }
    }
}

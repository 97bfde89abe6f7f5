// Stand-in for the AndEngine duration modifier base: eases a 0..1 progress over its duration and calls its listener at the end.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.ease.EaseLinear;
import org.anddev.andengine.entity.shape.modifier.ease.IEaseFunction;

public abstract class BaseShapeModifier implements IShapeModifier {
    private final float mDuration;
    private final IShapeModifierListener mShapeModifierListener;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mFinished;

    protected BaseShapeModifier(final float pDuration, final IShapeModifierListener pShapeModifierListener, final IEaseFunction pEaseFunction) {
        this.mDuration = pDuration;
        this.mShapeModifierListener = pShapeModifierListener;
        this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
    }

    // Sets the shape's values for the eased progress (0 at the start, 1 at the end).
    protected abstract void onSetValues(IShape pShape, float pPercentageDone);

    @Override
    public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
        if (this.mFinished) {
            return 0;
        }
        final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += secondsUsed;
        this.onSetValues(pShape, this.mDuration == 0 ? 1 : this.mEaseFunction.getPercentageDone(this.mSecondsElapsed, this.mDuration, 0, 1));
        if (this.mSecondsElapsed >= this.mDuration) {
            this.mFinished = true;
            if (this.mShapeModifierListener != null) {
                this.mShapeModifierListener.onModifierFinished(this, pShape);
            }
        }
        return secondsUsed;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public void reset() {
        this.mSecondsElapsed = 0;
        this.mFinished = false;
    }
}

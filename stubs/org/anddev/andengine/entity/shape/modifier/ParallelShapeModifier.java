// Stand-in for the AndEngine parallel modifier: runs its modifiers together until all have ended.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier implements IShapeModifier {
    private final IShapeModifier[] mShapeModifiers;
    private final IShapeModifierListener mShapeModifierListener;
    private boolean mFinished;

    public ParallelShapeModifier(final IShapeModifier... pShapeModifiers) {
        this(null, pShapeModifiers);
    }

    public ParallelShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
        this.mShapeModifierListener = pShapeModifierListener;
        this.mShapeModifiers = pShapeModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
        if (this.mFinished) {
            return 0;
        }
        float secondsUsed = 0;
        boolean allFinished = true;
        for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
            secondsUsed = Math.max(secondsUsed, shapeModifier.onUpdate(pSecondsElapsed, pShape));
            allFinished &= shapeModifier.isFinished();
        }
        if (allFinished) {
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
        this.mFinished = false;
        for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
            shapeModifier.reset();
        }
    }
}

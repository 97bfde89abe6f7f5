// Stand-in for the AndEngine sequence modifier: runs its modifiers one after another, handing on leftover seconds.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceShapeModifier implements IShapeModifier {
    private final IShapeModifier[] mShapeModifiers;
    private final IShapeModifierListener mShapeModifierListener;
    private int mCurrentIndex;

    public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
        this(null, pShapeModifiers);
    }

    public SequenceShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
        this.mShapeModifierListener = pShapeModifierListener;
        this.mShapeModifiers = pShapeModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
        if (this.isFinished()) {
            return 0;
        }
        float secondsLeft = pSecondsElapsed;
        while (this.mCurrentIndex < this.mShapeModifiers.length) {
            final IShapeModifier current = this.mShapeModifiers[this.mCurrentIndex];
            secondsLeft -= current.onUpdate(secondsLeft, pShape);
            if (!current.isFinished()) {
                break;
            }
            this.mCurrentIndex++;
        }
        if (this.isFinished() && this.mShapeModifierListener != null) {
            this.mShapeModifierListener.onModifierFinished(this, pShape);
        }
        return pSecondsElapsed - secondsLeft;
    }

    @Override
    public boolean isFinished() {
        return this.mCurrentIndex >= this.mShapeModifiers.length;
    }

    @Override
    public void reset() {
        this.mCurrentIndex = 0;
        for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
            shapeModifier.reset();
        }
    }
}

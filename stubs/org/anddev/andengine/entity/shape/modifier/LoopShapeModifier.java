// Stand-in for the AndEngine loop modifier: repeats its modifier a number of times, or forever (count 0 or no count).
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier implements IShapeModifier {
    /**
     * Count 0 loops endlessly here, whereas AndEngine's endless value is -1; a -1 count here makes
     * isFinished true from the start.
     */
    private static final int LOOP_FOREVER = 0;

    private final IShapeModifier mShapeModifier;
    private final int mLoopCount;
    private int mLoopsDone;

    public LoopShapeModifier(final IShapeModifier pShapeModifier) {
        this(LOOP_FOREVER, pShapeModifier);
    }

    public LoopShapeModifier(final int pLoopCount, final IShapeModifier pShapeModifier) {
        this.mLoopCount = pLoopCount;
        this.mShapeModifier = pShapeModifier;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
        float secondsLeft = pSecondsElapsed;
        float secondsUsed;
        do {
            secondsUsed = this.mShapeModifier.onUpdate(secondsLeft, pShape);
            secondsLeft -= secondsUsed;
            if (this.mShapeModifier.isFinished()) {
                this.mLoopsDone++;
                if (this.isFinished()) {
                    break;
                }
                this.mShapeModifier.reset();
            }
            // A zero-length round would spin forever, so it ends the update.
        } while (secondsLeft > 0 && secondsUsed > 0);
        return pSecondsElapsed - secondsLeft;
    }

    @Override
    public boolean isFinished() {
        return this.mLoopCount != LOOP_FOREVER && this.mLoopsDone >= this.mLoopCount;
    }

    @Override
    public void reset() {
        this.mLoopsDone = 0;
        this.mShapeModifier.reset();
    }
}

// Stand-in for the AndEngine linear ease: progress proportional to time.
package org.anddev.andengine.entity.shape.modifier.ease;

public class EaseLinear implements IEaseFunction {
    private static final EaseLinear INSTANCE = new EaseLinear();

    public static EaseLinear getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentageDone(final float pSecondsElapsed, final float pDuration, final float pMinValue, final float pMaxValue) {
        // Scales by max minus min, unlike AndEngine, which scales by pMaxValue alone.
        return pMinValue + (pMaxValue - pMinValue) * (pSecondsElapsed / pDuration);
    }
}

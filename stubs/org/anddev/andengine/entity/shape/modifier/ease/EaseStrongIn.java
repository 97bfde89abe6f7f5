// Stand-in for the AndEngine strong-in ease: a fifth-power start, slow then fast.
package org.anddev.andengine.entity.shape.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
    private static final EaseStrongIn INSTANCE = new EaseStrongIn();

    public static EaseStrongIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentageDone(final float pSecondsElapsed, final float pDuration, final float pMinValue, final float pMaxValue) {
        final float progress = pSecondsElapsed / pDuration;
        // Spans max minus min, while AndEngine multiplies by pMaxValue alone.
        return pMinValue + (pMaxValue - pMinValue) * progress * progress * progress * progress * progress;
    }
}

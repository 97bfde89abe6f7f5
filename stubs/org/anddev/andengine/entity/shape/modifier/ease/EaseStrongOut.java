// Stand-in for the AndEngine strong-out ease: a fifth-power finish, fast then slow.
package org.anddev.andengine.entity.shape.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
    private static final EaseStrongOut INSTANCE = new EaseStrongOut();

    public static EaseStrongOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentageDone(final float pSecondsElapsed, final float pDuration, final float pMinValue, final float pMaxValue) {
        final float remaining = 1 - pSecondsElapsed / pDuration;
        // Spans max minus min, while AndEngine multiplies by pMaxValue alone.
        return pMinValue + (pMaxValue - pMinValue) * (1 - remaining * remaining * remaining * remaining * remaining);
    }
}

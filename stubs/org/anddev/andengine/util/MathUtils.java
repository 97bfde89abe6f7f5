// Stand-in for the AndEngine math helpers: random ranges and angle conversion.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
    private static final Random RANDOM = new Random();

    public static float random(final float pMin, final float pMax) {
        return pMin + RANDOM.nextFloat() * (pMax - pMin);
    }

    // Both ends inclusive.
    public static int random(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }

    public static float degToRad(final float pDegrees) {
        return (float) Math.toRadians(pDegrees);
    }

}

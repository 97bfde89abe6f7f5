// Stand-in for android.util.FloatMath (removed from the SDK in API 23): float versions of java.lang.Math.
package android.util;

public final class FloatMath {
    private FloatMath() {
    }

    public static float sqrt(final float pValue) {
        return (float) Math.sqrt(pValue);
    }

    public static float sin(final float pAngle) {
        return (float) Math.sin(pAngle);
    }

    public static float cos(final float pAngle) {
        return (float) Math.cos(pAngle);
    }

    public static float floor(final float pValue) {
        return (float) Math.floor(pValue);
    }

    public static float ceil(final float pValue) {
        return (float) Math.ceil(pValue);
    }
}

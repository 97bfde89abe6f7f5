// Stand-in for the polygon add-on's PolyShape: the rotation that sets a regular polygon upright and the rotation of a point about a centre (degrees).
package org.anddev.andengine.D13.polygon;

public class PolyShape {
    // Vertices start at 0 degrees, 360/sides apart; turning by this angle puts one vertex straight at 90 degrees (0 when the sides are a multiple of 4).
    public static float FixRotationAngle(final int pSides) {
        return 90f % (360f / pSides);
    }

    // x of the point (pX, pY) turned by pAngle degrees about (pCenterX, pCenterY).
    public static float FixRotationX(final float pCenterX, final float pCenterY, final float pX, final float pY, final float pAngle) {
        final double radians = Math.toRadians(pAngle);
        return (float) (pCenterX + (pX - pCenterX) * Math.cos(radians) - (pY - pCenterY) * Math.sin(radians));
    }

    // y of the point (pX, pY) turned by pAngle degrees about (pCenterX, pCenterY).
    public static float FixRotationY(final float pCenterX, final float pCenterY, final float pX, final float pY, final float pAngle) {
        final double radians = Math.toRadians(pAngle);
        return (float) (pCenterY + (pX - pCenterX) * Math.sin(radians) + (pY - pCenterY) * Math.cos(radians));
    }
}

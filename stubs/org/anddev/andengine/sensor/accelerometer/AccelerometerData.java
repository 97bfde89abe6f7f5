// Stand-in for the AndEngine accelerometer data: one reading of the three axes.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
    private final float mX;
    private final float mY;
    private final float mZ;

    public AccelerometerData(final float pX, final float pY, final float pZ) {
        this.mX = pX;
        this.mY = pY;
        this.mZ = pZ;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public float getZ() {
        return this.mZ;
    }
}

// Stand-in for the AndEngine Box2D extension's PhysicsConstants: scene pixels per physics unit (metre).
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}

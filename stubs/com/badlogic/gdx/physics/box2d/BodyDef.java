// Stand-in for libgdx's Box2D BodyDef: body type, position (physics units) and angle (radians) of a body to create.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
        KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
        DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

        private final org.jbox2d.dynamics.BodyType mJBox2DBodyType;

        private BodyType(final org.jbox2d.dynamics.BodyType pJBox2DBodyType) {
            this.mJBox2DBodyType = pJBox2DBodyType;
        }

        org.jbox2d.dynamics.BodyType getJBox2DBodyType() {
            return this.mJBox2DBodyType;
        }
    }

    public BodyType type = BodyType.StaticBody;
    public final Vector2 position = new Vector2();
    public float angle;
}

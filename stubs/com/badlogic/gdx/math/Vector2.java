// Stand-in for libgdx's Vector2: a plain two-component vector (physics units where Box2D is concerned).
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(final float pX, final float pY) {
        this.x = pX;
        this.y = pY;
    }

    public Vector2 set(final float pX, final float pY) {
        this.x = pX;
        this.y = pY;
        return this;
    }
}

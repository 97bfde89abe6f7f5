// Stand-in for libgdx's Box2D CircleShape: a circle about the body origin (jbox2d CircleShape).
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }

    public void setRadius(final float pRadius) {
        this.mShape.setRadius(pRadius);
    }
}

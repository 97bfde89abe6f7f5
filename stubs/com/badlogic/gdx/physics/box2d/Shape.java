// Stand-in for libgdx's Box2D Shape: holds the jbox2d shape a fixture is made from.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape mShape;

    Shape(final org.jbox2d.collision.shapes.Shape pShape) {
        this.mShape = pShape;
    }
}

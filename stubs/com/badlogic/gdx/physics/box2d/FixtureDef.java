// Stand-in for libgdx's Box2D FixtureDef: shape, material and collision filter of a fixture to create.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float density;
    public float friction = 0.2f;
    public float restitution;
    public boolean isSensor;
    public final Filter filter = new Filter();
}

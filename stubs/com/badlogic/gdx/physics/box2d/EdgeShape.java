// Stand-in for libgdx's Box2D EdgeShape: a line segment in body coordinates (jbox2d EdgeShape).
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class EdgeShape extends Shape {
    public EdgeShape() {
        super(new org.jbox2d.collision.shapes.EdgeShape());
    }

    public void set(final Vector2 pVertex1, final Vector2 pVertex2) {
        ((org.jbox2d.collision.shapes.EdgeShape) this.mShape).set(new Vec2(pVertex1.x, pVertex1.y), new Vec2(pVertex2.x, pVertex2.y));
    }
}

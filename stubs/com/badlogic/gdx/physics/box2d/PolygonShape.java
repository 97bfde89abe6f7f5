// Stand-in for libgdx's Box2D PolygonShape: a convex polygon or box about the body origin (jbox2d PolygonShape).
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
        ((org.jbox2d.collision.shapes.PolygonShape) this.mShape).setAsBox(pHalfWidth, pHalfHeight);
    }

    public void set(final Vector2[] pVertices) {
        final Vec2[] vertices = new Vec2[pVertices.length];
        for (int i = 0; i < pVertices.length; i++) {
            vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
        }
        ((org.jbox2d.collision.shapes.PolygonShape) this.mShape).set(vertices, vertices.length);
    }
}

// Stand-in for the AndEngine Box2D extension's PhysicsFactory: fixture definitions and box, circle, line and polygon bodies centred on a shape (32 pixels per unit).
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Bodies other than the line body sit at the shape's centre in 32-pixel units, e.g. a 64 by 32
 * shape at (100, 200) gives a body at (4.125, 6.75) with half-extents 1 and 0.5; elasticity
 * becomes restitution, and the passed fixture definition gets its shape overwritten on every call.
 */
public class PhysicsFactory {
    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
        return createFixtureDef(pDensity, pElasticity, pFriction, false);
    }

    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        return fixtureDef;
    }

    // A box of the shape's scaled size, turned by the shape's rotation.
    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final PolygonShape boxShape = new PolygonShape();
        boxShape.setAsBox(pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, boxShape);
    }

    // A circle of half the shape's scaled width.
    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circleShape);
    }

    // Vertices in physics units relative to the shape centre.
    public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(pVertices);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, polygonShape);
    }

    // A static body at the origin whose edge runs between the line's two points in world coordinates.
    public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
        final Body body = pPhysicsWorld.createBody(new BodyDef());
        final EdgeShape edgeShape = new EdgeShape();
        edgeShape.set(new Vector2(pLine.getX() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY() / PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT));
        pFixtureDef.shape = edgeShape;
        body.createFixture(pFixtureDef);
        return body;
    }

    private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final com.badlogic.gdx.physics.box2d.Shape pBox2DShape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set((pShape.getX() + pShape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT, (pShape.getY() + pShape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
        bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pBox2DShape;
        body.createFixture(pFixtureDef);
        return body;
    }
}

// Stand-in for libgdx's Box2D Body: wraps one jbox2d Body (which keeps this wrapper as its user data) and holds the game's own user data.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class Body {
    private final org.jbox2d.dynamics.Body mBody;
    private Object mUserData;

    Body(final org.jbox2d.dynamics.Body pBody) {
        this.mBody = pBody;
        pBody.setUserData(this);
    }

    public org.jbox2d.dynamics.Body getJBox2DBody() {
        return this.mBody;
    }

    public Fixture createFixture(final FixtureDef pFixtureDef) {
        final org.jbox2d.dynamics.FixtureDef definition = new org.jbox2d.dynamics.FixtureDef();
        definition.shape = pFixtureDef.shape.mShape;
        definition.density = pFixtureDef.density;
        definition.friction = pFixtureDef.friction;
        definition.restitution = pFixtureDef.restitution;
        definition.isSensor = pFixtureDef.isSensor;
        definition.filter.categoryBits = pFixtureDef.filter.categoryBits & 0xFFFF;
        definition.filter.maskBits = pFixtureDef.filter.maskBits & 0xFFFF;
        return new Fixture(this, this.mBody.createFixture(definition));
    }

    // Origin of the body (where the factory centred it on its shape), in physics units.
    public Vector2 getPosition() {
        // A new Vector2 is made on each call, unlike libgdx, whose getPosition hands back one
        // reused instance.
        final Vec2 position = this.mBody.getPosition();
        return new Vector2(position.x, position.y);
    }

    /**
     * Likewise a fresh Vector2 per call, where libgdx reuses one.
     */
    public Vector2 getWorldCenter() {
        final Vec2 center = this.mBody.getWorldCenter();
        return new Vector2(center.x, center.y);
    }

    public float getAngle() {
        return this.mBody.getAngle();
    }

    public void setTransform(final Vector2 pPosition, final float pAngle) {
        this.mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
    }

    public void setType(final BodyType pBodyType) {
        this.mBody.setType(pBodyType.getJBox2DBodyType());
    }

    public void setLinearVelocity(final Vector2 pVelocity) {
        this.mBody.setLinearVelocity(new Vec2(pVelocity.x, pVelocity.y));
    }

    public void setAngularVelocity(final float pAngularVelocity) {
        this.mBody.setAngularVelocity(pAngularVelocity);
    }

    public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
        this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
    }

    public void applyAngularImpulse(final float pImpulse) {
        this.mBody.applyAngularImpulse(pImpulse);
    }

    public Object getUserData() {
        return this.mUserData;
    }

    public void setUserData(final Object pUserData) {
        this.mUserData = pUserData;
    }
}

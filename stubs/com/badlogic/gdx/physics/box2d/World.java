// Stand-in for libgdx's Box2D World: bodies, joints, stepping, gravity and contacts are handed to jbox2d's World.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class World {
    private final org.jbox2d.dynamics.World mWorld;

    public World(final Vector2 pGravity, final boolean pAllowSleep) {
        this.mWorld = new org.jbox2d.dynamics.World(new Vec2(pGravity.x, pGravity.y));
        this.mWorld.setAllowSleep(pAllowSleep);
    }

    public Body createBody(final BodyDef pBodyDef) {
        final org.jbox2d.dynamics.BodyDef definition = new org.jbox2d.dynamics.BodyDef();
        definition.type = pBodyDef.type.getJBox2DBodyType();
        definition.position.set(pBodyDef.position.x, pBodyDef.position.y);
        definition.angle = pBodyDef.angle;
        return new Body(this.mWorld.createBody(definition));
    }

    // jbox2d also destroys the body's joints and contacts.
    public void destroyBody(final Body pBody) {
        this.mWorld.destroyBody(pBody.getJBox2DBody());
    }

    public Joint createJoint(final JointDef pJointDef) {
        return pJointDef.createJoint(this.mWorld);
    }

    public void destroyJoint(final Joint pJoint) {
        this.mWorld.destroyJoint(pJoint.mJoint);
    }

    public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
        this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
    }

    public void setGravity(final Vector2 pGravity) {
        this.mWorld.setGravity(new Vec2(pGravity.x, pGravity.y));
    }

    // jbox2d reports contacts with its own objects; the listener gets wrappers whose fixtures are looked up from jbox2d's user data.
    public void setContactListener(final ContactListener pContactListener) {
        if (pContactListener == null) {
            this.mWorld.setContactListener(null);
            return;
        }
        // Only beginContact and endContact reach the listener, through a new Contact wrapper per
        // event, unlike libgdx, whose ContactListener also gets preSolve and postSolve and whose
        // World reuses one Contact object.
        this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            @Override
            public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
                pContactListener.beginContact(new Contact(pContact));
            }

            @Override
            public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
                pContactListener.endContact(new Contact(pContact));
            }

            @Override
            public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
            }

            @Override
            public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
            }
        });
    }
}

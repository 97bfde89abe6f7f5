// Stand-in for the AndEngine Box2D extension's PhysicsWorld: an update handler that steps a Box2D world by the update seconds and then updates its physics connectors.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Each update steps the world once by the full elapsed seconds, then moves registered connectors'
 * shapes in registration order; reset does nothing here. destroyBody drops the body's connectors
 * first, so updates stop moving their shapes.
 */
public class PhysicsWorld implements IUpdateHandler {
    public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
    public static final int POSITION_ITERATIONS_DEFAULT = 8;

    protected final World mWorld;
    protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
    protected final int mVelocityIterations;
    protected final int mPositionIterations;

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
        this(pGravity, pAllowSleep, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
    }

    protected PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
        this.mWorld = new World(pGravity, pAllowSleep);
        this.mVelocityIterations = pVelocityIterations;
        this.mPositionIterations = pPositionIterations;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
        this.updatePhysicsConnectors();
    }

    @Override
    public void reset() {
    }

    protected void updatePhysicsConnectors() {
        for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
            this.mPhysicsConnectors.get(i).onUpdate();
        }
    }

    public void setGravity(final Vector2 pGravity) {
        this.mWorld.setGravity(pGravity);
    }

    public void setContactListener(final ContactListener pContactListener) {
        this.mWorld.setContactListener(pContactListener);
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectors.add(pPhysicsConnector);
    }

    public Body createBody(final BodyDef pBodyDef) {
        return this.mWorld.createBody(pBodyDef);
    }

    public Joint createJoint(final JointDef pJointDef) {
        return this.mWorld.createJoint(pJointDef);
    }

    // Box2D removes the body's joints with it; its connectors go too.
    public void destroyBody(final Body pBody) {
        for (int i = this.mPhysicsConnectors.size() - 1; i >= 0; i--) {
            if (this.mPhysicsConnectors.get(i).getBody() == pBody) {
                this.mPhysicsConnectors.remove(i);
            }
        }
        this.mWorld.destroyBody(pBody);
    }

    public void destroyJoint(final Joint pJoint) {
        this.mWorld.destroyJoint(pJoint);
    }
}

// Stand-in for the AndEngine Box2D extension's FixedStepPhysicsWorld: steps fixed steps of 1/stepsPerSecond out of the accumulated update seconds.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    public static final int STEPS_PER_UPDATE_MAXIMUM_DEFAULT = 10;

    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        this.mTimeStep = 1.0f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mSecondsElapsedAccumulator += pSecondsElapsed;
        int stepsLeft = STEPS_PER_UPDATE_MAXIMUM_DEFAULT;
        while (this.mSecondsElapsedAccumulator >= this.mTimeStep && stepsLeft > 0) {
            this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
            this.mSecondsElapsedAccumulator -= this.mTimeStep;
            stepsLeft--;
        }
        // Time beyond the step cap is dropped, so a long pause does not fast-forward the world.
        if (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
            this.mSecondsElapsedAccumulator = 0;
        }
        this.updatePhysicsConnectors();
    }

    @Override
    public void reset() {
        this.mSecondsElapsedAccumulator = 0;
    }
}

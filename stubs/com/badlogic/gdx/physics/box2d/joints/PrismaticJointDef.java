// Stand-in for libgdx's Box2D PrismaticJointDef: two bodies, an anchor and an axis (world coordinates) and the motor.
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * There are no translation limit fields and no public bodies or anchors, unlike libgdx's
 * PrismaticJointDef; everything but the motor comes from initialize.
 */
public class PrismaticJointDef extends JointDef {
    public boolean enableMotor;
    public float maxMotorForce;
    public float motorSpeed;

    private final org.jbox2d.dynamics.joints.PrismaticJointDef mDefinition = new org.jbox2d.dynamics.joints.PrismaticJointDef();

    public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor, final Vector2 pAxis) {
        this.mDefinition.initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchor.x, pAnchor.y), new Vec2(pAxis.x, pAxis.y));
    }

    @Override
    protected Joint createJoint(final org.jbox2d.dynamics.World pWorld) {
        this.mDefinition.collideConnected = this.collideConnected;
        this.mDefinition.enableMotor = this.enableMotor;
        this.mDefinition.maxMotorForce = this.maxMotorForce;
        this.mDefinition.motorSpeed = this.motorSpeed;
        return new PrismaticJoint((org.jbox2d.dynamics.joints.PrismaticJoint) pWorld.createJoint(this.mDefinition));
    }
}

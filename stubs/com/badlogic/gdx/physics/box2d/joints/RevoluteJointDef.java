// Stand-in for libgdx's Box2D RevoluteJointDef: two bodies, a shared anchor (world coordinates) and the motor.
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * There are no angle limit fields and no public bodies or anchors, unlike libgdx's
 * RevoluteJointDef; everything but the motor comes from initialize.
 */
public class RevoluteJointDef extends JointDef {
    public boolean enableMotor;
    public float motorSpeed;
    public float maxMotorTorque;

    private final org.jbox2d.dynamics.joints.RevoluteJointDef mDefinition = new org.jbox2d.dynamics.joints.RevoluteJointDef();

    public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
        this.mDefinition.initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchor.x, pAnchor.y));
    }

    @Override
    protected Joint createJoint(final org.jbox2d.dynamics.World pWorld) {
        this.mDefinition.collideConnected = this.collideConnected;
        this.mDefinition.enableMotor = this.enableMotor;
        this.mDefinition.motorSpeed = this.motorSpeed;
        this.mDefinition.maxMotorTorque = this.maxMotorTorque;
        return new RevoluteJoint((org.jbox2d.dynamics.joints.RevoluteJoint) pWorld.createJoint(this.mDefinition));
    }
}

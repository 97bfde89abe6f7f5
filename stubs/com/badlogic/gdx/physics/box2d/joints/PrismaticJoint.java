// Stand-in for libgdx's Box2D PrismaticJoint: lets body B slide along an axis of body A, optionally motorised (jbox2d PrismaticJoint).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class PrismaticJoint extends Joint {
    PrismaticJoint(final org.jbox2d.dynamics.joints.PrismaticJoint pJoint) {
        super(pJoint);
    }

    public void setMotorSpeed(final float pMotorSpeed) {
        ((org.jbox2d.dynamics.joints.PrismaticJoint) this.mJoint).setMotorSpeed(pMotorSpeed);
    }

    public void setMaxMotorForce(final float pMaxMotorForce) {
        ((org.jbox2d.dynamics.joints.PrismaticJoint) this.mJoint).setMaxMotorForce(pMaxMotorForce);
    }
}

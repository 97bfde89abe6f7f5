// Stand-in for libgdx's Box2D JointDef: common part of the joint definitions; each one creates its jbox2d joint and wrapper.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
    public boolean collideConnected;

    protected abstract Joint createJoint(org.jbox2d.dynamics.World pWorld);
}

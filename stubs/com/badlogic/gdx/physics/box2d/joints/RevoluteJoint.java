// Stand-in for libgdx's Box2D RevoluteJoint: pins two bodies at one point, optionally motorised (jbox2d RevoluteJoint).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint {
    RevoluteJoint(final org.jbox2d.dynamics.joints.RevoluteJoint pJoint) {
        super(pJoint);
    }
}

// Stand-in for libgdx's Box2D DistanceJoint: keeps two anchors a set length apart (jbox2d DistanceJoint).
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;

public class DistanceJoint extends Joint {
    DistanceJoint(final org.jbox2d.dynamics.joints.DistanceJoint pJoint) {
        super(pJoint);
    }

    public float getLength() {
        return ((org.jbox2d.dynamics.joints.DistanceJoint) this.mJoint).getLength();
    }

    public void setLength(final float pLength) {
        ((org.jbox2d.dynamics.joints.DistanceJoint) this.mJoint).setLength(pLength);
    }

    // Anchor on body A in world coordinates (physics units).
    public Vector2 getAnchorA() {
        final Vec2 anchor = new Vec2();
        this.mJoint.getAnchorA(anchor);
        return new Vector2(anchor.x, anchor.y);
    }
}

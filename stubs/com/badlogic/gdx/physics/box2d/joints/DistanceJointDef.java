// Stand-in for libgdx's Box2D DistanceJointDef: two bodies, their anchors, length and spring (frequency 0 = rigid).
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Bodies and anchors can be set only through initialize, unlike libgdx, whose JointDef exposes
 * bodyA and bodyB and whose DistanceJointDef exposes the local anchors.
 */
public class DistanceJointDef extends JointDef {
    public float length = 1;
    public float frequencyHz;
    public float dampingRatio;

    private final org.jbox2d.dynamics.joints.DistanceJointDef mDefinition = new org.jbox2d.dynamics.joints.DistanceJointDef();

    // Anchors in world coordinates; the length becomes their distance.
    public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchorA, final Vector2 pAnchorB) {
        this.mDefinition.initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchorA.x, pAnchorA.y), new Vec2(pAnchorB.x, pAnchorB.y));
        this.length = this.mDefinition.length;
    }

    @Override
    protected Joint createJoint(final org.jbox2d.dynamics.World pWorld) {
        this.mDefinition.collideConnected = this.collideConnected;
        this.mDefinition.length = this.length;
        this.mDefinition.frequencyHz = this.frequencyHz;
        this.mDefinition.dampingRatio = this.dampingRatio;
        return new DistanceJoint((org.jbox2d.dynamics.joints.DistanceJoint) pWorld.createJoint(this.mDefinition));
    }
}

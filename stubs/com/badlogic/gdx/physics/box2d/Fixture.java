// Stand-in for libgdx's Box2D Fixture: wraps one jbox2d Fixture (which keeps this wrapper as its user data) and knows its body wrapper.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private final Body mBody;

    Fixture(final Body pBody, final org.jbox2d.dynamics.Fixture pFixture) {
        this.mBody = pBody;
        pFixture.setUserData(this);
    }

    public Body getBody() {
        return this.mBody;
    }
}

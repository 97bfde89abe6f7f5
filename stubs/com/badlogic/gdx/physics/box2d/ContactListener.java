// Stand-in for libgdx's Box2D ContactListener: told when two fixtures begin and end touching.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact pContact);

    void endContact(Contact pContact);
}

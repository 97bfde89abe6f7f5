// Stand-in for libgdx's Box2D Filter: a pair collides only if each mask holds the other's category.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 0x0001;
    public short maskBits = -1;
}

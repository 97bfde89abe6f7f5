// Stand-in for the AndEngine background base: updated with its scene; draws nothing.
package org.anddev.andengine.entity.scene.background;

public abstract class BaseBackground {
    public void onUpdate(final float pSecondsElapsed) {
    }
}

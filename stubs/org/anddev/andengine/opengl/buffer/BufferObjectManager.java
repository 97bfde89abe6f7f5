// Stand-in for the AndEngine buffer object manager: nothing is drawn, so no vertex buffers are ever made and clearing has nothing to free.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
    private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

    public static BufferObjectManager getActiveInstance() {
        return ACTIVE_INSTANCE;
    }

    public void clear() {
    }
}

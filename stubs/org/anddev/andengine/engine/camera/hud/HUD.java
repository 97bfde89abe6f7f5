// Stand-in for the AndEngine HUD: a camera scene fixed to the camera, updated and touched before the scene.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
    public HUD(final int pLayerCount) {
        super(pLayerCount, null);
        this.setBackgroundEnabled(false);
    }
}

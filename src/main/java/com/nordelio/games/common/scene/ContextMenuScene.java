package com.nordelio.games.common.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;

/**
 * The context-menu overlay type; nothing in the game opens one.
 */
public class ContextMenuScene extends CameraScene {
    public ContextMenuScene(final int pLayerCount, final Camera pCamera) {
        super(pLayerCount, pCamera);
    }
}

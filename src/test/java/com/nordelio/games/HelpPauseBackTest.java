/*
 * Checks three game flows under Robolectric. The help dialog appears only on the first level
 * played and keeps the HUD hidden until it is closed. Pausing and resuming the activity stops and
 * restarts the music unless music is switched off. The back key in a level returns to the
 * sub-level screen with the level's scene, HUD, resources and camera zoom torn down.
 */
package com.nordelio.games;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.SubLevelScene;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HelpPauseBackTest {

    @Test
    public void helpShowsOnTheFirstLevelPlayedOnly() {
        GameDriver game = new GameDriver();
        game.activity.getMGameInfo().setMInsideIndex(1);
        game.activity.setStatus(F2FGameActivity.Status.GAME);
        GameScene level = game.activity.getmGameScene();
        HUD hud = game.activity.getEngine().getCamera().getHUD();
        assertTrue(level.getChildScene() instanceof ImageDialog);
        assertFalse(hud.isVisible());
        game.frames(3);
        Layer dialog = level.getChildScene().getLayer(1);
        // After three frames, taps the last entity on the dialog's top layer, which closes the
        // help.
        game.tapOn((Shape) dialog.getEntity(dialog.getEntityCount() - 1));
        assertFalse(level.hasChildScene());
        assertTrue(hud.isVisible());
        assertFalse(CommonConst.GAME_HELP_SHOW);

        game.activity.setStatus(F2FGameActivity.Status.GAME);
        assertFalse(game.activity.getmGameScene().hasChildScene());
        // A fresh activity built after the first is destroyed still skips the help, so the setting
        // outlives the activity.
        game.controller.pause().stop().destroy();
        GameDriver again = new GameDriver();
        again.activity.getMGameInfo().setMInsideIndex(1);
        again.activity.setStatus(F2FGameActivity.Status.GAME);
        assertFalse(again.activity.getmGameScene().hasChildScene());
        assertTrue(again.activity.getEngine().getCamera().getHUD().isVisible());
    }

    @Test
    public void pauseStopsTheMusicAndResumePlaysItUnlessItIsOff() {
        GameDriver game = new GameDriver();
        game.openLevel(1);
        game.controller.pause();
        assertFalse(MainMenuTest.music(game).isPlaying());
        game.controller.resume();
        assertTrue(MainMenuTest.music(game).isPlaying());
        // With music off, a resume leaves the music stopped.
        CommonConst.GAME_MUSIC_ON = false;
        game.controller.pause().resume();
        assertFalse(MainMenuTest.music(game).isPlaying());
    }

    @Test
    public void backKeyInALevelReturnsToTheSubLevels() {
        GameDriver game = new GameDriver();
        game.openLevel(1);
        game.back();
        game.seconds(1);
        assertTrue(game.scene() instanceof SubLevelScene);
        // Leaving the level unloads its resources, drops the game scene and the HUD, and resets
        // the zoom to 1.
        assertFalse(game.activity.mResource.loadGameResourceReady);
        assertNull(game.activity.getmGameScene());
        assertNull(game.activity.getEngine().getCamera().getHUD());
        assertEquals(1f, game.activity.getEngine().getCamera().getZoomFactor(), 0f);
    }
}

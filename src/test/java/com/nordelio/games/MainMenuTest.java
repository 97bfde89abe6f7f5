/*
 * Tests the main menu scene, whose layer 2 holds an animated sprite, the start sprite and the
 * music button in that order. The music setting is the static CommonConst.GAME_MUSIC_ON. A new
 * GameDriver created after the first is destroyed shows whether the setting is kept.
 */
package com.nordelio.games;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.MainMenuScene;
import com.nordelio.games.scene.SubLevelScene;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    static Music music(GameDriver game) {
        // The background music object, looked up by its resource key.
        return game.activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
    }

    @Test
    public void launchShowsTheMainMenuWithMusic() {
        GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof MainMenuScene);
        assertTrue(game.scene().getBackground() instanceof AutoParallaxBackground);
        Layer layer = game.scene().getLayer(2);
        assertEquals(3, layer.getEntityCount());
        assertTrue(layer.getEntity(0) instanceof AnimatedSprite);
        assertTrue(layer.getEntity(1) instanceof Sprite);
        assertTrue(layer.getEntity(2) instanceof AnimatedSprite);
        assertTrue(music(game).isPlaying());
    }

    @Test
    public void startButtonArmsAfterThreeFramesAndOpensTheSubLevels() {
        GameDriver game = new GameDriver();
        Shape start = (Shape) game.scene().getLayer(2).getEntity(1);
        // A tap in the first three frames does nothing; the same tap after three frames opens the
        // sub-levels.
        game.tapOn(start);
        assertTrue(game.scene() instanceof MainMenuScene);
        game.frames(3);
        game.tapOn(start);
        assertTrue(game.scene() instanceof SubLevelScene);
    }

    @Test
    public void musicButtonSwitchesTheMusicAndTheSettingIsKept() {
        GameDriver game = new GameDriver();
        Shape button = (Shape) game.scene().getLayer(2).getEntity(2);
        game.tapOn(button);
        assertFalse(CommonConst.GAME_MUSIC_ON);
        assertFalse(music(game).isPlaying());
        game.tapOn(button);
        assertTrue(CommonConst.GAME_MUSIC_ON);
        assertTrue(music(game).isPlaying());
        // A third tap leaves the music off. The controller is then destroyed so the next
        // GameDriver starts a fresh activity, which must come up silent.
        game.tapOn(button);
        game.controller.pause().stop().destroy();

        GameDriver again = new GameDriver();
        assertFalse(CommonConst.GAME_MUSIC_ON);
        assertFalse(music(again).isPlaying());
    }

    @Test
    public void backKeyLeavesTheGame() {
        GameDriver game = new GameDriver();
        // The back key finishes the activity.
        game.back();
        assertTrue(game.activity.isFinishing());
    }
}

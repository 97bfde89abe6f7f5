/*
 * Builds a single music toggle sprite and keeps it in step with the global GAME_MUSIC_ON flag.
 * createButtons has to run once before any touch. It sizes and places the sprite, sets its frame,
 * adds it to the chosen layer and registers it for touch. A touch-down flips the flag, starts or
 * pauses the background music, refreshes the frame and saves the settings through the activity.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The shared menu buttons: one music button in the bottom-right corner that turns the background
 * music on and off and saves the setting.
 */
public class MainMenuButtons {
	private F2FGameActivity mContext;
	private Scene mScene;
	private int mLayerIndex;
	private AnimatedSprite mMusicButton;

	public MainMenuButtons(F2FGameActivity pContext, Scene pScene, int pLayerIndex) {
		this.mContext = pContext;
		this.mScene = pScene;
		this.mLayerIndex = pLayerIndex;
	}

	public void createButtons() {
		TiledTextureRegion musicRegion = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_MUSIC.mKey);
		float width = musicRegion.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = musicRegion.getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
		// Inset from the right and bottom edges by 1.2 times its own size. On an 800x480 camera
		// with an 80x80 tile at scale 1: x = 800 - 96 = 704 and y = 480 - 96 = 384.
		mMusicButton = new AnimatedSprite(CommonConst.CAMERA_WIDTH - width * 1.2f, CommonConst.CAMERA_HEIGHT - height * 1.2f, width, height, musicRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					switchMusic();
				}
				return true;
			}
		};
		// Runs after the sprite exists, since showMusicState uses it, and before it is shown, so
		// the first frame already matches the saved setting.
		showMusicState();
		mScene.getLayer(mLayerIndex).addEntity(mMusicButton);
		mScene.registerTouchArea(mMusicButton);
	}

	private void switchMusic() {
		CommonConst.GAME_MUSIC_ON = !CommonConst.GAME_MUSIC_ON;
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		} else {
			mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		showMusicState();
		mContext.setGameInfo();
	}

	private void showMusicState() {
		mMusicButton.setCurrentTileIndex(CommonConst.GAME_MUSIC_ON ? mContext.commonResource.mMusic_On_Index : mContext.commonResource.mMusic_Off_Index);
	}
}

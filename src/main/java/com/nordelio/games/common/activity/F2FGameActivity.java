package com.nordelio.games.common.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.common.store.data.TableLoad;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;
import com.nordelio.games.scene.SubLevelScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity. It sizes the camera from the display, loads the shared resources and
 * switches between the main menu, the sub-level choice and the game (setStatus).
 */
public class F2FGameActivity extends BaseGameActivity {
	private static final String PREFERENCES_NAME = "game_settings";

	public static enum Status {
		MAIN_MENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME
	}

	private static TableLoad mTableLoad;

	public Resource mResource;
	public CommonResource commonResource;

	private GameInfo mGameInfo;
	private GameScene mGameScene;
	private Status mStatus = Status.MAIN_MENU;

	@Override
	public Engine onLoadEngine() {
		// Landscape: the larger display side is the width. These globals must be set before any
		// scene class is loaded, since GameScene's static fields read RALE_SAMALL_VALUE.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		CommonConst.CAMERA_WIDTH = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		CommonConst.CAMERA_HEIGHT = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		CommonConst.CAMERA_SCALE_WIDTH = (float) CommonConst.CAMERA_WIDTH / CommonConst.CAMERA_MAX_WIDTH;
		CommonConst.RALE_SAMALL_VALUE = Math.min(CommonConst.CAMERA_SCALE_WIDTH, (float) CommonConst.CAMERA_HEIGHT / CommonConst.CAMERA_MAX_HEIGHT);

		SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		CommonConst.GAME_MUSIC_ON = preferences.getBoolean("music_on", true);
		CommonConst.GAME_HELP_SHOW = preferences.getBoolean("help_show", true);
		mGameInfo = new GameInfo(this);

		SmoothCamera camera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1.0f);
		return new Engine(camera);
	}

	@Override
	public void onLoadResources() {
		mResource = new Resource(mEngine, this);
		commonResource = new CommonResource(mEngine, this);
		commonResource.loadCommonTextures();
		mResource.loadCommonResource();
		mTableLoad = new TableLoad(this);
	}

	@Override
	public Scene onLoadScene() {
		return loadStatusScene(Status.MAIN_MENU);
	}

	@Override
	public void onLoadComplete() {
		if (CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	/**
	 * LEVEL_OPTION is the level choice; with one level it goes on to the sub-levels when reached
	 * from the main menu, and back to the main menu when reached from the sub-levels.
	 */
	public void setStatus(Status pStatus) {
		if (pStatus == Status.LEVEL_OPTION) {
			setStatus(mStatus == Status.MAIN_MENU ? Status.SUBLEVEL_OPTION : Status.MAIN_MENU);
			return;
		}
		releaseStatusResource(mStatus);
		mStatus = pStatus;
		mEngine.setScene(loadStatusScene(pStatus));
	}

	// releases what the screen of the given status used
	private void releaseStatusResource(Status pStatus) {
		switch (pStatus) {
		case MAIN_MENU:
			mResource.releaseMainMenuResource();
			break;
		case SUBLEVEL_OPTION:
			if (mResource.loadSubLevelOptionResourceReady) {
				mResource.unloadSublevelTextures();
				mResource.loadSubLevelOptionResourceReady = false;
			}
			break;
		case GAME:
			mResource.releaseGameResource();
			mEngine.disableAccelerometerSensor(this);
			resetCamera();
			break;
		default:
			break;
		}
	}

	// loads what the scene of the given status needs and builds it
	private Scene loadStatusScene(Status pStatus) {
		switch (pStatus) {
		case SUBLEVEL_OPTION:
			if (!mResource.loadSubLevelOptionResourceReady) {
				mResource.loadSublevelTextures();
				mResource.loadSubLevelOptionResourceReady = true;
			}
			return new SubLevelScene(this);
		case GAME:
			mResource.loadGameResource();
			mGameScene = new GameScene(this);
			return mGameScene;
		default:
			mResource.loadMainMenuResource();
			return new MainMenuScene(this);
		}
	}

	// the game moves, zooms and bounds the camera and puts its HUD on it; the menus need it plain
	private void resetCamera() {
		SmoothCamera camera = (SmoothCamera) mEngine.getCamera();
		camera.setChaseShape(null);
		camera.setHUD(null);
		camera.setBoundsEnabled(false);
		camera.setZoomFactor(1);
		camera.setCenter(CommonConst.CAMERA_WIDTH / 2f, CommonConst.CAMERA_HEIGHT / 2f);
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	public static TableLoad getTableLoad() {
		return mTableLoad;
	}

	public GameScene getmGameScene() {
		return mGameScene;
	}

	// saves the settings and the progress
	public void setGameInfo() {
		getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("music_on", CommonConst.GAME_MUSIC_ON)
				.putBoolean("help_show", CommonConst.GAME_HELP_SHOW).apply();
		mGameInfo.saveGameInfo(this);
	}

	/**
	 * A new GameScene for the inside index now stored (the same one on replay, the next one after
	 * a pass), on freshly loaded game resources.
	 */
	public void startNextLevel() {
		setStatus(Status.GAME);
	}

	public void resetGameScene() {
		mResource.releaseGameResource();
		mGameScene = null;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK && mEngine.getScene() instanceof F2FScene) {
			((F2FScene) mEngine.getScene()).back();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		if (mEngine.getScene() instanceof F2FScene) {
			((F2FScene) mEngine.getScene()).operSound(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		if (mEngine.getScene() instanceof F2FScene) {
			((F2FScene) mEngine.getScene()).operSound(true);
		}
	}
}

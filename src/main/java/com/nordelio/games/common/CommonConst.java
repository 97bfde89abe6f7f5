package com.nordelio.games.common;

/**
 * Global constants and settings. CAMERA_WIDTH/HEIGHT, RALE_SAMALL_VALUE and CAMERA_SCALE_WIDTH are
 * set from the display by F2FGameActivity.onLoadEngine, before any scene class is loaded. The MAP_*
 * values are written by GameScene from the loaded map.
 */
public class CommonConst {
	// design size
	public static final int CAMERA_MAX_WIDTH = 800;
	public static final int CAMERA_MAX_HEIGHT = 480;

	public static int CAMERA_WIDTH = CAMERA_MAX_WIDTH;
	public static int CAMERA_HEIGHT = CAMERA_MAX_HEIGHT;
	// the smaller of the two screen/design ratios
	public static float RALE_SAMALL_VALUE = 1f;
	// CAMERA_WIDTH / CAMERA_MAX_WIDTH
	public static float CAMERA_SCALE_WIDTH = 1f;

	public static final int STAR_NUM = 3;

	// one duration per frame: the back arrow idles on two frames and clicks through two
	public static final long[] ANIMATION_DURATION_NORMAL = new long[] { 500, 500 };
	public static final long[] ANIMATION_DURATION_CLICK = new long[] { 100, 100 };

	// saved in SharedPreferences by F2FGameActivity.setGameInfo()
	public static boolean GAME_MUSIC_ON = true;
	public static boolean GAME_HELP_SHOW = true;

	public static int MAP_ARRAY_X = 0;
	public static int MAP_ARRAY_Y = 0;
	public static float MAP_TILE_WIDTH = 0;
	public static float MAP_TILE_HEIGHT = 0;
	public static float MAP_WIDTH = 0;
	public static float MAP_HEIGHT = 0;
}

/*
 * Loads the shared button and help images into two atlases and hands out their regions by integer
 * key. loadCommonTextures must run once before any getter. Regions are stored in two maps keyed by
 * the enums' mKey values. Each getter returns a clone of the stored region rather than the stored
 * region itself.
 */
package com.nordelio.games.common.res;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Textures shared by every screen, loaded once at start: the back arrow, the music button, and
 * the help image with its close button.
 */
public class CommonResource {
	/**
	 * Keyed by TEXTURE.mKey. The two maps are kept apart because TEXTURE and TILEDTURE keys
	 * overlap, both starting at 0.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();

	private Engine _engine;
	private F2FGameActivity _context;

	// back arrow frames: 0-1 idle, 2-3 pressed
	public int mNormal_Left_Start_Index = 0;
	public int mNormal_Left_End_Index = 1;
	public int mClick_Left_Start_Index = 2;
	public int mClick_Left_End_Index = 3;

	// music button frames
	public int mMusic_On_Index = 0;
	public int mMusic_Off_Index = 1;

	public CommonResource(Engine pEngine, F2FGameActivity pContext) {
		this._engine = pEngine;
		this._context = pContext;
	}

	public void loadCommonTextures() {
		// One 512x256 atlas: arrow (400x80, 4x1) at (0,0), music button (160x80, 2x1) at (0,80),
		// close button (80x80) at (160,80).
		Texture mButtonTexture = new Texture(512, 256, TextureOptions.DEFAULT);
		// The 4x1 split gives four 100x80 tiles, whose frames are the ones indexed by the arrow
		// index fields.
		msTiledTextureRegions.put(TILEDTURE.BUTTON_ARROW.mKey, TextureRegionFactory.createTiledFromAsset(mButtonTexture, _context, TILEDTURE.BUTTON_ARROW.mValue, 0, 0, 4, 1));
		// Split into two 80x80 tiles, indexed by mMusic_On_Index and mMusic_Off_Index.
		msTiledTextureRegions.put(TILEDTURE.BUTTON_MUSIC.mKey, TextureRegionFactory.createTiledFromAsset(mButtonTexture, _context, TILEDTURE.BUTTON_MUSIC.mValue, 0, 80, 2, 1));
		msTextureRegions.put(TEXTURE.BUTTON_CLOSE.mKey, TextureRegionFactory.createFromAsset(mButtonTexture, _context, TEXTURE.BUTTON_CLOSE.mValue, 160, 80));
		_engine.getTextureManager().loadTextures(mButtonTexture);

		// The help image gets its own 1024x512 atlas with bilinear filtering, which smooths it
		// when it is drawn scaled.
		Texture mHelpTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		msTextureRegions.put(TEXTURE.HELP.mKey, TextureRegionFactory.createFromAsset(mHelpTexture, _context, TEXTURE.HELP.mValue, 0, 0));
		_engine.getTextureManager().loadTexture(mHelpTexture);
	}

	public TextureRegion getTextureRegionByKey(int pKey) {
		// A key that was never loaded returns null from the map, and the clone call then throws a
		// NullPointerException. Call the getters only after loadCommonTextures.
		return msTextureRegions.get(pKey).clone();
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		return msTiledTextureRegions.get(pKey).clone();
	}

	public static enum TEXTURE {
		HELP(0, "CommonResource/background/help.png"),
		BUTTON_CLOSE(1, "CommonResource/buttons/button_close.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	public static enum TILEDTURE {
		BUTTON_ARROW(0, "CommonResource/buttons/button_arrow.png"),
		BUTTON_MUSIC(1, "CommonResource/buttons/button_music.png");

		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
}

/*
 * Loads, caches and frees the assets of an AndEngine game: textures and texture regions, fonts,
 * music, sounds, a bitmap and a TMX tile map. Each asset is stored in a per-kind HashMap under the
 * integer mKey of one of the nested enums, which also carry the asset paths. Assets are grouped as
 * menu, game, common and sub-level sets. Each set's load method builds textures, registers regions
 * in the maps and hands the textures to the engine's texture manager, and its unload method
 * unloads those textures and removes the keys. The ready flags stop a set from loading twice, and
 * the start* methods run the load and release steps on a new thread while the calling thread keeps
 * reading the same maps.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Resource {
	
	/**
	 * Several keys here can point at regions cut from one shared Texture, so unloading the texture
	 * of one entry frees the image data under all of its siblings.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	/**
	 * Only SUBLEVEL_BG is stored here in this class; its array holds one region per level, with
	 * null in the slots of locked levels.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	/**
	 * Keys come from TILEDTURE, and their numbers overlap TEXTURE keys (1 is both GAMESCENE1 and
	 * FOOD). This is fine only because the two enums index separate maps.
	 */
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	/**
	 * Nothing in this class puts entries here, so getArrayTiledTextureRegionByKey throws for every
	 * key unless some other code fills the map.
	 */
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();

	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();
	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();
	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();
	/**
	 * Read by getStrokeFontByKey with a STROKEFONT key; loadStrokeFont only sets the asset path
	 * and stores nothing here.
	 */
	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();
	/**
	 * Filled by loadBitMap under BITMAP keys.
	 */
	private HashMap<Integer, Bitmap> msBitmap=new HashMap<Integer, Bitmap>();
	private HashMap<Integer, Drawable> msDrawable=new HashMap<Integer, Drawable>();
	/**
	 * Holds at most one map, under TILEDMAP.TILEDMAP.mKey, for the level and sub-level that were
	 * current when loadGameTextures ran.
	 */
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap= new HashMap<Integer, TMXTiledMap>();
	
	public Resource _instance;


	/**
	 * Supplies the texture, font, music and sound managers that every load and unload method goes
	 * through.
	 */
	public Engine _engine;
	/**
	 * Supplies the asset manager for file access and the game info whose level and sub-level
	 * indexes pick the introduction image and the TMX file.
	 */
	public F2FGameActivity _context;

	/**
	 * Only stores the two references; no asset is loaded until one of the load methods is called.
	 */
	public Resource(Engine pEngine,F2FGameActivity pContext)
	{
		this._engine = pEngine;
		this._context=pContext;
		
	}
	public boolean loadLogoResourceReady = false;
	public boolean loadMainMenuResourceReady = false;
	public boolean loadGameResourceReady=false;
	public boolean loadLoadingResourceReady=false;
	public boolean loadLevelOptionResourceReady=false;
	public boolean loadSubLevelOptionResourceReady=false;
	public boolean loadCommonResourceReady=false;
	/**
	 * While false, startLoadCommonResource, startLoadMainMenuResource and startLoadGameResource
	 * return without starting a thread.
	 */
	public boolean enableReleaseResource=false;
	

	public void loadMainMenuResource()
	{ 
		// The flag makes repeated calls load once. It is set only after loading returns, and
		// releaseMainMenuResource clears it.
		if(!loadMainMenuResourceReady)
		{
			loadMenuTextures();
			loadMainMenuResourceReady = true;
		}
	}
	
	/**
	 * Unloads the menu set built by loadMenuTextures. It clears the engine's buffer objects first,
	 * then unloads the background atlas, which also holds the start button, and the pig texture.
	 * The System.gc call only requests a collection.
	 */
	public void unloadMenuTextures()
	{
		BufferObjectManager.getActiveInstance().clear();
		// Before loading or after a release the background key is absent, so the block is skipped
		// and repeated calls do nothing but clear buffers.
		if(msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey) != null && msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey).getTexture() !=null) 
		{
			_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey).getTexture());
			msTextureRegions.remove(TEXTURE.GAME_BACKGROUND.mKey);
			// The start button was cut from the same 1024x1024 texture as the background at y=480,
			// so the unloadTexture call above already freed it and only the map entry is dropped
			// here.
			msTextureRegions.remove(TEXTURE.BUTTON_STARTGAME.mKey);
			_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.MENUPIG.mKey).getTexture());
			msTiledTextureRegions.remove(TILEDTURE.MENUPIG.mKey);
		}
		System.gc();
	}
	
	/**
	 * Loads the game set once; releaseGameResource clears the flag so the next call rebuilds it
	 * for the current level.
	 */
	public void loadGameResource()
	{ 
		if(!loadGameResourceReady)
		{
			loadGameTextures();
			loadGameResourceReady = true;
		}
	}
	
	/**
	 * Fonts, music and sounds stay loaded across menu and game switches. No release method in this
	 * class clears loadCommonResourceReady, so after the first success these calls do nothing.
	 */
	public void loadCommonResource()
	{  
		if(!loadCommonResourceReady)
		{   
			loadFont();
			loadMusic();
			loadSound();
			loadCommonResourceReady=true;
		} 
	}
	/**
	 * Unlike startLoadCommonResource, this does not check enableReleaseResource and does not catch
	 * exceptions. It returns at once, so callers must wait for loadCommonResourceReady to become
	 * true before reading fonts, music or sounds.
	 */
	public void startLoad() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				loadCommonResource();
			}
	}).start();
	}
	public void startLoadCommonResource()
	{  
		if(enableReleaseResource)
		{       
			new Thread(new Runnable(){
				@Override
				public void run() {
					try{
						loadCommonResource();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
		}).start();
		}
	}
	/**
	 * The game set is freed before the menu set is loaded, so both sets never hold textures at the
	 * same time.
	 */
	public void startLoadMainMenuResource()
	{
		if(enableReleaseResource)
		{
			new Thread(new Runnable(){
				@Override
				public void run() {
					releaseGameResource(); 
					loadMainMenuResource();
				}
		}).start();
		}
	}
	/**
	 * Both sets are released before the load. Because the introduction image and the TMX map
	 * depend on the current level indexes, calling this again with the game set already loaded
	 * rebuilds it for the new level.
	 */
	public void startLoadGameResource()
	{
		if(enableReleaseResource)
		{
			new Thread(new Runnable(){
				@Override
				public void run() {
					releaseMainMenuResource();     
					releaseGameResource();
					loadGameResource();
				}
		}).start();
		}
	}
	

	public void releaseLogoResource()
	{
		
	}
	
	/**
	 * Clearing the flag lets the next loadMainMenuResource build the menu textures again.
	 */
	public void releaseMainMenuResource() 
	{     
		unloadMenuTextures();
		loadMainMenuResourceReady = false;
	}
	
	public void releaseGameResource() 
	{     
		// unloadGameTextures needs the game set loaded, so this only acts after loadGameResource.
		if(loadGameResourceReady)
		{
			unloadGameTextures();
			// The introduction texture is kept out of unloadGameTextures and has to be freed here
			// separately.
			unloadBgIntroduction();
			loadGameResourceReady = false;
		}
	}
	/**
	 * Drops every map reference without unloading textures or releasing audio. After this call,
	 * any getter, load or unload that touches a map throws NullPointerException, so it must be the
	 * last call made on this instance.
	 */
	public void releaseResource()
	{
		msTextureRegions=null;
		msArrayTextureRegions=null;
		msTiledTextureRegions =null;
		msArrayTiledTextureRegions = null;
		msMusic =null;
		msSound =null;
		msFont =null;
		msStrokeFont =null;
		msBitmap =null;
		msDrawable =null;
		msTmxTiledMap=null;
		_instance=null;
	}
	
	
	
	/**
	 * Returns the cached font itself, or null if the key was never loaded.
	 */
	public BaseFont getBaseFontByKey(int pKey)
	{
		return msFont.get(pKey);
	}
	public BaseStrokeFont getStrokeFontByKey(int pKey)
	{
		return msStrokeFont.get(pKey);
	}
	public TextureRegion getTextureRegionByKey(int pKey)
	{
		// The region is cloned so that each caller gets its own region object over the shared
		// texture. If the key is absent, get returns null and the clone call throws
		// NullPointerException.
		return msTextureRegions.get(pKey).clone();
	}
	public TiledTextureRegion getTiledTextureRegionByKey(int pKey)
	{
		return msTiledTextureRegions.get(pKey).clone();
	}
	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey)
	{
		// Array clone is shallow: the caller gets a new array holding the same region objects as
		// the cache.
		return msArrayTiledTextureRegions.get(pKey).clone();
	}
	public TextureRegion[] getArrayTextureRegionByKey(int pKey)
	{
		// Shallow copy as above, so null slots for locked levels stay null in the returned array.
		return msArrayTextureRegions.get(pKey).clone();
	}
	
	/**
	 * Returns the cached object directly, not a copy; null if loadBitMap did not store it.
	 */
	public Bitmap getBitmapByKey(int pKey)
	{ 
		return msBitmap.get(pKey);
	}
	
	
	public Drawable getDrawableByKey(int pKey)
	{ 
		return msDrawable.get(pKey);
	}
	
	public Sound getSoundByKey(int pKey)
	{
		return msSound.get(pKey);
	}
	public Music getMusicByKey(int pKey)
	{
		return msMusic.get(pKey);
	}
	public TMXTiledMap getTmxTiledMapByKey(int pKey)
	{ 
		return msTmxTiledMap.get(pKey);
	}

	
	/**
	 * Builds the menu set: the background at (0,0) and the play button at (0,480) on one 1024x1024
	 * texture, and the pig on a 512x256 texture split into 2 columns and 1 row of animation
	 * frames.
	 */
	public void loadMenuTextures() {
		Texture mTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, TextureRegionFactory.createFromAsset(mTexture, _context, TEXTURE.GAME_BACKGROUND.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.BUTTON_STARTGAME.mKey, TextureRegionFactory.createFromAsset(mTexture, _context, TEXTURE.BUTTON_STARTGAME.mValue, 0, 480));
		_engine.getTextureManager().loadTextures(mTexture); 
		
		Texture mTextureMenuPig = new Texture(512, 256, TextureOptions.DEFAULT);
		msTiledTextureRegions.put(TILEDTURE.MENUPIG.mKey, TextureRegionFactory.createTiledFromAsset(mTextureMenuPig, _context, TILEDTURE.MENUPIG.mValue, 0, 0, 2, 1));
		_engine.getTextureManager().loadTextures(mTextureMenuPig); 
		
	}

	/**
	 * Loads at most one introduction image for the current sub-level into a 1024x512 texture, and
	 * only in game mode 0.
	 */
	public void loadBgIntroduction() {
		int mInsideIndex=_context.getMGameInfo().getMInsideIndex();
		// startNum picks the image number via the %d placeholder in the path, filled with
		// startNum+1. Examples: index 0 gives startNum 0 and introduction1; index 4 gives 5/5=1
		// and introduction2; index 9 gives introduction3; index 19 gives introduction5. Index 14
		// (sub-level 15) is skipped by the rule below.
		int startNum=(mInsideIndex+1)/5;
		// an introduction is shown on the first sub-level and every fifth one, except the 15th
		if(Const.GAME_MODEID==0 && (mInsideIndex==0 || (mInsideIndex+1)%5 == 0) && (mInsideIndex+1)!=15) {
			Texture mTextureIntroduction = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			TextureRegion inroduction = TextureRegionFactory.createFromAsset(mTextureIntroduction, _context, String.format(TEXTURE.BG_INTRODUCTION.mValue,startNum+1), 0, 0);
			_engine.getTextureManager().loadTexture(mTextureIntroduction);
			msTextureRegions.put(TEXTURE.BG_INTRODUCTION.mKey, inroduction);
		}
	}
	
	
	/**
	 * Builds the game set in this order: the introduction image, the TMX map, then six textures.
	 * The order matters because releaseGameResource later frees exactly these entries through
	 * unloadGameTextures and unloadBgIntroduction.
	 */
	public void loadGameTextures() {
		loadBgIntroduction();
		loadTmxTiledMap();
		//GameScene1
		Texture mGameScene1Texture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		// The atlas image is loaded once at (0,0). The regions that follow are (x, y, width,
		// height) rectangles inside it, so the asset paths of their enum entries are not opened
		// here.
		msTextureRegions.put(TEXTURE.GAMESCENE1.mKey, TextureRegionFactory.createFromAsset(mGameScene1Texture, _context, TEXTURE.GAMESCENE1.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.GAME_GAMECOMPLETEPIG.mKey, new TextureRegion(mGameScene1Texture,600,0 , 368, 412));
		msTextureRegions.put(TEXTURE.GAME_GAMECOMPLETELIGHT.mKey, new TextureRegion(mGameScene1Texture,435,733 , 512, 180));
		msTextureRegions.put(TEXTURE.GAME_GAMECOMPLETETEXT.mKey, new TextureRegion(mGameScene1Texture,435,913 , 500, 68));
		msTextureRegions.put(TEXTURE.GAME_GAMECOMPLETETHEEND.mKey, new TextureRegion(mGameScene1Texture,0,936 , 238, 80));
		msTextureRegions.put(TEXTURE.SKIP_BUTTON.mKey, new TextureRegion(mGameScene1Texture,238,936 , 166, 76));
		msTextureRegions.put(TEXTURE.STICK.mKey, new TextureRegion(mGameScene1Texture,600,412, 200, 31));
		// Tiled regions split their rectangle evenly: FOOD is 600x450 in 4 columns and 3 rows,
		// giving 150x150 tiles. ABSORB gives two 276x283 frames, and GAME_GAMEOVERPIG gives 3x3
		// frames of 145x162.
		msTiledTextureRegions.put(TILEDTURE.FOOD.mKey, new TiledTextureRegion(mGameScene1Texture,0, 0, 600, 450, 4, 3));
		msTiledTextureRegions.put(TILEDTURE.ABSORB.mKey, new TiledTextureRegion(mGameScene1Texture,435, 450, 552, 283, 2, 1));
        msTiledTextureRegions.put(TILEDTURE.GAME_GAMEOVERPIG.mKey, new TiledTextureRegion(mGameScene1Texture,0, 450, 435, 486, 3, 3));
        _engine.getTextureManager().loadTextures(mGameScene1Texture);
        
        //GameScene2
        Texture mGameScene2Texture =new Texture(1024, 1024, TextureOptions.DEFAULT);
        msTextureRegions.put(TEXTURE.GAMESCENE2.mKey, TextureRegionFactory.createFromAsset(mGameScene2Texture, _context, TEXTURE.GAMESCENE2.mValue, 0, 0));
        msTextureRegions.put(TEXTURE.GAME_COMPLETE.mKey, new TextureRegion(mGameScene2Texture,0, 0, 1000, 70));
        msTextureRegions.put(TEXTURE.GAME_COMBO.mKey, new TextureRegion(mGameScene2Texture,474, 70,219, 49));
        msTextureRegions.put(TEXTURE.HOLLOWSQUARE.mKey, new TextureRegion(mGameScene2Texture,450,220 , 152, 151));
        msTextureRegions.put(TEXTURE.WALL.mKey, new TextureRegion(mGameScene2Texture,693,70, 150, 150));
        msTextureRegions.put(TEXTURE.TRIANGLE.mKey, new TextureRegion(mGameScene2Texture,843, 70, 150, 150));
        msTextureRegions.put(TEXTURE.SQUARE.mKey, new TextureRegion(mGameScene2Texture, 0,632, 150, 150));
        msTextureRegions.put(TEXTURE.GAME_PARTICLETILE.mKey, new TextureRegion(mGameScene2Texture,150, 632, 150, 150));
        msTextureRegions.put(TEXTURE.HOLLOWCIRCLE.mKey, new TextureRegion(mGameScene2Texture,0,782, 150, 150));
        msTextureRegions.put(TEXTURE.GEAR.mKey, new TextureRegion(mGameScene2Texture,150, 782, 150, 150));
        msTextureRegions.put(TEXTURE.CLOCK.mKey, new TextureRegion(mGameScene2Texture,300, 220, 150, 150));
        msTextureRegions.put(TEXTURE.GAME_ScoreBoxFore.mKey, new TextureRegion(mGameScene2Texture,474, 119, 150, 96));
        msTextureRegions.put(TEXTURE.GAME_SCOREBOX.mKey, new TextureRegion(mGameScene2Texture, 600, 220,150, 96));
        msTextureRegions.put(TEXTURE.BRICK.mKey, new TextureRegion(mGameScene2Texture,0, 932, 150, 90));
        msTextureRegions.put(TEXTURE.POT.mKey, new TextureRegion(mGameScene2Texture, 150, 932, 150, 68));
        msTextureRegions.put(TEXTURE.CIRCLE.mKey, new TextureRegion(mGameScene2Texture, 750, 220, 140, 141));
        msTextureRegions.put(TEXTURE.RECTANGLE.mKey, new TextureRegion(mGameScene2Texture, 890, 220,107, 150));
        msTextureRegions.put(TEXTURE.HUD_PIG.mKey, new TextureRegion(mGameScene2Texture,300, 370, 100, 308));
        // CONNON splits 474x150 into six 79x150 frames, GAME_CLIP 300x156 into three 100x156
        // frames, and FOOD_BREAK 256x256 into four 128x128 tiles.
        msTiledTextureRegions.put(TILEDTURE.CONNON.mKey, new TiledTextureRegion(mGameScene2Texture,0, 70, 474, 150, 6, 1));
		msTiledTextureRegions.put(TILEDTURE.GAME_CLIP.mKey, new TiledTextureRegion(mGameScene2Texture,0, 220, 300, 156, 3, 1));  
		msTiledTextureRegions.put(TILEDTURE.FOOD_BREAK.mKey, new TiledTextureRegion(mGameScene2Texture,0, 376, 256, 256, 2, 2));
		_engine.getTextureManager().loadTextures(mGameScene2Texture); 
	
		
		Texture mGameoverDolgTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_GAMEOVERDOLG.mKey, TextureRegionFactory.createFromAsset(mGameoverDolgTexture, _context, TEXTURE.GAME_GAMEOVERDOLG.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(mGameoverDolgTexture);  
		
		Texture mHudBgTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_HUDBG.mKey, TextureRegionFactory.createFromAsset(mHudBgTexture, _context, TEXTURE.GAME_HUDBG.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(mHudBgTexture); 
		
		Texture mGameRoleTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_ROLE.mKey, TextureRegionFactory.createFromAsset(mGameRoleTexture, _context, TEXTURE.GAME_ROLE.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(mGameRoleTexture); 
		
		Texture mStart_left_right_Texture = new Texture(512, 256, TextureOptions.DEFAULT);
		msTiledTextureRegions.put(TILEDTURE.STARTBUTTON_LEFT_RIGHT.mKey, TextureRegionFactory.createTiledFromAsset(mStart_left_right_Texture, _context, TILEDTURE.STARTBUTTON_LEFT_RIGHT.mValue, 0, 0, 4, 1));
		_engine.getTextureManager().loadTextures(mStart_left_right_Texture);
		// STARTBUTTON_START is placed at y=100 on the same texture as STARTBUTTON_LEFT_RIGHT,
		// which is why unloadGameTextures frees both through the LEFT_RIGHT entry.
		msTiledTextureRegions.put(TILEDTURE.STARTBUTTON_START.mKey, TextureRegionFactory.createTiledFromAsset(mStart_left_right_Texture, _context, TILEDTURE.STARTBUTTON_START.mValue, 0, 100, 2, 1));
		
		// Four particle images are placed side by side at x 0, 32, 64 and 96 on a 128x32 texture,
		// so each has a 32-pixel slot.
		Texture mPacTexture = new Texture(128, 32, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_PARTICLE0.mKey, TextureRegionFactory.createFromAsset(mPacTexture, _context, TEXTURE.GAME_PARTICLE0.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.GAME_PARTICLE1.mKey, TextureRegionFactory.createFromAsset(mPacTexture, _context, TEXTURE.GAME_PARTICLE1.mValue, 32, 0));
		msTextureRegions.put(TEXTURE.GAME_PARTICLE2.mKey, TextureRegionFactory.createFromAsset(mPacTexture, _context, TEXTURE.GAME_PARTICLE2.mValue, 64, 0));
		msTextureRegions.put(TEXTURE.GAME_PARTICLE3.mKey, TextureRegionFactory.createFromAsset(mPacTexture, _context, TEXTURE.GAME_PARTICLE3.mValue, 96, 0));
		_engine.getTextureManager().loadTextures(mPacTexture); 
	}
	

	
	/**
	 * Frees the game set. The TMX map, GAMESCENE1, GAMESCENE2 and GAME_PARTICLE0 entries are read
	 * without null checks, so they must be present. If loadTmxTiledMap logged a load failure, no
	 * map is stored and the first lookup here throws NullPointerException.
	 */
	public void unloadGameTextures() {
		BufferObjectManager.getActiveInstance().clear();
		// Each tileset carries its own texture, created by the TMXLoader, so each one is unloaded
		// separately.
		ArrayList<TMXTileSet> tmxTileSet= msTmxTiledMap.get(TILEDMAP.TILEDMAP.mKey).getTMXTileSets();
		for (int i = 0; i < tmxTileSet.size(); i++) {
			_engine.getTextureManager().unloadTexture(tmxTileSet.get(i).getTexture());
		} 
		msTmxTiledMap.remove(TILEDMAP.TILEDMAP.mKey);
		// Unloading the two atlas textures frees every region cut from them. The remove calls that
		// follow only drop map entries.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAMESCENE1.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAMESCENE2.mKey).getTexture());
		msTiledTextureRegions.remove(TILEDTURE.FOOD.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_CLIP.mKey);
		msTiledTextureRegions.remove(TILEDTURE.ABSORB.mKey);
		msTiledTextureRegions.remove(TILEDTURE.CONNON.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_GAMEOVERPIG.mKey);
		 
		//game
		msTextureRegions.remove(TEXTURE.GAMESCENE1.mKey);
		msTextureRegions.remove(TEXTURE.GAMESCENE2.mKey);
		msTextureRegions.remove(TEXTURE.HUD_PIG.mKey);
		msTextureRegions.remove(TEXTURE.CIRCLE.mKey);
		msTextureRegions.remove(TEXTURE.CLOCK.mKey);
		msTextureRegions.remove(TEXTURE.GEAR.mKey);
		msTextureRegions.remove(TEXTURE.TRIANGLE.mKey);
		msTextureRegions.remove(TEXTURE.HOLLOWCIRCLE.mKey);
		msTextureRegions.remove(TEXTURE.HOLLOWSQUARE.mKey);
		msTextureRegions.remove(TEXTURE.SQUARE.mKey);
		msTextureRegions.remove(TEXTURE.WALL.mKey);
		msTiledTextureRegions.remove(TEXTURE.GAME_ROLE.mKey);
		msTextureRegions.remove(TEXTURE.STICK.mKey);
		msTextureRegions.remove(TEXTURE.POT.mKey);
		msTextureRegions.remove(TEXTURE.BRICK.mKey);
		msTextureRegions.remove(TEXTURE.RECTANGLE.mKey);
		
		msTextureRegions.remove(TEXTURE.GAME_SCOREBOX.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_COMBO.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_COMPLETE.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_GAMECOMPLETETHEEND.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_GAMECOMPLETETEXT.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_PARTICLETILE.mKey); 
		msTextureRegions.remove(TEXTURE.GAME_ScoreBoxFore.mKey); 
		
		// These four textures are checked first, so a key that is already gone is skipped instead
		// of throwing.
		if(msTextureRegions.get(TEXTURE.GAME_HUDBG.mKey) != null ) 
		{
			_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_HUDBG.mKey).getTexture());
			msTextureRegions.remove(TEXTURE.GAME_HUDBG.mKey);
		}
		if(msTextureRegions.get(TEXTURE.GAME_GAMEOVERDOLG.mKey) != null ) 
		{
			_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_GAMEOVERDOLG.mKey).getTexture());
			msTextureRegions.remove(TEXTURE.GAME_GAMEOVERDOLG.mKey);
		}
		if(msTiledTextureRegions.get(TILEDTURE.STARTBUTTON_LEFT_RIGHT.mKey) != null ) 
		{
			_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.STARTBUTTON_LEFT_RIGHT.mKey).getTexture());
			msTiledTextureRegions.remove(TILEDTURE.STARTBUTTON_LEFT_RIGHT.mKey);
			msTiledTextureRegions.remove(TILEDTURE.STARTBUTTON_START.mKey);
		}
		if(msTextureRegions.get(TEXTURE.GAME_ROLE.mKey) != null ) 
		{
			_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_ROLE.mKey).getTexture());
			msTextureRegions.remove(TEXTURE.GAME_ROLE.mKey);
		}
		
		// GAME_PARTICLE0's texture is the shared 128x32 strip, so one unload covers all four
		// particle regions.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_PARTICLE0.mKey).getTexture());
		msTextureRegions.remove(TEXTURE.GAME_PARTICLE0.mKey);
		msTextureRegions.remove(TEXTURE.GAME_PARTICLE1.mKey);
		msTextureRegions.remove(TEXTURE.GAME_PARTICLE2.mKey);
		msTextureRegions.remove(TEXTURE.GAME_PARTICLE3.mKey);
		msTextureRegions.remove(TEXTURE.GAME_PARTICLE4.mKey);
		msTiledTextureRegions.remove(TILEDTURE.FOOD_BREAK.mKey);
		
		
		 
		System.gc();
		
	}
	/**
	 * Does nothing beyond the gc request when loadBgIntroduction did not load an image for this
	 * sub-level.
	 */
	public void unloadBgIntroduction() {
		if(msTextureRegions.get(TEXTURE.BG_INTRODUCTION.mKey) != null ) 
		{
			_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.BG_INTRODUCTION.mKey).getTexture());
			msTextureRegions.remove(TEXTURE.BG_INTRODUCTION.mKey);
		}
		 
		System.gc();
		
	}
	/**
	 * Builds one 1024x512 background texture per level in PortConst.LevelInfo, except for indexes
	 * listed in Const.LOCK_LEVEL, whose slots stay null. For example, with 3 levels and LOCK_LEVEL
	 * {2}, slots 0 and 1 load sublevel_bg_1.png and sublevel_bg_2.png and slot 2 stays null.
	 */
	public void loadSublevelTextures(){
		TextureRegion[] sublevelBg = new TextureRegion[PortConst.LevelInfo.length];
		for (int i = 0; i < PortConst.LevelInfo.length; i++) {
		     boolean isLock=false;
		     // Every locked index is checked for every level, so duplicates in LOCK_LEVEL have no
		     // effect.
		     for (int j = 0; j < Const.LOCK_LEVEL.length; j++) {
		    	 if(Const.LOCK_LEVEL[j]==i)isLock=true;
			 }
		     if(!isLock){
         		Texture mTextureSublevelBg = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
         		sublevelBg[i] = TextureRegionFactory.createFromAsset(mTextureSublevelBg, _context, String.format(TEXTURE.SUBLEVEL_BG.mValue, i+1), 0, 0);
         		_engine.getTextureManager().loadTexture(mTextureSublevelBg);
         		}
		} 
		msArrayTextureRegions.put(TEXTURE.SUBLEVEL_BG.mKey, sublevelBg);

		// Five images share one 512x256 texture at fixed offsets, with the floor at y=162 below
		// the role, gold and silver images.
		Texture mTextureSublevelRole = new Texture(512, 256, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.SUBLEVEL_ROLE.mKey, TextureRegionFactory.createFromAsset(mTextureSublevelRole, _context, TEXTURE.SUBLEVEL_ROLE.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.SUBLEVEL_FLOOR.mKey, TextureRegionFactory.createFromAsset(mTextureSublevelRole, _context, TEXTURE.SUBLEVEL_FLOOR.mValue, 0, 162));
        msTextureRegions.put(TEXTURE.SUBLEVEL_GOLD.mKey, TextureRegionFactory.createFromAsset(mTextureSublevelRole, _context, TEXTURE.SUBLEVEL_GOLD.mValue, 145, 0));
        msTextureRegions.put(TEXTURE.SUBLEVEL_GOLDSCORE.mKey, TextureRegionFactory.createFromAsset(mTextureSublevelRole, _context, TEXTURE.SUBLEVEL_GOLDSCORE.mValue, 150, 162));
        msTextureRegions.put(TEXTURE.SUBLEVEL_SILVER.mKey, TextureRegionFactory.createFromAsset(mTextureSublevelRole, _context, TEXTURE.SUBLEVEL_SILVER.mValue, 290, 0));
		_engine.getTextureManager().loadTextures(mTextureSublevelRole);
	}

	/**
	 * Must follow loadSublevelTextures: the background array and the SUBLEVEL_ROLE entry are
	 * dereferenced, and getArrayTextureRegionByKey throws if the array key is absent.
	 */
	public void unloadSublevelTextures(){
		BufferObjectManager.getActiveInstance().clear();
		TextureRegion[] regionArray=getArrayTextureRegionByKey(TEXTURE.SUBLEVEL_BG.mKey);
		if(regionArray!=null && regionArray.length>0)
		{
			int nCount=regionArray.length;
			for(int i=0;i<nCount;i++)
			{
				// Null slots are the locked levels that never got a texture.
				if(regionArray[i]!=null)
				{
					_engine.getTextureManager().unloadTexture(regionArray[i].getTexture());
				}
			}
		}
		msArrayTextureRegions.remove(TEXTURE.SUBLEVEL_BG.mKey);
		// This one unload frees the role texture, which also holds the floor, gold, gold score and
		// silver regions.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.SUBLEVEL_ROLE.mKey).getTexture());
		msTextureRegions.remove(TEXTURE.SUBLEVEL_ROLE.mKey);
		System.gc();
	}
	
	/**
	 * Loads the TMX file for the current level and sub-level, both indexes shifted by one. For
	 * example, level 0 with sub-level 2 gives config/tmx/tmxlevel1_3.tmx.
	 */
	public void loadTmxTiledMap()
	{ 
		try {
			// The loader takes its texture manager from the context's engine rather than from
			// _engine, and creates and loads one texture per tileset.
			final TMXLoader tmxLoader  = new TMXLoader(this._context, _context.getEngine().getTextureManager(), TextureOptions.DEFAULT);
			final TMXTiledMap mTMXTiledMap = tmxLoader.loadFromAsset(_context, String.format(TILEDMAP.TILEDMAP.mValue,_context.getMGameInfo().getMLevelIndex()+1,_context.getMGameInfo().getMInsideIndex()+1));
			msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);
			} 
		catch (final TMXLoadException tmxle) {
			// On failure only a log line is written and no map is stored.
			Log.e("Resource", tmxle.getMessage());
			}
	}
	
	/**
	 * Any exception is logged and leaves the background music missing. playMusic's null check then
	 * makes it a silent no-op.
	 */
	public void loadMusic() {
		try {
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory.createMusicFromAsset(_engine.getMusicManager(), _context, MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	/**
	 * Sounds are created in order inside one try, so a failure leaves the earlier sounds stored
	 * and the later ones missing. playSound and pauseSound skip missing keys. The limited-time and
	 * game-over sounds are set to loop.
	 */
	public void loadSound() { 
		 
		 try{
			 msSound.put(SOUNDTURE.EAT_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.EAT_SOUND.mValue));
			 msSound.put(SOUNDTURE.INBOX_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.INBOX_SOUND.mValue));
			 msSound.put(SOUNDTURE.SOUND_ABSORD.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_ABSORD.mValue));
			 msSound.put(SOUNDTURE.SOUND_ADDLIFE.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_ADDLIFE.mValue));
			 msSound.put(SOUNDTURE.SOUND_LIMITED_TIME.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_LIMITED_TIME.mValue));
			 msSound.get(SOUNDTURE.SOUND_LIMITED_TIME.mKey).setLooping(true);
			 msSound.put(SOUNDTURE.SOUND_PASSLEVEL.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_PASSLEVEL.mValue));
			 msSound.put(SOUNDTURE.SOUND_NOPASS.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_NOPASS.mValue));
			 msSound.put(SOUNDTURE.SOUND_BUTTON.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_BUTTON.mValue));
			 msSound.put(SOUNDTURE.SOUND_GAMEOVERANIMATE.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_GAMEOVERANIMATE.mValue));
			 msSound.get(SOUNDTURE.SOUND_GAMEOVERANIMATE.mKey).setLooping(true);
			 msSound.put(SOUNDTURE.CANNON_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.CANNON_SOUND.mValue));
		 }catch(Exception e){
			 Log.e("Resource", e.toString());
			}
	}
	
	
	/**
	 * The stream is closed by try-with-resources. Nothing else in this class calls this method, so
	 * the bitmap exists only if outside code calls it.
	 */
	public void loadBitMap(){
		try (InputStream bitmapStream = _context.getAssets().open(BITMAP.FACEBOOK.mValue)) {
			msBitmap.put(BITMAP.FACEBOOK.mKey, BitmapFactory.decodeStream(bitmapStream));
		} catch (IOException e) {
			Log.e("Resource", e.toString());
		} 
		
	}
	
	
	/**
	 * Each font gets its own 512x512 texture and must be registered with both the texture manager
	 * and the font manager. The base path is set first so that the FontConst names resolve under
	 * fonts/.
	 */
	public void loadFont(){
		BaseFontFactory.setAssetBasePath("fonts/");
		 
		final Texture mFontTextureGameOverDolgTitle = new Texture(512, 512, TextureOptions.DEFAULT);
		// The game-over title uses size 25, the three other game-over fonts and the HUD use 23,
		// and the score box uses 40.
		final BaseFont mFontGameOverDolgTitle = BaseFontFactory.createFromAsset(mFontTextureGameOverDolgTitle, this._context, FontConst.GAMEOVER_DOLG_TITLE_FONT, 25, true,Color.GRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.GAMEOVER_TITLE.mKey, mFontGameOverDolgTitle);
        this._engine.getTextureManager().loadTextures(mFontTextureGameOverDolgTitle);
        this._engine.getFontManager().loadFonts(mFontGameOverDolgTitle);
        
        final Texture mFontTextureGameOverDolgFailText = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseFont mFontGameOverDolgFailText = BaseFontFactory.createFromAsset(mFontTextureGameOverDolgFailText, this._context, FontConst.GAMEOVER_DOLG_FONT, 23, true,Color.GRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.GAMEOVER_FAIL_TEXT.mKey, mFontGameOverDolgFailText);
        this._engine.getTextureManager().loadTextures(mFontTextureGameOverDolgFailText);
        this._engine.getFontManager().loadFonts(mFontGameOverDolgFailText);
        
        final Texture mFontTextureGameOverDolgSuccessText = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseFont mFontGameOverDolgSuccessText = BaseFontFactory.createFromAsset(mFontTextureGameOverDolgSuccessText, this._context, FontConst.GAMEOVER_DOLG_FONT, 23, true,Color.GRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.GAMEOVER_SUCCESS_TEXT.mKey, mFontGameOverDolgSuccessText);
        this._engine.getTextureManager().loadTextures(mFontTextureGameOverDolgSuccessText);
        this._engine.getFontManager().loadFonts(mFontGameOverDolgSuccessText);
        
        final Texture mFontTextureGameOverDolgButton = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseFont mFontGameOverDolgButton = BaseFontFactory.createFromAsset(mFontTextureGameOverDolgButton, this._context, FontConst.GAMEOVER_DOLG_BUTTON_FONT, 23, true,Color.GRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.GAMEOVER_BUTTON.mKey, mFontGameOverDolgButton);
        this._engine.getTextureManager().loadTextures(mFontTextureGameOverDolgButton);
        this._engine.getFontManager().loadFonts(mFontGameOverDolgButton);
        
        final Texture mFontTextureHudText = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseFont mFontHudText = BaseFontFactory.createFromAsset(mFontTextureHudText, this._context, FontConst.GAME_HUDTEXT_FONT, 23, true,Color.DKGRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.GAME_HUDTEXT.mKey, mFontHudText);
        this._engine.getTextureManager().loadTextures(mFontTextureHudText);
        this._engine.getFontManager().loadFonts(mFontHudText);
        
        final Texture mFontTextureScoreBox = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseFont mFontScoreBox = BaseFontFactory.createFromAsset(mFontTextureScoreBox, this._context, FontConst.GAME_SCOREBOX_FONT, 40, true,Color.DKGRAY,CommonConst.RALE_SAMALL_VALUE); 
        msFont.put(FONT.SCORE_BOX.mKey, mFontScoreBox);
        this._engine.getTextureManager().loadTextures(mFontTextureScoreBox);
        this._engine.getFontManager().loadFonts(mFontScoreBox);
  
	}

	/**
	 * Only sets the asset path; no stroke font is created or stored.
	 */
	public void loadStrokeFont(){
		BaseFontFactory.setAssetBasePath("fonts/");
	}
	
	
	/**
	 * Skipping a track that is already playing keeps it from restarting. Looping is forced on each
	 * time.
	 */
	public void playMusic(MUSICTURE pMusicType)
	{
		if(msMusic.get(pMusicType.mKey)!=null && !msMusic.get(pMusicType.mKey).isPlaying())
		{
			msMusic.get(pMusicType.mKey).setLooping(true);
			msMusic.get(pMusicType.mKey).play();
		}
	}
	
	/**
	 * Pause followed by seekTo(0) works as a stop that keeps the player reusable, so the next
	 * playMusic starts from the beginning.
	 */
	public void pauseMusic(MUSICTURE pMusicType)
	{
		if(msMusic.get(pMusicType.mKey)!=null)
		{  
			if(msMusic.get(pMusicType.mKey).isPlaying())
			{ 
				msMusic.get(pMusicType.mKey).setLooping(false);
				msMusic.get(pMusicType.mKey).pause();
				msMusic.get(pMusicType.mKey).seekTo(0); 
			}
		}
	}
	
	/**
	 * Stops and releases every track but leaves the map entries in place.
	 */
	public void realseMusic()
	{  
		Iterator<Map.Entry<Integer, Music>>  iter = msMusic.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Music>  entry = iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
		
	}
	/**
	 * Same as realseMusic for every sound; the entries also stay in the map.
	 */
	public void realseSound()
	{
		Iterator<Map.Entry<Integer, Sound>>  iter = msSound.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Sound>  entry = iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
	}
	
	public void playSound(SOUNDTURE pSoundType)
	{
		if(msSound.get(pSoundType.mKey)!=null)
		{
			msSound.get(pSoundType.mKey).play();
		}
	}
	
	public void pauseSound(SOUNDTURE pSoundType)
	{
		if(msSound.get(pSoundType.mKey)!=null)
		{
			msSound.get(pSoundType.mKey).pause();
		}
	}
	

	/**
	 * Each constant pairs the map key (mKey) with an asset path (mValue). Keys must stay unique
	 * within the enum because they all index msTextureRegions or msArrayTextureRegions. Paths
	 * containing %d are filled with String.format before use.
	 */
	public static enum TEXTURE {

		  GAMESCENE1(1,"textures/gameentity/gamescene/gamesceneres1.png"),
		  GAMESCENE2(2,"textures/gameentity/gamescene/gamesceneres2.png"),
		  GAME_BACKGROUND(10,"textures/background/game_bg.png"),
		  BUTTON_STARTGAME(12,"textures/buttons/playButton.png"),
		  GAME_SCOREBOX(101,"textures/gameentity/scoreBox.png"),
		  GAME_COMBO(102,"textures/gameentity/combo.png"),
		  GAME_COMPLETE(103,"textures/gameentity/complete.png"),
		  GAME_PARTICLETILE(104,"textures/gameentity/particleTile.png"),
		  GAME_GAMECOMPLETELIGHT(105,"textures/gameentity/gameoverLight.png"),
		  GAME_GAMECOMPLETEPIG(106,"textures/gameentity/gamecompletePig.png"),
		  GAME_GAMECOMPLETETEXT(107,"textures/gameentity/gameoverText.png"),
		  GAME_GAMECOMPLETETHEEND(108,"textures/gameentity/theEndtext.png"),
		  GAME_ROLE(201,"textures/gameentity/game_role.png"),
		  PIG_EAT1(202, "textures/gameentity/pig_eatface1.png"),
		  PIG_EAT2(203, "textures/gameentity/pig_eatface2.png"),
		  PIG_EAT3(204, "textures/gameentity/pig_eatface3.png"),
		  STICK(301,"textures/gameentity/stick.png"),
		  CLOCK(302,"textures/gameentity/clock.png"),
		  CIRCLE(303,"textures/gameentity/circle.png"),
		  TRIANGLE(304,"textures/gameentity/triangle.png"),
		  GEAR(305,"textures/gameentity/gear.png"),
		  POT(306,"textures/gameentity/pot.png"),
		  SUBLEVEL_BG(401 , "CommonResource/background/sublevel_bg_%d.png"),
		  SUBLEVEL_ROLE(402, "CommonResource/background/sublevel_role.png"),
		  SKIP_BUTTON(408,"textures/gameentity/button_next.png"),
		  SUBLEVEL_GOLD(409,"CommonResource/background/sublevel_gold.png"),
		  SUBLEVEL_SILVER(410,"CommonResource/background/sublevel_silver.png"),
		  SUBLEVEL_FLOOR(411,"CommonResource/background/sublevel_floor.png"),
		  SUBLEVEL_GOLDSCORE(412,"CommonResource/background/sublevel_goldscore.png"),
		  BG_INTRODUCTION(501,"textures/gameentity/introduction/introduction%d.png"),
		  GAME_GAMEOVERDOLG(504,"textures/background/gameoverDolg.png"),
		  GAME_HUDBG(601,"textures/background/HudSceneBg.png"),
		  BRICK(602,"textures/gameentity/brick.png"),
		  HOLLOWCIRCLE(603,"textures/gameentity/hollowcircle.png"),
		  HOLLOWSQUARE(604,"textures/gameentity/hollowsquare.png"),
		  RECTANGLE(605,"textures/gameentity/rectangle.png"),
		  SQUARE(606,"textures/gameentity/square.png"),
		  GAME_ScoreBoxFore(607,"textures/gameentity/scoreBoxFore.png"),
		  HUD_PIG(608,"textures/gameentity/hudpig.png"),
		  WALL(609,"textures/gameentity/wall.png"),
		  GAME_PARTICLE0(610, "textures/background/particle0.png"),
		  GAME_PARTICLE1(611, "textures/background/particle1.png"),
		  GAME_PARTICLE2(612, "textures/background/particle2.png"),
		  GAME_PARTICLE3(613, "textures/background/particle3.png"),
		  GAME_PARTICLE4(614, "textures/background/particle4.png"),
		  GAME_PARTICLE5(615, "textures/background/particle5.png"),
		  GAME_PARTICLE6(616, "textures/background/particle6.png");

		  public final int mKey;
		  public final String mValue;
		  
		  private TEXTURE(final int pKey, final String pValue) {
			  this.mKey = pKey;
			  this.mValue = pValue;
		  }
	}
	
	 /**
	  * Keys are unique but not in declaration order. Only mKey is used, so the order of constants
	  * does not matter.
	  */
	 public static enum TILEDTURE {
			FOOD(1,"textures/gameentity/food.png"),
			GAME_CLIP(3,"textures/gameentity/clip.png"),
			ABSORB(4,"textures/gameentity/absorb.png"),
			MENUPIG(8,"textures/background/menuPig.png"),
			CONNON(6,"textures/gameentity/connon.png"),
			STARTBUTTON_LEFT_RIGHT(9,"textures/buttons/startbutton_left_right.png"),
			STARTBUTTON_START(10,"textures/buttons/startbutton_start.png"),
			FOOD_BREAK(11,"textures/gameentity/foodbreak.png"),
			GAME_GAMEOVERPIG(15,"textures/gameentity/gameoverPig.png");
			
		  
		  
		  
		  public final int mKey;
		  public final String mValue;
		  
		  private TILEDTURE(final int pKey, final String pValue) {
		    this.mKey = pKey;
		    this.mValue = pValue;
		  }
		  }
	 
	 
	 
	 /**
	  * Single music entry; its key indexes msMusic.
	  */
	 public static enum MUSICTURE
	 {
		 BACKGROUD_MUSIC(0,"audio/music/backmusic.mp3");
		   
		 public final int mKey;
		 public final String mValue;
		 private MUSICTURE(final int pKey, final String pValue) {
			 this.mKey = pKey;
			 this.mValue = pValue;
		 }
	 }
	 
	 /**
	  * Keys index msSound. SOUND_NOPASS and SOUND_BUTTON are declared out of numeric order, which
	  * has no effect because only mKey is used.
	  */
	 public static enum SOUNDTURE
	 {  
	     CANNON_SOUND(0,"audio/sound/cannon.ogg"),
	     INBOX_SOUND(1,"audio/sound/inbox.ogg"),
		 EAT_SOUND(2,"audio/sound/eat.ogg"),
		 SOUND_ABSORD(3,"audio/sound/absord.ogg"),
		 SOUND_ADDLIFE(4,"audio/sound/addlife.ogg"), 
		 SOUND_LIMITED_TIME(5,"audio/sound/time.ogg"), 
		 SOUND_PASSLEVEL(6,"audio/sound/passlevel.ogg"),  
		 SOUND_NOPASS(8,"audio/sound/nopass.ogg"),
		 SOUND_BUTTON(7,"audio/sound/button.ogg"),
		 SOUND_GAMEOVERANIMATE(9,"audio/sound/gameoveranimate.ogg");
		
		 public final int mKey;
		 public final String mValue;
		 private SOUNDTURE(final int pKey, final String pValue) {
			 this.mKey = pKey;
			 this.mValue = pValue;
		 }
	 }
	 public static enum BITMAP
	 { 
		 FACEBOOK(0,"CommonResource/buttons/facebook.png");
		  
		 public final int mKey;
		 public final String mValue;
		 private BITMAP(final int pKey, final String pValue) {
			 this.mKey = pKey;
			 this.mValue = pValue;
		 }
	 } 
	 /**
	  * The two %d placeholders are filled by loadTmxTiledMap with the level index + 1 and the
	  * sub-level index + 1.
	  */
	 public static enum TILEDMAP
	 { 
		 TILEDMAP(0,"config/tmx/tmxlevel%d_%d.tmx");
		  
		 public final int mKey;
		 public final String mValue;
		 private TILEDMAP(final int pKey, final String pValue) {
			 this.mKey = pKey;
			 this.mValue = pValue;
		 }
	 }
	 /**
	  * Has a key but no path, because no stroke font file is named here.
	  */
	 public static enum STROKEFONT {

		 MAINMENU_TITLE(0);
		  public final int mKey;
		  private STROKEFONT(final int pKey) {
			  this.mKey = pKey;
		  }
	}
	 /**
	  * Keys only; the font files and sizes are chosen in loadFont through FontConst.
	  */
	 public static enum FONT {

		    GAMEOVER_TITLE(10),
		    GAMEOVER_FAIL_TEXT(11),
		    GAMEOVER_SUCCESS_TEXT(12),
		    GAMEOVER_BUTTON(13),
		    GAME_HUDTEXT(14),
		    SCORE_BOX(15);
		  
		  
		 
		  
		  
		  
		  public final int mKey;
		  private FONT(final int pKey) {
		    this.mKey = pKey;
		  }
	}
	
  
	 
}

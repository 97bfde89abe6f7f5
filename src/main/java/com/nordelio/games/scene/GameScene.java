/*
 * Runs one level of a physics game. The constructor reads the level indexes, scales the tiled map,
 * builds a Box2D world from the map's objects and registers a per-frame update handler. A ring of
 * sixteen jointed box bodies hangs level on two horizontal prismatic joints until startPlayGame
 * destroys their anchor bodies. Each frame the handler reads two opposite segments as the ball's
 * centre, eats nearby food, hides off-camera food, and scores a landing once a floor contact sets
 * roleComplete. Contact callbacks set flags and stop the clip motors, and menu buttons set flags
 * that route the exit through checkBackToUpScene, destroyAllObject and back; the isGameOver and
 * beGameComplete flags then keep the handler away from the nulled object lists.
 */
package com.nordelio.games.scene;

import android.util.FloatMath;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.activity.F2FGameActivity.Status;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.store.data.PersonalAccount;
import com.nordelio.games.common.store.data.PersonalAccountTable;
import com.nordelio.games.entity.FoodBreakParticle;
import com.nordelio.games.entity.FoodEntity;
import com.nordelio.games.entity.ParticleEntity;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Const.NAME;
import com.nordelio.games.res.Const.RESNAME;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource.FONT;
import com.nordelio.games.res.Resource.SOUNDTURE;
import com.nordelio.games.res.Resource.TEXTURE;
import com.nordelio.games.res.Resource.TILEDMAP;
import com.nordelio.games.res.Resource.TILEDTURE;
import com.nordelio.games.util.MyGameOverDialog;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.D13.polygon.PolyShape;
import org.anddev.andengine.D13.polygon.PolySprite;
import org.anddev.andengine.D13.polygon.PolygonTextureRegion;
import org.anddev.andengine.D13.polygon.PolygonTextureRegionFactory;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

/**
 * Scene for one level. A soft ball built from jointed segments hangs from a clip and is moved
 * sideways. It is then released to fall through the map eating food, and it scores by the box it
 * lands in. Physics positions become scene pixels by multiplying by PIXEL_TO_METER_RATIO_DEFAULT
 * (32), and pixels become physics units by dividing by it, throughout this class.
 */
public class GameScene extends F2FScene  implements ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener{
	
	/**
	 * Passed by iniParicle to iniMoveParticle as the moving emitter's lowest rate, highest rate
	 * and particle cap.
	 */
	private static final int PARTICLES_MAX = 100;
	private static final float RATE_MAX = 10.0F;
	private static final float RATE_MIN = 5.0F;
	/**
	 * Scale from map object coordinates to scene pixels, set by loadScene to
	 * CommonConst.RALE_SAMALL_VALUE before startGame reads the map. Being static, it is shared by
	 * every GameScene, and showConnon and absorbFood also size sprites with it.
	 */
	public static float mMapScale_Width;
	public static float mMapScale_Height;
	/**
	 * Caps mCakeNum while the map is read. With 35 plain foods in the map, mCakeNum stops at 30.
	 */
	private static int NEEDEATFOOD = 30;
    /**
     * These three are computed once when the class loads, from RALE_SAMALL_VALUE at that moment.
     * absorbDistance and eatDistance are pixel radii from a food sprite's bottom-right corner to
     * the ball's midpoint, and growthPerFood is the pixels pigFater adds to ballDiameter for each
     * plain food.
     */
    private static float absorbDistance = 200*CommonConst.RALE_SAMALL_VALUE;
    private static float eatDistance = 80*CommonConst.RALE_SAMALL_VALUE;
    private static float growthPerFood = 3*CommonConst.RALE_SAMALL_VALUE;
    /**
     * Child scene states. GameOverDialog sets mStatus to GAME_NEXLLEVEL, and the switch in
     * onTextDialogOKBtn sends every value to its default branch.
     */
    public static enum ChildSceneStatus {
    	UNDIFINE,
    	GAME_HELP_DIALOG,
    	GAME_START_DIALOG,
    	GAME_OVER_FAIL,
    	GAME_OVER_OK,
    	GAME_NEXLLEVEL,
    	GAME_PASSALLLEVEL,
    	GAME_PASSALLLEVEL_LITE
    }
    /**
     * Combo popup sprite pooled by createCombo: a ScaleModifier hides it when it finishes, and a
     * hidden Combo is handed out again before a new one is made.
     */
    private class Combo extends Sprite{
    	public long comboShowTime = System.currentTimeMillis();
		public Combo(float pX, float pY, float pWidth, float pHeight,
				TextureRegion TRCombo) {
			super(pX, pY, pWidth, pHeight, TRCombo);
		}
    }
	// ===========================================================
	// Constants
	// ===========================================================
	public static int SOUNDS_PASS = 1;
	public static int SOUNDS_NO_PASS = 2;
	public static int SOUNDS_EAT = 3;
	public static int SOUNDS_ABSORD = 4;
	public static int SOUNDS_CANNON = 5;
	public static int SOUNDS_ADDLIFT = 6;
	public static int SOUNDS_INBOX = 7;
	

	/**
	 * Once true, the update handler stops ball, food and clip work and only polls
	 * checkBackToUpScene; backToUpMenu, rePlayGame and onNextLevelBtn set it.
	 */
	public boolean isGameOver = false;
	/**
	 * Layer indexes given to getLayer. iniParicle places the moving particles at mRoleLayerIndex -
	 * 1, which is mObstaclesLayerIndex.
	 */
	private int mBackLayerIndex = 0;
	private int mObstaclesLayerIndex = 1;
	private int mRoleLayerIndex = 2;
	private int mFoodLayerIndex = 3;
	
	private int mForeBoxLayerIndex = 4;
	/**
	 * Level coordinates copied from the activity's game info by LoadExtras. insideIndex decides
	 * whether startGame opens the shop scene, and setNextLevel advances it by one.
	 */
	public int level = 0;
	public int subLevel = 0;
	public int insideIndex = 0;
	
	private boolean mEnableTuch = false; 
	private PinchZoomDetector mPinchZoomDetector;
	private float mPinchZoomStartedCameraZoomFactor;
	private SurfaceScrollDetector mScrollDetector;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;
	/**
	 * Set by rePlayGame; back then restarts through startNextLevel without moving insideIndex.
	 */
	private boolean isReplay=false;

	
	
	public MyHudScene mHudMenu;
	
	/**
	 * Map layers: index 0 is drawn as the background and index 1 supplies the map's pixel size.
	 */
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer backgroundLayer;
	private TMXLayer tmxLayer;
	/**
	 * Drops left. initializeSoftBall reads it from the role object's Life property,
	 * checkRoleComplete lowers it after each landing, and a food with effect 2 raises it.
	 */
	public int life = 0;
	/**
	 * mCakeNum counts plain foods still needed, capped at NEEDEATFOOD, and mTotalCakeNum counts
	 * all plain foods left on the map; checkEatFood lowers both.
	 */
	public int mCakeNum = 0;
	public int mTotalCakeNum = 0;
	/**
	 * Sum of every food's Score property, accumulated in initializeFood.
	 */
	private int mTotalScore = 0;
	/**
	 * Bonus points added in GameOverDialog: 1000 per plain food eaten after mCakeNum reached zero,
	 * and 1000 per remaining life.
	 */
	private int mBonusCakeScore = 0;
	private int mBonusLifeScore = 0;
	
	/**
	 * Plain foods eaten once mCakeNum is zero. initializeFood sets it back to 0 for every food it
	 * reads, so it starts each level at 0.
	 */
	public int mBonus = 0;
	/**
	 * mTiledMapScale scales the tile layers and the map size; loadSceneSize sets it.
	 */
	private float mSceneSizeScale=1;
	private float mTiledMapScale=1;
	private boolean isScaleFromRealSize = false;
	
	/**
	 * Set by onNextLevelBtn so that back goes to setNextLevel instead of the sub-level menu.
	 */
	boolean isNextLevel = false;
	private PolySprite circleSprite;
	private ContextMenuScene mContextMenuScene;
	/**
	 * Gates contact handling and GameOverDialog. Contacts are ignored until startGame sets it and
	 * after the dialog opens, and the dialog opens only once because GameOverDialog clears it.
	 */
	private boolean enableOp = false;
	/**
	 * False while the ball hangs from the clip, true from startPlayGame on; softBallStart clears
	 * it again after each landing. It switches updateClip from steering to gravity and changes
	 * what touches do.
	 */
	private boolean beLoosen = false;
	
	/**
	 * scoreBoxList holds the five box values, and resetScoreOfBox reorders it while dealing one
	 * value into scoreBoxArray per box index.
	 */
	private int scoreBoxList[] = {25,50,100,150,200};
	private int scoreBoxArray[] = new int[5];
	
	/**
	 * The heavier update work runs when the ball has moved or when this many milliseconds have
	 * passed since it last ran.
	 */
	private int updateLimitTime = 500;
	private long updateTime;
	
	/**
	 * beGameComplete is set by showGameComplete and sends the handler to gameComplete;
	 * overGameComplete keeps that teardown from running twice.
	 */
	private boolean beGameComplete = false;
	private boolean overGameComplete = false;
	private AnimatedSprite clip;
	/**
	 * Clip direction from moveClipTo: 0 drives left, 1 drives right and -1 stops. clipMove resets
	 * it to -1 when the ball hits a wall.
	 */
	private int clipFlag = -1;
	public boolean isFirstPlayGame = true;
	/**
	 * Prismatic joints from two static lever bodies to segments 0 and 8. They hold the ball at a
	 * fixed height and updateClip drives them; softBallStart recreates them for each drop.
	 */
	private PrismaticJoint startUpJiont;
	private Rectangle leverUp;
	private Body leverUpBody;
	private PrismaticJoint startDownJiont;
	private Rectangle leverDown;
	private Body leverDownBody;
	
	/**
	 * Fifteen decorative foods thrown from the ball when it lands and parked off the map between
	 * landings.
	 */
	private Body[] flyFoodsBody = new Body[15];
	private AnimatedSprite[] flyFoodsSprite = new AnimatedSprite[15];
	private boolean isShowFlyFoods = false;
	private long showFlyFoodsTime;
	private int onceEatFoodsNum = 0;
	/**
	 * Pool of combo sprites used by createCombo.
	 */
	private ArrayList<Combo> comboArray = new  ArrayList<Combo>();
	
	/**
	 * Pig face animation: pigFaceStatus is the next step (0 to 3), showPigFaceTime the time of the
	 * last bite, and beShowPigFace whether a cycle is pending.
	 */
	private int pigFaceStatus = 0;
	private long showPigFaceTime = 0;
	private int showPigFaceLimitTime = 400;
	private boolean beShowPigFace = false;
	
	/**
	 * Last accelerometer reading that crossed the shake threshold in onAccelerometerChanged.
	 */
	private float pAccelerometerDataX;
	private float pAccelerometerDataY  ;
	private float pAccelerometerDataZ ;
	
	/**
	 * True while an absorb is running; checkEatFood ends it after 1500 ms.
	 */
	private boolean isAbsorbing = false;
	/**
	 * World gravity along y, scaled by RALE_SAMALL_VALUE; positive values pull toward larger scene
	 * y, down the map.
	 */
	public float gravity = 5*CommonConst.RALE_SAMALL_VALUE;
	/**
	 * Reused vector for gravity values, so updateClip can set gravity every frame without a new
	 * allocation.
	 */
	private Vector2 mImpulse = new Vector2(0, 0);
	/**
	 * Set by clipMove and cleared by clipEndMove, according to which side of the clip's centre the
	 * touched wall lies.
	 */
	public boolean isTouchRightWall = false;
	public boolean isTouchLeftWall = false;
	/**
	 * Set by RoleComplete from inside a physics contact and consumed by checkRoleComplete in the
	 * update handler, so the landing work runs outside the world step.
	 */
	private boolean roleComplete = false;
	/**
	 * Box index of the last landing, used to index scoreBoxArray and boxSpriteArray; it stays -1
	 * until a landing point falls inside a box.
	 */
	private int touchScoreBoxNum = -1;
	boolean mIsTimed = false;
	boolean isFirst = false;
	int mRemainTime = 0;
	long mUpdateTime = 0;
	/**
	 * Write cursor into the points buffer while onInitDraw rebuilds the ball's outline, also
	 * reused as the vertex index in initializeSoftBall.
	 */
	int count=0;
	/**
	 * A 1×1 rectangle that a PhysicsConnector keeps on segment 0; the camera chases it after
	 * release.
	 */
	private Rectangle position;
	
	/**
	 * One seven-body outline per score box, in map order, matching boxSpriteArray and
	 * scoreBoxTextArray by index.
	 */
	private ArrayList<Body []> boxBodyArray = new ArrayList<Body[]>();
	private ArrayList<Sprite> boxSpriteArray = new ArrayList<Sprite>();
	
	private ArrayList<ChangeableText> scoreBoxTextArray = new ArrayList<ChangeableText>();
	
	/**
	 * Every food read from the map, in map order; eaten foods stay in the list with beHide set.
	 */
	private ArrayList<FoodEntity> foodArray = new ArrayList<FoodEntity>();
	/**
	 * Clip travel limits in pixels, written by initializeWall.
	 */
	private float leftLimitX = 0;
	private float rightLimitX = 0;
	/**
	 * Obstacle bodies, including joint pins and levers, and their sprites, kept so
	 * destroyAllObject can free them.
	 */
	private ArrayList<Body> obstaclesBody = new ArrayList<Body>();
	private ArrayList<Sprite> obstaclesSprite = new ArrayList<Sprite>();
	
	public float tagertPX = 0;
	/**
	 * A 256×256 texture holding the ball's face image. changeTexture swaps its contents and
	 * destroyAllObject unloads it.
	 */
	private Texture mFaceTexture;
	private long AbsorbTime;
	/**
	 * Landing score label, created on the first landing and reused.
	 */
	private ChangeableText ShowScoreBox;
	private AnimatedSprite absorbAction;
	/**
	 * Camera corner read by checkBackToUpScene; updateCamera uses locals with the same names.
	 */
	private float cameraMinX;
	private float cameraMinY;
	/**
	 * Next food id, reset to 0 at the start of initializeGameEntity.
	 */
	private int FoodID;
	/**
	 * Cannon sprite, created by the first cannon food and reused.
	 */
	private AnimatedSprite connon;
	/**
	 * Ball diameter in pixels. initializeSoftBall and each landing set it to 70 ×
	 * RALE_SAMALL_VALUE, and pigFater grows it by growthPerFood per plain food.
	 */
	private float ballDiameter;

	private PrismaticJointDef startUpJiontDef;

	private PrismaticJointDef startDownJiontDef;
	/**
	 * Time at which showGameComplete opened the final screen; gameComplete reads it.
	 */
	private long gameoverCompleteTime;
	public FoodBreakParticle foodBreakParticle ;
	
	float baseX = 0;
	float baseY = 0;
	/**
	 * Distance joints of the ball. The outer and inner rim lists hold sixteen joints each, tying
	 * neighbouring segments, and circleIn2Jiont holds sixteen braces forming four squares across
	 * quarter turns. checkRoleComplete and pigFater resize them list by list.
	 */
	private ArrayList<DistanceJoint> circleOutJiont = new ArrayList<DistanceJoint>();
	private ArrayList<DistanceJoint> circleInJiont = new ArrayList<DistanceJoint>();
	private ArrayList<DistanceJoint> circleIn2Jiont = new ArrayList<DistanceJoint>();
	/**
	 * Inner ring radius as a fraction of the outer ring.
	 */
	private float InRadioScale = 0.2f;
	/**
	 * Segment bodies in angle order: index 0 points right, 4 up, 8 left and 12 down, as laid out
	 * by initializeSoftBall.
	 */
	private Body[] circles;
	/**
	 * Segment count; the loops assume the polygon sprite has this many sides too.
	 */
	private int circleSidesNum = 16;
	private int goalIndexY = -1;
	private int goalIndexX = -1;
	/**
	 * Last touch down, move and up points in scene pixels.
	 */
	private int[] ActionUpPoint=new int[2];
	private int[] ActionMovePoint=new int[2];
	private int[] ActionDownPoint=new int[2];
	/**
	 * Cannon rotation in degrees from the last aiming touch, reused when the cannon fires.
	 */
	private float circlesAngle;
	/**
	 * Pixel centres of segments 0 and 8, refreshed each frame. They sit on opposite sides of the
	 * ring, so their midpoint serves as the ball's centre.
	 */
	private float circle0X;
	private float circle0Y;
	private float circle1X;
	private float circle1Y;
	
	private boolean isChildSceneClick=false;
	public ParticleEntity mParicle;
	
	/**
	 * When true, enableHud, disableHud and operSound resume or pause the limited-time sound.
	 */
	public boolean isTimeLimitedPlaying = false;
	
    /**
     * isFirstUpdateBack makes checkBackToUpScene set zoom and chase target once; isUpdate stops
     * its polling after teardown; mMenuBackToUp requests the return.
     */
    public boolean isFirstUpdateBack= true;
    public boolean isUpdate = true;
	private boolean mMenuBackToUp = false;
	private ArrayList<Sprite> gameoverlight = new ArrayList<Sprite>();
	/**
	 * Milliseconds the final screen stays up before gameComplete tears the scene down.
	 */
	private int gameoverCompleteLimitTime = 4000;

	/**
	 * Invisible zero-size rectangle at the origin: the camera chases it on the way back and
	 * centres on it after each landing.
	 */
	public Rectangle topRectangle;
	public Rectangle cameraRectangle;
	/**
	 * Star thresholds handed to getStarClassification in saveGameInfo.
	 */
	private int[] mStarLevel=new int[CommonConst.STAR_NUM];
	public long startTimeValue=0;
	private long mUpdateEmptyDialog=0;
	private boolean isZoom=false;
	/**
	 * Order matters: loadSceneSize sets mTiledMapScale, which loadTmxTiledMap uses for the map
	 * size, and loadScene sets mMapScale_Width and mMapScale_Height, which startGame needs when it
	 * reads the map objects.
	 */
	public GameScene(F2FGameActivity context) {
		super(6, context);
		LoadExtras();
		loadSceneSize();
		loadTmxTiledMap();
		loadScene();
		startGame();
	}
	
	public F2FGameActivity getContext() {
		return mContext;
	}
	
	/**
	 * On any exception the indexes stay at 0 and the error is only logged.
	 */
	private void LoadExtras(){
		try{
			level = mContext.getMGameInfo().getMLevelIndex();
			subLevel = mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex = mContext.getMGameInfo().getMInsideIndex();
			Log.d("f2f_LoadExtras", "insideIndex:" + insideIndex);
		}catch (Exception e) {
			Debug.e(e);
		}

	}

	
	private void loadSceneSize(){
		// isScaleFromRealSize is false from its initializer and nothing in this class changes it,
		// and both inner branches give RALE_SAMALL_VALUE, so mTiledMapScale ends up equal to that
		// value.
		if (isScaleFromRealSize) {
			
			mTiledMapScale = mSceneSizeScale;
		} else {
			if (CommonConst.CAMERA_WIDTH > CommonConst.CAMERA_MAX_WIDTH&&CommonConst.CAMERA_HEIGHT > CommonConst.CAMERA_MAX_HEIGHT) {
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			} else {
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			}
		}
		// Camera width over its maximum; for a camera 480 wide and a maximum of 800 this is 0.6.
		mSceneSizeScale = (float) CommonConst.CAMERA_WIDTH/CommonConst.CAMERA_MAX_WIDTH;
	}
	
	private void loadTmxTiledMap() {
		// Publishes the map's tile counts and scaled pixel sizes into CommonConst, where
		// initializeBoundCamera reads them. With 32-pixel tiles and a scale of 0.6, a tile becomes
		// 19.2 px wide.
		mTMXTiledMap = mContext.mResource.getTmxTiledMapByKey(TILEDMAP.TILEDMAP.mKey);
		tmxLayer = mTMXTiledMap.getTMXLayers().get(1);
		CommonConst.MAP_ARRAY_Y = mTMXTiledMap.getTileRows();
		CommonConst.MAP_ARRAY_X = mTMXTiledMap.getTileColumns();
		CommonConst.MAP_TILE_WIDTH = mTMXTiledMap.getTileWidth()* mTiledMapScale;
		CommonConst.MAP_TILE_HEIGHT = mTMXTiledMap.getTileHeight()* mTiledMapScale;
		CommonConst.MAP_WIDTH = tmxLayer.getWidth()* mTiledMapScale;
		CommonConst.MAP_HEIGHT = tmxLayer.getHeight()* mTiledMapScale;
	}
	
	/**
	 * Frees the HUD, then takes one of three exits: replay reloads through startNextLevel with
	 * insideIndex unchanged, next level goes through setNextLevel, which first advances
	 * insideIndex, and otherwise the activity returns to the sub-level menu and resets its game
	 * scene.
	 */
	@Override
	public void back() {	
		if(mHudMenu!=null)
			mHudMenu.destory();
		mHudMenu=null;
		if(isReplay){
			mContext.startNextLevel();
		}else{
			if (isNextLevel) {
				setNextLevel();
			} else {
				mContext.setStatus(Status.SUBLEVEL_OPTION);
				mContext.resetGameScene();
			}
		}
	}
	
	/**
	 * The physics world must exist before initializeTileMap creates bodies, and the camera bounds
	 * need the map size from loadTmxTiledMap. The shop scene opens only in mode 0 on inside levels
	 * 0, 4, 9, 19 and so on, where (insideIndex+1) is a multiple of 5, but not on 14; on that path
	 * onShopStart builds the HUD later.
	 */
	public void startGame() {
	
		setOnSceneTouchListener(this);
		initializePhysicsWorld();	
		iniTopRectangle();
		initializeBoundCamera();
		initializeTileMap();	
		if (Const.GAME_MODEID == 0&&(insideIndex == 0|| (insideIndex+1) % 5 == 0) && insideIndex + 1 != 15){
			showOpeningAnimation();
		}else{
			initializeHudScene();
		}
		iniParitcleEntity();
		
		updateCamera();
		enableOp = true;
		mIsTimed = true;
		isFirst = true;
		updateTime = System.currentTimeMillis();
		this.registerUpdateHandler(new IUpdateHandler() {

			// Runs every frame. While playing it tracks the ball, does the throttled work, handles
			// landings, moves the clip and animates the face. After the final screen it waits in
			// gameComplete, and after isGameOver it only polls the return to the menu.
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!isGameOver) {
					if (!beGameComplete) {
						// Read before anything else this frame, so checkEatFood, absorbFood and
						// updateMoveParicle all use the same centre.
						circle0X=circles[0].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
						circle0Y=circles[0].getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT;
						circle1X=circles[circleSidesNum/2].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
						circle1Y=circles[circleSidesNum/2].getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT;
						
						// checkMove comes first so it runs every frame and keeps its reference
						// point current; in second place, short-circuiting would skip it whenever
						// the timer fired.
						if(checkMove() || System.currentTimeMillis() - updateTime > updateLimitTime){
							updateTime = System.currentTimeMillis();
							updateMoveParicle();
							checkEatFood();
							updateCamera();
						}
						
						// These run every frame, whether or not the throttled block ran.
						checkRoleComplete();
						updateClip();
						
						pigEatFace();
					}else{
						gameComplete();
					}
				} else { // Listening Game Over
					// isUpdate turns false once checkBackToUpScene has torn the scene down, so
					// later frames do nothing.
					if (isUpdate) {
						checkBackToUpScene();
					}
				}

			}

			@Override
			public void reset() {

			}

		});
	
	}
	float moveX;
	float moveY;
	
	/**
	 * Returns true when segment 0 has moved more than 10 × RALE_SAMALL_VALUE pixels on either axis
	 * since the last true result; with a value of 0.6 that is 6 px. The reference point moves only
	 * on true, so slow drift adds up until it crosses the threshold.
	 */
	private boolean checkMove(){
		float pX = circle0X;
		float pY = circle0Y;
		if(Math.abs(pX-moveX)>CommonConst.RALE_SAMALL_VALUE*10
				||Math.abs(pY-moveY)>CommonConst.RALE_SAMALL_VALUE*10){
			moveX = pX;
			moveY = pY;
			return true;
		}
		return false;
	}
	
	/**
	 * Runs its body once, gameoverCompleteLimitTime milliseconds after showGameComplete;
	 * overGameComplete blocks a second teardown because destroyAllObject nulls the lists.
	 */
	private void gameComplete(){
		
		if((!overGameComplete&&beGameComplete)&&(System.currentTimeMillis() - gameoverCompleteTime >gameoverCompleteLimitTime)){
			destroyAllObject();
			mContext.setStatus(Status.SUBLEVEL_OPTION);
			mContext.resetGameScene();
			
			overGameComplete = true;
		}
	}

	/**
	 * Shows food sprites that overlap the camera rectangle and hides those wholly outside it.
	 * Example: with the camera spanning x 0 to 480, a 24-pixel food at x 490 is hidden, and it
	 * shows again once the camera's right edge reaches 490.
	 */
	private void updateCamera(){
		float cameraMinX;
		float cameraMinY;
		float cameraMaxX;
		float cameraMaxY;
		cameraMinX = mContext.getEngine().getCamera().getMinX();
		cameraMinY = mContext.getEngine().getCamera().getMinY();
		cameraMaxX = mContext.getEngine().getCamera().getMaxX();
		cameraMaxY = mContext.getEngine().getCamera().getMaxY();
		
		for(int i=0;i<foodArray.size();i++){
			FoodEntity food = foodArray.get(i);
			if(food!=null&&food.foodSprite!=null){
				if (food.foodSprite.isVisible()
					&&(food.foodSprite.getX()+food.foodSprite.getWidth()<cameraMinX
					||food.foodSprite.getX()>cameraMaxX
					||food.foodSprite.getY()+food.foodSprite.getHeight()<cameraMinY
					||food.foodSprite.getY()>cameraMaxY)) {
					food.foodSprite.setVisible(false);
				}else if(!food.foodSprite.isVisible()
					&&(food.foodSprite.getX()+food.foodSprite.getWidth()>=cameraMinX
					&&food.foodSprite.getX()<=cameraMaxX
					&&food.foodSprite.getY()+food.foodSprite.getHeight()>=cameraMinY
					&&food.foodSprite.getY()<=cameraMaxY)){
					food.foodSprite.setVisible(true);
				}
			}		
		}
	}
	
	/**
	 * Reloads the ball's own texture from another asset with the same side count. The region
	 * returned is dropped; circleSprite keeps its region on this texture, so the new image shows
	 * through it.
	 */
	private void changeTexture(String ResName ){
		Texture picTrue = circleSprite.getTextureRegion().getTexture();
		picTrue.clearTextureSources();
		PolygonTextureRegionFactory.createFromAsset(picTrue,mContext, ResName, 0, 0,circleSidesNum);
	}
	
	/**
	 * Before release the clip follows the top segment, and both prismatic motors get the same
	 * speed so the ball slides without turning; a negative speed moves toward smaller x along the
	 * (1, 0) axis. Left drive is set only while the clip's x is above leftLimitX, and right drive
	 * only while it is below rightLimitX.
	 */
	private void updateClip() {
		if(!beLoosen&&(clip!=null&&circles[circles.length/4]!=null)){
			clip.setPosition(circles[circles.length/4].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT- ballDiameter / 2, 0);
			if (clip.getX() > leftLimitX && clipFlag == 0) {
				startUpJiont.setMotorSpeed(-5f * CommonConst.CAMERA_SCALE_WIDTH);
				startDownJiont.setMotorSpeed(-5f * CommonConst.CAMERA_SCALE_WIDTH);
			} else if (clip.getX() < rightLimitX && clipFlag == 1) {
				startUpJiont.setMotorSpeed(5f * CommonConst.CAMERA_SCALE_WIDTH);
				startDownJiont.setMotorSpeed(5f * CommonConst.CAMERA_SCALE_WIDTH);
			} else if (clipFlag == -1) {
				startUpJiont.setMotorSpeed(0);
				startDownJiont.setMotorSpeed(0);
			}
		}
		// After release, gravity is set again every frame, replacing any other change to the
		// world's gravity.
		if(beLoosen){
			mPhysicsWorld.setGravity(mImpulse.set(0, gravity));
		}
	}
	
	/**
	 * Opens the shop as a child scene over the level; on this path startGame skips
	 * initializeHudScene and onShopStart builds the HUD.
	 */
	private void showOpeningAnimation() {
		ShopChildScene shop = new ShopChildScene(mContext.getEngine()
				.getCamera(), mContext, this);
		setChildScene(shop, false, true, true);
	}

	public void onShopStart() {
		initializeHudScene();
	}

	/**
	 * Takes the global help flag and clears it, so help shows on the first game only, then saves
	 * the game info.
	 */
	public void loadHelpPreferences() {
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		if (isFirstPlayGame)
			CommonConst.GAME_HELP_SHOW = false;
		mContext.setGameInfo();
	}
	
	/**
	 * Handles a landing in two phases driven by isShowFlyFoods. The first frame scores it, hides
	 * and freezes the ball and throws the fly foods. Two seconds later the second phase parks
	 * them, rebuilds the ball at its start, spends a life and decides whether the level is won,
	 * lost or goes on.
	 */
	private void checkRoleComplete(){
		
		if(roleComplete){
			if(!isShowFlyFoods){
				isShowFlyFoods = true;
				showFlyFoodsTime = System.currentTimeMillis();
				circleSprite.setVisible(false);
				for(int i=0;i<circles.length;i++){
					circles[i].setType(BodyType.StaticBody);
				}
				// Landing score is the foods eaten this drop times the box value, plus 10 for each
				// food beyond two. Example: 4 foods in a 100 box give 400 + 20 = 420, and 2 foods
				// in a 50 box give 100.
				mScore = mScore + onceEatFoodsNum*scoreBoxArray[touchScoreBoxNum]+((onceEatFoodsNum>=3)?(onceEatFoodsNum-2):0)*10;
				
				if (ShowScoreBox == null) {
					// The 35-character start string sizes the text's buffer, so later texts can be
					// that long.
					ShowScoreBox = new ChangeableText(0, 0, mContext.mResource.getBaseFontByKey(FONT.SCORE_BOX.mKey),"11111111111111111111111111111111111");
				
					getTopLayer().addEntity(ShowScoreBox);
					
				}
				ShowScoreBox.setVisible(true);
				// The label shows only the box part, without the combo bonus, for example X400.
				ShowScoreBox.setText("X"+String.valueOf((onceEatFoodsNum*scoreBoxArray[touchScoreBoxNum])));
				// Centred over the box and placed just above its top edge.
				ShowScoreBox.setPosition(boxSpriteArray.get(touchScoreBoxNum).getX()+(boxSpriteArray.get(touchScoreBoxNum).getWidth()-ShowScoreBox.getWidth())/2, boxSpriteArray.get(touchScoreBoxNum).getY()-ShowScoreBox.getHeight());
				onceEatFoodsNum=0;		

				for(int i=0;i<flyFoodsSprite.length;i++){
					flyFoodsSprite[i].setVisible(true);
					flyFoodsSprite[i].setCurrentTileIndex(MathUtils.random(0, 5));
					flyFoodsBody[i].setType(BodyType.DynamicBody);
					// All fifteen start one food height above segment 0 (pixels divided by 32 give
					// units) and get a random spin and an upward kick. Their filter lets them
					// collide only with score box lines.
					flyFoodsBody[i].setTransform(new Vector2(circles[0].getWorldCenter().x,circles[0].getWorldCenter().y-(flyFoodsSprite[0].getHeight()/PIXEL_TO_METER_RATIO_DEFAULT)),flyFoodsBody[i].getAngle());
					flyFoodsBody[i].applyAngularImpulse(MathUtils.random(-0.1f,0.1f));
					flyFoodsBody[i].applyLinearImpulse(new Vector2(MathUtils.random(-0.5f,0.5f), MathUtils.random(-0.4f,-0.2f)), flyFoodsBody[i].getWorldCenter());
				}
				mParicle.setMovingParticleSystem(-1);
				
			}else if(System.currentTimeMillis() - showFlyFoodsTime >=2000){
				for(int i=0;i<flyFoodsBody.length;i++){
					// -5000/1600 is -3.125 units, which is -100 px on both axes, off the map's
					// top-left.
					flyFoodsBody[i].setTransform(new Vector2(-5000/1600f,-5000/1600f),flyFoodsBody[i].getAngle());
					flyFoodsBody[i].setType(BodyType.StaticBody);
					flyFoodsSprite[i].setVisible(false);
				}
				ShowScoreBox.setVisible(false);
				circleSprite.setVisible(true);
				isShowFlyFoods= false;
				// A life is spent on every landing, even a winning one.
				life--;
				mHudMenu.updateHudScene();
				// Growth from pigFater is dropped; the ball restarts at its initial size.
				ballDiameter = 70* CommonConst.RALE_SAMALL_VALUE;
				mContext.getEngine().getCamera().setCenter(topRectangle.getX(),topRectangle.getY());
				for(int i=0;i<circles.length;i++){
					circles[i].setType(BodyType.DynamicBody);
				}
				// Segments return to the starting layout at initialBallX and initialBallY, midway
				// between their outer and inner vertices, with their velocity cleared.
				for (int i = 0; i < circles.length; i++) {
					circles[i].setTransform(new Vector2((outVertices[i].x+inVertices[i].x)/2, (outVertices[i].y + inVertices[i].y)/2),
									angleByTwoPoint(outVertices[i].x,outVertices[i].y,inVertices[i].x,inVertices[i].y));
						circles[i].setLinearVelocity(new Vector2(0, 0));
				}
				for (int i = 0; i < circleOutJiont.size(); i++){
					// Outer rim joint = circumference / segment count. With ballDiameter 70 and 16
					// segments: π*70/16 ≈ 13.7 px ≈ 0.43 units.
					circleOutJiont.get(i).setLength((float) (Math.PI * ballDiameter/ circles.length / PIXEL_TO_METER_RATIO_DEFAULT));
				}
			
				for (int i = 0; i < circleInJiont.size(); i++){
					// Inner rim joints take InRadioScale of the outer rim length, as initializeSoftBall
					// built them.
					circleInJiont.get(i).setLength((float) (Math.PI * ballDiameter * InRadioScale / circles.length / PIXEL_TO_METER_RATIO_DEFAULT));
				}
				
				for (int i = 0; i < circleIn2Jiont.size(); i++){
					// Braces join segments a quarter turn apart, so each is a chord of r√2 with r
					// = ballDiameter/2. With ballDiameter 70 that is about 49.5 px, or 1.55 units.
					circleIn2Jiont.get(i).setLength((float) (ballDiameter * Math.sqrt(2) / 2) / PIXEL_TO_METER_RATIO_DEFAULT);
				}
			
				// mCakeNum at 0 wins, a negative life with food left loses, and otherwise the next
				// drop is offered. With Life 3 the landings leave 2, 1, 0 and -1, so a fourth
				// landing without all the food ends the level.
				if (mCakeNum <= 0) {
					mHudMenu.showCompleteAnimate();
				} else if (life < 0&&mCakeNum > 0) {
					GameOverDialog(false);
				} else {
					mHudMenu.showStartButton();
					
				}
				// softBallStart makes new lever bodies and joints for the rebuilt ball;
				// roleComplete is cleared last so the next floor contact starts a new landing.
				softBallStart();
				roleComplete = false;
			}
		}
		
		
	}
	
	/**
	 * Walks the foods from the end. A food within eatDistance is marked eaten, and the first food
	 * met that is eaten but not yet hidden is consumed and ends the loop, so at most one food is
	 * consumed per call and a batch of absorbed foods is eaten one per call.
	 */
	private void checkEatFood(){
		for(int i=foodArray.size()-1;i>=0;i--){
			FoodEntity food = foodArray.get(i);
			// Distance is taken from the sprite's bottom-right corner, not its centre: a 24-pixel
			// food at (100, 200) is measured from (124, 224).
			if(food!=null
					&&!food.beHide
					&&!food.beEated
					&&distance(food.foodSprite.getX()+food.foodSprite.getWidth(),food.foodSprite.getY()+food.foodSprite.getHeight()
			,(circle0X+circle1X)/2,(circle0Y+circle1Y)/2)<=eatDistance){
				
				
				food.beEated = true;
				
			}
			if(food!=null&&!food.beHide&&food.beEated){
				if(food.pEffect!=0){
					showFoodEffect(food.pEffect,food);
				}
				
				// A combo popup appears from the third food of a drop on, since the count is
				// raised after this check.
				if(onceEatFoodsNum>=2){
					final Combo combo = createCombo();
					combo.setPosition(food.foodSprite.getX()+food.foodSprite.getWidth()*1.5f, food.foodSprite.getY());
					combo.setRotation(MathUtils.random(-45, 45));
					combo.addShapeModifier(new ScaleModifier(0.5f,0.5f,1,new IShapeModifier.IShapeModifierListener(){

						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier,
								IShape pItem) {
							combo.setVisible(false);
							
						}}));
				}
				
				if(foodBreakParticle != null){
					float pPartiticlePX = food.foodSprite.getX() + food.foodSprite.getWidth() / 2;
					float pPartiticlePY = food.foodSprite.getY() + food.foodSprite.getHeight() / 2;
					foodBreakParticle.showPariticle(pPartiticlePX,pPartiticlePY);
				}
				
				// Every consumed food is destroyed, sounds and starts a face cycle; counting, HUD
				// updates and growth below apply only to plain foods.
				food.destoryFood();
				playFoodSounds(SOUNDS_EAT);
				onceEatFoodsNum++;
				beShowPigFace = true;
				showPigFaceTime = System.currentTimeMillis();
				food.beHide = true;
				// A plain food lowers the needed count until it reaches zero and counts as bonus
				// after that; each one also grows the ball.
				if(food.pEffect==0){
					mTotalCakeNum--;
					if(mCakeNum>0){
						mCakeNum--;
						mHudMenu.addFood(food.pType);
					}else{
						mBonus++;
					}
					mHudMenu.updateHudScene();
					pigFater();
				}
				break;
			}
		}
		
		if(isAbsorbing){
			// The ball is static during an absorb, so checkMove stays false and this check runs on
			// the 500 ms timer; the ball is released between 1500 and about 2000 ms after the
			// absorb began.
			if(System.currentTimeMillis() - AbsorbTime > 1500){
				isAbsorbing = false;		
				for(int i=0;i<circles.length;i++){
					circles[i].setType(BodyType.DynamicBody);
				}
				absorbAction.stopAnimation();
				absorbAction.setVisible(false);
			}
		}
		
	}
		
	/**
	 * Returns the first hidden pooled Combo, or makes one at 40 to 60% of the texture size and
	 * adds it to the top layer. rd matters only for a new Combo, so a reused one keeps its first
	 * size.
	 */
	private Combo createCombo(){
		float rd = MathUtils.random(0.4f,0.6f);
		for(int i=0;i<comboArray.size();i++){
			
			if (!comboArray.get(i).isVisible()) {
				comboArray.get(i).setVisible(true);
				return comboArray.get(i);
			}
		}
		Combo combo = new Combo(0, 0, 
				mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_COMBO.mKey).getWidth()*rd, 
				mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_COMBO.mKey).getHeight()*rd,
				mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_COMBO.mKey).clone());
		comboArray.add(combo);
		getTopLayer().addEntity(combo);
		return combo;
	}
	
	
	/**
	 * Steps only once 400 ms have passed since the last bite. The steps do not move
	 * showPigFaceTime, so after that delay the three eat frames and the return to the normal face
	 * follow on consecutive updates; a bite during a cycle restarts the delay without resetting
	 * pigFaceStatus.
	 */
	private void pigEatFace(){
		if(beShowPigFace && System.currentTimeMillis() - showPigFaceTime > showPigFaceLimitTime){
			switch(pigFaceStatus){
			case 0:
				pigFaceStatus = 1;
				changeTexture(TEXTURE.PIG_EAT1.mValue);
				break;
			case 1:
				pigFaceStatus = 2;
				changeTexture(TEXTURE.PIG_EAT2.mValue);
				break;
			case 2:
				pigFaceStatus = 3;
				changeTexture(TEXTURE.PIG_EAT3.mValue);
				break;
			case 3:
				pigFaceStatus = 0;
				changeTexture(TEXTURE.GAME_ROLE.mValue);
				beShowPigFace = false;
				break;
			default :
				break;
			}
		}
	}
	
	/**
	 * Effect 1 absorbs nearby food, 2 adds a life and 3 places the cannon; other values do
	 * nothing.
	 */
	private void showFoodEffect(int effect,FoodEntity food){
		switch(effect){
		case 1:
			absorbFood();
			break;
		case 2:
			life++;
			playFoodSounds(SOUNDS_ADDLIFT);
			mHudMenu.updateHudScene();
			break;
		case 3:
			showConnon(food);
			break;
		default :
			break;
		}
	}
	
	/**
	 * Freezes the ball and lays its segments on a circle of ballDiameter centred on the food. It walks
	 * the same angles as initializeSoftBall, so index j matches. The ball stays static until
	 * the cannon fires in onSceneTouchEvent.
	 */
	private void showConnon(FoodEntity food){
		for(int i=0;i<circles.length;i++){
			circles[i].setType(BodyType.StaticBody);
		}
		circleSprite.setVisible(false);
		TiledTextureRegion TTRconnon=mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.CONNON.mKey);
		// halfWidth and halfHeight are the ball's radius; adding them back below puts the circle's
		// centre on the food's centre.
		float halfWidth = ballDiameter * 0.5f;
		float halfHeight = ballDiameter * 0.5f;
		float CenterXOffset = food.foodSprite.getX()+food.foodSprite.getWidth()/2 - halfWidth;
		float CenterYOffset = food.foodSprite.getY()+food.foodSprite.getHeight()/2 - halfHeight;
		float RVertexX = 0;
		float RVertexY = 0;
		int j=0;
		for (float i = 360; i > 0; i -= 360f / circleSprite.getSides())
		{
			float VertexX = (float)(Math.cos(MathUtils.degToRad(i)) * halfWidth);
			float VertexY = (float)(Math.sin(MathUtils.degToRad(i)) * halfHeight);
			RVertexX = VertexX * circleSprite.getScaleX() + CenterXOffset + halfWidth;	
			RVertexY = VertexY * circleSprite.getScaleY() + CenterYOffset + halfHeight;
			
			circles[j].setTransform(new Vector2(RVertexX / PIXEL_TO_METER_RATIO_DEFAULT, RVertexY / PIXEL_TO_METER_RATIO_DEFAULT), circles[j].getAngle());
			j++;
		}
		mParicle.setMovingParticleSystem(-1);
		if (connon == null) {
			// The cannon is half a tile in size, scaled by the map scale, placed at the food's x
			// with 5/6 of its height above the food's bottom edge.
			connon = new AnimatedSprite(food.foodSprite.getX() ,
					food.foodSprite.getY()+food.foodSprite.getHeight() - (TTRconnon.getTileHeight()*mMapScale_Height*0.5f)*5/6, 
					(TTRconnon.getTileWidth()*mMapScale_Width*0.5f), 
					(TTRconnon.getTileHeight()*mMapScale_Height*0.5f), 
					TTRconnon.clone());
			getTopLayer().addEntity(connon);
		}
		
		connon.setVisible(true);
		connon.setPosition( food.foodSprite.getX() ,
						food.foodSprite.getY()+food.foodSprite.getHeight() - (TTRconnon.getTileHeight()*mMapScale_Height*0.5f)*5/6);
		// Rotation pivots at its horizontal middle, 5/6 of the way down, which lies on the food's
		// bottom edge.
		connon.setRotationCenter(connon.getWidth()/2, connon.getHeight()*5/6);
	}
	
	/**
	 * Freezes the ball, plays the absorb animation centred on the ball's midpoint and sends every
	 * visible plain food within absorbDistance gliding to that midpoint over 1.5 s. Each food is
	 * marked eaten when its glide ends, and checkEatFood consumes it later.
	 */
	private void absorbFood(){
		for(int i=0;i<circles.length;i++){
			circles[i].setType(BodyType.StaticBody);
		}
		// 200 map units square, scaled like the map objects.
		float width = 200 * mMapScale_Width;
		float height = 200 * mMapScale_Height;
		
		// Made and added to the obstacles layer by the first absorb; later absorbs move and
		// restart it.
		if (absorbAction == null) {
			absorbAction = new AnimatedSprite((circles[0].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT+circles[circles.length/2].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT)/2- width / 2,
					(circles[0].getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT+circles[circles.length/2].getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT)/2- height / 2,
					width, 
					height,
					mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.ABSORB.mKey));
			absorbAction.animate(100);
			getLayer(mObstaclesLayerIndex).addEntity(absorbAction);
		} else {
			absorbAction.setPosition((circles[0].getWorldCenter().x*PIXEL_TO_METER_RATIO_DEFAULT+circles[circles.length/2].getWorldCenter().x*PIXEL_TO_METER_RATIO_DEFAULT)/2-width/2, 
					(circles[0].getWorldCenter().y*PIXEL_TO_METER_RATIO_DEFAULT+circles[circles.length/2].getWorldCenter().y*PIXEL_TO_METER_RATIO_DEFAULT)/2-height/2);
			absorbAction.animate(100);
			absorbAction.setVisible(true);
		}
		playFoodSounds(SOUNDS_ABSORD);
		
		// The glide moves the sprite's top-left corner to the midpoint, but eating does not depend
		// on the final distance: the modifier's listener sets beEated directly.
		for(int i=0;i<foodArray.size();i++){
			final FoodEntity food = foodArray.get(i);
			if(food.pEffect==0&&!food.beHide
					&&distance(food.foodSprite.getX()+food.foodSprite.getWidth(),food.foodSprite.getY()+food.foodSprite.getHeight()
					,(circle0X+circle1X)/2,(circle0Y+circle1Y)/2)<=absorbDistance){
				food.foodSprite.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener(){
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier,
							IShape pItem) {
						food.beEated = true;
					}
				},
				new MoveModifier(1.5f, food.foodSprite.getX(), (circle0X+circle1X)/2, food.foodSprite.getY(), (circle0Y+circle1Y)/2)));
			}
		}
		AbsorbTime = System.currentTimeMillis();
		isAbsorbing = true;
		
	}

	/**
	 * Grows the ball by growthPerFood and stretches both rims to match, each rim joint gaining
	 * π*growthPerFood/n pixels. With growthPerFood 3 and 16 segments that is about 0.59 px, or 0.018
	 * units. Braces are set from the new ballDiameter, as in checkRoleComplete.
	 */
	private void pigFater(){
		
		ballDiameter += growthPerFood;
		for(int i=0;i<circleOutJiont.size();i++){
			circleOutJiont.get(i).setLength((float)(circleOutJiont.get(i).getLength() + growthPerFood*Math.PI / circles.length / PIXEL_TO_METER_RATIO_DEFAULT));
		}
		for(int i=0;i<circleInJiont.size();i++){
			circleInJiont.get(i).setLength((float)(circleInJiont.get(i).getLength() + growthPerFood*Math.PI / circles.length / PIXEL_TO_METER_RATIO_DEFAULT));
		}
		for(int i=0;i<circleIn2Jiont.size();i++){
			circleIn2Jiont.get(i).setLength((float)(ballDiameter * Math.sqrt(2) / 2) / PIXEL_TO_METER_RATIO_DEFAULT);
		}

	}
	
	/**
	 * initialize the physics world for the game
	 */
	private void initializePhysicsWorld() {
		// 30 fixed steps per second with gravity (0, gravity), sleeping off, and 30 velocity and
		// 30 position iterations. The accelerometer turns on here, before the ball exists, which
		// is why onAccelerometerChanged checks circles for null.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, mImpulse.set(0, gravity), false,30,30);
		enableAccelerometerSensor();
		// Registered as an update handler, the world steps with the scene; both contact callbacks
		// below run inside that step and do nothing while enableOp is false.
		registerUpdateHandler(mPhysicsWorld);
		/* Listen for collisions of bodies in the game. */
		mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				if (enableOp) {
					checkBeginContact(contact);
				}
			}

			@Override
			public void endContact(Contact contact) {
				if (enableOp) {
					checkEndContact(contact);
				}
			}
		});
	}
	
	/**
	 * Treats a large jolt as a shake. When the summed change of the three axes since the last
	 * accepted reading exceeds 10, that reading becomes the new baseline and every segment gets a
	 * y impulse of change/1000 × RALE_SAMALL_VALUE. From (0, 9.8, 0) to (3, 2, 0) the change is
	 * 10.8, giving 0.0108 × RALE_SAMALL_VALUE toward larger y.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		if ((Math.abs(pAccelerometerData.getX() - pAccelerometerDataX)
				+ Math.abs(pAccelerometerData.getY() - pAccelerometerDataY) + Math
				.abs(pAccelerometerData.getZ() - pAccelerometerDataZ)) > 10) {
			float totalChange = Math.abs(pAccelerometerData.getX()- pAccelerometerDataX)
					+ Math.abs(pAccelerometerData.getY()- pAccelerometerDataY)
					+ Math.abs(pAccelerometerData.getZ() - pAccelerometerDataZ);
			pAccelerometerDataX = pAccelerometerData.getX();
			pAccelerometerDataY = pAccelerometerData.getY();
			pAccelerometerDataZ = pAccelerometerData.getZ();
			if (circles != null&&circles.length!=0) {
				for (int i = 0; i < circles.length; i++) {
					if (circles[i] != null) {
						circles[i].applyLinearImpulse(new Vector2(
								0, totalChange/1000*CommonConst.RALE_SAMALL_VALUE), circles[i]
								.getWorldCenter());
					}
				}
			}

		}
	}
	/**
	 * Initialize the <code>BoundCamera</code> to enable the
	 * <code>BoundCamera</code> for the game.
	 */
	private void initializeBoundCamera() {
		((SmoothCamera) this.getContext().getEngine().getCamera()).setBounds(0,
				CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
		((SmoothCamera) this.getContext().getEngine().getCamera())
				.setMaxVelocityX(CommonConst.MAP_WIDTH);
		((SmoothCamera) this.getContext().getEngine().getCamera())
				.setMaxVelocityY(CommonConst.MAP_HEIGHT);
		((SmoothCamera) this.getContext().getEngine().getCamera())
				.setBoundsEnabled(true);
	}
	/**
	 * check the body for bodyA for contact
	 * 
	 * @param contact
	 */
	private void checkBeginContact(Contact contact) {
		// Ball segments carry user data "0", so each code is tested against the ball: 3 or 4 means
		// a floor body touched a segment and starts a landing, and 5 or 6 means a wall touched it
		// and stops the clip. The body passed on is the segment for a landing and the wall for the
		// clip.
		if (contact != null && contact.getFixtureA() != null
				&& contact.getFixtureB() != null
				&& contact.getFixtureA().getBody() != null
				&& contact.getFixtureB().getBody() != null) {
			Body body1, body2;
			body1 = contact.getFixtureA().getBody();
			body2 = contact.getFixtureB().getBody();
			int checkValue = checkSurfaceBody(body1, body2, "0");

			if(checkValue == 3){
				RoleComplete(body2);
			}else if(checkValue == 4){
				RoleComplete(body1);
			}else if(checkValue == 5){
				clipMove(body1);
			}else if(checkValue == 6){
				clipMove(body2);
			}
		}
	}

	private void checkEndContact(Contact contact) {
		// Only wall contacts matter on separation; they clear the flag clipMove set.
		if (contact != null && contact.getFixtureA() != null
				&& contact.getFixtureB() != null
				&& contact.getFixtureA().getBody() != null
				&& contact.getFixtureB().getBody() != null) {
			Body body1, body2;
			body1 = contact.getFixtureA().getBody();
			body2 = contact.getFixtureB().getBody();
			int checkValue = checkSurfaceBody(body1, body2, "0");

			if(checkValue == 5){
				clipEndMove(body1);
			}else if(checkValue == 6){
				clipEndMove(body2);
			}
		}
	}
	
	/**
	 * Stops both motors and clears the direction, then records which side of the clip's centre the
	 * wall lies on; a wall centred exactly on the clip sets neither flag.
	 */
	private void clipMove(Body wall) {
		startUpJiont.setMotorSpeed(0);
		startDownJiont.setMotorSpeed(0);
		clipFlag = -1;
		
		if (wall.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT > clip.getX() + clip.getWidth() / 2) {
			isTouchRightWall = true;
		} else if (wall.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT < clip.getX() + clip.getWidth() / 2) {
			isTouchLeftWall = true;
		}

	}
	
	private void clipEndMove(Body wall) {

		// Uses the same side test as clipMove to clear the matching flag.
		if (wall.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT > clip.getX() + clip.getWidth() / 2) {
			isTouchRightWall = false;
		} else if (wall.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT < clip.getX() + clip.getWidth() / 2) {
			isTouchLeftWall = false;
		}

	}
	
	/**
	 * Picks the box whose x span holds the touching segment's centre and plays the in-box sound
	 * for it. Several segments can touch in one step, and each call overwrites the index. The loop
	 * reads exactly five boxes, so a map with fewer score boxes makes boxSpriteArray.get fail.
	 */
	private void RoleComplete(Body body){
		roleComplete = true;
		float bodyX = body.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
		for(int i=0;i<5;i++){
			Sprite box=boxSpriteArray.get(i);
			if(bodyX>=box.getX()&&bodyX<=box.getX()+box.getWidth()){
				touchScoreBoxNum = i;
				playFoodSounds(SOUNDS_INBOX);
			}
		}
	}
	
	
	/**
	 * check the body is the specify type
	 *
	 * @param body1
	 * @param body2
	 * @param pBodyType
	 * 
	 * @return bodyType-the specify type body
	 */
	private int checkSurfaceBody(Body body1, Body body2, String pBodyType) {
		// Compares the first comma-separated field of each body's String user data with pBodyType
		// and the codes "1", "3" and "2". It returns 1 or 2 for "1", 3 or 4 for "3" and 5 or 6 for
		// "2", the odd value when body1 holds that code, and -1 when either body has no user data
		// or no pair matches; score box lines and obstacles carry none.
		if (body1.getUserData() != null && body2.getUserData() != null) {
			String bodyType0 = ((String) body1.getUserData())
					.split(",")[0];
			String bodyType1 = ((String) body2.getUserData())
					.split(",")[0];
			if (bodyType0.equals("1") && bodyType1.equals(pBodyType)) {
				return 1;
			} else if (bodyType0.equals(pBodyType) && bodyType1.equals("1")) {
				return 2;
			} else if(bodyType0.equals("3") && bodyType1.equals(pBodyType)){
				return 3;
			} else if(bodyType0.equals(pBodyType) && bodyType1.equals("3")){
				return 4;
			} else if(bodyType0.equals("2") && bodyType1.equals(pBodyType)){
				return 5;
			} else if(bodyType0.equals(pBodyType) && bodyType1.equals("2")){
				return 6;
			}
		}
		return -1;
	}

	
	/**
	 * initialize all game entities
	 */
	private void initializeTileMap() {		
		// Background first, then the map objects, then the empty foreground step.
		setBackgroundLayer();
		initializeGameEntity();
		setForegroundLayer();

	}
	
	/**
	 * Zero-size and hidden, added only so the camera has a shape to chase and centre on.
	 */
	public void iniTopRectangle(){
		topRectangle = new Rectangle(0, 0, 0, 0);
		topRectangle.setVisible(false);
		getBottomLayer().addEntity(topRectangle);
	}
	
	/**
	 * Shares the food-break tiles and particle texture with the foods; checkEatFood bursts it
	 * where each food is eaten.
	 */
	public void iniParitcleEntity(){
		foodBreakParticle = new FoodBreakParticle(this,
												mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.FOOD_BREAK.mKey).clone(),
												mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_PARTICLE3.mKey),
												mFoodLayerIndex);
		
	}

	/**
	 * Scaling around the top-left keeps the map's origin at (0, 0), where the map objects are
	 * placed with the same scale value.
	 */
	private void setBackgroundLayer() {
		backgroundLayer = mTMXTiledMap.getTMXLayers().get(0);
		backgroundLayer.setScale(mTiledMapScale);
		backgroundLayer.setScaleCenter(0, 0);
		getLayer(mBackLayerIndex).addEntity(backgroundLayer);
	}
	
	/**
	 * Traces a cup from seven line bodies, open over its top 30%. For a 100×50 box at (0, 0) the
	 * points run (0,50), (0,15), (5,15), (20,50), (80,50), (95,15), (100,15), (100,50): side
	 * walls, short inward lips, and slopes down to a floor from 20% to 80% of the width.
	 */
	private Body[] createScoreBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float pX = pShape.getX();
		final float pY = pShape.getY();
		final float Width = pShape.getWidthScaled();
		final float Height = pShape.getHeightScaled();
		final Line l0 = new Line(pX, 				pY + Height, 	pX, 									0.3f*Height + pY);
		Body line0 = PhysicsFactory.createLineBody(pPhysicsWorld, l0, pFixtureDef);
		
		final Line l1 = new Line(pX, 				0.3f*Height + pY, 		0.05f*Width + pX, 						0.3f*Height + pY);
		Body line1 =PhysicsFactory.createLineBody(pPhysicsWorld, l1, pFixtureDef);
		
		final Line l2 = new Line(0.05f*Width + pX, 	0.3f*Height + pY, 		0.2f*Width + pX, 						pY + Height);
		Body line2 =PhysicsFactory.createLineBody(pPhysicsWorld, l2, pFixtureDef);
		
		final Line l3 = new Line(0.2f*Width + pX, 	pY + Height, 	0.8f*Width + pX, 						pY + Height);
		Body line3 =PhysicsFactory.createLineBody(pPhysicsWorld, l3, pFixtureDef);
		
		final Line l4 = new Line(0.8f*Width + pX, 	pY + Height, 	0.95f*Width + pX, 						0.3f*Height + pY);
		Body line4 =PhysicsFactory.createLineBody(pPhysicsWorld, l4, pFixtureDef);

		final Line l5 = new Line(0.95f*Width + pX, 	0.3f*Height + pY, 	pX + Width, 							0.3f*Height + pY);
		Body line5 =PhysicsFactory.createLineBody(pPhysicsWorld, l5, pFixtureDef);
		
		final Line l6 = new Line(pX + Width, 0.3f*Height + pY, pX + Width, pY + Height);
		Body line6 =PhysicsFactory.createLineBody(pPhysicsWorld, l6, pFixtureDef);
		
		return new Body[]{line0,line1,line2,line3,line4,line5,line6};
	}
	
	private void setForegroundLayer() {
		
	}

	/**
	 * Map objects are handled in map order. initializeWall reads ballDiameter, which only the ROLE
	 * object sets, so the wall limits include the ball size only if the role comes first.
	 */
	private void initializeGameEntity() {
		// Object names that match none of these are skipped. After all objects, the fly foods are
		// built, box values dealt, and each label set and centred on its box; these loops index
		// scoreBoxArray by box order, so the map needs exactly five score boxes.
		FoodID = 0;
		for(int i=0;i<mTMXTiledMap.getTMXObjectGroups().size();i++){
			TMXObjectGroup tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(i);
			for(int j=0;j<tmxObjGroup.getTMXObjects().size();j++){
				TMXObject tmxObj = tmxObjGroup.getTMXObjects().get(j);
				String objName = tmxObj.getName();
				
				if(objName.equals(NAME.RECTANGLE)){
					initializeRectangle(tmxObj);
				}else if(objName.equals(NAME.CIRCLE)){
					initializeCircle(tmxObj);
				}else if(objName.equals(NAME.SQUARE)){
					initializeSquare(tmxObj);
				}else if(objName.equals(NAME.TRIANGLE)){
					initializeTriangle(tmxObj);
				}else if(objName.equals(NAME.RECTANGLELEVER)){
					initializeRectangleLever(tmxObj);
				}else if(objName.equals(NAME.CIRCLEROLLER)){
					initializeCircleRoller(tmxObj);
				}else if(objName.equals(NAME.MOVERECTANGLE)){
					initializeMoveRectangle(tmxObj);
				}else if(objName.equals(NAME.MOVEPOT)){
					initializeMovePot(tmxObj);
				}else if(objName.equals(NAME.MOVECIRCLE)){
					initializeMoveCircle(tmxObj);
				}else if(objName.equals(NAME.WALL)){
					initializeWall(tmxObj);
				}else if(objName.equals(NAME.FOOD)){
					initializeFood(tmxObj);
				}else if(objName.equals(NAME.FLOOR)){
					initializeFloor(tmxObj);
				}else if(objName.equals(NAME.ROLE)){
					initializeSoftBall(tmxObj);
				}else if(objName.equals(NAME.SCOREBOX)){
					initializeScoreBox(tmxObj);
					
				}
			}
		}
		initializeFlyFoods();
		resetScoreOfBox();
		
		for(int i=0;i<scoreBoxTextArray.size();i++){
			scoreBoxTextArray.get(i).setText(String.valueOf(scoreBoxArray[i]));
			scoreBoxTextArray.get(i).setPosition(boxSpriteArray.get(i).getX() + (boxSpriteArray.get(i).getWidth()-scoreBoxTextArray.get(i).getWidth())/2 ,
												boxSpriteArray.get(i).getY() + (boxSpriteArray.get(i).getHeight()-scoreBoxTextArray.get(i).getHeight())/2);
			// The 200 box label pulses its alpha between 1 and 0.5 every second and takes the same
			// tint as the boxes.
			if(scoreBoxArray[i]==200){
				
				scoreBoxTextArray.get(i).addShapeModifier(new 
				 LoopShapeModifier
				 (new SequenceShapeModifier(
				 new AlphaModifier(0.5F, 1.0F, 0.5F),
				 new AlphaModifier(0.5F, 0.5F, 1.0F)))
				 );
				 scoreBoxTextArray.get(i).setColor(1.0F, 0.5F, 0.5F);
			}
		}
	}
	
	/**
	 * Fly foods are 25 × RALE_SAMALL_VALUE squares placed 15 px apart from x -100 at y -100,
	 * hidden and static. Category 0x0040 with mask 0x0020 lets them collide only with score box
	 * lines, whose mask includes 0x0040; they pass through the ball, walls, obstacles and each
	 * other.
	 */
	private void initializeFlyFoods(){
		
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0, 0.0f);
		objectFixtureDef.filter.categoryBits = 0x0040;
		objectFixtureDef.filter.maskBits = 0x0020;
		
		for(int i=0;i<flyFoodsSprite.length;i++){
			flyFoodsSprite[i] = new AnimatedSprite(i*15-100, -100, CommonConst.RALE_SAMALL_VALUE*25, CommonConst.RALE_SAMALL_VALUE*25, mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.FOOD.mKey).clone());
			flyFoodsBody[i] = PhysicsFactory.createCircleBody(mPhysicsWorld, flyFoodsSprite[i], BodyType.StaticBody, objectFixtureDef);
			// The connector copies the body's position and rotation to the sprite, so each sprite
			// follows its body once made dynamic.
			PhysicsConnector connector = new PhysicsConnector(flyFoodsSprite[i],flyFoodsBody[i],true, true,false,true);
			mPhysicsWorld.registerPhysicsConnector(connector);
			getLayer(mFoodLayerIndex).addEntity(flyFoodsSprite[i]);
			flyFoodsSprite[i].setVisible(false);
		}
	}
	
	private void initializeScoreBox(TMXObject tmxObject){
		// Density 0, restitution 1, friction 1. Of the filters set in this class, category 0x0020
		// with mask 0x007e pairs with the ball segments and the fly foods.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1, 1);
		objectFixtureDef.filter.categoryBits = 0x0020;
		objectFixtureDef.filter.maskBits = 0x007e;
		
		// Three visuals per box: the pulsing tinted back on the background layer, the front image
		// on the fore-box layer and the value label on the top layer. The lists grow together, so
		// index i names the same box in each.
		Sprite box = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height, 
							mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_SCOREBOX.mKey));
		
		Sprite boxFore = new  Sprite(tmxObject.getX()*mMapScale_Width, 
				tmxObject.getY()*mMapScale_Height, 
				tmxObject.getWidth()*mMapScale_Width, 
				tmxObject.getHeight()*mMapScale_Height, 
				mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_ScoreBoxFore.mKey));
		
		ChangeableText boxScore = new ChangeableText(tmxObject.getX()*mMapScale_Width, 
				tmxObject.getY()*mMapScale_Height, 
				mContext.mResource.getBaseFontByKey(FONT.SCORE_BOX.mKey),
				"1111111");
		// The seven-character start string sizes the label's buffer.
		scoreBoxTextArray.add(boxScore);
		
		Body[] boxBody=createScoreBoxBody(mPhysicsWorld, box, BodyType.StaticBody, objectFixtureDef);
		boxBodyArray.add(boxBody);
		getLayer(mBackLayerIndex).addEntity(box);
		boxSpriteArray.add(box);
		
		 box.addShapeModifier(new 
		 LoopShapeModifier
		 (new SequenceShapeModifier(
		 new AlphaModifier(0.5F, 0.6F, 0.2F),
		 new AlphaModifier(0.5F, 0.2F, 0.6F))));
		 box.setColor(1.0F, 0.5F, 0.5F);
		
		 getLayer(mForeBoxLayerIndex).addEntity(boxFore);
		 getTopLayer().addEntity(boxScore);
	}
	/**
	 * An invisible static box: its Rectangle is never added to a layer. User data "3" makes a ball
	 * contact start a landing, and category 0x0010 with mask 0x001e pairs with the ball's filter
	 * in both directions but not with the obstacles'.
	 */
	private void initializeFloor(TMXObject tmxObject){
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1, 1);
		objectFixtureDef.filter.categoryBits = 0x0010;
		objectFixtureDef.filter.maskBits = 0x001e;
		
		Rectangle floor = new  Rectangle(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height);
		PhysicsFactory.createBoxBody(mPhysicsWorld, floor, BodyType.StaticBody,objectFixtureDef).setUserData("3");
		
	}
	/**
	 * Type, Score and Effect must be integer properties; a missing one makes Integer.parseInt
	 * throw NumberFormatException. Effect 0 marks a plain food, which counts toward mTotalCakeNum
	 * and mCakeNum.
	 */
	private void initializeFood(TMXObject tmxObject){
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		int pType = Integer.parseInt(properties.get("Type")) ;
		int pScore = Integer.parseInt(properties.get("Score")) ;
		int Effect = Integer.parseInt(properties.get("Effect")) ;
		mTotalScore+=pScore;
		if(Effect==0){
			mTotalCakeNum++;
		}
		// mCakeNum counts plain foods only, the ones checkEatFood lowers it for, up to NEEDEATFOOD.
		if (Effect==0 && mCakeNum <= NEEDEATFOOD-1) {
			mCakeNum++;
		}
		// Reset for every food, so mBonus is 0 once the map is read.
		mBonus=0;
		
		// Each food gets the next FoodID and a 40-unit square scaled like the map.
		FoodEntity food = new  FoodEntity(mPhysicsWorld,
							"1",
							FoodID,
							pType,
							pScore,
							Effect,
							tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							40*mMapScale_Width,
							40*mMapScale_Height,
							mFoodLayerIndex,
							GameScene.this,
							mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.FOOD.mKey),
							mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.FOOD_BREAK.mKey).clone(),
							mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_PARTICLE3.mKey));
		FoodID++;
		foodArray.add(food);
	}
	
	/**
	 * Walls are static, carry user data "2" so ball contacts stop the clip, share the floor's
	 * filter, and are added to the obstacles layer but not to the obstacle lists.
	 */
	private void initializeWall(TMXObject tmxObject){
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1, 1);
		objectFixtureDef.filter.categoryBits = 0x0010;
		objectFixtureDef.filter.maskBits = 0x001e;
		Sprite Wall = new  Sprite(tmxObject.getX()*mMapScale_Width, 
						 tmxObject.getY()*mMapScale_Height, 
						 tmxObject.getWidth()*mMapScale_Width, 
						 tmxObject.getHeight()*mMapScale_Height, 
				mContext.mResource.getTextureRegionByKey(TEXTURE.WALL.mKey));
		// Narrow walls (under 200 scaled px) left of x 600 set the clip's left limit at their
		// right edge plus ballDiameter. Those right of 600 set the right limit at their x minus
		// their width and ballDiameter. Later walls overwrite earlier ones, and a wall exactly at
		// 600 sets neither limit.
		if(tmxObject.getX()*mMapScale_Width < mMapScale_Width*600 && Wall.getWidth()< mMapScale_Width*200)
			leftLimitX = tmxObject.getX()*mMapScale_Width + Wall.getWidth() + ballDiameter ;
		else if(tmxObject.getX()*mMapScale_Width > mMapScale_Width*600 && Wall.getWidth() < mMapScale_Width*200)
			rightLimitX = tmxObject.getX()*mMapScale_Width - Wall.getWidth() - ballDiameter;
		PhysicsFactory.createBoxBody(mPhysicsWorld, Wall,BodyType.StaticBody, objectFixtureDef).setUserData("2");
		getLayer(mObstaclesLayerIndex).addEntity(Wall);
	}
	
	/**
	 * Maps a ResName property to a texture; any other name returns null, and the callers then fail
	 * on clone().
	 */
	private TextureRegion getTextureByName(String name){
		if(name.equals(RESNAME.STICK)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.STICK.mKey);
		}else if(name.equals(RESNAME.CIRCLE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.CIRCLE.mKey);
		}else if(name.equals(RESNAME.CLOCK)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.CLOCK.mKey);
		}else if(name.equals(RESNAME.TRIANGLE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.TRIANGLE.mKey);
		}else if(name.equals(RESNAME.BRICK)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.BRICK.mKey);
		}else if(name.equals(RESNAME.HOLLOWCIRCLE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.HOLLOWCIRCLE.mKey);
		}else if(name.equals(RESNAME.HOLLOWSQUARE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.HOLLOWSQUARE.mKey);
		}else if(name.equals(RESNAME.RECTANGLE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.RECTANGLE.mKey);
		}else if(name.equals(RESNAME.SQUARE)){
			return mContext.mResource.getTextureRegionByKey(TEXTURE.SQUARE.mKey);
		}
		return null;
	}
	
	/**
	 * Static box turned to the Angle property in degrees. The connector copies only rotation, so
	 * the sprite keeps its map position and takes the body's angle. Example: a 60×20 sprite at
	 * (100, 40) gets its body centre at (130, 50) px, which is (4.0625, 1.5625) units.
	 */
	private void initializeRectangle(TMXObject tmxObject){
	
		// Obstacle filter: category 0x0004 with mask 0x000a. The ball's mask 0x003e includes it,
		// so obstacles meet the ball but not walls, floor or score boxes.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		TextureRegion TRstick = getTextureByName(properties.get("ResName"));
		
		Sprite stick = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height,
							TRstick.clone());
		
		Body stickBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stick, BodyType.StaticBody, objectFixtureDef);
		PhysicsConnector connector = new PhysicsConnector(stick,stickBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
				
		float angle = (float) Math.toRadians(Integer.parseInt(properties.get("Angle")));
			
		stickBody.setTransform(new Vector2((stick.getX() + stick.getWidth()/2) /PIXEL_TO_METER_RATIO_DEFAULT, (stick.getY()+stick.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT), angle);
		obstaclesSprite.add(stick);
		obstaclesBody.add(stickBody);
		getLayer(mObstaclesLayerIndex).addEntity(stick);
	}
	
	/**
	 * Built the same way as initializeRectangle, for the square map object.
	 */
	private void initializeSquare(TMXObject tmxObject){	
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		TextureRegion TRsquare = getTextureByName(properties.get("ResName"));
		Sprite square = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height,
							TRsquare.clone());
		Body squareBody =PhysicsFactory.createBoxBody(mPhysicsWorld, square, BodyType.StaticBody, objectFixtureDef);
		PhysicsConnector connector = new PhysicsConnector(square,squareBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		
		float angle = (float) Math.toRadians(Integer.parseInt(properties.get("Angle")));
		squareBody.setTransform(new Vector2((square.getX() + square.getWidth()/2)/PIXEL_TO_METER_RATIO_DEFAULT, (square.getY()+square.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT), angle);
		obstaclesSprite.add(square);
		obstaclesBody.add(squareBody);
		getLayer(mObstaclesLayerIndex).addEntity(square);
	}
	
	/**
	 * Static circle sized from the sprite; Angle turns only the texture, since the shape is round.
	 */
	private void initializeCircle(TMXObject tmxObject){
		
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		Sprite circle = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height, 
							mContext.mResource.getTextureRegionByKey(TEXTURE.CIRCLE.mKey).clone());
		Body circleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, circle, BodyType.StaticBody,objectFixtureDef);
		PhysicsConnector connector = new PhysicsConnector(circle,circleBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		
		float angle = (float) Math.toRadians(Integer.parseInt(properties.get("Angle")));
		circleBody.setTransform(new Vector2((circle.getX() + circle.getWidth()/2)/PIXEL_TO_METER_RATIO_DEFAULT, (circle.getY()+circle.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT), angle);
		obstaclesSprite.add(circle);
		obstaclesBody.add(circleBody);
		getLayer(mObstaclesLayerIndex).addEntity(circle);
	}
	
	/**
	 * Triangle body from createTriangleBody, placed and turned like the other static obstacles.
	 */
	private void initializeTriangle(TMXObject tmxObject){
	
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 1f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}

		Sprite triangle = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height, 
							mContext.mResource.getTextureRegionByKey(TEXTURE.TRIANGLE.mKey).clone());
		Body triangleBody  = createTriangleBody(mPhysicsWorld,triangle, BodyType.StaticBody, objectFixtureDef);
		PhysicsConnector connector = new PhysicsConnector(triangle,triangleBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		
		float angle = (float) Math.toRadians(Integer.parseInt(properties.get("Angle")));
		triangleBody.setTransform(new Vector2((triangle.getX() + triangle.getWidth()/2)/PIXEL_TO_METER_RATIO_DEFAULT, (triangle.getY()+triangle.getHeight()/2)/PIXEL_TO_METER_RATIO_DEFAULT), angle);
		obstaclesSprite.add(triangle);
		obstaclesBody.add(triangleBody);
		getLayer(mObstaclesLayerIndex).addEntity(triangle);
	}
	
	/**
	 * Vertices are relative to the body centre, in physics units: the apex at top centre and the
	 * base along the bottom. A 64×64 sprite gives (0, -1), (1, 1) and (-1, 1).
	 */
	private static Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float halfWidth = pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;

		final float yOffset = ( - halfHeight);
		final float cirY = ( + halfHeight);
		final float squarX = ( - halfWidth);
		final float squarX2 = ( + halfWidth);
		final Vector2[] vertices = {
			new Vector2(0,			yOffset),
			new Vector2(squarX2,	cirY),
			new Vector2(squarX,	cirY)
		};
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	
	/**
	 * A pot outline: the top edge spans the full width and the bottom edge 60% of it. A 100×50
	 * sprite gives the top corners at x ±1.5625 and the bottom corners at x ±0.9375, with y at
	 * -0.78125 and 0.78125 units.
	 */
	private static Body createTrapezoidalBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float displacementX = pShape.getWidthScaled() * 0.3f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfWidth = pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		
		final float yOffset = ( - halfHeight);
		final float leftdisplacement = ( - displacementX);
		final float rightdisplacement= ( + displacementX);
		final float cirY = ( + halfHeight);
		final float squarX = ( - halfWidth);
		final float squarX2 = ( + halfWidth);
		final Vector2[] vertices = {
			new Vector2(squarX,	yOffset),
			new Vector2(squarX2,yOffset),
			new Vector2(rightdisplacement,cirY),
			new Vector2(leftdisplacement,	cirY)
		};
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	
	/**
	 * Dynamic stick pinned at its centre to a 1×1 static body by a revolute joint. A non-zero
	 * AngleV drives it as a motor at that many radians per second with torque 100; zero leaves it
	 * free to swing when hit.
	 */
	private void initializeRectangleLever(TMXObject tmxObject){
		
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0.5f, 0f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}

		TextureRegion TRstick = getTextureByName(properties.get("ResName"));
		
		Sprite stick = new  Sprite(tmxObject.getX() *mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height, 
							TRstick.clone());
		Body stickBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stick, BodyType.DynamicBody, objectFixtureDef);
		PhysicsConnector connector = new PhysicsConnector(stick,stickBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		Rectangle stickCenter = new Rectangle(stick.getX()+stick.getWidth()/2, stick.getY()+stick.getHeight()/2, 1, 1);
		Body stickCenterBody = PhysicsFactory.createCircleBody(mPhysicsWorld, stickCenter, BodyType.StaticBody, objectFixtureDef);
		RevoluteJointDef jiont = new RevoluteJointDef();
		
		int angleV = Integer.parseInt(properties.get("AngleV"));
		jiont.collideConnected = true;
		if(angleV != 0){
			jiont.enableMotor = true;
			jiont.motorSpeed = angleV;
			jiont.maxMotorTorque=100;
		}		
		jiont.initialize(stickCenterBody, stickBody, stickCenterBody.getWorldCenter());
		mPhysicsWorld.createJoint(jiont);
		obstaclesSprite.add(stick);
		obstaclesBody.add(stickBody);
		obstaclesBody.add(stickCenterBody);
		getLayer(mObstaclesLayerIndex).addEntity(stick);
	}
	
	/**
	 * Same pinned layout as initializeRectangleLever, with a round body and the gear texture.
	 */
	private void initializeCircleRoller(TMXObject tmxObject){
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0.5f, 0f, 1f);
		objectFixtureDef.filter.categoryBits = 0x0004;
		objectFixtureDef.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		Sprite circle = new  Sprite(tmxObject.getX()*mMapScale_Width, 
							tmxObject.getY()*mMapScale_Height, 
							tmxObject.getWidth()*mMapScale_Width, 
							tmxObject.getHeight()*mMapScale_Height, 
					mContext.mResource.getTextureRegionByKey(TEXTURE.GEAR.mKey).clone());
		Body circleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, circle, BodyType.DynamicBody,objectFixtureDef);
		
		PhysicsConnector connector = new PhysicsConnector(circle,circleBody,false, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		
		Rectangle circleCenter = new Rectangle(circle.getX()+circle.getWidth()/2, circle.getY()+circle.getHeight()/2, 1, 1);
		Body circleCenterBody = PhysicsFactory.createCircleBody(mPhysicsWorld, circleCenter, BodyType.StaticBody, objectFixtureDef);
		RevoluteJointDef jiont = new RevoluteJointDef();
		int angleV = Integer.parseInt(properties.get("AngleV"));
		jiont.collideConnected = true;
		if(angleV != 0){
			jiont.enableMotor = true;
			jiont.motorSpeed = angleV;
			jiont.maxMotorTorque=100;
		}		
		jiont.initialize(circleCenterBody, circleBody, circleCenterBody.getWorldCenter());
		mPhysicsWorld.createJoint(jiont);
		obstaclesSprite.add(circle);
		obstaclesBody.add(circleBody);
		obstaclesBody.add(circleCenterBody);
		getLayer(mObstaclesLayerIndex).addEntity(circle);
	}
	
	/**
	 * Builds a crank. A motor turns Lever1 about the static pin centerBody, a distance joint keeps
	 * the rectangle's centre distance pixels from the lever's centre, and a prismatic joint on
	 * center2Body confines the rectangle to the leverAngle line, so the turning lever drives the
	 * rectangle along that line.
	 */
	private void initializeMoveRectangle(TMXObject tmxObject){
		
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		// Helper fixture for pins and the lever: category 0x0001 with mask 0, so those bodies
		// collide with nothing; only the moving shape uses the obstacle filter.
		objectFixtureDef.filter.categoryBits = 0x0001;
		objectFixtureDef.filter.maskBits = 0x0000;
		FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(0.1f, 0f, 1f);
		objectFixtureDef1.filter.categoryBits = 0x0004;
		objectFixtureDef1.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		double leverAngle = Math.toRadians(Integer.parseInt(properties.get("LeverAngle")));
		double angle = Math.toRadians(Integer.parseInt(properties.get("Angle")));
		// Distance is scaled and truncated to whole pixels: 100 with RALE_SAMALL_VALUE 0.6 becomes
		// 60. distance/2 below is integer division, so 61 gives 30.
		int distance = (int)(Integer.parseInt(properties.get("Distance")) *CommonConst.RALE_SAMALL_VALUE);
		int angleV = Integer.parseInt(properties.get("AngleV"));
		
		TextureRegion TRstick = getTextureByName(properties.get("ResName"));
		
		// The moving shape starts distance pixels from the map point along leverAngle; y is
		// subtracted because scene y grows downward, so 90° places it above.
		Sprite rectangle = new  Sprite(tmxObject.getX()*mMapScale_Width + (float)(distance*Math.cos(leverAngle)), 
									  tmxObject.getY()*mMapScale_Height - (float)(distance*Math.sin(leverAngle)), 
									  tmxObject.getWidth()*mMapScale_Width, 
									  tmxObject.getHeight()*mMapScale_Height,
									  TRstick.clone());
		Body rectangleBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rectangle, BodyType.DynamicBody, objectFixtureDef1);
		PhysicsConnector connector = new PhysicsConnector(rectangle,rectangleBody,true, true,false,false);
		// Turned to the Angle property before its connector is registered.
		rectangleBody.setTransform(new Vector2(rectangleBody.getWorldCenter().x,rectangleBody.getWorldCenter().y), (float)angle);
		mPhysicsWorld.registerPhysicsConnector(connector);
		// The pin sits half the distance back from the map point's centre, on the opposite side
		// from the moving shape.
		Rectangle center = new Rectangle((float)(tmxObject.getX()*mMapScale_Width + rectangle.getWidth()/2 - (distance/2*Math.cos(leverAngle))), 
									(float)(tmxObject.getY()*mMapScale_Height + rectangle.getHeight()/2 +  (distance/2*Math.sin(leverAngle))),2, 2);
		Body centerBody = PhysicsFactory.createCircleBody(mPhysicsWorld, center, BodyType.StaticBody, objectFixtureDef);
	
		// 10×10 static body centred on the shape's start, anchoring the prismatic joint.
		float center2X = rectangle.getX()+rectangle.getWidth()/2-5;
		float center2Y = rectangle.getY()+rectangle.getHeight()/2-5;		
		Rectangle center2 = new Rectangle(center2X, center2Y, 10, 10);	
		Body center2Body = PhysicsFactory.createCircleBody(mPhysicsWorld,  center2, BodyType.StaticBody,objectFixtureDef);
		Rectangle Lever1 = new Rectangle(tmxObject.getX()*mMapScale_Width +rectangle.getWidth()/2-distance/2, 
									  tmxObject.getY()*mMapScale_Height +rectangle.getHeight()/2,
									  distance-10*CommonConst.RALE_SAMALL_VALUE,10);
		Body Lever1Body =PhysicsFactory.createBoxBody(mPhysicsWorld, Lever1, BodyType.DynamicBody, objectFixtureDef);
		
		Lever1Body.setTransform(Lever1Body.getWorldCenter(), (float)leverAngle);

		RevoluteJointDef jiont1 = new RevoluteJointDef();
		jiont1.collideConnected = false;
		jiont1.enableMotor = true;
		jiont1.motorSpeed = angleV;
		jiont1.maxMotorTorque=100000;
		jiont1.initialize(Lever1Body, centerBody, centerBody.getWorldCenter());
		mPhysicsWorld.createJoint(jiont1);
		rectangleBody.setAngularVelocity(angleV);
		
		DistanceJointDef jiont3 = new DistanceJointDef();
		jiont3.collideConnected = false;
		jiont3.initialize(rectangleBody, Lever1Body, rectangleBody.getWorldCenter(), Lever1Body.getWorldCenter());
		jiont3.length = distance/PIXEL_TO_METER_RATIO_DEFAULT;
		mPhysicsWorld.createJoint(jiont3);
	
		PrismaticJointDef jiont4 = new PrismaticJointDef();
		jiont4.collideConnected = false;
		// The axis (cos, -sin) of leverAngle matches the offset used for the start position.
		jiont4.initialize(rectangleBody, center2Body, rectangleBody.getWorldCenter(), new Vector2((float)Math.cos(leverAngle),(float)-Math.sin(leverAngle)));
		mPhysicsWorld.createJoint(jiont4);
		
		obstaclesSprite.add(rectangle);
		obstaclesBody.add(rectangleBody);
		obstaclesBody.add(centerBody);
		obstaclesBody.add(center2Body);
		obstaclesBody.add(Lever1Body);
		
		getLayer(mObstaclesLayerIndex).addEntity(rectangle);
	}
	
	/**
	 * Same crank as initializeMoveRectangle with the pot outline and torque 1000; Angle turns the
	 * pot, and no starting spin is set.
	 */
	private void initializeMovePot(TMXObject tmxObject){
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.filter.categoryBits = 0x0001;
		objectFixtureDef.filter.maskBits = 0x0000;
		FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(0.1f, 0f, 1f);
		objectFixtureDef1.filter.categoryBits = 0x0004;
		objectFixtureDef1.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		double leverAngle = Math.toRadians(Integer.parseInt(properties.get("LeverAngle")));
		double angle = Math.toRadians(Integer.parseInt(properties.get("Angle")));		
		int distance =(int)(Integer.parseInt(properties.get("Distance") ) * CommonConst.RALE_SAMALL_VALUE);
		int angleV = Integer.parseInt(properties.get("AngleV"));

		Sprite trapezoidal = new  Sprite(tmxObject.getX()*mMapScale_Width + (float)(distance*Math.cos(leverAngle)), 
											 tmxObject.getY()*mMapScale_Height - (float)(distance*Math.sin(leverAngle)), 
											 tmxObject.getWidth()*mMapScale_Width, 
											 tmxObject.getHeight()*mMapScale_Height, 
											 mContext.mResource.getTextureRegionByKey(TEXTURE.POT.mKey).clone());
		Body trapezoidalBody =  createTrapezoidalBody(mPhysicsWorld, trapezoidal, BodyType.DynamicBody, objectFixtureDef1);
		PhysicsConnector connector = new PhysicsConnector(trapezoidal,trapezoidalBody,true, true,false,false);
		trapezoidalBody.setTransform(new Vector2(trapezoidalBody.getWorldCenter().x,trapezoidalBody.getWorldCenter().y), (float)angle);
		mPhysicsWorld.registerPhysicsConnector(connector);
		
		Rectangle center = new Rectangle((float) (tmxObject.getX()*mMapScale_Width + trapezoidal.getWidth()/2 - (distance/2 * Math.cos(leverAngle))), 
										 (float) (tmxObject.getY()*mMapScale_Height + trapezoidal.getHeight()/2+ (distance/2*Math.sin(leverAngle))), 2, 2);
									
		Body centerBody = PhysicsFactory.createCircleBody(mPhysicsWorld,  center, BodyType.StaticBody,objectFixtureDef);
		
		float center2X = trapezoidal.getX()+trapezoidal.getWidth()/2-5;
		float center2Y = trapezoidal.getY()+trapezoidal.getHeight()/2-5;
		Rectangle center2 = new Rectangle(center2X, center2Y, 10, 10);
		Body center2Body = PhysicsFactory.createCircleBody(mPhysicsWorld,  center2, BodyType.StaticBody,objectFixtureDef);
		Rectangle Lever1 = new Rectangle(tmxObject.getX()*mMapScale_Width +trapezoidal.getWidth()/2-distance/2, 
									  tmxObject.getY()*mMapScale_Height +trapezoidal.getHeight()/2,
									  distance-10*CommonConst.RALE_SAMALL_VALUE,10);
		Body Lever1Body =PhysicsFactory.createBoxBody(mPhysicsWorld, Lever1, BodyType.DynamicBody, objectFixtureDef);
		
		Lever1Body.setTransform(Lever1Body.getWorldCenter(), (float)leverAngle);

		RevoluteJointDef jiont1 = new RevoluteJointDef();
		jiont1.collideConnected = false;
		jiont1.enableMotor = true;
		jiont1.motorSpeed = angleV;
		jiont1.maxMotorTorque=1000;
		jiont1.initialize(Lever1Body, centerBody, centerBody.getWorldCenter());
		mPhysicsWorld.createJoint(jiont1);

		DistanceJointDef jiont3 = new DistanceJointDef();
		jiont3.collideConnected = false;
		jiont3.initialize(trapezoidalBody, Lever1Body, trapezoidalBody.getWorldCenter(), Lever1Body.getWorldCenter());
		jiont3.length = distance/PIXEL_TO_METER_RATIO_DEFAULT;
		mPhysicsWorld.createJoint(jiont3);
	
		PrismaticJointDef jiont4 = new PrismaticJointDef();
		jiont4.collideConnected = false;
		jiont4.initialize(trapezoidalBody, center2Body, trapezoidalBody.getWorldCenter(), new Vector2((float)Math.cos(leverAngle),(float)-Math.sin(leverAngle)));
		mPhysicsWorld.createJoint(jiont4);	
	
		obstaclesSprite.add(trapezoidal);
		obstaclesBody.add(trapezoidalBody);
		obstaclesBody.add(centerBody);
		obstaclesBody.add(center2Body);
		obstaclesBody.add(Lever1Body);	
		getLayer(mObstaclesLayerIndex).addEntity(trapezoidal);		
	}
	
	/**
	 * Same crank with a round body; there is no Angle property, and torque is 1000.
	 */
	private void initializeMoveCircle(TMXObject tmxObject){
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0f, 0f);
		objectFixtureDef.filter.categoryBits = 0x0001;
		objectFixtureDef.filter.maskBits = 0x0000;
		FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(0.1f, 0f, 1f);
		objectFixtureDef1.filter.categoryBits = 0x0004;
		objectFixtureDef1.filter.maskBits = 0x000a;
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		double leverAngle = Math.toRadians(Integer.parseInt(properties.get("LeverAngle")));
		int distance = (int)(Integer.parseInt(properties.get("Distance")) *CommonConst.RALE_SAMALL_VALUE);
		int angleV = Integer.parseInt(properties.get("AngleV"));
		
		TextureRegion TRstick = getTextureByName(properties.get("ResName"));

		Sprite circle = new  Sprite(tmxObject.getX()*mMapScale_Width + (float)(distance*Math.cos(leverAngle)), 
										  tmxObject.getY()*mMapScale_Height - (float)(distance*Math.sin(leverAngle)), 
										  tmxObject.getWidth()*mMapScale_Width, 
										  tmxObject.getHeight()*mMapScale_Height, 
										  TRstick.clone());
		Body circleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, circle, BodyType.DynamicBody,objectFixtureDef1);
		
		PhysicsConnector connector = new PhysicsConnector(circle,circleBody,true, true,false,false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		Rectangle center = new  Rectangle((float)(tmxObject.getX()*mMapScale_Width + circle.getWidth()/2 - (distance/2 * Math.cos(leverAngle))), 
						(float)(tmxObject.getY()*mMapScale_Height +circle.getHeight()/2 +  (distance/2*Math.sin(leverAngle))),2, 2);
		Body centerBody =PhysicsFactory.createCircleBody(mPhysicsWorld, center, BodyType.StaticBody, objectFixtureDef);
		
		float center2X = circle.getX()+circle.getWidth()/2-5;
		float center2Y = circle.getY()+circle.getHeight()/2-5;
		Rectangle center2 = new Rectangle(center2X,center2Y, 10,10);
		Body center2Body = PhysicsFactory.createCircleBody(mPhysicsWorld,  center2, BodyType.StaticBody,objectFixtureDef);
		
		Rectangle Lever1 = new Rectangle(tmxObject.getX()*mMapScale_Width +circle.getWidth()/2-distance/2, 
									  tmxObject.getY()*mMapScale_Height +circle.getHeight()/2,
									  distance-10*CommonConst.RALE_SAMALL_VALUE,10);
		Body Lever1Body =PhysicsFactory.createBoxBody(mPhysicsWorld, Lever1, BodyType.DynamicBody, objectFixtureDef);
	
		Lever1Body.setTransform(Lever1Body.getWorldCenter(), (float)leverAngle);

		RevoluteJointDef jiont1 = new RevoluteJointDef();
		jiont1.collideConnected = false;
		jiont1.enableMotor = true;
		jiont1.motorSpeed = angleV;
		jiont1.maxMotorTorque=1000;
		jiont1.initialize(Lever1Body, centerBody, centerBody.getWorldCenter());
		mPhysicsWorld.createJoint(jiont1);

		DistanceJointDef jiont3 = new DistanceJointDef();
		jiont3.collideConnected = false;
		jiont3.initialize(circleBody, Lever1Body, circleBody.getWorldCenter(), Lever1Body.getWorldCenter());
		jiont3.length = distance/PIXEL_TO_METER_RATIO_DEFAULT;
		mPhysicsWorld.createJoint(jiont3);
	
		PrismaticJointDef jiont4 = new PrismaticJointDef();
		jiont4.collideConnected = false;
		jiont4.initialize(circleBody, center2Body, circleBody.getWorldCenter(), new Vector2((float)Math.cos(leverAngle),(float)-Math.sin(leverAngle)));
		mPhysicsWorld.createJoint(jiont4);
	
		obstaclesSprite.add(circle);
		obstaclesBody.add(circleBody);
		obstaclesBody.add(centerBody);
		obstaclesBody.add(center2Body);
		obstaclesBody.add(Lever1Body);
		getLayer(mObstaclesLayerIndex).addEntity(circle);
	}
		
	/**
	 * Euclidean distance in the units of its inputs; (0, 0) to (3, 4) gives 5.
	 */
	public float distance(float pX1, float pY1, float pX2, float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;

		return FloatMath.sqrt((dX * dX) + (dY * dY));
	}
		
	/**
	 * Outer and inner vertex of each segment, in physics units, at the starting layout;
	 * checkRoleComplete reuses them to rebuild the ball.
	 */
	private Vector2 [] outVertices;
	private Vector2 [] inVertices;
	/**
	 * Pixel top-left of the ball's starting square: 600 and 70 map units, scaled.
	 */
	private float initialBallX;
	private float initialBallY;
	
	/**
	 * Builds the ball: 16 box segments spanning from an outer circle of ballDiameter to an inner one
	 * at 20% of it, tied by rim and brace distance joints. The bodies start static so the
	 * joints form at rest; afterwards all are made dynamic.
	 */
	private void initializeSoftBall(TMXObject tmxObject){
		
		// Particles come first because softBallStart, called at the end, uses mParicle.
		iniParicle(this,mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_PARTICLE1.mKey),
						mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_PARTICLE0.mKey),
						mRoleLayerIndex);
	
		HashMap<String, String> properties = new HashMap<String, String>();
		for(int k= 0;k<tmxObject.getTMXObjectProperties().size();k++){
			TMXObjectProperty tmxObjPro = tmxObject.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		// Life is a required integer property.
		life = Integer.parseInt(properties.get("Life"));
		ballDiameter = 70* CommonConst.RALE_SAMALL_VALUE;
		initialBallX = 600 * mMapScale_Width;
		initialBallY = 70 * mMapScale_Height;	
		
		// Density 0.1 / RALE_SAMALL_VALUE (0.2 at a value of 0.5), restitution 1, friction 0.
		// Category 0x0008 with mask 0x003e meets obstacles, walls, the floor and score boxes, and
		// segments also collide with one another, including joined neighbours, since every joint
		// sets collideConnected.
		FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(0.1f/CommonConst.RALE_SAMALL_VALUE, 1f, 0.0f);
		objectFixtureDef1.filter.categoryBits = 0x0008;
		objectFixtureDef1.filter.maskBits = 0x003e;
		
		// Two floats per segment for the polygon's outline.
		final float[] points = new float[circleSidesNum*2];
		circles = new Body[circleSidesNum];
		
		mFaceTexture = new Texture(256, 256, TextureOptions.DEFAULT); 
		
		PolygonTextureRegion mFaceTextureRegion = PolygonTextureRegionFactory.createFromAsset(mFaceTexture, mContext, TEXTURE.GAME_ROLE.mValue, 0, 0,circleSidesNum);
		mContext.getEngine().getTextureManager().loadTextures(mFaceTexture);
		// Before each draw the polygon is rebuilt from anchor A of each outer rim joint, in
		// pixels, so the face stretches with the deforming ring; joint i's anchor A sits on
		// segment i at outVertices[i].
		circleSprite = new PolySprite (0, 0, ballDiameter,ballDiameter, mFaceTextureRegion){
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				count = 0;
				for(int i=0;i<circles.length;i++){
					if(circles[i]!=null){
						points[count++] = circleOutJiont.get(i).getAnchorA().x* PIXEL_TO_METER_RATIO_DEFAULT;
						points[count++] = circleOutJiont.get(i).getAnchorA().y* PIXEL_TO_METER_RATIO_DEFAULT;
					}
				}
				this.getVertexBuffer().update(points);
			}
			
		};

		getLayer(mRoleLayerIndex).addEntity(circleSprite);
		
		final int PolySides = circleSprite.getSides();
		outVertices = new  Vector2[PolySides]; 
		inVertices = new  Vector2[PolySides]; 
		final float halfWidth = circleSprite.getWidth() * 0.5f;
		final float halfHeight = circleSprite.getHeight() * 0.5f;
	
		final float CenterXOffset = halfWidth  - circleSprite.getScaleCenterX();
		final float CenterYOffset = halfHeight  - circleSprite.getScaleCenterY();
		float RVertexX = 0;
		float RVertexY = 0;
		float INVertexX = 0;
		float INVertexY = 0;
		// FixRotationAngle picks the branch; at 0 the vertices sit around the starting square.
		// With RALE_SAMALL_VALUE 1, the first vertex, at 360°, is outer (670, 105) and inner (642,
		// 105).
		final float RotateAngle  = PolyShape.FixRotationAngle(circleSprite.getSides());
		count = 0;
		// Angles run down from 360° in 22.5° steps for 16 sides, so the indexes go right, up,
		// left, down, as y grows downward.
		for (float i = 360; i > 0; i -= 360f / PolySides)
		{
			float VertexX = (float)(Math.cos(MathUtils.degToRad(i)) * halfWidth);
			float VertexY = (float)(Math.sin(MathUtils.degToRad(i)) * halfHeight);
			if(RotateAngle == 0){
				RVertexX = VertexX * circleSprite.getScaleX() + initialBallX + halfWidth;
				INVertexX = InRadioScale * VertexX * circleSprite.getScaleX() + initialBallX + halfWidth;
				RVertexY = VertexY * circleSprite.getScaleY() + initialBallY + halfHeight;
				INVertexY = InRadioScale * VertexY * circleSprite.getScaleY() + initialBallY + halfHeight;
			}else{
				RVertexX = PolyShape.FixRotationX(0,0,VertexX,VertexY, RotateAngle)
				* circleSprite.getScaleX() + (circleSprite.getScaleX()-1) * CenterXOffset;	
				INVertexX = PolyShape.FixRotationX(0,0,VertexX,VertexY, RotateAngle) * InRadioScale
				* circleSprite.getScaleX() + (circleSprite.getScaleX()-1) * CenterXOffset;
				
				RVertexY = PolyShape.FixRotationY(0,0,VertexX,VertexY, RotateAngle)
				* circleSprite.getScaleY() + (circleSprite.getScaleY()-1) * CenterYOffset;
				
				INVertexY = PolyShape.FixRotationY(0,0,VertexX,VertexY, RotateAngle)*InRadioScale
				* circleSprite.getScaleY()+ (circleSprite.getScaleY()-1) * CenterYOffset;
			}

			outVertices[count] = new Vector2(RVertexX / PIXEL_TO_METER_RATIO_DEFAULT, RVertexY / PIXEL_TO_METER_RATIO_DEFAULT);

			inVertices[count++] = new Vector2(INVertexX / PIXEL_TO_METER_RATIO_DEFAULT, INVertexY / PIXEL_TO_METER_RATIO_DEFAULT);
		}
		for(int i=0;i<outVertices.length;i++){
			// Segment length is the gap between the rings, ballDiameter*(1-0.2)/2; with ballDiameter
			// 70 that is 28 px. Each segment is 5 scaled pixels thick, centred between its two
			// vertices and turned along the radius.
			float dis1 = ballDiameter * (1 - InRadioScale) / 2;
			Rectangle re = new Rectangle( (outVertices[i].x*PIXEL_TO_METER_RATIO_DEFAULT + inVertices[i].x *PIXEL_TO_METER_RATIO_DEFAULT) /2-dis1/2,
					(outVertices[i].y*PIXEL_TO_METER_RATIO_DEFAULT + inVertices[i].y *PIXEL_TO_METER_RATIO_DEFAULT) /2-2.5f*CommonConst.RALE_SAMALL_VALUE,
					 dis1, 5*CommonConst.RALE_SAMALL_VALUE);
			re.setRotation((float) Math.toDegrees(angleByTwoPoint(outVertices[i].x*PIXEL_TO_METER_RATIO_DEFAULT,outVertices[i].y*PIXEL_TO_METER_RATIO_DEFAULT,
					inVertices[i].x*PIXEL_TO_METER_RATIO_DEFAULT,inVertices[i].y*PIXEL_TO_METER_RATIO_DEFAULT)));
			// Created static so the joints below form with the ring at rest.
			circles[i] = PhysicsFactory.createBoxBody(mPhysicsWorld, re, BodyType.StaticBody,objectFixtureDef1);
			circles[i].setUserData("0");
		}
		// Each segment is joined to the next at both rims, and the last back to the first, closing
		// both rings.
		for(int i=0;i<circles.length;i++){
			if(i==circles.length-1){
				DistanceJointDef jiont1 = new DistanceJointDef();
				jiont1.initialize(circles[i], circles[0], outVertices[i], outVertices[0]);
				jiont1.collideConnected = true;
				jiont1.frequencyHz = 0.0f;
			    jiont1.dampingRatio = 1.0f;
				circleOutJiont.add((DistanceJoint) mPhysicsWorld.createJoint(jiont1));
				
				DistanceJointDef jiont3 = new DistanceJointDef();
				jiont3.initialize(circles[i], circles[0], inVertices[i], inVertices[0]);
				jiont3.collideConnected = true;
				jiont3.frequencyHz = 0.0f;
			    jiont3.dampingRatio = 1.0f;
				DistanceJoint joint3 = (DistanceJoint) mPhysicsWorld.createJoint(jiont3);
				circleInJiont.add(joint3);
			}else{
				DistanceJointDef jiont1 = new DistanceJointDef();
				jiont1.initialize(circles[i], circles[i+1], outVertices[i], outVertices[i+1]);
				jiont1.collideConnected = true;
				jiont1.frequencyHz = 0.0f;
			    jiont1.dampingRatio = 1.0f;
				circleOutJiont.add((DistanceJoint) mPhysicsWorld.createJoint(jiont1));
				
				DistanceJointDef jiont0 = new DistanceJointDef();
				jiont0.initialize(circles[i], circles[i+1], inVertices[i], inVertices[i+1]);
				jiont0.collideConnected = true;
				jiont0.frequencyHz = 0.0f;
			    jiont0.dampingRatio = 1.0f;
				DistanceJoint joint0 = (DistanceJoint) mPhysicsWorld.createJoint(jiont0);
				circleInJiont.add(joint0);
				// For i from 0 to 3, four braces link i, i+4, i+8, i+12 and back to i, so the
				// sixteen braces form four squares.
				if(i < circleSidesNum/4){
					DistanceJointDef jiont2 = new DistanceJointDef();
					jiont2.initialize(circles[i], circles[i+circleSidesNum/4], outVertices[i], outVertices[circleSidesNum/4+i]);
					jiont2.collideConnected = true;
					jiont2.frequencyHz = 0.0f;
				    jiont2.dampingRatio = 1.0f;
					DistanceJoint joint2 = (DistanceJoint) mPhysicsWorld.createJoint(jiont2);
					circleIn2Jiont.add(joint2);
					
					DistanceJointDef jiont3 = new DistanceJointDef();
					jiont3.initialize(circles[i+circleSidesNum/4], circles[circleSidesNum/4*2+i], 
												outVertices[i+circleSidesNum/4], outVertices[circleSidesNum/4*2+i]);
					jiont3.collideConnected = true;
					jiont3.frequencyHz = 0.0f;
				    jiont3.dampingRatio = 1.0f;
					DistanceJoint joint3 = (DistanceJoint) mPhysicsWorld.createJoint(jiont3);
					circleIn2Jiont.add(joint3);
					
					DistanceJointDef jiont4 = new DistanceJointDef();
					jiont4.initialize(circles[circleSidesNum/4*2+i], circles[circleSidesNum/4*3+i], 
												outVertices[circleSidesNum/4*2+i], outVertices[circleSidesNum/4*3+i]);
					jiont4.collideConnected = true;
					jiont4.frequencyHz = 0.0f;
				    jiont4.dampingRatio = 1.0f;
					DistanceJoint joint4 = (DistanceJoint) mPhysicsWorld.createJoint(jiont4);
					circleIn2Jiont.add(joint4);
					
					DistanceJointDef jiont5 = new DistanceJointDef();
					jiont5.initialize(circles[circleSidesNum/4*3+i], circles[i], 
										outVertices[circleSidesNum/4*3+i], outVertices[i]);
					jiont5.collideConnected = true;
					jiont5.frequencyHz = 0.0f;
				    jiont5.dampingRatio = 1.0f;
					DistanceJoint joint5 = (DistanceJoint) mPhysicsWorld.createJoint(jiont5);
					circleIn2Jiont.add(joint5);
				}
			}
		}
		
		for(int i=0; i < circles.length; i++){
			circles[i].setType(BodyType.DynamicBody);
		}
		// A PhysicsConnector keeps this rectangle on segment 0 for the camera to chase after
		// release.
		position = new Rectangle(outVertices[0].x, outVertices[0].y, 1, 1);
		PhysicsConnector connector = new PhysicsConnector(position,
				circles[0], true, true, false, false);
		mPhysicsWorld.registerPhysicsConnector(connector);
		softBallStart();
	}
	
	
	/**
	 * Angle of the line through two points, in radians, from the slope's arctangent, within -π/2
	 * to π/2: equal x gives π/2 and equal y gives 0. Swapping the points gives the same angle.
	 * Example: (670, 105) to (642, 105) gives 0.
	 */
	private float angleByTwoPoint(float pFromX, float pFromY, float pToX, float pToY){
		if(pFromX == pToX){
			return (float) (0.5*Math.PI);
		}
		if(pFromY == pToY){
			return 0;
		}
		
		return (float) Math.atan((pFromY - pToY)/(pFromX - pToX));
	}
	
	/**
	 * Creates the ball's particle entity on pLayerIndex and its moving emitter one layer below,
	 * with rates from RATE_MIN to RATE_MAX and at most PARTICLES_MAX particles, then sets the
	 * moving system to 2, the value startPlayGame also sets on release.
	 */
	public void iniParicle(GameScene pScene , 
			TextureRegion pMoveRegion ,
			TextureRegion pParticleRegion , 
			final int pLayerIndex){
		mParicle = new ParticleEntity(pScene, 
								pParticleRegion, 
								pLayerIndex,
								165);
		mParicle.iniMoveParticle(pScene, 
								pMoveRegion, 
								pLayerIndex-1, 
								RATE_MIN, 
								RATE_MAX, 
								PARTICLES_MAX);
		mParicle.setMovingParticleSystem(2);
	}
	
	/**
	 * Centres the moving emitter on this frame's ball midpoint.
	 */
	public void updateMoveParicle(){
		if(mParicle != null){
			mParicle.setMovingEmitterCenter((circle0X+circle1X)/2, (circle0Y+circle1Y)/2);
		}
	}
	
	
	/**
	 * Hangs the ball for the next drop. Zoom goes to 0.7, the clip is made once over the top
	 * segment, the accelerometer comes back on after a touch turned it off, and two new static
	 * lever bodies at the ball's middle height each hold a segment on a horizontal prismatic
	 * joint. Such a joint blocks vertical motion and rotation relative to its lever, so the ball
	 * hangs level while the motors, starting at speed 0 with force up to 300, slide it.
	 */
	private void softBallStart(){	
		FixtureDef objectFixtureDef1 = PhysicsFactory.createFixtureDef(1f, 0.2f, 1f);
		((SmoothCamera) mContext.getEngine().getCamera()).setZoomFactor(0.7f);
		if(clip == null){
			clip = new AnimatedSprite(circles[circles.length/4].getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT- ballDiameter / 2, 
									 	0, 
										ballDiameter*1.2f, 
										ballDiameter*1.2f, 
										mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.GAME_CLIP.mKey));
			getLayer(mRoleLayerIndex).addEntity(clip);
		}
		beLoosen = false;
		enableAccelerometerSensor();
		clip.setCurrentTileIndex(0);
		
		if(leverUp == null){
			leverUp = new Rectangle(0,initialBallY + ballDiameter*0.5f , 1, 1);
		}
		// The leverUp and leverDown rectangles are reused, but their bodies are new each time;
		// startPlayGame destroys the previous ones.
		leverUpBody = PhysicsFactory.createBoxBody(mPhysicsWorld, leverUp, BodyType.StaticBody, objectFixtureDef1);	
		startUpJiontDef = new PrismaticJointDef();
		startUpJiontDef.initialize(leverUpBody, circles[0], leverUpBody.getWorldCenter(), new Vector2(1, 0));
		startUpJiontDef.collideConnected = false;
		startUpJiontDef.enableMotor = true;
		startUpJiontDef.maxMotorForce = 300f;
		startUpJiontDef.motorSpeed = 0* CommonConst.RALE_SAMALL_VALUE;
		startUpJiont = (PrismaticJoint) mPhysicsWorld.createJoint(startUpJiontDef);
		
		
		if(leverDown == null){
			leverDown = new Rectangle(0, initialBallY+ballDiameter*0.5f, 1, 1);
		}
		leverDownBody = PhysicsFactory.createBoxBody(mPhysicsWorld, leverDown, BodyType.StaticBody, objectFixtureDef1);
		startDownJiontDef = new PrismaticJointDef();
		startDownJiontDef.initialize(leverDownBody, circles[circles.length*2/4], leverDownBody.getWorldCenter(), new Vector2(1, 0));
		startDownJiontDef.collideConnected = false;
		startDownJiontDef.enableMotor = true;
		startDownJiontDef.maxMotorForce = 300f;
		startDownJiontDef.motorSpeed = 0* CommonConst.RALE_SAMALL_VALUE;
		startDownJiont = (PrismaticJoint) mPhysicsWorld.createJoint(startDownJiontDef);

		// The camera stops chasing the ball until startPlayGame.
		mContext.getEngine().getCamera().setChaseShape(null);
		mParicle.setMovingParticleSystem(-1);
	}
	
	/**
	 * Deals the five values at random without repeats: each pass picks from the first num entries,
	 * records the pick for box i and swaps it to the end of that range. Starting from 25, 50, 100,
	 * 150, 200, picking index 2 gives box 0 the value 100 and leaves 25, 50, 200, 150 to pick from
	 * next.
	 */
	private void resetScoreOfBox(){
		int num = 5;
		scoreBoxList[0] = 25;
		scoreBoxList[1] = 50;
		scoreBoxList[2] = 100;
		scoreBoxList[3] = 150;
		scoreBoxList[4] = 200;
		for(int i=0;i<5;i++){
			int mNum = MathUtils.random(0, num-1);
			scoreBoxArray[i] = scoreBoxList[mNum];
			int t = scoreBoxList[mNum];
			scoreBoxList[mNum] = scoreBoxList[num-1];
			scoreBoxList[num-1] = t;
			num--;
		}
	}

	/**
	 * Plays nothing while CommonConst.GAME_MUSIC_ON is false.
	 */
	public void playFoodSounds(int pSoundType) {
		if (CommonConst.GAME_MUSIC_ON) {
			if (pSoundType == SOUNDS_PASS) {
				mContext.mResource.playSound(SOUNDTURE.SOUND_PASSLEVEL);
			} else if (pSoundType == SOUNDS_NO_PASS) {
				mContext.mResource.playSound(SOUNDTURE.SOUND_NOPASS);
			} else if (pSoundType == SOUNDS_EAT) {
				mContext.mResource.playSound(SOUNDTURE.EAT_SOUND);
			} else if (pSoundType == SOUNDS_CANNON) {
				mContext.mResource.playSound(SOUNDTURE.CANNON_SOUND);
			} else if (pSoundType == SOUNDS_ABSORD) {
				mContext.mResource.playSound(SOUNDTURE.SOUND_ABSORD);
			} else if (pSoundType == SOUNDS_ADDLIFT) {
				mContext.mResource.playSound(SOUNDTURE.SOUND_ADDLIFE);
			} else if (pSoundType == SOUNDS_INBOX) {
				mContext.mResource.playSound(SOUNDTURE.INBOX_SOUND);
			}
		}
	}
	/**
	 * Map objects are scaled by RALE_SAMALL_VALUE on both axes. Pinch zoom is set up only when
	 * multi-touch is supported and its detector builds; otherwise only the scroll detector gets
	 * touches.
	 */
	@Override
	public void loadScene() {
		mMapScale_Width = mMapScale_Height = CommonConst.RALE_SAMALL_VALUE;
		this.setOnAreaTouchTraversalFrontToBack();

		mScrollDetector = new SurfaceScrollDetector(this);
		if (MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (final MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}
		this.enableSceneTouch();
		this.setTouchAreaBindingEnabled(true);
	}
	/**
	 * Builds the HUD bound to this scene; startGame or onShopStart calls it.
	 */
	private void initializeHudScene(){
		mHudMenu = new MyHudScene(mContext, this,2);
	}

	/**
	 * Every touch first goes to the detectors, then its action decides the game step.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
		
		// Before release, touches feed the pinch detector first, scrolling pauses while a pinch is
		// active and turns back on at the next touch down. onScroll and the pinch callbacks in
		// this class are empty, so nothing here acts on their results.
		if(beLoosen == false && this.mPinchZoomDetector != null) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if(this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.mScrollDetector.setEnabled(true);
				}
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			// A touch down saves the point. Before release it also turns off the accelerometer, so
			// tilting doesn't push the ball while aiming. After release it turns the cannon toward
			// that point.
			ActionDownPoint[0]=(int)pSceneTouchEvent.getX();
			ActionDownPoint[1]=(int)pSceneTouchEvent.getY();
			if(!beLoosen){
				disableAccelerometerSensor();
			}else{
				if(connon!=null&&connon.isVisible()){
					// atan2(dx, -dy) measures the touch clockwise from straight up: a touch 100 px
					// right of the cannon's corner at the same y gives 90°, and one directly above
					// gives 0°.
					circlesAngle = (float)Math.toDegrees(Math.atan2((ActionDownPoint[0] - connon.getX()), -(ActionDownPoint[1] - connon.getY())));
					connon.setRotation(circlesAngle);
				}
			}	
		}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
			ActionMovePoint[0]=(int)pSceneTouchEvent.getX();
			ActionMovePoint[1]=(int)pSceneTouchEvent.getY();
			if(connon!=null&&connon.isVisible()){
				circlesAngle = (float)Math.toDegrees(Math.atan2((ActionMovePoint[0] - connon.getX()), -(ActionMovePoint[1] - connon.getY())));
				connon.setRotation(circlesAngle);
			}
		}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
			// Before release, a lift more than 100 scaled pixels inside both camera edges only
			// records the point. After release, a lift fires a visible cannon.
			if(!beLoosen
					&&pSceneTouchEvent.getX()-mContext.getEngine().getCamera().getMinX()>mMapScale_Width*100
					&&pSceneTouchEvent.getX()-mContext.getEngine().getCamera().getMinX()<(mContext.getEngine().getCamera().getWidth()-mMapScale_Width*100)){
				
				ActionUpPoint[0]=(int)pSceneTouchEvent.getX();
				ActionUpPoint[1]=(int)pSceneTouchEvent.getY();
			}else if(connon!=null&&connon.isVisible()){	
				playFoodSounds(SOUNDS_CANNON);
				// When the firing animation ends, the ball reappears and turns dynamic, and each
				// segment gets an impulse of 0.2 × RALE_SAMALL_VALUE² along the aim: at 0° that
				// points straight up, (0, -0.2·v²), and at 90° to the right, (0.2·v², 0).
				connon.animate(100,0,new AnimatedSprite.IAnimationListener(){
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						connon.setVisible(false);
						circleSprite.setVisible(true);
						for(int i=0;i<circles.length;i++){
							circles[i].setType(BodyType.DynamicBody);
						}
						
						for(int i=0;i<circles.length;i++){
							circles[i].applyLinearImpulse(new Vector2((float)(-0.2*CommonConst.RALE_SAMALL_VALUE*CommonConst.RALE_SAMALL_VALUE*Math.cos(Math.toRadians(circlesAngle+90))),
																	  (float)(-0.2*CommonConst.RALE_SAMALL_VALUE*CommonConst.RALE_SAMALL_VALUE*Math.sin(Math.toRadians(circlesAngle+90)))), circles[i].getWorldCenter());
						}
						mParicle.setMovingParticleSystem(2);
					}
				});
			}	

		}
		// Every touch is reported as consumed.
		return true;
	}

	/**
	 * Releases the ball: velocities are zeroed, the camera chases segment 0 at zoom 1.3, and the
	 * motors are stopped. When the clip's opening animation ends, both lever bodies are destroyed,
	 * which in Box2D also removes their prismatic joints; velocities are zeroed again and the clip
	 * slides up by its own height in 0.5 s.
	 */
	public void startPlayGame() {
		mParicle.setMovingParticleSystem(2);
		for(int i=0;i<circles.length;i++){
			circles[i].setLinearVelocity(new Vector2(0, 0));
		}
		beLoosen = true;
		
		startDownJiont.setMotorSpeed(0);
		mContext.getEngine().getCamera().setChaseShape(position);
		startUpJiont.setMaxMotorForce(0);
		((SmoothCamera) mContext.getEngine().getCamera()).setZoomFactor(1.3f);
		clip.animate(200, false,new AnimatedSprite.IAnimationListener(){
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mPhysicsWorld.destroyBody(leverUpBody);
				mPhysicsWorld.destroyBody(leverDownBody);
				for(int i=0;i<circles.length;i++){
					circles[i].setLinearVelocity(new Vector2(0, 0));
				}
				clip.addShapeModifier(new MoveModifier(0.5f,clip.getX(),clip.getX(),clip.getY(),clip.getY()-clip.getHeight()));
			}});
	}
	
	/**
	 * Toggles: repeating the current direction stops the clip, so 0 then 0 gives 0 then -1, and
	 * any flag other than 0 or 1 stops it.
	 */
	public void moveClipTo(int flag){
		if(flag==0 && clipFlag != 0)
			clipFlag =0;
		else if(flag==1 && clipFlag != 1)
			clipFlag =1;
		else
			clipFlag =-1;
	}
	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}
	
	/**
	 * Shows the HUD and resumes the limited-time sound when that mode is on.
	 */
	@Override
	public void enableHud() {
		if(isTimeLimitedPlaying)
			mContext.mResource.playSound(SOUNDTURE.SOUND_LIMITED_TIME);
		if (mHudMenu != null&&mHudMenu.mhud!=null) {
			mHudMenu.mhud.setVisible(true);
		}		
	}

	@Override
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	@Override
	public void clearContextMenu() {
		enableHud();
	}

	@Override
	public void showContextMenu() {
	}
	
	/**
	 * Counterpart of enableHud: pauses the sound and hides the HUD.
	 */
	@Override
	public void disableHud() {
		if(isTimeLimitedPlaying)
			mContext.mResource.pauseSound(SOUNDTURE.SOUND_LIMITED_TIME);
		if (mHudMenu != null&&mHudMenu.mhud!=null) {
			mHudMenu.mhud.setVisible(false);
		}
	}
	
	/**
	 * The first call sets zoom 1 and makes the camera chase topRectangle. Teardown waits until the
	 * camera's corner has reached topRectangle at (0, 0), which bounds starting at 0 allow, and
	 * the zoom is exactly 1; then it tears down, stops polling and calls back.
	 */
	private void checkBackToUpScene(){
		if(mMenuBackToUp){
			if(isFirstUpdateBack){
				((SmoothCamera) this.getContext().getEngine().getCamera()).setZoomFactor(1);
				mContext.getEngine().getCamera().setChaseShape(topRectangle);
				isFirstUpdateBack = false;
			}
			cameraMinX = mContext.getEngine().getCamera().getMinX();
			cameraMinY = mContext.getEngine().getCamera().getMinY();
			if(cameraMinX <= topRectangle.getX()
					&&cameraMinY <= topRectangle.getY()
					&& ((SmoothCamera) this.getContext().getEngine().getCamera()).getZoomFactor()==1){
				this.destroyAllObject();
				mMenuBackToUp=false;
				isUpdate = false;
				back();
			}
		}
	}
	
	/**
	 * Joints are destroyed before the segment bodies because destroying a body in Box2D also frees
	 * its joints, and destroying such a joint again would act on freed memory. Lists are nulled,
	 * so afterwards the update handler must not reach the play path; isGameOver or beGameComplete
	 * keep it away.
	 */
	private void destroyAllObject(){
		
		mContext.getEngine().getTextureManager().unloadTexture(mFaceTexture);	
		
		mParicle.clearParticle();
		if(absorbAction != null){
		getLayer(mObstaclesLayerIndex).removeEntity(absorbAction);}
		if(backgroundLayer!=null){
		getLayer(mBackLayerIndex).removeEntity(backgroundLayer);}
		outVertices = null;
		inVertices = null;
	
		for(int i=circleInJiont.size()-1;i>=0;i--){
			if(circleInJiont.get(i)!=null){
				mPhysicsWorld.destroyJoint(circleInJiont.get(i));
			}
		}
		circleInJiont.clear();
		
		for(int i=circleIn2Jiont.size()-1;i>=0;i--){
			if(circleIn2Jiont.get(i)!=null){
				mPhysicsWorld.destroyJoint(circleIn2Jiont.get(i));
			}
		}
		circleIn2Jiont.clear();
		
		for(int i=circleOutJiont.size()-1;i>=0;i--){
			if(circleOutJiont.get(i)!=null){
				mPhysicsWorld.destroyJoint(circleOutJiont.get(i));
			}
		}
		circleOutJiont.clear();
		
		for(int i=foodArray.size()-1;i>=0;i--){
			if(foodArray.get(i)!=null){
				foodArray.get(i).destoryFood();
			}
		}
		foodArray.clear();
		
		for(int i=flyFoodsBody.length-1;i>=0;i--){
			if(flyFoodsBody[i]!=null){
				mPhysicsWorld.destroyBody(flyFoodsBody[i]);
			}
		}
		flyFoodsBody=null;
		foodArray=null;
		
		for(int i=boxBodyArray.size()-1;i>=0;i--){
			for(int j=boxBodyArray.get(i).length-1;j>=0;j--){
				if(boxBodyArray.get(i)[j]!=null){
					mPhysicsWorld.destroyBody(boxBodyArray.get(i)[j]);
				}
			}
		}
		boxBodyArray.clear();
		boxBodyArray=null;
		
		for(int i=obstaclesBody.size()-1;i>=0;i--){
			if(obstaclesBody.get(i)!=null){
				mPhysicsWorld.destroyBody(obstaclesBody.get(i));
			}
		}
		obstaclesBody.clear();
		
		for(int i=obstaclesSprite.size()-1;i>=0;i--){
			if(obstaclesSprite.get(i)!=null){
			getLayer(mObstaclesLayerIndex).removeEntity(obstaclesSprite.get(i));
			}
		}
		obstaclesSprite.clear();
		obstaclesBody=null;
		obstaclesSprite=null;
		
		if(circleSprite != null){
			getLayer(mRoleLayerIndex).removeEntity(circleSprite);
			for(int i=circles.length-1;i>=0;i--){
				if(circles[i]!=null){
					mPhysicsWorld.destroyBody(circles[i]);
				}
			}		
			circles = null;
		}
		scoreBoxTextArray.clear();
		mTMXTiledMap = null;
		tmxLayer = null;
		// The world stops stepping once unregistered.
		unregisterUpdateHandler(mPhysicsWorld);
	}
	
	/**
	 * Only flags the return; the update handler completes it through checkBackToUpScene over later
	 * frames.
	 */
	@Override
	public void backToUpMenu() {
		isGameOver = true;
		mMenuBackToUp = true;
	}

	/**
	 * Like backToUpMenu, plus isReplay so back reloads this level.
	 */
	@Override
	public void rePlayGame() {
		isGameOver = true;
		mMenuBackToUp = true;
		isReplay=true;
		isUpdate = true;

	}

	@Override
	public void onTextDialogCancelBtn() {
		backToUpMenu();
	}

	@Override
	public void onMenuBtn() {
		backToUpMenu();
	}

	@Override
	public void onReplayBtn() {
		rePlayGame();
	}

	/**
	 * When the next inside index equals the mode's level count, the last level is done and the
	 * final screen shows: with a count of 15, insideIndex 14 gives 15 and ends the game. Otherwise
	 * the return path runs with isNextLevel set.
	 */
	@Override
	public void onNextLevelBtn() {
		if(mContext.getMGameInfo().getMInsideIndex()+1==PortConst.LevelInfo[Const.GAME_MODEID][0]){
			showGameComplete();
		}else{
			isChildSceneClick = true;
			isUpdate = true;
			isNextLevel = true;
			isGameOver = true;  
			mMenuBackToUp = true;
		}
	}
	
	/**
	 * Builds the final screen on the HUD's top layer: a coloured backdrop, ten light rays 36°
	 * apart turning about a point near their right ends, the title, the pig and an end image.
	 * Setting beGameComplete hands the update handler to gameComplete.
	 */
	private void showGameComplete(){
		mHudMenu.unShowStartButton();
		gameoverCompleteTime = System.currentTimeMillis();
		Rectangle gameoverBg = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		gameoverBg.setColor(155f/255f, 168f/255f, 76f/255f);
		mHudMenu.mhud.getTopLayer().addEntity(gameoverBg);
		TextureRegion TRlight= mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_GAMECOMPLETELIGHT.mKey);
		for(int i=0;i<10;i++){
			Sprite light = new Sprite(CommonConst.CAMERA_WIDTH/2-TRlight.getWidth()*1.5f*CommonConst.RALE_SAMALL_VALUE,
									CommonConst.CAMERA_HEIGHT/2-TRlight.getHeight()*1.5f*CommonConst.RALE_SAMALL_VALUE/2, 
									TRlight.getWidth()*1.5f*CommonConst.RALE_SAMALL_VALUE, 
									TRlight.getHeight()*1.5f*CommonConst.RALE_SAMALL_VALUE,
									TRlight.clone());
			light.setRotationCenter(light.getWidth()*0.9f, light.getHeight()/2);
			light.setRotation(i*36);
			light.setAngularVelocity(5);
			mHudMenu.mhud.getTopLayer().addEntity(light);
		}
		TextureRegion TRgameoverText= mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_GAMECOMPLETETEXT.mKey);
		Sprite gameoverText = new Sprite(CommonConst.CAMERA_WIDTH/2-TRgameoverText.getWidth()*CommonConst.RALE_SAMALL_VALUE/2,
										 10*CommonConst.RALE_SAMALL_VALUE,
										 TRgameoverText.getWidth()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameoverText.getHeight()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameoverText);
		mHudMenu.mhud.getTopLayer().addEntity(gameoverText);
		
		TextureRegion TRgameoverPig= mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_GAMECOMPLETEPIG.mKey);
		Sprite gameoverPig = new Sprite(CommonConst.CAMERA_WIDTH/2-TRgameoverPig.getWidth()*CommonConst.RALE_SAMALL_VALUE/2,
										CommonConst.CAMERA_HEIGHT/2-TRgameoverPig.getHeight()*CommonConst.RALE_SAMALL_VALUE/2,
										 TRgameoverPig.getWidth()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameoverPig.getHeight()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameoverPig);
		mHudMenu.mhud.getTopLayer().addEntity(gameoverPig);
		
		TextureRegion TRgameovertheEnd= mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_GAMECOMPLETETHEEND.mKey);
		Sprite gameovertheEnd = new Sprite(CommonConst.CAMERA_WIDTH-TRgameovertheEnd.getWidth()*CommonConst.RALE_SAMALL_VALUE*1.2f,
										CommonConst.CAMERA_HEIGHT-TRgameovertheEnd.getHeight()*CommonConst.RALE_SAMALL_VALUE*1.2f,
										 TRgameovertheEnd.getWidth()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameovertheEnd.getHeight()*CommonConst.RALE_SAMALL_VALUE,
										 TRgameovertheEnd);
		mHudMenu.mhud.getTopLayer().addEntity(gameovertheEnd);
		
		beGameComplete = true;
	}
	
	/**
	 * Advances insideIndex in the shared game info before the activity starts the level.
	 */
	public void setNextLevel() {
		disableHud();
		mContext.getMGameInfo().setMInsideIndex(insideIndex+1);
		mContext.startNextLevel();
	}	
	@Override
	public void onImageDialogCancelBtn() {
		isChildSceneClick = true;
		enableHud();
	}

	/**
	 * Every status takes the default branch.
	 */
	@Override
	public void onTextDialogOKBtn() {
		switch (mStatus) {
		default:
			isChildSceneClick = true;
			enableHud();
			break;
		}
	}
	
	/**
	 * Pauses or resumes the limited-time sound with the game when music and the timed mode are
	 * both on.
	 */
	@Override
	public void operSound(boolean pGameResumed) {
		if (CommonConst.GAME_MUSIC_ON) {
			if(isTimeLimitedPlaying){
				if (pGameResumed) {
					mContext.mResource.playSound(SOUNDTURE.SOUND_LIMITED_TIME);
				} else {
					mContext.mResource.pauseSound(SOUNDTURE.SOUND_LIMITED_TIME);
				}
			}
		}
	}
	public void playSounds(SOUNDTURE pSoundType) {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playSound(pSoundType);
		}
	}
	/**
	 * Only the first call while enableOp is true acts: it stops contact handling, plays the pass
	 * or fail sound, adds 1000 per remaining life and per bonus food (life 2 and mBonus 3 add 2000
	 * and 3000) and opens the result dialog. Later calls only hide the start button.
	 */
	public void GameOverDialog(boolean pIsPass) {
		mHudMenu.unShowStartButton();
		if(enableOp){
			enableOp=false;
			
			if (pIsPass){

					playSounds(SOUNDTURE.SOUND_PASSLEVEL);
			}else{
					playSounds(SOUNDTURE.SOUND_NOPASS);
					
			}
			if(life>0){
				mBonusLifeScore += life*1000;
			}
			if(mBonus!=0){
				mBonusCakeScore +=mBonus*1000;
			}
			int totalScore = getTotalScore();
			mStatus = ChildSceneStatus.GAME_NEXLLEVEL;
			MyGameOverDialog dialog=new MyGameOverDialog(mContext.getEngine().getCamera(),mContext,pIsPass,totalScore,mScore,mBonusCakeScore,mBonusLifeScore) ;
			setChildScene(dialog, false, true, true);
		}
	}
	
	/**
	 * Sums the stored best scores of inside levels 0 to 14 for this level and sub-level.
	 */
	private int getTotalScore(){
		int totalScore = 0;
		for(int i=0;i<15;i++){
			totalScore+=mContext.getMGameInfo().getMaxLevelScoreByIndex(level,subLevel,i);
		}
		return totalScore;
	}
	
	/**
	 * Only a pass saves: best score, stars from mStarLevel, unlocking of the next inside level,
	 * writing the info and crediting the score as gold.
	 */
	public void saveGameInfo(int pScoreValue,boolean pIsPass) {
		if (pIsPass) {
			
			mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, pScoreValue);
			int mStar = mContext.getMGameInfo().getStarClassification(mStarLevel, pScoreValue);
			mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, mStar);
			mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex + 1,true);
			mContext.getMGameInfo().saveGameInfo(mContext);		
			setGoldSore(pScoreValue);
		}
	}
	/**
	 * In store mode the score is added to the first personal account's gold and written out; a
	 * write failure is only logged, leaving the raised count in memory.
	 */
	private void setGoldSore(int pGoldenCount) {
		if (PortConst.enableStoreMode) {
			PersonalAccountTable personalAccountTable = F2FGameActivity
					.getTableLoad().getmPersonalAccountTable();
			PersonalAccount accout = personalAccountTable
					.getPersonalAccountList().get(0);
			accout.setGolden_count(accout.getGolden_count() + pGoldenCount);
			try {
				personalAccountTable.write();
			} catch (Exception e) {
				Log.e("f2fError", e.toString());
			}
		}
	}
	
	/**
	 * Opens the help image dialog with the HUD hidden.
	 */
	@Override
	public void showHelpDialog() {
		ImageDialog dialog2 = new ImageDialog(
				2, mContext.getEngine()
						.getCamera(), null, 1, mContext);
		disableHud();
		setChildScene(dialog2, false, true, true);
		
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {

	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector,
			final TouchEvent pTouchEvent, final float pZoomFactor) {

	}

	@Override
	public void onPinchZoomFinished(
			final PinchZoomDetector pPinchZoomDetector,
			final TouchEvent pTouchEvent, final float pZoomFactor) {

	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pSceneTouchEvent) {

	}
	public int getmScore() {
		return mScore;
	}
	
	public boolean ismEnableTuch() {
		return mEnableTuch;
	}
	public void setmEnableTuch(boolean mEnableTuch) {
		this.mEnableTuch = mEnableTuch;
	}
	public void setGoalIndexY(int goalIndexY) {
		this.goalIndexY = goalIndexY;
	}
	public int getGoalIndexY() {
		return goalIndexY;
	}
	public void setGoalIndexX(int goalIndexX){
		this.goalIndexX=goalIndexX;
	}
	public int getGoalIndexX(){
		return goalIndexX;
	}
}

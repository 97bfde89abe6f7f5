/*
 * Shows the sub-level map for the current game mode: a background, one marker for each level of
 * the mode (the count comes from PortConst.LevelInfo) and a back arrow. The constructor order
 * matters. loadScene sets the static scale factors, loadResource sizes the marker array and
 * fetches the level list, and only then does initializeBackGroud place markers, using both.
 * Touching an enabled marker plays a one-second grow-and-fade and then starts that level. The back
 * arrow returns to LEVEL_OPTION. onTextDialogOKBtn unlocks the last selected level, takes its cost
 * from the shared total score, saves, and starts it.
 */
package com.nordelio.games.scene;

import android.util.Log;

import com.nordelio.games.common.CommonAnimatedSprite;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.store.data.AllGameShareTable;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ease.EaseStrongIn;
import org.anddev.andengine.entity.shape.modifier.ease.EaseStrongOut;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class SubLevelScene extends F2FScene {
	/**
	 * Holds one entry per level index. The array is sized in LoadExtras.
	 */
	private Point[] mSpriteSubLevels;
	private int sublevel = 0;
	private int insideLevelCount = 0;
	private ArrayList<LevelEntity> levelList = new ArrayList<LevelEntity>();

	private boolean isFirstDraw = true;
	private int drawCount = 0;
	private boolean isButtonClick = false;

	CommonAnimatedSprite mSpriteBack;
	ArrayList<AnimatedSprite> btnList = new ArrayList<AnimatedSprite>();

	private int mLastOpenIndex = 0;
	/**
	 * These fields are static, so all instances share them and each construction overwrites them.
	 */
	public static float mMapScale_Width = 0;
	public static float mMapScale_Height = 0;

	public AllGameShareTable mF2FShareTable = new AllGameShareTable();

	/**
	 * Stays -1 until a marker is touched. enableLevel uses it as a list and array index.
	 */
	private int mEnableLevelIndex = -1;
	private boolean isClickPoint = false;

	public SubLevelScene(final F2FGameActivity context) {
		super(2, context);

		loadScene();
		loadResource();
		initializeBackGroud();
		initializeButton();
	}

	@Override
	public void onDrawFinsh() {
		if (isFirstDraw) {
			// Same gate as the other scenes: markers accept touches only from the third
			// onDrawFinsh call onward.
			if (drawCount >= 2) {
				isButtonClick = true;
				isFirstDraw = false;
			} else {
				drawCount++;
			}
		}
	}

	@Override
	public void loadScene() {
		mMapScale_Width = (float) CommonConst.CAMERA_WIDTH / CommonConst.CAMERA_MAX_WIDTH;
		mMapScale_Height = (float) CommonConst.CAMERA_HEIGHT / CommonConst.CAMERA_MAX_HEIGHT;
	}

	private void initializeButton() {
		TiledTextureRegion mTRBack = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_ARROW.mKey);

		final float width = mTRBack.getTileWidth() * mMapScale_Width;
		final float height = mTRBack.getTileHeight() * mMapScale_Height;
		final float back_original_x = width * 0.2f;
		// The arrow sits 20% of its width from the left edge, with its bottom 20% of its height
		// above the screen bottom.
		final float back_original_y = CommonConst.CAMERA_HEIGHT - height * 1.2f;

		mSpriteBack = new CommonAnimatedSprite(back_original_x, back_original_y, width, height, mTRBack.clone()) {
			@Override
			public void doAction() {
				backToMenu();
			}
		};

		int startIndex = mContext.commonResource.mNormal_Left_Start_Index;
		int endIndex = mContext.commonResource.mNormal_Left_End_Index;
		// The normal frame range loops as the idle animation. The click frame range is handed to
		// CommonAnimatedSprite for its touch animation.
		mSpriteBack.animate(CommonConst.ANIMATION_DURATION_NORMAL, startIndex, endIndex, true);

		startIndex = mContext.commonResource.mClick_Left_Start_Index;
		endIndex = mContext.commonResource.mClick_Left_End_Index;
		mSpriteBack.setTouchAnimationParameter(CommonConst.ANIMATION_DURATION_CLICK, startIndex, endIndex, 0);

		registerTouchArea(mSpriteBack);
		getTopLayer().addEntity(mSpriteBack);
	}

	public void setBtnScale(AnimatedSprite pTouchSprite) {
		// Every listed button except the touched one is set back to scale 1.
		for (int i = 0; i < btnList.size(); i++) {
			if (!btnList.get(i).equals(pTouchSprite)) {
				btnList.get(i).setScale(1f);
			}
		}
	}

	/**
	 * loading extras
	 */
	private void LoadExtras() {
		// The marker count comes from the mode and sub-level (sublevel stays 0 here). levelList
		// must have at least this many entries, because initializeBackGroud calls levelList.get(i)
		// for each marker.
		insideLevelCount = PortConst.LevelInfo[Const.GAME_MODEID][sublevel];
		mSpriteSubLevels = new Point[insideLevelCount];
		levelList = mContext.getMGameInfo().getLevelInfoByModeID(Const.GAME_MODEID);
	}

	private void loadResource() {
		loadShareTableInfo();
		LoadExtras();
		loadShareInfo();
	}

	private void loadShareTableInfo() {
		try {
			// A failed load is logged, not thrown, so the scene still builds using the table's
			// default values.
			mF2FShareTable.load(mContext);
		} catch (Exception e) {
			Log.e("load f2f share error!", e.toString());
		}
	}

	private void initializeBackGroud() {
		// set background
		TextureRegion mTRBG = mContext.mResource.getArrayTextureRegionByKey(Resource.TEXTURE.SUBLEVEL_BG.mKey)[Const.GAME_MODEID];
		Sprite bg = new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRBG);
		getLayer(0).addEntity(bg);

		// set points
		for (int i = 0; i < insideLevelCount; i++) {
			boolean isEnable = levelList.get(i).getIsEnable();
			int score = mContext.getMGameInfo().getMaxLevelScoreByIndex(levelList.get(i).getLevelIndex(), levelList.get(i).getSubLevelIndex(), i);
			TextureRegion point = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.SUBLEVEL_ROLE.mKey).clone();
			// The checks run in order, so the last match wins. Below 3500 keeps the role texture,
			// 3500 to 4999 gives silver, and 5000 or more gives gold. For example, 4200 gives
			// silver.
			if(score>=3500){
				point = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.SUBLEVEL_SILVER.mKey).clone();
			}
			if(score>=5000){
				point = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.SUBLEVEL_GOLD.mKey).clone();
			}
			
			float width,height;
			// Index 0 and every fifth marker (i = 4, 9, 14, ...) are drawn full size. All others
			// are drawn at 0.8 size.
			if(i==0||((i+1)%5==0)){
				width = point.getWidth() * CommonConst.RALE_SAMALL_VALUE ;
				height = point.getHeight() * CommonConst.RALE_SAMALL_VALUE ;
			}else{
				width = point.getWidth() * CommonConst.RALE_SAMALL_VALUE * 0.8f;
				height = point.getHeight() * CommonConst.RALE_SAMALL_VALUE * 0.8f;
			}
			// SubLevelSettings holds each marker's centre in maximum-camera coordinates.
			// Subtracting half the size turns that centre into the top-left corner.
			float px = Const.SubLevelSettings[i][0] * mMapScale_Width - width / 2;
			float py = Const.SubLevelSettings[i][1] * mMapScale_Height - height / 2;
			
			mSpriteSubLevels[i] = new Point(i);
			mSpriteSubLevels[i].initializeSprite(px, py, width, height, point, isEnable);
		}
	}

	@Override
	public void back() {
		mSpriteBack.setAreaTouchecdAnimation();
	}

	public void backToMenu() {
		mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
	}

	private void onAreaTouch(final int i) {

		// set current touch points
		final Point p = mSpriteSubLevels[i];
		// The bobbing loop is removed first, so it cannot fight the grow-and-fade animation.
		p.mSpritePoint.clearShapeModifiers();
		// The listener runs after scale 1 to 2 and alpha 1 to 0.5, played together over 1 s. It
		// reads mEnableLevelIndex at that moment, and the line below has already set it to i.
		p.mSpritePoint.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
				startGame(mEnableLevelIndex);
			}
		}, new ParallelShapeModifier(new ScaleModifier(1f, 1f, 2f), new AlphaModifier(1f, 1f, 0.5f))));

		mEnableLevelIndex = i;
	}

	private void startGame(final int pTouchIndex) {
		// The indices are stored first, because the tracker string below reads them back from the
		// game info.
		mContext.getMGameInfo().setMSubLevelIndex(sublevel);
		mContext.getMGameInfo().setMInsideIndex(pTouchIndex);

		// For example, level 2 with inside index 4 gives "play_start_2_4/from_menu".
		GoogleAnalyticsUtils.setTracker("play_start_" + String.valueOf(mContext.getMGameInfo().getMLevelIndex()) + "_"
				+ String.valueOf(mContext.getMGameInfo().getMInsideIndex() + "/from_menu"));

		mContext.setStatus(F2FGameActivity.Status.GAME);
	}

	private void loadShareInfo() {
	}

	private int getTotalScore() {
		int totalScore = 0;
		// Sums the best scores for inside indices 0 to 14 of level 0, sub-level 0.
		for (int i = 0; i < 15; i++) {
			totalScore += mContext.getMGameInfo().getMaxLevelScoreByIndex(0, 0, i);
		}

		return totalScore;
	}

	private void writeShareInfo() {
		try {
			mF2FShareTable.write(mContext);
		} catch (Exception e) {
			Log.e("write f2f share error!", e.toString());
		}

	}

	private void enableLevel() {
		// set enable
		int level = Const.GAME_MODEID;
		// Needs mEnableLevelIndex set by an earlier marker touch, because -1 is not a valid index.
		levelList.get(mEnableLevelIndex).setIsEnable(true);
		mF2FShareTable.mTotalScore -= Const.sublevelGoldInfo[level][mEnableLevelIndex];

		// The share table is saved and the game info refreshed before the marker is redrawn and
		// the level starts.
		writeShareInfo();
		mContext.setGameInfo();

		// refresh points
		Point p = mSpriteSubLevels[mEnableLevelIndex];
		p.mSpritePoint.setVisible(false);
		p.mSpriteFloor.setVisible(true);

		startGame(mEnableLevelIndex);
	}
	
	@Override
	public void onTextDialogOKBtn() {
		enableLevel();
	}

	/**
	 * Pairs a floor sprite, which is always created, with a touchable marker sprite, which is
	 * created only for enabled levels. index is the position passed back to onAreaTouch.
	 */
	private class Point {
		private Sprite mSpriteFloor;
		private Sprite mSpritePoint;
		private int index = 0;

		public Point(final int pIndex) {
			this.index = pIndex;
		}

		public void initializeSprite(float pX, float pY, float pWidth, float pHeight, final TextureRegion pTextureRegion, boolean pEnableTouch) {
			TextureRegion TRFloor = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.SUBLEVEL_FLOOR.mKey);
			// The floor keeps its texture's aspect ratio and is bottom-aligned to the marker box.
			// For example, a 100x25 texture at width 80 gets height 20 and y = pY + pHeight - 20.
			mSpriteFloor = new Sprite(pX, pY + pHeight - pWidth / ((float) TRFloor.getWidth() / TRFloor.getHeight()), pWidth, pWidth / ((float) TRFloor.getWidth() / TRFloor.getHeight()), TRFloor.clone());
			getLayer(0).addEntity(mSpriteFloor);

			if (pEnableTouch) {
				// The marker height follows its texture's aspect ratio, not pHeight.
				mSpritePoint = new Sprite(pX, pY, pWidth, pWidth / ((float) pTextureRegion.getWidth() / pTextureRegion.getHeight()), pTextureRegion) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// Only ACTION_DOWN counts, and only while the draw gate is open. Clearing
						// isButtonClick blocks every other marker after the first touch.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !isClickPoint && isButtonClick) {
							isButtonClick = false;
							onAreaTouch(index);
						}
						return true;
					}
				};
				registerTouchArea(mSpritePoint);
				getLayer(1).addEntity(mSpritePoint);

				// Each marker gets its own random period and height, so the markers bob out of
				// step. Each rises by the scaled distance with ease-out, falls back with ease-in,
				// and loops forever from the position it had when created.
				float time = MathUtils.random(0.3f, 0.5f);
				int distance = MathUtils.random(20, 30);
				mSpritePoint.addShapeModifier(new LoopShapeModifier(new SequenceShapeModifier(new MoveModifier(time, mSpritePoint.getX(), mSpritePoint.getX(), 
						mSpritePoint.getY(), mSpritePoint.getY() - distance * CommonConst.RALE_SAMALL_VALUE, EaseStrongOut.getInstance()),
						new MoveModifier(time, mSpritePoint.getX(), mSpritePoint.getX(), mSpritePoint.getY() - distance * CommonConst.RALE_SAMALL_VALUE,
								mSpritePoint.getY(), EaseStrongIn.getInstance()))));

			}
		}
	}
}

/*
 * Builds the in-game HUD for one GameScene and installs it on the engine camera as soon as it is
 * constructed. updateHudScene reads life, food count and score from GameScene, and addFood stacks
 * a small food tile beside the pig. showStartButton and unShowStartButton toggle both arrows and
 * the start button together. The touch handlers call back into GameScene through moveClipTo and
 * startPlayGame, and the banner's end calls GameOverDialog. destory only detaches the HUD from the
 * camera.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Resource.FONT;
import com.nordelio.games.res.Resource.TEXTURE;
import com.nordelio.games.res.Resource.TILEDTURE;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The game's HUD on the camera, in screen coordinates. Layer 0 holds the background, the pig and
 * the foods eaten; the top layer holds the texts, the buttons and the complete banner. The arrows
 * and the start button show only while the ball waits on the clip.
 */
public class MyHudScene {
	/**
	 * Tile indices within the arrow region: each arrow uses a normal and a pressed frame, the left
	 * arrow on tiles 0 and 1, the right arrow on tiles 2 and 3.
	 */
	private static final int FRAME_LEFT = 0;
	private static final int FRAME_LEFT_PRESSED = 1;
	private static final int FRAME_RIGHT = 2;
	private static final int FRAME_RIGHT_PRESSED = 3;
	public HUD mhud;
	private F2FGameActivity mContext;
	private GameScene mGameScene;
	/**
	 * Scale from design units to the camera; every size and offset in this class is multiplied by
	 * it.
	 */
	private float mScale = CommonConst.RALE_SAMALL_VALUE;
	private ChangeableText mLifeText;
	private ChangeableText mFoodText;
	private ChangeableText mScoreText;
	private Sprite mHudPig;
	/**
	 * Counts the food tiles addFood has placed; it only grows, and it picks the column and row of
	 * the next tile.
	 */
	private int mFoodsShown = 0;
	private AnimatedSprite mLeftButton;
	private AnimatedSprite mRightButton;
	private AnimatedSprite mStartButton;

	public MyHudScene(F2FGameActivity context, GameScene gameScene, int layerCount) {
		mContext = context;
		mGameScene = gameScene;
		mhud = new HUD(layerCount);
		initializeBackground();
		initializeTexts();
		initializeButtons();
		// Runs after initializeTexts, which it needs, so the texts show the scene's current values
		// before the HUD is set on the camera.
		updateHudScene();
		mContext.getEngine().getCamera().setHUD(mhud);

		// Help preferences are loaded first so that isFirstPlayGame reflects them.
		mGameScene.loadHelpPreferences();
		if (mGameScene.isFirstPlayGame) {
			mGameScene.showHelpDialog();
			// disableHud can't reach this HUD yet (mHudMenu is set when this returns), so it is
			// hidden here; closing the dialog shows it again through enableHud.
			mhud.setVisible(false);
		}
	}

	private void initializeBackground() {
		TextureRegion bgRegion = mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_HUDBG.mKey);
		mhud.getBottomLayer().addEntity(new Sprite(0, 0, bgRegion.getWidth() * mScale, bgRegion.getHeight() * mScale, bgRegion));

		TextureRegion pigRegion = mContext.mResource.getTextureRegionByKey(TEXTURE.HUD_PIG.mKey);
		float pigWidth = pigRegion.getWidth() * mScale;
		float pigHeight = pigRegion.getHeight() * mScale;
		// Anchors the pig to the top-right corner, inset 10 scaled units from the right and top
		// edges.
		mHudPig = new Sprite(CommonConst.CAMERA_WIDTH - pigWidth - 10 * mScale, 10 * mScale, pigWidth, pigHeight, pigRegion);
		mhud.getBottomLayer().addEntity(mHudPig);
	}

	private void initializeTexts() {
		// The placeholder text fixes how many characters setText can show later.
		mLifeText = new ChangeableText(20 * mScale, 10 * mScale, mContext.mResource.getBaseFontByKey(FONT.GAME_HUDTEXT.mKey), "Lives: 00000");
		mFoodText = new ChangeableText(220 * mScale, 10 * mScale, mContext.mResource.getBaseFontByKey(FONT.GAME_HUDTEXT.mKey), "Food: 00000");
		mScoreText = new ChangeableText(420 * mScale, 10 * mScale, mContext.mResource.getBaseFontByKey(FONT.GAME_HUDTEXT.mKey), "Score: 0000000000");
		mhud.getTopLayer().addEntity(mLifeText);
		mhud.getTopLayer().addEntity(mFoodText);
		mhud.getTopLayer().addEntity(mScoreText);
	}

	/**
	 * Each arrow asks for its direction on press and again on release; GameScene stops the clip
	 * when the same direction is asked twice.
	 */
	private void initializeButtons() {
		TiledTextureRegion arrowRegion = mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.STARTBUTTON_LEFT_RIGHT.mKey);
		float arrowWidth = arrowRegion.getTileWidth() * mScale;
		float arrowHeight = arrowRegion.getTileHeight() * mScale;
		float arrowY = CommonConst.CAMERA_HEIGHT - arrowHeight - 10 * mScale;
		// Each arrow gets its own clone because the current tile is kept in the region, so a
		// shared region would make both arrows show the same frame; direction 0 is left and 1 is
		// right.
		mLeftButton = createArrowButton(10 * mScale, arrowY, arrowWidth, arrowHeight, arrowRegion.clone(), FRAME_LEFT, FRAME_LEFT_PRESSED, 0);
		mRightButton = createArrowButton(CommonConst.CAMERA_WIDTH - arrowWidth - 10 * mScale, arrowY, arrowWidth, arrowHeight,
				arrowRegion.clone(), FRAME_RIGHT, FRAME_RIGHT_PRESSED, 1);

		TiledTextureRegion startRegion = mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.STARTBUTTON_START.mKey);
		float startWidth = startRegion.getTileWidth() * mScale;
		float startHeight = startRegion.getTileHeight() * mScale;
		// Centred horizontally on the bottom edge, between the two arrows.
		mStartButton = new AnimatedSprite((CommonConst.CAMERA_WIDTH - startWidth) / 2, CommonConst.CAMERA_HEIGHT - startHeight - 10 * mScale,
				startWidth, startHeight, startRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && getCurrentTileIndex() == 1) {
					setCurrentTileIndex(0);
					unShowStartButton();
					mGameScene.startPlayGame();
				}
				// Returning true consumes the touch for every action, moves included.
				return true;
			}
		};
		mStartButton.setCurrentTileIndex(0);
		mhud.getTopLayer().addEntity(mStartButton);
		mhud.registerTouchArea(mStartButton);
	}

	private AnimatedSprite createArrowButton(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pRegion,
			final int pNormalFrame, final int pPressedFrame, final int pDirection) {
		AnimatedSprite arrow = new AnimatedSprite(pX, pY, pWidth, pHeight, pRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(pPressedFrame);
					mGameScene.moveClipTo(pDirection);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && getCurrentTileIndex() == pPressedFrame) {
					setCurrentTileIndex(pNormalFrame);
					mGameScene.moveClipTo(pDirection);
				}
				return true;
			}
		};
		arrow.setCurrentTileIndex(pNormalFrame);
		mhud.getTopLayer().addEntity(arrow);
		mhud.registerTouchArea(arrow);
		return arrow;
	}

	/**
	 * The texts are not bound to the fields, so this has to be called again after life, food count
	 * or score change.
	 */
	public void updateHudScene() {
		mLifeText.setText("Lives: " + mGameScene.life);
		mFoodText.setText("Food: " + mGameScene.mCakeNum);
		mScoreText.setText("Score: " + mGameScene.getmScore());
	}

	/**
	 * Puts a small tile of the eaten food beside the pig, filling columns from the pig's bottom
	 * upward and then leftward.
	 */
	public void addFood(int type) {
		float size = 20 * mScale;
		// Tiles per column is how many 20-unit squares fit in the pig's height, at least 1 so the
		// division and modulo never get zero. With a pig 60 units tall, perColumn is 3: food 0
		// sits one tile left of the pig at its bottom, food 2 sits at the top of that column, and
		// food 3 starts a second column two tiles left, at the bottom again.
		int perColumn = Math.max(1, (int) (mHudPig.getHeight() / size));
		TiledTextureRegion foodRegion = mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.FOOD.mKey);
		AnimatedSprite food = new AnimatedSprite(mHudPig.getX() - (mFoodsShown / perColumn + 1) * size,
				mHudPig.getY() + mHudPig.getHeight() - (mFoodsShown % perColumn + 1) * size, size, size, foodRegion);
		food.setCurrentTileIndex(type);
		mhud.getBottomLayer().addEntity(food);
		mFoodsShown++;
	}

	public void showStartButton() {
		setButtonsVisible(true);
	}

	public void unShowStartButton() {
		setButtonsVisible(false);
	}

	/**
	 * Frames are reset to normal before visibility changes, so a button hidden mid-press shows
	 * unpressed when it reappears.
	 */
	private void setButtonsVisible(boolean pVisible) {
		mLeftButton.setCurrentTileIndex(FRAME_LEFT);
		mRightButton.setCurrentTileIndex(FRAME_RIGHT);
		mStartButton.setCurrentTileIndex(0);
		mLeftButton.setVisible(pVisible);
		mRightButton.setVisible(pVisible);
		mStartButton.setVisible(pVisible);
	}

	/**
	 * The complete banner slides in from the right to the centre, stays a moment, and then the
	 * level-passed dialog opens.
	 */
	public void showCompleteAnimate() {
		TextureRegion completeRegion = mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_COMPLETE.mKey);
		float width = completeRegion.getWidth() * mScale;
		float height = completeRegion.getHeight() * mScale;
		float centreX = (CommonConst.CAMERA_WIDTH - width) / 2;
		float centreY = (CommonConst.CAMERA_HEIGHT - height) / 2;
		// Starts just past the right edge of the camera, at the vertical centre.
		final Sprite banner = new Sprite(CommonConst.CAMERA_WIDTH, centreY, width, height, completeRegion);
		banner.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				// The banner is hidden, not removed, before the dialog opens.
				banner.setVisible(false);
				mGameScene.GameOverDialog(true);
			}
		}, new MoveModifier(0.5f, CommonConst.CAMERA_WIDTH, centreX, centreY, centreY), new DelayModifier(1.5f)));
		mhud.getTopLayer().addEntity(banner);
	}

	public void destory() {
		// Clearing the camera's HUD is all this does; nothing is removed from mhud itself.
		mContext.getEngine().getCamera().setHUD(null);
	}
}

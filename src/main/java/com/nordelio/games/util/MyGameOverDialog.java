/*
 * Builds the end-of-level dialog once, in its constructor, from the result values it is given, and
 * centres it on the camera with every size scaled by the design factor. The game scene shows
 * through because the scene background is turned off. A button press stops the dialog's sound,
 * closes the dialog through clearChildScene and hands control to GameScene's menu, replay or
 * next-level handler.
 */
package com.nordelio.games.util;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Resource.FONT;
import com.nordelio.games.res.Resource.SOUNDTURE;
import com.nordelio.games.res.Resource.TEXTURE;
import com.nordelio.games.res.Resource.TILEDTURE;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The end-of-level dialog, shown as a child scene of the game scene: title, score lines, the
 * animated pig and the buttons Menu, Replay and, on a pass, Next. A pass saves the level score
 * (score plus both bonuses) as soon as the dialog is built.
 */
public class MyGameOverDialog extends CameraScene {
	/**
	 * Button ids passed to onButton; any id other than menu or replay falls through to the next
	 * level.
	 */
	private static final int BUTTON_MENU = 0;
	private static final int BUTTON_REPLAY = 1;
	private static final int BUTTON_NEXT = 2;
	private F2FGameActivity mContext;
	private GameScene mGameScene;
	private float mScale = CommonConst.RALE_SAMALL_VALUE;

	public MyGameOverDialog(Camera pCamera, F2FGameActivity context, boolean isPass, int totalScore, int score,
			int bonusCakeScore, int bonusLifeScore) {
		// Two layers: the bottom one holds the panel image, the top one the texts, the pig and the
		// buttons.
		super(2, pCamera);
		mContext = context;
		mGameScene = context.getmGameScene();
		setBackgroundEnabled(false);

		TextureRegion bgRegion = mContext.mResource.getTextureRegionByKey(TEXTURE.GAME_GAMEOVERDOLG.mKey);
		float bgWidth = bgRegion.getWidth() * mScale;
		float bgHeight = bgRegion.getHeight() * mScale;
		float bgX = (CommonConst.CAMERA_WIDTH - bgWidth) / 2;
		float bgY = (CommonConst.CAMERA_HEIGHT - bgHeight) / 2;
		getBottomLayer().addEntity(new Sprite(bgX, bgY, bgWidth, bgHeight, bgRegion));

		Text title = new Text(0, 0, mContext.mResource.getBaseFontByKey(FONT.GAMEOVER_TITLE.mKey), isPass ? "Level passed" : "Level failed");
		// The title is measured first and then centred on the panel, 20 scaled units below the
		// panel's top.
		title.setPosition(bgX + (bgWidth - title.getWidth()) / 2, bgY + 20 * mScale);
		getTopLayer().addEntity(title);

		Font textFont = mContext.mResource.getBaseFontByKey(isPass ? FONT.GAMEOVER_SUCCESS_TEXT.mKey : FONT.GAMEOVER_FAIL_TEXT.mKey);
		// The last line shows totalScore as given, while a pass saves the sum of score and both
		// bonuses.
		String[] lines = {"Score: " + score, "Food bonus: " + bonusCakeScore, "Life bonus: " + bonusLifeScore, "Best total: " + totalScore};
		float lineY = title.getY() + title.getHeight() + 20 * mScale;
		for (int i = 0; i < lines.length; i++) {
			Text line = new Text(bgX + 40 * mScale, lineY, textFont, lines[i]);
			getTopLayer().addEntity(line);
			// Each line starts 1.2 times the previous line's height below it.
			lineY += line.getHeight() * 1.2f;
		}

		TiledTextureRegion pigRegion = mContext.mResource.getTiledTextureRegionByKey(TILEDTURE.GAME_GAMEOVERPIG.mKey);
		float pigWidth = pigRegion.getTileWidth() * mScale;
		float pigHeight = pigRegion.getTileHeight() * mScale;
		AnimatedSprite pig = new AnimatedSprite(bgX + bgWidth - pigWidth - 20 * mScale, title.getY() + title.getHeight() + 10 * mScale,
				pigWidth, pigHeight, pigRegion);
		// Loops the pig's frames at 100 ms each.
		pig.animate(100, true);
		getTopLayer().addEntity(pig);
		// The sound started here is paused again by onButton.
		mGameScene.playSounds(SOUNDTURE.SOUND_GAMEOVERANIMATE);

		int buttonCount = isPass ? 3 : 2;
		float buttonY = bgY + bgHeight - 70 * mScale;
		// Buttons split the panel width evenly, with the k-th centre at bgX + bgWidth*k/(count+1).
		// A pass puts Menu, Replay and Next at a quarter, a half and three quarters of the width;
		// a fail puts Menu and Replay at one third and two thirds.
		addButton("Menu", bgX + bgWidth / (buttonCount + 1), buttonY, BUTTON_MENU);
		addButton("Replay", bgX + bgWidth * 2 / (buttonCount + 1), buttonY, BUTTON_REPLAY);
		if (isPass) {
			addButton("Next", bgX + bgWidth * 3 / (buttonCount + 1), buttonY, BUTTON_NEXT);
			mGameScene.saveGameInfo(score + bonusCakeScore + bonusLifeScore, true);
		}
	}

	/**
	 * A plain rectangle takes the touch, with the word centred on it. The action runs when the
	 * finger lifts.
	 */
	private void addButton(String pLabel, float pCenterX, float pY, final int pButton) {
		Text label = new Text(0, 0, mContext.mResource.getBaseFontByKey(FONT.GAMEOVER_BUTTON.mKey), pLabel);
		float width = label.getWidth() + 30 * mScale;
		float height = label.getHeight() + 16 * mScale;
		Rectangle button = new Rectangle(pCenterX - width / 2, pY, width, height) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the release acts; a press has no visual state.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					onButton(pButton);
				}
				return true;
			}
		};
		button.setColor(0.95f, 0.8f, 0.45f);
		// Centres the label on the rectangle; adding the label after the rectangle draws it on
		// top.
		label.setPosition(button.getX() + (width - label.getWidth()) / 2, button.getY() + (height - label.getHeight()) / 2);
		getTopLayer().addEntity(button);
		getTopLayer().addEntity(label);
		registerTouchArea(button);
	}

	private void onButton(int pButton) {
		mContext.mResource.pauseSound(SOUNDTURE.SOUND_GAMEOVERANIMATE);
		// The dialog is cleared before the GameScene handler runs.
		mGameScene.clearChildScene();
		switch (pButton) {
		case BUTTON_MENU:
			mGameScene.onMenuBtn();
			break;
		case BUTTON_REPLAY:
			mGameScene.onReplayBtn();
			break;
		default:
			mGameScene.onNextLevelBtn();
			break;
		}
	}
}

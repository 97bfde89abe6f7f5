/*
 * Turns AndEngine's AnimatedSprite into a touchable button whose click frames and follow-up are
 * set after construction. setTouchAnimationParameter stores the durations, frame range and loop
 * count, and each touch-down reads them to start the animation. The frame fields are only filled
 * by that setter, so it has to be called before the first touch. Subclasses override doAction,
 * which runs when the click animation ends.
 */
package com.nordelio.games.common;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated button: a touch plays its click frames (setTouchAnimationParameter) and, when they
 * end, calls doAction().
 */
public class CommonAnimatedSprite extends AnimatedSprite {
	private long[] mTouchDurations;
	private int mTouchFirstTileIndex;
	private int mTouchLastTileIndex;
	private int mTouchLoopCount;

	public CommonAnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public void setTouchAnimationParameter(long[] pDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		this.mTouchDurations = pDurations;
		this.mTouchFirstTileIndex = pFirstTileIndex;
		this.mTouchLastTileIndex = pLastTileIndex;
		this.mTouchLoopCount = pLoopCount;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Only the first press starts the animation; move and up events are still consumed by
			// the true return but do not replay it.
			setAreaTouchecdAnimation();
		}
		return true;
	}

	// plays the click frames as if touched, then doAction()
	public void setAreaTouchecdAnimation() {
		animate(mTouchDurations, mTouchFirstTileIndex, mTouchLastTileIndex, mTouchLoopCount, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// The listener fires once the loop count is used up, so doAction runs after the
				// visible click rather than at the press.
				doAction();
			}
		});
	}

	public void doAction() {
	}
}

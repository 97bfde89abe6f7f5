/*
 * Spawns a one-shot break effect on one layer of a GameScene. Each showPariticle call creates new
 * shapes, so bursts can overlap. An animated sprite plays its frames once, and PIECE_COUNT pieces
 * spread in a ring, each moving and fading in parallel over PIECE_DURATION seconds. All sizes and
 * distances are scaled by RALE_SAMALL_VALUE.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The burst where a food is eaten: the FOOD_BREAK frames play once centred on the food, and a few
 * particle pieces fly outward while fading. Each shape leaves the layer when it has finished.
 */
public class FoodBreakParticle {
	private static final int PIECE_COUNT = 6;
	private static final long FRAME_DURATION = 80;
	private static final float PIECE_DURATION = 0.6f;
	private GameScene mScene;
	private TiledTextureRegion mBreakRegion;
	private TextureRegion mParticleRegion;
	private int mLayerIndex;

	public FoodBreakParticle(GameScene pScene, TiledTextureRegion pBreakRegion, TextureRegion pParticleRegion, int pLayerIndex) {
		mScene = pScene;
		mBreakRegion = pBreakRegion;
		mParticleRegion = pParticleRegion;
		mLayerIndex = pLayerIndex;
	}

	public void showPariticle(float pCenterX, float pCenterY) {
		float breakWidth = mBreakRegion.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
		float breakHeight = mBreakRegion.getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
		// Each burst gets its own clone of the tiled region, because animating changes the
		// region's current tile. The pieces never change frame, so they share one region.
		final AnimatedSprite breakSprite = new AnimatedSprite(pCenterX - breakWidth / 2, pCenterY - breakHeight / 2,
				breakWidth, breakHeight, mBreakRegion.clone());
		// Loop count 0 plays the frames once, then the sprite is taken away.
		breakSprite.animate(FRAME_DURATION, 0, new AnimatedSprite.IAnimationListener() {
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mScene.getLayer(mLayerIndex).removeEntity(breakSprite);
			}
		});
		mScene.getLayer(mLayerIndex).addEntity(breakSprite);

		float pieceWidth = mParticleRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float pieceHeight = mParticleRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		// These are top-left corners chosen so that each piece's centre starts on the burst
		// centre.
		float startX = pCenterX - pieceWidth / 2;
		float startY = pCenterY - pieceHeight / 2;
		for (int i = 0; i < PIECE_COUNT; i++) {
			// Pieces leave evenly spread around the centre, each 40 to 80 scaled pixels far.
			double angle = Math.toRadians(360f * i / PIECE_COUNT + MathUtils.random(-20f, 20f));
			// The distance is scaled like the sprites, so the burst keeps its size relative to the
			// screen.
			float distance = MathUtils.random(40f, 80f) * CommonConst.RALE_SAMALL_VALUE;
			final Sprite piece = new Sprite(startX, startY, pieceWidth, pieceHeight, mParticleRegion);
			// Example: piece 2 of 6 aims at 120 degrees plus jitter. With no jitter and a distance
			// of 60 at scale 1, it moves by cos 120 * 60 = -30 in x and sin 120 * 60 ≈ 52 in y.
			piece.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
					// This listener belongs to the parallel modifier, which finishes once both of
					// its children, each PIECE_DURATION long, are done.
					mScene.getLayer(mLayerIndex).removeEntity(piece);
				}
			}, new MoveModifier(PIECE_DURATION, startX, startX + (float) Math.cos(angle) * distance,
					startY, startY + (float) Math.sin(angle) * distance),
					new AlphaModifier(PIECE_DURATION, 1, 0)));
			mScene.getLayer(mLayerIndex).addEntity(piece);
		}
	}
}

package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The ball's trail: an emitter that follows the ball centre and drops fading pieces at a random
 * rate between the minimum and maximum per second, with a cap on the pieces alive.
 */
public class ParticleEntity {
	private static final float PARTICLE_LIFETIME = 1.0f;
	private GameScene mScene;
	private TextureRegion mMoveRegion;
	private int mMoveLayerIndex;
	private float mRateMin;
	private float mRateMax;
	private int mMaxParticles;
	private float mEmitterX;
	private float mEmitterY;
	private boolean mEmitting = false;
	private float mSecondsToNextParticle;
	private final ArrayList<Sprite> mParticles = new ArrayList<Sprite>();

	/**
	 * The region, layer and value given here add no effect of their own; the trail is built by
	 * iniMoveParticle.
	 */
	public ParticleEntity(GameScene pScene, TextureRegion pParticleRegion, int pLayerIndex, int pValue) {
		mScene = pScene;
	}

	public void iniMoveParticle(GameScene pScene, TextureRegion pRegion, int pLayerIndex, float pRateMin, float pRateMax, int pMaxParticles) {
		mScene = pScene;
		mMoveRegion = pRegion;
		mMoveLayerIndex = pLayerIndex;
		mRateMin = pRateMin;
		mRateMax = pRateMax;
		mMaxParticles = pMaxParticles;
		mSecondsToNextParticle = 1f / MathUtils.random(mRateMin, mRateMax);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				updateParticles(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
	}

	private void updateParticles(float pSecondsElapsed) {
		if (!mEmitting) {
			return;
		}
		mSecondsToNextParticle -= pSecondsElapsed;
		while (mSecondsToNextParticle <= 0) {
			if (mParticles.size() < mMaxParticles) {
				addParticle();
			}
			mSecondsToNextParticle += 1f / MathUtils.random(mRateMin, mRateMax);
		}
	}

	private void addParticle() {
		float width = mMoveRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = mMoveRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		final Sprite particle = new Sprite(mEmitterX - width / 2, mEmitterY - height / 2, width, height, mMoveRegion);
		particle.addShapeModifier(new AlphaModifier(PARTICLE_LIFETIME, 1, 0, new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
				mScene.getLayer(mMoveLayerIndex).removeEntity(particle);
				mParticles.remove(particle);
			}
		}));
		mScene.getLayer(mMoveLayerIndex).addEntity(particle);
		mParticles.add(particle);
	}

	public void setMovingEmitterCenter(float pX, float pY) {
		mEmitterX = pX;
		mEmitterY = pY;
	}

	/**
	 * A negative mode stops emitting (pieces already out still fade); any other mode emits.
	 */
	public void setMovingParticleSystem(int pMode) {
		mEmitting = pMode >= 0;
	}

	public void clearParticle() {
		mEmitting = false;
		for (int i = 0; i < mParticles.size(); i++) {
			mScene.getLayer(mMoveLayerIndex).removeEntity(mParticles.get(i));
		}
		mParticles.clear();
	}
}

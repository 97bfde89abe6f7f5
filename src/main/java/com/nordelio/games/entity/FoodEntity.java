package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One food of the map: a sprite showing FOOD tile pType on the food layer and a static sensor
 * body tagged "<typeTag>,<foodId>". The sprite has no physics connector, so the absorb effect can
 * move it with a modifier.
 */
public class FoodEntity {
	public AnimatedSprite foodSprite;
	public boolean beHide = false;
	public boolean beEated = false;
	public int pEffect;
	public int pType;
	private Body foodBody;
	private PhysicsWorld mPhysicsWorld;
	private GameScene mScene;
	private int mLayerIndex;

	public FoodEntity(PhysicsWorld pPhysicsWorld, String pTypeTag, int pFoodId, int pType, int pScore, int pEffect,
			float pX, float pY, float pWidth, float pHeight, int pLayerIndex, GameScene pScene,
			TiledTextureRegion pFoodRegion, TiledTextureRegion pFoodBreakRegion, TextureRegion pParticleRegion) {
		mPhysicsWorld = pPhysicsWorld;
		mScene = pScene;
		mLayerIndex = pLayerIndex;
		this.pType = pType;
		this.pEffect = pEffect;

		foodSprite = new AnimatedSprite(pX, pY, pWidth, pHeight, pFoodRegion);
		foodSprite.setCurrentTileIndex(pType);
		mScene.getLayer(mLayerIndex).addEntity(foodSprite);

		// A sensor in category 0x0002 that only senses ball segments (0x0008): the ball passes
		// through, and GameScene eats food by distance, not by contact.
		FixtureDef foodFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0, true);
		foodFixtureDef.filter.categoryBits = 0x0002;
		foodFixtureDef.filter.maskBits = 0x0008;
		foodBody = PhysicsFactory.createCircleBody(mPhysicsWorld, foodSprite, BodyType.StaticBody, foodFixtureDef);
		foodBody.setUserData(pTypeTag + "," + pFoodId);
	}

	/**
	 * Removes the body and the sprite. GameScene calls it on eating and again for every food at
	 * teardown, so a second call does nothing.
	 */
	public void destoryFood() {
		if (foodBody != null) {
			mPhysicsWorld.destroyBody(foodBody);
			foodBody = null;
		}
		if (foodSprite != null) {
			mScene.getLayer(mLayerIndex).removeEntity(foodSprite);
			foodSprite = null;
		}
	}
}

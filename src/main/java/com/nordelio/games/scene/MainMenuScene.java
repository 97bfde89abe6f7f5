/*
 * Builds the main menu: a full-screen background, an animated character sprite, a pulsing start
 * button and the buttons created by MainMenuButtons, all sized and placed with scale factors that
 * loadScene computes before anything else is made. The constructor calls loadScene at once, so
 * every sprite exists when construction returns. Touches on the start button do nothing until
 * onDrawFinsh has run three times. The first touch after that clears the flag and switches the
 * activity to LEVEL_OPTION, so quick repeat taps cannot fire the switch twice.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends F2FScene {
    private Sprite startGame;
    private AnimatedSprite menuPig;
    private MainMenuButtons mMainMenuButtons;

    /**
     * One-shot gate. Once isFirstDraw is false, later frames never set isButtonClick again, so a
     * button cleared by a touch stays cleared.
     */
    private boolean isFirstDraw = true;
    private int drawCount = 0;
    private boolean isButtonClick = false;
    /**
     * These are the ratios of the current camera size to the largest camera size. They stay 0
     * until loadScene runs, and every sprite position and size below is multiplied by them.
     */
    private float mMapScale_Width = 0;
    private float mMapScale_Height = 0;

    public MainMenuScene(final F2FGameActivity context) {
        super(3, context);
        loadScene();
    }

    public MainMenuButtons getMainMenuButtons() {
        return this.mMainMenuButtons;
    }

    @Override
    public void onDrawFinsh() {
        // Trace: the first call raises drawCount to 1 and the second to 2. The third call finds 2
        // and opens the gate.
        if (isFirstDraw) {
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
        // The float cast forces floating-point division. For example, a 480 camera against an 800
        // maximum gives 0.6, while integer division would give 0 and shrink every sprite to
        // nothing.
        mMapScale_Width = (float) CommonConst.CAMERA_WIDTH / CommonConst.CAMERA_MAX_WIDTH;
        mMapScale_Height = (float) CommonConst.CAMERA_HEIGHT / CommonConst.CAMERA_MAX_HEIGHT;
        //initialize background
        initBackgroudScene(this);

        //initialize start button
        initPlayButton(this, 2);

        //initialize menu buttons
        initMenuSprites(this, 2);

    }

    private void initBackgroudScene(final Scene context) {
        TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
        // The one layer has a parallax factor of 0, so it stays still even though the background
        // has a change rate of 5.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion)));
        context.setBackground(autoParallaxBackground);
    }

    private void initMenuSprites(final Scene context, int layerIndex) {
        mMainMenuButtons = new MainMenuButtons(mContext, this, 2);
        mMainMenuButtons.createButtons();
    }

    private void initPlayButton(final Scene context, int layerIndex) {
        TiledTextureRegion texture_menuPig = mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.MENUPIG.mKey);
        // The character is placed 125 scaled units right of centre and 30 scaled units above
        // centre, at its scaled tile size.
        menuPig = new AnimatedSprite(CommonConst.CAMERA_WIDTH / 2 + 125 * mMapScale_Width, CommonConst.CAMERA_HEIGHT / 2 - 30 * mMapScale_Height, texture_menuPig.getTileWidth()
                * mMapScale_Width, texture_menuPig.getTileHeight() * mMapScale_Height, texture_menuPig);
        // Loops frames 0 and 1, showing them for 800 ms and 300 ms.
        menuPig.animate(new long[]{
                800, 300}, 0, 1, true);
        menuPig.setRotation(-10f);
        menuPig.setScaleY(0.9f);

        getLayer(layerIndex).addEntity(menuPig);

        TextureRegion texture_startGame = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.BUTTON_STARTGAME.mKey);
        float bntPlayWidth = texture_startGame.getWidth() * mMapScale_Width;
        float bntPlayHeight = texture_startGame.getHeight() * mMapScale_Height;
        // The button is centred across the width, then moved 40 scaled units left. For example,
        // with a 480 camera, a 200-wide texture and a scale of 0.6: (480 - 120) / 2 - 24 = 156.
        float bntPlayPX = (CommonConst.CAMERA_WIDTH - bntPlayWidth) / 2 - 40 * mMapScale_Width;
        float bntPlayPY = 90 * mMapScale_Height;
        startGame = new Sprite(bntPlayPX, bntPlayPY, bntPlayWidth, bntPlayHeight, texture_startGame) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // The flag is cleared before the status changes, so only one status change can
                // come from the gate.
                if (isButtonClick) {
                    isButtonClick = false;
                    mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
                }
                // The touch is consumed even when the gate is closed.
                return true;
            }
        };

        // The button pulses forever, scaling from 1.0 to 0.9 and back, 0.3 s each way.
        startGame.addShapeModifier(new LoopShapeModifier(0, new SequenceShapeModifier(new ScaleModifier(0.3f, 1.0f, 0.9f),
                new ScaleModifier(0.3f, 0.9f, 1.0f))));
        context.getLayer(layerIndex).addEntity(startGame);
        // Without this registration, onAreaTouched is never called.
        context.registerTouchArea(startGame);
    }

}

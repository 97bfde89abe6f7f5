// Stand-in for the AndEngine scene: layers, background, update handlers, touch areas, a scene touch listener and a child scene; draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.BaseBackground;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final Layer[] mLayers;
    private BaseBackground mBackground = new ColorBackground(0, 0, 0);
    private boolean mBackgroundEnabled = true;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    // Back to front = first registered first; front to back = last registered first.
    private boolean mOnAreaTouchTraversalBackToFront = true;
    private boolean mTouchAreaBindingEnabled;
    private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public Scene(final int pLayerCount) {
        this.mLayers = new Layer[pLayerCount];
        for (int i = 0; i < pLayerCount; i++) {
            this.mLayers[i] = new Layer();
        }
    }

    public Layer getLayer(final int pLayerIndex) {
        return this.mLayers[pLayerIndex];
    }

    public Layer getTopLayer() {
        return this.mLayers[this.mLayers.length - 1];
    }

    public Layer getBottomLayer() {
        return this.mLayers[0];
    }

    public int getLayerCount() {
        return this.mLayers.length;
    }

    public BaseBackground getBackground() {
        return this.mBackground;
    }

    public void setBackground(final BaseBackground pBackground) {
        this.mBackground = pBackground;
    }

    public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
        this.mBackgroundEnabled = pBackgroundEnabled;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void unregisterTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        this.mOnAreaTouchTraversalBackToFront = false;
    }

    // When on, the area that took a DOWN also gets that pointer's MOVE and UP, wherever they are.
    public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
        this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
        if (!pTouchAreaBindingEnabled) {
            this.mTouchAreaBindings.clear();
        }
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public Scene getChildScene() {
        return this.mChildScene;
    }

    public boolean hasChildScene() {
        return this.mChildScene != null;
    }

    // Nothing is drawn, so modal drawing has no effect.
    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        this.mChildScene = pChildScene;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        this.mChildScene = null;
    }

    // Called by the engine after each frame is drawn.
    public void onDrawFinsh() {
    }

    // Update handlers always run; background and layers pause under a child scene with modal update.
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
            if (this.mUpdateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
        }
        final Scene childScene = this.mChildScene;
        if (childScene == null || !this.mChildSceneModalUpdate) {
            if (this.mBackgroundEnabled && this.mBackground != null) {
                this.mBackground.onUpdate(pSecondsElapsed);
            }
            for (final Layer layer : this.mLayers) {
                layer.onUpdate(pSecondsElapsed);
            }
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    // The child scene first (with modal touch it alone), then the visible touch areas under the point, then the listener.
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = this.mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (this.mChildSceneModalTouch) {
                return false;
            }
        }
        final TouchEvent touchEvent = this.convertToOwnTouchEvent(pSceneTouchEvent);
        final int action = touchEvent.getAction();
        final Integer pointerID = touchEvent.getPointerID();
        final ITouchArea boundTouchArea = this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN ? this.mTouchAreaBindings.get(pointerID) : null;
        if (boundTouchArea != null) {
            if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
                this.mTouchAreaBindings.remove(pointerID);
            }
            if (onAreaTouched(boundTouchArea, touchEvent)) {
                return true;
            }
        } else {
            final ITouchArea[] touchAreas = this.mTouchAreas.toArray(new ITouchArea[0]);
            for (int i = 0; i < touchAreas.length; i++) {
                final ITouchArea touchArea = touchAreas[this.mOnAreaTouchTraversalBackToFront ? i : touchAreas.length - 1 - i];
                final boolean visible = !(touchArea instanceof Entity) || ((Entity) touchArea).isVisible();
                if (visible && touchArea.contains(touchEvent.getX(), touchEvent.getY()) && onAreaTouched(touchArea, touchEvent)) {
                    if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
                        this.mTouchAreaBindings.put(pointerID, touchArea);
                    }
                    return true;
                }
            }
        }
        return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, touchEvent);
    }

    // The coordinates this scene's areas and listener work in; a camera scene turns them into camera coordinates.
    protected TouchEvent convertToOwnTouchEvent(final TouchEvent pSceneTouchEvent) {
        return pSceneTouchEvent;
    }

    /**
     * AndEngine asks the touch area itself to convert scene to local coordinates; here an entity
     * area gets the touch minus its position, and any other area gets the scene coordinates
     * unchanged.
     */
    private static boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pTouchEvent) {
        if (pTouchArea instanceof Entity) {
            final Entity entity = (Entity) pTouchArea;
            return pTouchArea.onAreaTouched(pTouchEvent, pTouchEvent.getX() - entity.getX(), pTouchEvent.getY() - entity.getY());
        }
        return pTouchArea.onAreaTouched(pTouchEvent, pTouchEvent.getX(), pTouchEvent.getY());
    }

    public interface ITouchArea {
        boolean contains(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }
}

// Stand-in for the polygon add-on's PolySprite: a sprite holding its polygon region, number of sides and vertex buffer; draws nothing.
package org.anddev.andengine.D13.polygon;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;

public class PolySprite extends Sprite {
    private final int mSides;
    private final PolygonVertexBuffer mPolygonVertexBuffer = new PolygonVertexBuffer();

    public PolySprite(final float pX, final float pY, final float pWidth, final float pHeight, final PolygonTextureRegion pPolygonTextureRegion) {
        super(pX, pY, pWidth, pHeight, pPolygonTextureRegion);
        this.mSides = pPolygonTextureRegion.getSides();
    }

    public int getSides() {
        return this.mSides;
    }

    public PolygonVertexBuffer getVertexBuffer() {
        return this.mPolygonVertexBuffer;
    }

    // Draw hook run before drawing; nothing calls it without a renderer.
    protected void onInitDraw(final GL10 pGL) {
    }
}

// Stand-in for the polygon add-on's PolygonTextureRegion: a texture region drawn as a polygon of a given number of sides.
package org.anddev.andengine.D13.polygon;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PolygonTextureRegion extends TextureRegion {
    private final int mSides;

    public PolygonTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pSides) {
        super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
        this.mSides = pSides;
    }

    public int getSides() {
        return this.mSides;
    }
}

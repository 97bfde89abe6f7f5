// Stand-in for the polygon add-on's PolygonTextureRegionFactory: places an asset image on a texture (as TextureRegionFactory does) and returns it as a polygon region.
package org.anddev.andengine.D13.polygon;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import android.content.Context;

public class PolygonTextureRegionFactory {
    public static PolygonTextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pSides) {
        final TextureRegion region = TextureRegionFactory.createFromAsset(pTexture, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
        return new PolygonTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, region.getWidth(), region.getHeight(), pSides);
    }
}

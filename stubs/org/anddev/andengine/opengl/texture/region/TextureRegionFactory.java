// Stand-in for the AndEngine texture region factory: places an asset image on a texture; the region takes the image size from the PNG header.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
    public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        final int[] size = placeAsset(pTexture, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
        return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
        final int[] size = placeAsset(pTexture, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
        return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
    }

    // Width and height are the big-endian ints at bytes 16 and 20 of a PNG (the IHDR chunk).
    private static int[] placeAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        try (InputStream inputStream = pContext.getAssets().open(pAssetPath)) {
            final byte[] header = new byte[24];
            new DataInputStream(inputStream).readFully(header);
            final int[] size = {ByteBuffer.wrap(header).getInt(16), ByteBuffer.wrap(header).getInt(20)};
            pTexture.addTextureSource(pAssetPath, pTexturePositionX, pTexturePositionY);
            return size;
        } catch (final IOException e) {
            throw new IllegalArgumentException("Could not read the image asset " + pAssetPath, e);
        }
    }
}

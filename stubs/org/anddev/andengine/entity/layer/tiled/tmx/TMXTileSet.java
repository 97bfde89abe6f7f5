// Stand-in for AndEngine's TMXTileSet: the texture holding the tileset image.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.Texture;

public class TMXTileSet {
    private final Texture mTexture;

    TMXTileSet(final Texture pTexture) {
        this.mTexture = pTexture;
    }

    public Texture getTexture() {
        return this.mTexture;
    }
}

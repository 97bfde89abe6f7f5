// Stand-in for the AndEngine texture atlas: a size, options and the asset images placed on it; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class Texture {
    private final int mWidth;
    private final int mHeight;
    private final TextureOptions mTextureOptions;
    private final ArrayList<String> mTextureSourcePaths = new ArrayList<String>();

    public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mTextureOptions = pTextureOptions;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    // Records an asset image placed at (x, y) of the atlas.
    public void addTextureSource(final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        this.mTextureSourcePaths.add(pAssetPath);
    }

    public void clearTextureSources() {
        this.mTextureSourcePaths.clear();
    }
}

// Stand-in for AndEngine's TMXObject: name, rectangle (map pixels) and properties of a map object.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObject {
    private final String mName;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<TMXObjectProperty> mTMXObjectProperties = new ArrayList<TMXObjectProperty>();

    TMXObject(final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
        this.mName = pName;
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public String getName() {
        return this.mName;
    }

    public int getX() {
        return this.mX;
    }

    public int getY() {
        return this.mY;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
        return this.mTMXObjectProperties;
    }
}

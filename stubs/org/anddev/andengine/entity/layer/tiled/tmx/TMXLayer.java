// Stand-in for AndEngine's TMXLayer: a tile layer as a shape at (0,0) of columns x tile width by rows x tile height; its tiles are not drawn.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

public class TMXLayer extends Shape {
    TMXLayer(final float pWidth, final float pHeight) {
        super(0, 0, pWidth, pHeight);
    }
}

// Stand-in for the AndEngine scale modifier: scales a shape evenly from one value to another.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends BaseShapeModifier {
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        this(pDuration, pFromScale, pToScale, null);
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IShapeModifierListener pShapeModifierListener) {
        super(pDuration, pShapeModifierListener, null);
        this.mFromScale = pFromScale;
        this.mToScale = pToScale;
    }

    @Override
    protected void onSetValues(final IShape pShape, final float pPercentageDone) {
        pShape.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * pPercentageDone);
    }
}

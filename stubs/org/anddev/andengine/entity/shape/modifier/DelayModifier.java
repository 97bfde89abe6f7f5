// Stand-in for the AndEngine delay modifier: changes nothing, only lasts its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class DelayModifier extends BaseShapeModifier {
    public DelayModifier(final float pDuration) {
        this(pDuration, null);
    }

    public DelayModifier(final float pDuration, final IShapeModifierListener pShapeModifierListener) {
        super(pDuration, pShapeModifierListener, null);
    }

    @Override
    protected void onSetValues(final IShape pShape, final float pPercentageDone) {
    }
}

// Stand-in for the AndEngine delay modifier: changes nothing, only lasts its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class DelayModifier extends BaseShapeModifier {
    public DelayModifier(final float pDuration) {
        super(pDuration, null, null);
    }

    @Override
    protected void onSetValues(final IShape pShape, final float pPercentageDone) {
    }
}

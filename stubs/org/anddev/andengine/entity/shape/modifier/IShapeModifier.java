// Stand-in for the AndEngine shape modifier interface: runs on the update seconds and tells its listener once when it ends.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShapeModifier extends IModifier<IShape> {
    // Returns the seconds it used, so composites can hand the rest on.
    float onUpdate(float pSecondsElapsed, IShape pShape);

    interface IShapeModifierListener {
        void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape);
    }
}

// Stand-in for the AndEngine modifier interface: something that changes an item over a duration.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
    boolean isFinished();

    void reset();
}

// Stand-in for the AndEngine ease function interface: maps elapsed time to a value between min and max.
package org.anddev.andengine.entity.shape.modifier.ease;

public interface IEaseFunction {
    float getPercentageDone(float pSecondsElapsed, float pDuration, float pMinValue, float pMaxValue);
}

// Stand-in for the AndEngine surface scroll detector: measures scrolls in view pixels, so a moving camera does not feed back.
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        super(pScrollDetectorListener);
    }

    // A touch made without a motion event keeps its scene coordinates.
    @Override
    protected float getX(final TouchEvent pTouchEvent) {
        final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        return motionEvent == null ? pTouchEvent.getX() : motionEvent.getX();
    }

    @Override
    protected float getY(final TouchEvent pTouchEvent) {
        final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        return motionEvent == null ? pTouchEvent.getY() : motionEvent.getY();
    }
}

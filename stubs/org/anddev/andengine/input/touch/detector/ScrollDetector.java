// Stand-in for the AndEngine scroll detector: reports the distance moved once a drag passes a small trigger distance.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Past 10 on either axis from the down point, every later move or up reports the change since the
 * last report; a down rearms it.
 */
public class ScrollDetector {
    private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mEnabled = true;
    private boolean mTriggered;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        this.mScrollDetectorListener = pScrollDetectorListener;
    }

    public void setEnabled(final boolean pEnabled) {
        this.mEnabled = pEnabled;
    }

    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        if (!this.mEnabled) {
            return false;
        }
        final float x = this.getX(pTouchEvent);
        final float y = this.getY(pTouchEvent);
        switch (pTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                this.mLastX = x;
                this.mLastY = y;
                this.mTriggered = false;
                return true;
            case TouchEvent.ACTION_MOVE:
            case TouchEvent.ACTION_UP:
                final float distanceX = x - this.mLastX;
                final float distanceY = y - this.mLastY;
                if (this.mTriggered || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                    this.mTriggered = true;
                    this.mLastX = x;
                    this.mLastY = y;
                    this.mScrollDetectorListener.onScroll(this, pTouchEvent, distanceX, distanceY);
                }
                return true;
            default:
                return false;
        }
    }

    protected float getX(final TouchEvent pTouchEvent) {
        return pTouchEvent.getX();
    }

    protected float getY(final TouchEvent pTouchEvent) {
        return pTouchEvent.getY();
    }

    public interface IScrollDetectorListener {
        void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
    }
}

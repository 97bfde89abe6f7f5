// Stand-in for the AndEngine pinch-zoom detector: follows the distance between two pointers and reports it as a zoom factor.
package org.anddev.andengine.extension.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Zooming starts on a second pointer down when pointers 0 and 1 are over 10 apart; each move
 * reports current over starting distance (30 to 60 gives 2), and any lift or cancel ends it with
 * the last factor.
 */
public class PinchZoomDetector {
    private static final float TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 10;

    private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
    private boolean mZooming;
    private float mInitialDistance;
    private float mCurrentDistance;

    public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) throws MultiTouchException {
        if (!MultiTouch.isSupportedByAndroidVersion()) {
            throw new MultiTouchException();
        }
        this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
    }

    public boolean isZooming() {
        return this.mZooming;
    }

    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        if (motionEvent == null) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!this.mZooming && motionEvent.getPointerCount() >= 2) {
                    this.mInitialDistance = this.mCurrentDistance = distance(motionEvent);
                    if (this.mInitialDistance > TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
                        this.mZooming = true;
                        this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mZooming && motionEvent.getPointerCount() >= 2) {
                    this.mCurrentDistance = distance(motionEvent);
                    this.mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, this.mCurrentDistance / this.mInitialDistance);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.mZooming) {
                    this.mZooming = false;
                    this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, this.mCurrentDistance / this.mInitialDistance);
                }
                return true;
            default:
                return false;
        }
    }

    private static float distance(final MotionEvent pMotionEvent) {
        return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
    }

    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}

// Stand-in for the AndEngine game activity: loads engine, resources and scene, shows a plain touch view and runs a 30 fps frame loop on the main looper.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/**
 * onCreate calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order; each
 * frame passes a fixed 1/30 s, posted at 33, 66, 100 ms after resume, and pausing removes the
 * pending frame.
 */
public abstract class BaseGameActivity extends Activity {
    private static final int FRAMES_PER_SECOND = 30;

    protected Engine mEngine;
    private final Handler mFrameHandler = new Handler(Looper.getMainLooper());
    private long mFirstFrameTime;
    private long mFrameCount;
    // Frames are scheduled on a fixed 1/30 s grid from the resume time, so 30 frames run per second.
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            BaseGameActivity.this.mEngine.onUpdate(1f / FRAMES_PER_SECOND);
            BaseGameActivity.this.mEngine.onDrawFrame();
            BaseGameActivity.this.mFrameCount++;
            BaseGameActivity.this.mFrameHandler.postAtTime(this, BaseGameActivity.this.mFirstFrameTime + BaseGameActivity.this.mFrameCount * 1000 / FRAMES_PER_SECOND);
        }
    };

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    public Engine getEngine() {
        return this.mEngine;
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = this.onLoadEngine();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View surfaceView = new View(this);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
                return BaseGameActivity.this.mEngine.onTouch(pView, pMotionEvent);
            }
        });
        this.setContentView(surfaceView);
        this.onLoadResources();
        this.mEngine.setScene(this.onLoadScene());
        this.onLoadComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mFrameHandler.removeCallbacks(this.mFrame);
        this.mFirstFrameTime = SystemClock.uptimeMillis();
        this.mFrameCount = 1;
        this.mFrameHandler.postAtTime(this.mFrame, this.mFirstFrameTime + 1000 / FRAMES_PER_SECOND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mFrameHandler.removeCallbacks(this.mFrame);
    }
}

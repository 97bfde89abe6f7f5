// Stand-in for the AndEngine animated sprite: steps through tiles of a tiled region on per-frame durations, looping or a set number of times.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
    private static final int LOOP_CONTINUOUS = -1;
    private static final long NANOSECONDS_PER_MILLISECOND = 1000000;

    private int mCurrentTileIndex;
    private boolean mAnimationRunning;
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private int mFrameCount;
    // Extra rounds after the first; LOOP_CONTINUOUS for ever.
    private int mLoopCount;
    private long mAnimationDuration;
    private long mAnimationProgress;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
    }

    @Override
    public TiledTextureRegion getTextureRegion() {
        return (TiledTextureRegion) super.getTextureRegion();
    }

    public void animate(final long pFrameDurationEach) {
        this.animate(pFrameDurationEach, true);
    }

    public void animate(final long pFrameDurationEach, final boolean pLoop) {
        this.animate(pFrameDurationEach, pLoop, null);
    }

    public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
        this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
    }

    public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
        final int tileCount = this.getTextureRegion().getTileCount();
        this.animate(durations(pFrameDurationEach, tileCount), 0, tileCount - 1, pLoopCount, pAnimationListener);
    }

    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
        this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
    }

    // Durations in milliseconds, one per frame from the first to the last tile.
    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
        // Unlike AndEngine, which throws IllegalArgumentException when the number of durations
        // differs from the tile span, this stub does no check: it copies only the first
        // mFrameCount durations, ignores any extra ones, and a shorter array fails with an index
        // error.
        this.mFirstTileIndex = pFirstTileIndex;
        this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
        this.mFrameDurations = new long[this.mFrameCount];
        this.mAnimationDuration = 0;
        for (int frame = 0; frame < this.mFrameCount; frame++) {
            this.mFrameDurations[frame] = pFrameDurations[frame] * NANOSECONDS_PER_MILLISECOND;
            this.mAnimationDuration += this.mFrameDurations[frame];
        }
        this.mLoopCount = pLoopCount;
        this.mAnimationListener = pAnimationListener;
        this.mAnimationProgress = 0;
        this.mAnimationRunning = true;
        this.mCurrentTileIndex = pFirstTileIndex;
    }

    public void stopAnimation() {
        this.mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return this.mAnimationRunning;
    }

    public void setCurrentTileIndex(final int pTileIndex) {
        // In AndEngine the tiled sprite passes this index on to its tiled texture region, which
        // picks the tile that is drawn; this stub only keeps the number and leaves the region
        // untouched.
        this.mCurrentTileIndex = pTileIndex;
    }

    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (!this.mAnimationRunning) {
            return;
        }
        this.mAnimationProgress += Math.round(pSecondsElapsed * 1000 * NANOSECONDS_PER_MILLISECOND);
        if (this.mLoopCount != LOOP_CONTINUOUS && this.mAnimationProgress >= this.mAnimationDuration * (this.mLoopCount + 1)) {
            this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrameCount - 1;
            this.mAnimationRunning = false;
            if (this.mAnimationListener != null) {
                this.mAnimationListener.onAnimationEnd(this);
            }
            return;
        }
        long positionInRound = this.mAnimationProgress % this.mAnimationDuration;
        int frame = 0;
        while (positionInRound >= this.mFrameDurations[frame]) {
            positionInRound -= this.mFrameDurations[frame];
            frame++;
        }
        this.mCurrentTileIndex = this.mFirstTileIndex + frame;
    }

    private static long[] durations(final long pFrameDurationEach, final int pFrameCount) {
        final long[] frameDurations = new long[pFrameCount];
        Arrays.fill(frameDurations, pFrameDurationEach);
        return frameDurations;
    }

    public interface IAnimationListener {
        void onAnimationEnd(AnimatedSprite pAnimatedSprite);
    }
}

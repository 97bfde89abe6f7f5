// Stand-in for the AndEngine sound: keeps play, loop and release state and counts plays; nothing sounds.
package org.anddev.andengine.audio.sound;

public class Sound {
    private final SoundManager mSoundManager;
    private boolean mPlaying;
    private boolean mLooping;
    private boolean mReleased;
    private int mPlayCount;

    Sound(final SoundManager pSoundManager) {
        this.mSoundManager = pSoundManager;
    }

    // Without real playback a sound stays "playing" until paused, stopped or released.
    public void play() {
        this.mPlaying = true;
        this.mPlayCount++;
    }

    public void pause() {
        this.mPlaying = false;
    }

    public void stop() {
        this.mPlaying = false;
    }

    public void setLooping(final boolean pLooping) {
        this.mLooping = pLooping;
    }

    public boolean isPlaying() {
        return this.mPlaying;
    }

    public int getPlayCount() {
        return this.mPlayCount;
    }

    public void release() {
        this.mPlaying = false;
        this.mReleased = true;
        this.mSoundManager.remove(this);
    }

}

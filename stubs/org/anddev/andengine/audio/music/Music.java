// Stand-in for the AndEngine music: keeps play, loop and release state; nothing sounds.
package org.anddev.andengine.audio.music;

public class Music {
    private final MusicManager mMusicManager;
    private boolean mPlaying;
    private boolean mLooping;
    private boolean mReleased;

    Music(final MusicManager pMusicManager) {
        this.mMusicManager = pMusicManager;
    }

    public void play() {
        this.mPlaying = true;
    }

    public void pause() {
        this.mPlaying = false;
    }

    public void stop() {
        this.mPlaying = false;
    }

    // Nothing plays, so there is no position to move.
    public void seekTo(final int pMilliseconds) {
    }

    public void setLooping(final boolean pLooping) {
        this.mLooping = pLooping;
    }

    public boolean isPlaying() {
        return this.mPlaying;
    }

    public void release() {
        this.mPlaying = false;
        this.mReleased = true;
        this.mMusicManager.remove(this);
    }

}

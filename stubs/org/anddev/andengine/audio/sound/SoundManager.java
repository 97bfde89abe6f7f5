// Stand-in for the AndEngine sound manager: keeps the list of sounds not yet released.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
    private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

    void add(final Sound pSound) {
        this.mSounds.add(pSound);
    }

    void remove(final Sound pSound) {
        this.mSounds.remove(pSound);
    }
}

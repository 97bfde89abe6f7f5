// Stand-in for the AndEngine music manager: keeps the list of music not yet released.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
    private final ArrayList<Music> mMusics = new ArrayList<Music>();

    void add(final Music pMusic) {
        this.mMusics.add(pMusic);
    }

    void remove(final Music pMusic) {
        this.mMusics.remove(pMusic);
    }
}

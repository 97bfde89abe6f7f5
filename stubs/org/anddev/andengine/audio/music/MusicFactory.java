// Stand-in for the AndEngine music factory: opens the asset (a missing one throws) and makes a music object for it.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        final Music music = new Music(pMusicManager);
        pMusicManager.add(music);
        return music;
    }
}

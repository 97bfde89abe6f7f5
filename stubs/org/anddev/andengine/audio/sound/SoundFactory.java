// Stand-in for the AndEngine sound factory: opens the asset (a missing one throws) and makes a sound object for it.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        final Sound sound = new Sound(pSoundManager);
        pSoundManager.add(sound);
        return sound;
    }
}

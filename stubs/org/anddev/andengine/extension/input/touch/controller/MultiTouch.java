// Stand-in for the AndEngine multi-touch extension check: multi-touch exists on every Android version this project runs on.
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;

public class MultiTouch {
    public static boolean isSupportedByAndroidVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }
}

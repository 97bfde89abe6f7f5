// Stand-in for the AndEngine font manager: keeps the list of loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
    private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

    public void loadFont(final Font pFont) {
        if (!this.mFontsLoaded.contains(pFont)) {
            this.mFontsLoaded.add(pFont);
        }
    }

    public void loadFonts(final Font... pFonts) {
        for (final Font font : pFonts) {
            this.loadFont(font);
        }
    }

}

// Stand-in for the AndEngine changeable text: a text whose string can change, never longer than the one it was created with.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    private final int mCharactersMaximum;

    public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, pFont, pText);
        this.mCharactersMaximum = pText.length();
    }

    public void setText(final String pText) {
        this.updateText(pText.length() > this.mCharactersMaximum ? pText.substring(0, this.mCharactersMaximum) : pText);
    }
}

// Stand-in for the AndEngine text: a shape sized by its font's measure of the string; draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
    private final Font mFont;
    private String mText;

    public Text(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, 0, 0);
        this.mFont = pFont;
        this.updateText(pText);
        this.setRotationCenter(this.getWidth() / 2, this.getHeight() / 2);
        this.setScaleCenter(this.getWidth() / 2, this.getHeight() / 2);
    }

    public String getText() {
        return this.mText;
    }

    // Width of the widest line, height of all lines.
    protected void updateText(final String pText) {
        this.mText = pText;
        final String[] lines = pText.split("\n", -1);
        int widestLine = 0;
        for (final String line : lines) {
            widestLine = Math.max(widestLine, this.mFont.getStringWidth(line));
        }
        this.setWidth(widestLine);
        this.setHeight(lines.length * this.mFont.getLineHeight());
    }
}

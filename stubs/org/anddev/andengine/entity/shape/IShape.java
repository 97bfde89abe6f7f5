// Stand-in for the AndEngine shape interface that shape modifiers work on.
package org.anddev.andengine.entity.shape;

public interface IShape {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    float getScaleX();

    float getScaleY();

    void setAlpha(float pAlpha);

    float getAlpha();

    void setRotation(float pRotation);

    float getRotation();

    void setColor(float pRed, float pGreen, float pBlue);

    boolean isVisible();

    void setVisible(boolean pVisible);
}

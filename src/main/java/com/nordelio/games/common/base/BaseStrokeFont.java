package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * The game's outlined font type; no stroke font is loaded at present (Resource.loadStrokeFont).
 */
public class BaseStrokeFont extends BaseFont {
	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}

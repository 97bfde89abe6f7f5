/*
 * Names the TrueType font files for the game-over dialog's title, text and buttons, for the HUD
 * text and for the score box.
 */
package com.nordelio.games.res;

/**
 * Font file names, resolved under assets/fonts/.
 */
public class FontConst {
	public static final String GAMEOVER_DOLG_TITLE_FONT = "gameover_title.ttf";
	public static final String GAMEOVER_DOLG_FONT = "gameover_text.ttf";
	public static final String GAMEOVER_DOLG_BUTTON_FONT = "gameover_button.ttf";
	public static final String GAME_HUDTEXT_FONT = "hud_text.ttf";
	public static final String GAME_SCOREBOX_FONT = "scorebox.ttf";
}

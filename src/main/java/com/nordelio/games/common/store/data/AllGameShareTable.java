/*
 * Loads and saves one integer total in a private preferences file. load falls back to 0 when
 * nothing has been written, and write stores the value asynchronously through apply.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;

/**
 * The shared gold total, kept in SharedPreferences.
 */
public class AllGameShareTable {
	private static final String PREFERENCES_NAME = "all_game_share";
	private static final String KEY_TOTAL_SCORE = "total_score";

	public int mTotalScore = 0;

	public void load(Context pContext) {
		mTotalScore = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(KEY_TOTAL_SCORE, 0);
	}

	public void write(Context pContext) {
		pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_TOTAL_SCORE, mTotalScore).apply();
	}
}

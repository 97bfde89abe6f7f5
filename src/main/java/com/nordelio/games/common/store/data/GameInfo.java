/*
 * Keeps progress in a three-level in-memory list shaped by PortConst.LevelInfo. Its length gives
 * the levels, each row's length the sub-levels, and each count the inside levels. The constructor
 * reads every entry from preferences. The update methods change only the in-memory entities, and
 * nothing is stored until saveGameInfo writes all entries and the three current indices back under
 * the same keys.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.res.PortConst;

import java.util.ArrayList;

/**
 * The player's progress: the current level, sub-level and inside index, and per inside level the
 * best score, stars and enabled flag, kept in SharedPreferences. The first inside level of every
 * sub-level is enabled at first start.
 */
public class GameInfo {
	private static final String PREFERENCES_NAME = "game_info";

	private int mLevelIndex;
	private int mSubLevelIndex;
	private int mInsideIndex;
	// [level][sub-level] -> one entry per inside level
	private ArrayList<ArrayList<ArrayList<LevelEntity>>> mLevels = new ArrayList<ArrayList<ArrayList<LevelEntity>>>();

	public GameInfo(Context pContext) {
		SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Missing keys default to 0, so a first start begins at the first level, sub-level and
		// inside index.
		mLevelIndex = preferences.getInt("level", 0);
		mSubLevelIndex = preferences.getInt("sublevel", 0);
		mInsideIndex = preferences.getInt("inside", 0);
		for (int level = 0; level < PortConst.LevelInfo.length; level++) {
			ArrayList<ArrayList<LevelEntity>> subLevels = new ArrayList<ArrayList<LevelEntity>>();
			for (int subLevel = 0; subLevel < PortConst.LevelInfo[level].length; subLevel++) {
				ArrayList<LevelEntity> insideLevels = new ArrayList<LevelEntity>();
				for (int inside = 0; inside < PortConst.LevelInfo[level][subLevel]; inside++) {
					// For level 1, sub-level 0, inside 2 the suffix is _1_0_2, giving the keys
					// score_1_0_2, star_1_0_2 and enable_1_0_2.
					String key = getKey(level, subLevel, inside);
					insideLevels.add(new LevelEntity(level, subLevel, preferences.getInt("score" + key, 0),
							preferences.getInt("star" + key, 0), preferences.getBoolean("enable" + key, inside == 0)));
				}
				subLevels.add(insideLevels);
			}
			mLevels.add(subLevels);
		}
	}

	private static String getKey(int pLevel, int pSubLevel, int pInsideIndex) {
		return "_" + pLevel + "_" + pSubLevel + "_" + pInsideIndex;
	}

	private LevelEntity getLevelEntity(int pLevel, int pSubLevel, int pInsideIndex) {
		// Throws IndexOutOfBoundsException for any index outside the shape built from LevelInfo.
		return mLevels.get(pLevel).get(pSubLevel).get(pInsideIndex);
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public void setMSubLevelIndex(int pSubLevelIndex) {
		this.mSubLevelIndex = pSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		this.mInsideIndex = pInsideIndex;
	}

	/**
	 * The live list of the level's sub-level 0: changes to its entries are saved by saveGameInfo.
	 */
	public ArrayList<LevelEntity> getLevelInfoByModeID(int pModeId) {
		return mLevels.get(pModeId).get(0);
	}

	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex) {
		return getLevelEntity(pLevel, pSubLevel, pInsideIndex).getMaxScore();
	}

	// keeps the best score
	public void updateScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pScore) {
		LevelEntity entity = getLevelEntity(pLevel, pSubLevel, pInsideIndex);
		// The comparison is strictly greater, so a lower or equal score never replaces the stored
		// best. For example, a best of 120 and a new score of 90 leaves 120.
		if (pScore > entity.getMaxScore()) {
			entity.setMaxScore(pScore);
		}
	}

	// number of thresholds the score reaches
	public int getStarClassification(int[] pThresholds, int pScore) {
		int star = 0;
		// Each threshold is counted on its own, so their order does not matter. Thresholds {100,
		// 200, 300} with a score of 250 give 2 stars, and an empty array gives 0.
		for (int i = 0; i < pThresholds.length; i++) {
			if (pScore >= pThresholds[i]) {
				star++;
			}
		}
		return star;
	}

	// keeps the best star count
	public void updateStarByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pStar) {
		LevelEntity entity = getLevelEntity(pLevel, pSubLevel, pInsideIndex);
		if (pStar > entity.getStar()) {
			entity.setStar(pStar);
		}
	}

	// passing the last inside level unlocks nothing: there is no level after it
	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInsideIndex, boolean pEnable) {
		// An index equal to the sub-level's size, one past the last entry, is skipped without
		// error. A negative index still reaches get and throws.
		if (pInsideIndex < mLevels.get(pLevel).get(pSubLevel).size()) {
			getLevelEntity(pLevel, pSubLevel, pInsideIndex).setIsEnable(pEnable);
		}
	}

	public void saveGameInfo(Context pContext) {
		SharedPreferences.Editor editor = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt("level", mLevelIndex);
		editor.putInt("sublevel", mSubLevelIndex);
		editor.putInt("inside", mInsideIndex);
		// Loops over the in-memory shape rather than LevelInfo, and writes every entry whether or
		// not it changed.
		for (int level = 0; level < mLevels.size(); level++) {
			for (int subLevel = 0; subLevel < mLevels.get(level).size(); subLevel++) {
				for (int inside = 0; inside < mLevels.get(level).get(subLevel).size(); inside++) {
					LevelEntity entity = getLevelEntity(level, subLevel, inside);
					String key = getKey(level, subLevel, inside);
					editor.putInt("score" + key, entity.getMaxScore());
					editor.putInt("star" + key, entity.getStar());
					editor.putBoolean("enable" + key, entity.getIsEnable());
				}
			}
		}
		// apply commits in the background, while this object already holds the new values.
		editor.apply();
	}
}

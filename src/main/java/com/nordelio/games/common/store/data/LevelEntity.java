/*
 * Holds the mutable progress of one inside level. GameInfo creates one per stored entry, changes
 * it through the setters and later writes it out. The level and sub-level indices are fixed at
 * construction. The entity does not keep its own inside index; that is its position in GameInfo's
 * list.
 */
package com.nordelio.games.common.store.data;

/**
 * Progress of one inside level: best score, stars and whether it can be played.
 */
public class LevelEntity {
	private int mLevelIndex;
	private int mSubLevelIndex;
	private int mMaxScore;
	private int mStar;
	private boolean mIsEnable;

	public LevelEntity(int pLevelIndex, int pSubLevelIndex, int pMaxScore, int pStar, boolean pIsEnable) {
		this.mLevelIndex = pLevelIndex;
		this.mSubLevelIndex = pSubLevelIndex;
		this.mMaxScore = pMaxScore;
		this.mStar = pStar;
		this.mIsEnable = pIsEnable;
	}

	public int getLevelIndex() {
		return mLevelIndex;
	}

	public int getSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMaxScore() {
		return mMaxScore;
	}

	public void setMaxScore(int pMaxScore) {
		this.mMaxScore = pMaxScore;
	}

	public int getStar() {
		return mStar;
	}

	public void setStar(int pStar) {
		this.mStar = pStar;
	}

	public boolean getIsEnable() {
		return mIsEnable;
	}

	public void setIsEnable(boolean pIsEnable) {
		this.mIsEnable = pIsEnable;
	}
}

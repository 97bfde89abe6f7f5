package com.nordelio.games.res;

public class PortConst {
	// [level][sub-level] = number of inside levels; this game has one level with 15
	public static final int[][] LevelInfo = new int[][] { { 15 } };
	// a passed level adds its score as gold to the first account
	public static final boolean enableStoreMode = true;
}

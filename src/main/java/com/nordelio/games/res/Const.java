package com.nordelio.games.res;

public class Const {
	// index into PortConst.LevelInfo, the sub-level backgrounds and sublevelGoldInfo
	public static final int GAME_MODEID = 0;
	// 0-based level indices that are locked
	public static final int[] LOCK_LEVEL = new int[] {};

	// centre of each sub-level point in design units (800x480), a path of three rows
	public static final float[][] SubLevelSettings = new float[][] {
		{ 130, 110 }, { 270, 110 }, { 410, 110 }, { 550, 110 }, { 690, 110 },
		{ 690, 245 }, { 550, 245 }, { 410, 245 }, { 270, 245 }, { 130, 245 },
		{ 220, 380 }, { 345, 380 }, { 470, 380 }, { 595, 380 }, { 715, 380 } };

	// [mode][inside index] = gold needed to unlock that inside level
	public static final int[][] sublevelGoldInfo = new int[][] {
		{ 0, 200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 2600, 2800 } };

	// names of the TMX objects
	public static class NAME {
		public static final String RECTANGLE = "rectangle";
		public static final String CIRCLE = "circle";
		public static final String SQUARE = "square";
		public static final String TRIANGLE = "triangle";
		public static final String RECTANGLELEVER = "rectanglelever";
		public static final String CIRCLEROLLER = "circleroller";
		public static final String MOVERECTANGLE = "moverectangle";
		public static final String MOVEPOT = "movepot";
		public static final String MOVECIRCLE = "movecircle";
		public static final String WALL = "wall";
		public static final String FOOD = "food";
		public static final String FLOOR = "floor";
		public static final String ROLE = "role";
		public static final String SCOREBOX = "scorebox";
	}

	// values of the TMX property ResName
	public static class RESNAME {
		public static final String STICK = "stick";
		public static final String CIRCLE = "circle";
		public static final String CLOCK = "clock";
		public static final String TRIANGLE = "triangle";
		public static final String BRICK = "brick";
		public static final String HOLLOWCIRCLE = "hollowcircle";
		public static final String HOLLOWSQUARE = "hollowsquare";
		public static final String RECTANGLE = "rectangle";
		public static final String SQUARE = "square";
	}
}

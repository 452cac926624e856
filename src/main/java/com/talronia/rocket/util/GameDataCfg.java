/*
 * Static tuning tables: per-level targets and time limits, a combo duration, percentage tables for
 * rates and gold coins, coin values and rocket upgrade thresholds. It holds only constants and
 * computes nothing.
 */
package com.talronia.rocket.util;

public class GameDataCfg {
	
	//LEVEL_CFG 索引 0:目标  1:秒数
	public static final int LEVEL_CFG_INDEX_TARGET = 0;
	/**
	 * Column indexes into each LEVEL_CFG row.
	 */
	public static final int LEVEL_CFG_INDEX_SECOND = 1;
	
	/**
     * 组合持续时间
     */
    public static final int comboTime = 2600;
	
	/**
	 * Row index is the level number; row 0 is padding so LEVEL_CFG[level] works with 1-based
	 * levels. For example, level 2 needs target 10 within 90 seconds.
	 */
	public static final int[][] LEVEL_CFG = {
			{ 0,     0},
			//目标   秒数
	    	{ 6,     120},
	    	{ 10,    90},
	    	{ 11,    90},
	    	{ 12,    90},
	    	{ 13,    90},
	    	{ 14,    100},
	    	{ 15,    100},
	    	{ 16,    100},
	    	{ 17,    110},
	    	{ 18,    110},
	    	{ 19,    114},
	    	{ 20,    114},
	    	{ 21,    116},
	    	{ 22,    110},
	    	{ 24,    110},
	    	{ 26,    115},
	    	{ 28,    115},
	    	{ 30,    125},
	    	{ 32,    155},
	    	{ 34,    135},
	    	{ 36,    145},
	    	{ 38,    145},
	    	{ 40,    155},
	    	{ 45,    155},
	    	{ 50,    160},
	    	{ 55,    166},
	    	{ 58,    169},
	    	{ 60,    172},
	    	{ 65,    182},
	    	{ 70,    193},
	    	{ 75,    212},
	    	{ 80,    222},
	    	{ 85,    232},
	    	{ 90,    238},
	    	{ 99,    259}
	};
	
	/**
	 * Five entries, read by index 0 to 4.
	 */
	public static final int MAX_BAD_PIPE_NUM[] = { 0,1,2,2,3 };
	
	/**
	 * Each rate table has five entries summing to 100, e.g. 30+30+25+15+0; the 1_2 and 3_5 tables
	 * hold identical values, as do the 6_10 and 11_20 tables.
	 */
	public static final int[] rate_Level_1_2 = {
		30,//d
		30,//w
		25,//0
		15,//1
		 0};//2
	
	public static final int[] rate_Level_3_5 = {
		30,//d
		30,//w
		25,//0
		15,//1
		 0};//2
	
	public static final int[] rate_Level_6_10 = {//目标在6-10
		30,//d
		34,//w
		20,//0
		15,//1
		 1};//2
	
	
	public static final int[] rate_Level_11_20 = {//目标在11-20
		30,//d
		34,//w
		20,//0
		15,//1
		 1};//2
	
	
	/**
	 * From here one point moves per tier from the second entry to the last, 33/2 then 32/3.
	 */
	public static final int[] rate_Level_21_50 = {//目标在21-50
		30,//d
		33,//w
		20,//0
		15,//1
		 2};//2
	
	public static final int[] rate_Level_51_99 = {//目标在51-99
		30,//d
		32,//w
		20,//0
		15,//1
		 3};//2
	
	/**
	 * Each count table holds two values that rise with the suffix, from {1,2} to {3,4}.
	 */
	public static final int[] gold_coin_count_2 = { 1,2 };
	public static final int[] gold_coin_count_3 = { 2,2 };
	public static final int[] gold_coin_count_4 = { 2,3 };
	public static final int[] gold_coin_count_5 = { 3,4 };
	
	/**
	 * Each table has four weights summing to 100, e.g. 50+30+15+5; higher suffixes shift weight
	 * toward later entries.
	 */
	public static final int[] gold_coin_level_2 = { 83,15,1,1 };
	public static final int[] gold_coin_level_3 = { 80,16,2,2 };
	public static final int[] gold_coin_level_4 = { 50,30,15,5 };
	public static final int[] gold_coin_level_5 = { 40,35,20,5 };
	
	/**
	 * Values for coin ids 1 to 4, rising from 10 to 100.
	 */
	public static final int GOLD_NUM_COIN_ID_1 = 10;
	public static final int GOLD_NUM_COIN_ID_2 = 20;
	public static final int GOLD_NUM_COIN_ID_3 = 50;
	public static final int GOLD_NUM_COIN_ID_4 = 100;
	
	/**
	 * Ten rising thresholds from 30 to 800.
	 */
	public static final int ROCKET_UPGRADE_1 = 30;
	public static final int ROCKET_UPGRADE_2 = 80;
	public static final int ROCKET_UPGRADE_3 = 120;
	public static final int ROCKET_UPGRADE_4 = 160;
	public static final int ROCKET_UPGRADE_5 = 220;
	public static final int ROCKET_UPGRADE_6 = 300;
	public static final int ROCKET_UPGRADE_7 = 400;
	public static final int ROCKET_UPGRADE_8 = 520;
	public static final int ROCKET_UPGRADE_9 = 650;
	public static final int ROCKET_UPGRADE_10 = 800;
	
	/**
	 * Collects the thresholds in order, so index 0 holds ROCKET_UPGRADE_1 and index 9 holds
	 * ROCKET_UPGRADE_10.
	 */
	public static final int ROCKET_UPGRADE_DATA[] = {
		ROCKET_UPGRADE_1,
		ROCKET_UPGRADE_2,
		ROCKET_UPGRADE_3,
		ROCKET_UPGRADE_4,
		ROCKET_UPGRADE_5,
		ROCKET_UPGRADE_6,
		ROCKET_UPGRADE_7,
		ROCKET_UPGRADE_8,
		ROCKET_UPGRADE_9,
		ROCKET_UPGRADE_10
	};
	
}

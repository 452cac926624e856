/*
 * Global switches and constants shared across the game. They include sound, music and debug flags
 * held as mutable statics, pipe cell sizes, a 9-row by 6-column starting pipe grid that matches
 * PANEL_HEIGHT and PANEL_WIDTH, score bases and per-cell parameter slots. Most of the file is
 * groups of integer state codes for separate state machines: rocket, actor setup, time-up,
 * level-up, game screen and rocket upgrade. Codes in each group count up from 0 and repeat across
 * groups, so a value only has meaning when compared within its own group.
 */
package com.talronia.rocket;

import com.badlogic.gdx.graphics.Color;

public class IDefines {
	public static boolean isSoundEnable = true;
	public static boolean isMusicEnable = true;
	//是否使用System.out.print
	public static boolean isUseSysoutDebug = false;
	public static boolean isDebugFPS = false;
	
	
	/**
	 * Non-final, so other code can set it at run time; it starts at 0.
	 */
	public static float AD_HEIGHT = 0;
	
	public static final int GENERATE_GOLD_COIN_TIME = 300;
	/**
	 * PIPE_WIDTH and PIPE_HEIGHT are non-final and both start at 42, so the pipe cell size can
	 * change at run time.
	 */
	public static int PIPE_WIDTH = 42;
	public static int PIPE_HEIGHT = 42;
	
	/**
	 * Opaque white, with every channel at 1. This is one shared libGDX Color object, so changing
	 * its fields changes it for every user.
	 */
	public static final Color DEFAULT_COLOR = new Color(1,1,1,1);
	
	//pipe namespace
	public static final int Level_1_Pipes[][] = new int[][]{
		{0,	3,6,8,0,1},
		{6,4,2,10,2,7},
		{3,1,3,11,3,13},
		{7,5,3,1,2,4},
		{9,1,2,6,8,10},
		{6,4,9,8,9,12},
		{1,8,5,5,1,3},
		{1,6,4,7,4,1},
		{8,12,13,15,2,0}
	};
	
	public static final int ROCKET_MAX_ID = 8;
	
	//火箭状态
	public static final int ROCKET_STATE_NORMAL = 0;
	public static final int ROCKET_STATE_LAUNCH = 1;
	public static final int ROCKET_STATE_UPGRADE_EFFECT_EXPLORE = 2;
	public static final int ROCKET_STATE_UPGRADE_ROCKET = 3;
	
	//初始化Actor状态
	public static final int init_actors_state_loadData = 0;
	public static final int init_actors_state_TargetShow = 1;
	public static final int init_actors_state_Rocket_Show = 2;
	public static final int init_actors_state_PipeDown = 3;
	
	//时间终了状态
	public static final int time_up_state_lose_down = 0;
	public static final int time_up_state_btn_show = 1;
	public static final int time_up_state_idle = 2;
	public static final int time_up_ad_show = 3;
	
	//通过一关状态
	public static final int level_up_state_win_down = 0;
	public static final int level_up_state_pipe_disapper = 1;
	public static final int level_up_state_rocket_disapper = 2;
	public static final int level_up_state_lantern_off = 3;
	public static final int level_up_state_btn_show = 4;
	public static final int level_up_state_idle = 5;
	public static final int level_up_ad_show = 6;
	
	//游戏画面状态
	public static final int game_screen_state_normal = 0;
	public static final int game_screen_state_destory_animation = 1;
	public static final int game_screen_state_pipe_remmove = 2;
	public static final int game_screen_state_pipe_down = 3;	
	public static final int game_screen_state_rocket_launch = 4;
	public static final int game_screen_state_level_time_up = 5;
	public static final int game_screen_state_init_actors = 6;
	public static final int game_screen_state_loading = 7;
	public static final int game_screen_state_level_up = 8;
	public static final int game_screen_state_coin_generate = 9;
	public static final int game_screen_state_init_pipe_down = 10;
	public static final int game_screen_state_upgrade_rocket = 11;
	public static final int game_screen_state_game_pause = 12;
	
	//加分信息
	public static final int scorePipeBase = 10;
	public static final int scoreRocketBase = 100;
	//pipe flag
	public static final int PANEL_PARAM_PIPE_TYPE = 0;
	public static final int PANEL_PARAM_COLOR = 1;
	public static final int PANEL_PARAM_SEARCH_FLAG = 2;
	public static final int PANEL_PARAM_DESTROY_FLAG = 3;
	public static final int PANEL_PARAM_SEARCH_DESTORY_FLAG = 4;
	public static final int PANEL_PARAM_COLOR_CHANGED_FLAG = 5;
	public static final int PANEL_PARAM_PIPE_FIRE_ROATE = 6;
	/**
	 * Equals the number of parameter indices, 0 through 6, so it can size an array indexed by the
	 * constants above.
	 */
	public static final int PANEL_PARAM_TOTAL = 7;
	
	
	/**
	 * Board size in cells: 6 columns by 9 rows, the same shape as Level_1_Pipes.
	 */
	public static final int PANEL_WIDTH = 6;
	public static final int PANEL_HEIGHT = 9;
	
	//仅用于描画用的颜色列表名
	public static final int color_green = 0;
	public static final int color_orange = 1;
	public static final int color_red = 2;
	public static final int color_fire_highRed = 3;
	public static final int color_detory_animation_highGreen = 4;
	
	
	/**
	 * Milliseconds per second, used for converting between the two units.
	 */
	public static final int MS_P_S = 1000;//ms/s
	/**
	 * INDEX_NONE and pipe_type_none share -1, which lies outside every 0-based index.
	 */
	public static final int INDEX_NONE = -1;
	public static final int pipe_type_none = -1;
	
	/**
	 * Each two-valued flag below uses 0 for unset and 1 for set.
	 */
	public static final int destroy_flag_not_destory = 0;
	public static final int destroy_flag_destory = 1;
	
	public static final int search_flag_none = 0;
	public static final int search_flag_searched = 1;
	
	public static final int color_changed_flag_none = 0;
	public static final int color_changed_flag_yes = 1;
	
	public static final int gold_no_gold = 0;
	public static final int gold_have_gold = 1;
	
	//升级糟状态
	public static final int UPGRADE_ROCKET_STATE_CHECK = 0;
	public static final int UPGRADE_ROCKET_STATE_ANIM = 1;
	public static final int UPGRADE_ROCKET_STATE_IDLE = 2;
	
}

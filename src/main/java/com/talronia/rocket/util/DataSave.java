/*
 * Singleton wrapper over a libGDX Preferences store that saves and restores the high score, gold
 * and an in-progress game. initPreferences must run first; until then the other methods print an
 * error, write nothing, and reads return fallbacks. saveGameData writes a GameScreen's level,
 * score, target, timer, lantern off times and rocket ids under fixed or indexed keys. loadGameData
 * copies the same keys back into the screen as stored, while getSaveData decodes level, score,
 * target and gold with GameUtil and returns them in a map.
 */
package com.talronia.rocket.util;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.IntMap;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.actor.LanternActor;
import com.talronia.rocket.actor.RocketActor;
import com.talronia.rocket.screen.GameScreen;

import java.util.HashMap;
import java.util.Map;

public class DataSave {
	
	public static final String HIGH_SCORE = "HIGH_SCORE";
	
	//分数
	public static final String CURRENT_SCORE = "CURRENT_SCORE";
	//等级
	public static final String CURRENT_LEVEL = "CURRENT_LEVEL";
	//目标
	public static final String CURRENT_TARGET = "CURRENT_TARGET";
	//金币
	public static final String CURRENT_GOLD = "CURRENT_GOLD";
	
	//是否有保存的游戏
	public static final String HAVE_SAVE_DATA = "HAVE_SAVE_DATA";
	//保存灯的倒计时状态
	public static final String CURRENT_LANTERN_DIM_INDEX = "CURRENT_LANTERN_DIM_INDEX";
	//保存灯的熄灭时间
	public static final String CURRENT_LANTERN_LEFTTIME_BASE = "CURRENT_LANTERN_LEFTTIME_";
	//保存火箭类型
	private final String CURRENT_ROCKET_INDEX_BASE = "CURRENT_ROCKET_INDEX_BASE_";
	//保存关卡剩余时间
	private final String CURRENT_LEVEL_LEFT_TIME = "CURRENT_LEVEL_LEFT_TIME";
	
	/**
	 * Null until initPreferences; each method checks it before touching storage.
	 */
	private Preferences preferences = null;

	private static DataSave instance = null;
	
	private DataSave(){
		
	}
	
	/**
	 * Creates the single instance on first call; later calls return the same object.
	 */
	public static DataSave getInstance() {
		if(instance == null){
			instance = new DataSave();
		}
		return instance;
	}
	
	/**
	 * Keeps the given reference; a null argument leaves every save skipped.
	 */
	public void initPreferences(Preferences pf){
		preferences = pf;
	}
	
	public void saveHighScore(int s){
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
		}else{
			preferences.putInteger(HIGH_SCORE, s);
			// Flush writes the change to storage at once, so the value survives the app exiting.
			preferences.flush();
			
			System.out.println("保存数据:"+s);
		}
	}
	
	/**
	 * With no store, returns the encoded form of 0; with a store but no saved score, returns -1
	 * unencoded.
	 */
	public int getHighScore(){
		int result = -1;
		if(preferences == null){
			System.err.println("无法加载持久数据,this.preferences == null");
			result = GameUtil.Util_encode_int(0);
		}else{
			result = preferences.getInteger(HIGH_SCORE, -1);
		}
		return result;
	}
	
	public void clearSaveGameData() {
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
		}else{
			// Only the flag is cleared; the old level, lantern and rocket keys stay, and the
			// game-state reads check this flag first.
			preferences.putBoolean(HAVE_SAVE_DATA, false);
			preferences.flush();
		}
	}
	
	public boolean isHaveSavedGameData() {
		boolean result = false;
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
		}else{
			// A missing key reads as false, so a fresh store reports no saved game.
			boolean isHaveSaveData = preferences.getBoolean(HAVE_SAVE_DATA);
			if(isHaveSaveData){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * The argument is stored as given, under the key that getSaveData decodes and loadGameData
	 * copies.
	 */
	public void saveGoldGameData(int encodeGoldNum) {
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
		}else{
			preferences.putInteger(CURRENT_GOLD, encodeGoldNum);
			preferences.flush();
		}
	}
	
	public int getGoldGameData() {
		int result = -1;
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
			result = GameUtil.Util_encode_int(0);
		}else{
			// A missing key falls back to encoded 0, matching the no-store fallback.
			result = preferences.getInteger(CURRENT_GOLD, GameUtil.Util_encode_int(0));
		}
		return result;
	}
	
	public void saveGameData(GameScreen ts){
		if(preferences == null){
			System.err.println("无法持久数据,this.preferences == null");
		}else{
			// After the level's time is up nothing is written, leaving the previous save and its HAVE_SAVE_DATA
			// flag untouched.
			if(GameScreen.getGameScreenState() == IDefines.game_screen_state_level_time_up){
				return;
			}
			// The flag and all values are put first and written together by the single flush at
			// the end.
			preferences.putBoolean(HAVE_SAVE_DATA, true);
			// These screen fields are stored as held; getSaveData runs them through
			// Util_decode_int. Gold is not written here but through saveGoldGameData.
			preferences.putInteger(CURRENT_LEVEL, ts.level_target);
			preferences.putInteger(CURRENT_SCORE, ts.score_target);
			preferences.putInteger(CURRENT_TARGET, ts.target_target);
			preferences.putInteger(CURRENT_LANTERN_DIM_INDEX, LevelManger.getLanterCountDownIndex());
			//保存关卡剩余时间
			preferences.putLong(CURRENT_LEVEL_LEFT_TIME, ts.levelLeftTime);
			
			// Lantern keys use iteration position, e.g. the third lantern goes under
			// CURRENT_LANTERN_LEFTTIME_2, so loading must see lanterns in the same order.
			int index = 0;
			for(LanternActor lanter:ts.lanterns){
				String key = CURRENT_LANTERN_LEFTTIME_BASE+String.valueOf(index);
				preferences.putInteger(key, lanter.getOffTime());
				index++;
			}
			
			for(IntMap.Entry<RocketActor> entry:ts.rockets.entries()){
				RocketActor rocket = entry.value;
				// Rocket keys use each rocket's own index field, not map order, e.g. rocket.index
				// 4 saves under CURRENT_ROCKET_INDEX_BASE_4.
				String key = CURRENT_ROCKET_INDEX_BASE+String.valueOf(rocket.index);
				preferences.putInteger(key, rocket.rocketId);
			}
			preferences.flush();
		}
	}
	
	/**
	 * Returns null when no game is saved or no store is set; otherwise a new map of decoded values
	 * keyed by the same constants.
	 */
	public Map<String, Integer> getSaveData(){
		Map<String, Integer> datas = null;
		if(isHaveSavedGameData()){
			datas = new HashMap<String, Integer>();
			
			//encode
			int level = preferences.getInteger(CURRENT_LEVEL, 1);
			int score = preferences.getInteger(CURRENT_SCORE, 0);
			// Defaults are raw values that still pass through Util_decode_int below; the target
			// default comes from level 1 of LEVEL_CFG.
			int target = preferences.getInteger(CURRENT_TARGET, GameDataCfg.LEVEL_CFG[1][GameDataCfg.LEVEL_CFG_INDEX_TARGET]);
			int gold = preferences.getInteger(CURRENT_GOLD, 0);
			
			//decode
			level = GameUtil.Util_decode_int(level);
			score = GameUtil.Util_decode_int(score);
			target = GameUtil.Util_decode_int(target);
			gold = GameUtil.Util_decode_int(gold);
			
			datas.put(CURRENT_LEVEL, level);
			datas.put(CURRENT_SCORE, score);
			datas.put(CURRENT_TARGET, target);
			datas.put(CURRENT_GOLD, gold);
		}
		return datas;
	}
	
	/**
	 * Returns true only when the save flag is set; only lanterns and rockets already on the screen
	 * are restored.
	 */
	public boolean loadGameData(GameScreen ts){
		boolean result = false;
		if(preferences == null){
			System.err.println("无法加载持久数据,this.preferences == null");
		}else{
			boolean isHaveSaveData = preferences.getBoolean(HAVE_SAVE_DATA);
			if(isHaveSaveData){
				// Values are copied still encoded; the level and gold fall back to the screen's current
				// values when missing.
				ts.level_target = preferences.getInteger(CURRENT_LEVEL, ts.level_target);
				// Each value is put into both the *_target field and its plain counterpart.
				ts.level = ts.level_target;
				
				// A missing key reads as 0 here, as do the other reads without a default.
				ts.score_target = preferences.getInteger(CURRENT_SCORE);
				ts.score = ts.score_target;
				
				ts.target_target = preferences.getInteger(CURRENT_TARGET);
				ts.target = ts.target_target;
				
				ts.gold_target = preferences.getInteger(CURRENT_GOLD, ts.gold_target);
				ts.gold = ts.gold_target;
				
				//剩余时间
				ts.levelLeftTime = preferences.getLong(CURRENT_LEVEL_LEFT_TIME);
				//灯光倒计时状态
				LevelManger.setLanterCountDownIndex(preferences.getInteger(CURRENT_LANTERN_DIM_INDEX));
				//灯的倒计时时间
				int index = 0;
				for(LanternActor lanter:ts.lanterns){
					String key = CURRENT_LANTERN_LEFTTIME_BASE+String.valueOf(index);
					int offTime = preferences.getInteger(key);
					lanter.setOffTimeByLoad(offTime);
					// An off time of 0 or less switches the lantern off silently; any positive
					// time switches it back on.
					if(lanter.getOffTime()<=0){
						lanter.setLanternOffSilent();
					}else{
						lanter.setLanternOn();
					}
					index++;
				}
				
				// Each existing rocket is upgraded to its saved id; a missing key gives id 0.
				for(IntMap.Entry<RocketActor> entry:ts.rockets.entries()){
					RocketActor rocket = entry.value;
					String key = CURRENT_ROCKET_INDEX_BASE+String.valueOf(rocket.index);
					int rocketId = preferences.getInteger(key);
					ts.upgradeRocket(rocket.index, rocketId);
				}
				
				result = true;
				
				System.out.println("loaded save data screen.level_target="+ts.level_target);
			}
		}
		return result;
	}
	
}

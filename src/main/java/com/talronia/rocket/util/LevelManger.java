/*
 * Sets up each level on a GameScreen and holds the lantern countdown state used by the level
 * timer. onLevelUp reads the level's target and time from GameDataCfg.LEVEL_CFG, writes them to
 * the screen, resets the lantern index and GameUtil.badPipeCount, and turns every lantern back on
 * with a tenth of the level time as its off time. checkLevelIsTimeUp then reports time up once no
 * lantern is on.
 */
package com.talronia.rocket.util;

import com.talronia.rocket.IDefines;
import com.talronia.rocket.actor.LanternActor;
import com.talronia.rocket.screen.GameScreen;

public class LevelManger {
	
	private static int lanterCountDownIndex = 0;
	private static boolean isLanterUpdateTime = false;
	
	public static void onLevelUp(int targetLevel, GameScreen screen){
		// Clamps to 1..LEVEL_CFG.length-1; row 0 is never used.
		if(targetLevel >= GameDataCfg.LEVEL_CFG.length){
			targetLevel = GameDataCfg.LEVEL_CFG.length - 1;
		}else if(targetLevel <= 0){
			targetLevel = 1;
		}
		int target = GameDataCfg.LEVEL_CFG[targetLevel][GameDataCfg.LEVEL_CFG_INDEX_TARGET];
		int totalSecond = GameDataCfg.LEVEL_CFG[targetLevel][GameDataCfg.LEVEL_CFG_INDEX_SECOND];
        screen.target_target = GameUtil.Util_encode_int(target);
        // Setting target equal to target_target means NumberUtil.updateShowNumber finds no
        // difference, so the shown target jumps straight to the new value instead of counting
        // toward it.
        screen.target = screen.target_target;
        screen.isLevelTimeUp = false;
        screen.isLevelUP = false;
        screen.levelLeftTime = totalSecond * IDefines.MS_P_S;  		
        lanterCountDownIndex = 0;
        GameUtil.badPipeCount = 0;
        if(targetLevel == 1){
        	screen.setInitValues();//第一关也会进入onLevelUp()调用setInitValues()方法
        }
        // Integer division, so a level time that is not a multiple of ten units is truncated per
        // lantern.
        int avgMills = totalSecond * IDefines.MS_P_S/10 ;       
        for(LanternActor l : screen.lanterns){  
        	l.setLanternOn();
        	l.setOffTime(avgMills);
        }
	}
	
	public static void fixPauseTime(long passTime){
		
	}
	public static void setLanterUpdateTimeOn(){
		isLanterUpdateTime = true;
	}
	public static void setLanterUpdateTimeOff(){
		isLanterUpdateTime = false;
	}
	public static boolean isLanterUpdateTime(){
		return isLanterUpdateTime;
	}
			
	public static void addLanterCountDownIndex(){
		lanterCountDownIndex++;
	}
	public static int getLanterCountDownIndex(){
		return lanterCountDownIndex;
	}
	public static void setLanterCountDownIndex(int index){
		lanterCountDownIndex = index;
	}
	
	public static boolean checkLevelIsTimeUp(GameScreen screen){
		// Stays true when no lantern is on, including when screen.lanterns is empty.
		boolean timeUp = true;	        
		for(LanternActor l : screen.lanterns){	 
	          if(l.isOn){
	        	  timeUp = false;
	        	  break;
	          }
		}
		
		return timeUp;
	}
}

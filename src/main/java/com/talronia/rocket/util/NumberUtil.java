/*
 * Moves one encoded screen counter a step closer to its encoded target on each call, so repeated
 * calls animate the shown value. The type picks the pair of fields, both are decoded, and only the
 * current value is changed, re-encoded and stored. An unknown type leaves both at 0 and changes
 * nothing.
 */
package com.talronia.rocket.util;

import com.talronia.rocket.actor.NumberAnimationActor;
import com.talronia.rocket.screen.GameScreen;

public class NumberUtil {
	public static void updateShowNumber(int type, GameScreen screen){
		int curProperty = 0;
		int curPropertyTarget = 0;
		switch(type){
		case NumberAnimationActor.NUM_TYPE_SCORE: 
			curProperty = GameUtil.Util_decode_int(screen.score); 
			curPropertyTarget = GameUtil.Util_decode_int(screen.score_target); 
			break;
		case NumberAnimationActor.NUM_TYPE_GOLD: 
			curProperty = GameUtil.Util_decode_int(screen.gold); 
			curPropertyTarget = GameUtil.Util_decode_int(screen.gold_target); 
			break;
		case NumberAnimationActor.NUM_TYPE_HIGH_SCORE: 
			curProperty = GameUtil.Util_decode_int(screen.score_high); 
			curPropertyTarget = GameUtil.Util_decode_int(screen.score_high_target); 
			break;
        case NumberAnimationActor.NUM_TYPE_LEVEL: 
        	curProperty = GameUtil.Util_decode_int(screen.level); 
        	curPropertyTarget = GameUtil.Util_decode_int(screen.level_target); 
        	break;
        case NumberAnimationActor.NUM_TYPE_TARGET: 
        	curProperty = GameUtil.Util_decode_int(screen.target); 
        	curPropertyTarget = GameUtil.Util_decode_int(screen.target_target); 
        	break;
        default: break;
		}
		
		if(curProperty != curPropertyTarget){
			int off = Math.abs(curPropertyTarget - curProperty);
			// step becomes the largest power of 7 below the distance, or 1 otherwise. A distance
			// of 100 passes 7 and 49 and stops at 343, giving 49; a distance of 7 or less gives 1.
			// The step never exceeds the distance, so the value never passes its target.
			int step = 1;
			for(int i = 7; off > i; i*=7){
				step = i;
			}
			
			if(curPropertyTarget >= curProperty){
				curProperty += step;
			}else{
				curProperty -= step;
			}
			
			switch(type){
			case NumberAnimationActor.NUM_TYPE_SCORE: screen.score = GameUtil.Util_encode_int(curProperty); break;
			case NumberAnimationActor.NUM_TYPE_GOLD: screen.gold = GameUtil.Util_encode_int(curProperty); break;
			case NumberAnimationActor.NUM_TYPE_HIGH_SCORE: screen.score_high = GameUtil.Util_encode_int(curProperty); break;
	        case NumberAnimationActor.NUM_TYPE_LEVEL: screen.level = GameUtil.Util_encode_int(curProperty); break;
	        case NumberAnimationActor.NUM_TYPE_TARGET: screen.target = GameUtil.Util_encode_int(curProperty); break;
	        default: break;
			}
		}
		
	}
}

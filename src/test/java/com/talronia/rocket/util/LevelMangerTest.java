/*
 * Tests LevelManger on a screen rebuilt with ten lanterns before each test. Level-up sets the
 * target, the level time and equal lantern timers. Only the lantern at the static countdown index
 * runs down, and only in the normal state. When it runs out it turns off and the index moves on.
 * The level is time up once all ten are off.
 */
package com.talronia.rocket.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talronia.rocket.IDefines;
import com.talronia.rocket.actor.LanternActor;
import com.talronia.rocket.screen.GameScreen;

import org.junit.Before;
import org.junit.Test;

public class LevelMangerTest {
	private GameScreen screen;

	@Before
	public void tenLanterns() {
		IDefines.isSoundEnable = false;
		screen = new GameScreen(null);
		for (int i = 0; i < 10; i++) {
			screen.lanterns.add(new LanternActor(i, 0, 0));
		}
	}

	@Test
	public void lanternsAreTheLevelClock() {
		LevelManger.onLevelUp(2, screen);
		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		// Each lantern gets a tenth of the level time: LEVEL_CFG[n][1] * 100 ms against
		// LEVEL_CFG[n][1] * 1000 ms for the level.
		int share = screen.lanterns.get(0).getOffTime();

		for (LanternActor l : screen.lanterns) {
			l.act(1f);
		}
		// After one second only lantern 0, at the countdown index, has lost 1000 ms.
		assertEquals(share - 1000, screen.lanterns.get(0).getOffTime());
		assertEquals(share, screen.lanterns.get(1).getOffTime());

		screen.lanterns.get(0).act(share / 1000f);
		assertFalse(screen.lanterns.get(0).isOn);
		assertEquals(1, LevelManger.getLanterCountDownIndex());
		assertFalse(LevelManger.checkLevelIsTimeUp(screen));

		for (int i = 1; i < 10; i++) {
			// Lanterns are drained in index order, since only the indexed one counts down.
			screen.lanterns.get(i).act(share / 1000f);
		}
		assertTrue(LevelManger.checkLevelIsTimeUp(screen));
	}

	@Test
	public void lanternsWaitWhileTheTimerIsOff() {
		LevelManger.onLevelUp(2, screen);
		GameScreen.changeGameState(IDefines.game_screen_state_level_time_up);
		int share = screen.lanterns.get(0).getOffTime();

		// In the time-up state act changes nothing: the lantern stays on, its time stays full, and
		// the index stays 0.
		screen.lanterns.get(0).act(share / 1000f);

		assertTrue(screen.lanterns.get(0).isOn);
		assertEquals(share, screen.lanterns.get(0).getOffTime());
		assertEquals(0, LevelManger.getLanterCountDownIndex());
	}

	@Test
	public void levelUpSetsTargetTimeAndLanterns() {
		// Lantern 3 is turned off and the index set to 4 first, to show that onLevelUp resets
		// both.
		screen.lanterns.get(3).setLanternOffSilent();
		LevelManger.setLanterCountDownIndex(4);

		LevelManger.onLevelUp(3, screen);

		assertEquals(GameDataCfg.LEVEL_CFG[3][0], GameUtil.Util_decode_int(screen.target_target));
		// The shown target is set equal to its target at once, with no rolling.
		assertEquals(screen.target_target, screen.target);
		assertEquals(GameDataCfg.LEVEL_CFG[3][1] * 1000L, screen.levelLeftTime);
		assertEquals(0, LevelManger.getLanterCountDownIndex());
		for (LanternActor l : screen.lanterns) {
			assertTrue(l.isOn);
			assertEquals(GameDataCfg.LEVEL_CFG[3][1] * 100, l.getOffTime());
		}
	}

	@Test
	public void levelsPastTheTableUseItsLastRow() {
		int last = GameDataCfg.LEVEL_CFG.length - 1;
		// A level beyond the table uses the table's last row.
		LevelManger.onLevelUp(last + 20, screen);
		assertEquals(GameDataCfg.LEVEL_CFG[last][0], GameUtil.Util_decode_int(screen.target_target));
		assertEquals(GameDataCfg.LEVEL_CFG[last][1] * 1000L, screen.levelLeftTime);
	}
}

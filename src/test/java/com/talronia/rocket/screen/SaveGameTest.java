/*
 * Tests DataSave through a launched host: a played level is saved and then loaded into a new
 * screen, saving is skipped in the time-up state, clearing removes the save, and high score and
 * gold are stored. The save path reads global state as well as the screen, namely the static game
 * state from GameScreen.changeGameState and LevelManger's static countdown index. Each test
 * therefore sets that state before it saves.
 */
package com.talronia.rocket.screen;

import static com.talronia.rocket.util.GameUtil.Util_decode_int;
import static com.talronia.rocket.util.GameUtil.Util_encode_int;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talronia.rocket.HostTest;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.actor.LanternActor;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.LevelManger;

import org.junit.Before;
import org.junit.Test;

public class SaveGameTest extends HostTest {
	private final DataSave save = DataSave.getInstance();

	@Before
	public void hostWiresThePreferences() {
		IDefines.isSoundEnable = false;
		// launch() from HostTest runs before every test, after sound has been turned off.
		launch();
	}

	/**
	 * Gives a screen ten lanterns, indexed 0 to 9. Level-up, save and load reach lanterns by
	 * index, so both the played screen and the fresh screen need the same count.
	 */
	private static GameScreen screenWithLanterns() {
		GameScreen screen = new GameScreen(null);
		for (int i = 0; i < 10; i++) {
			screen.lanterns.add(new LanternActor(i, 0, 0));
		}
		return screen;
	}

	/**
	 * Level 3 is applied first. The targets are then overwritten with encoded values: level 3,
	 * score 1500, target 4, and 42000 ms left. Lanterns 0 and 1 are turned off, lantern 2 has 1234
	 * ms left, and the countdown index is set to 2.
	 */
	private static GameScreen playedLevel3() {
		GameScreen played = screenWithLanterns();
		LevelManger.onLevelUp(3, played);
		played.level_target = Util_encode_int(3);
		played.score_target = Util_encode_int(1500);
		played.target_target = Util_encode_int(4);
		played.levelLeftTime = 42000;
		played.lanterns.get(0).setLanternOffSilent();
		played.lanterns.get(1).setLanternOffSilent();
		played.lanterns.get(2).setOffTime(1234);
		LevelManger.setLanterCountDownIndex(2);
		// The state is set to normal last, because a save made in the time-up state stores
		// nothing.
		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		return played;
	}

	@Test
	public void continueRestoresTheSavedLevel() {
		GameScreen played = playedLevel3();
		save.saveGameData(played);
		// The static index is reset here, so the check that it is 2 can only pass if loading
		// restored it.
		LevelManger.setLanterCountDownIndex(0);

		GameScreen fresh = screenWithLanterns();
		assertTrue(save.loadGameData(fresh));

		// The fixture set level_target and target_target, but level and target are checked, so
		// loading also fills the shown values.
		assertEquals(3, Util_decode_int(fresh.level));
		assertEquals(1500, Util_decode_int(fresh.score_target));
		assertEquals(4, Util_decode_int(fresh.target));
		assertEquals(0, Util_decode_int(fresh.gold_target));
		assertEquals(42000, fresh.levelLeftTime);
		assertEquals(2, LevelManger.getLanterCountDownIndex());
		assertFalse(fresh.lanterns.get(0).isOn);
		assertFalse(fresh.lanterns.get(1).isOn);
		assertTrue(fresh.lanterns.get(2).isOn);
		assertEquals(1234, fresh.lanterns.get(2).getOffTime());
		// Lantern 9 was never touched, so it keeps the share that onLevelUp(3) gave. It is
		// compared with the played screen rather than with a fixed number.
		assertEquals(played.lanterns.get(9).getOffTime(), fresh.lanterns.get(9).getOffTime());
	}

	@Test
	public void timeUpSavesNothingAndClearingHidesTheSave() {
		GameScreen played = playedLevel3();
		GameScreen.changeGameState(IDefines.game_screen_state_level_time_up);
		save.saveGameData(played);
		assertFalse(save.isHaveSavedGameData());

		GameScreen.changeGameState(IDefines.game_screen_state_normal);
		save.saveGameData(played);
		assertTrue(save.isHaveSavedGameData());
		// The save map holds the plain Integer 3 under CURRENT_LEVEL, not the encoded value.
		assertEquals(Integer.valueOf(3), save.getSaveData().get(DataSave.CURRENT_LEVEL));

		save.clearSaveGameData();
		assertFalse(save.isHaveSavedGameData());
		assertNull(save.getSaveData());
		// Once cleared, getSaveData gives null and loadGameData returns false.
		assertFalse(save.loadGameData(screenWithLanterns()));
	}

	@Test
	public void aHigherScoreIsStoredAndALowerOneIsNot() {
		save.saveHighScore(Util_encode_int(1000));
		GameScreen screen = new GameScreen(null);
		screen.score_high_target = save.getHighScore(); // as show() loads it

		// A score of 800 is below the stored 1000, so the high score stays. Adding 400 brings the
		// score to 1200, which replaces it.
		screen.addScoreTarget(800);
		assertEquals(1000, Util_decode_int(save.getHighScore()));
		screen.addScoreTarget(400);
		assertEquals(1200, Util_decode_int(save.getHighScore()));
	}

	@Test
	public void coinsFollowTheCountRangesAndGoldIsSaved() {
		GameScreen screen = new GameScreen(null);
		int[] rockets = { 1, 2, 3, 4, 5, 9 };
		int[] coins = { 0, 1, 2, 2, 3, 3 };
		// The queue is cleared each round because generateGoldCoin adds to it. Rocket counts map
		// to coins as 1 gives 0, 2 gives 1, 3 or 4 give 2, and 5 or 9 give 3.
		for (int i = 0; i < rockets.length; i++) {
			screen.goldCoinQueue.clear();
			screen.generateGoldCoin(rockets[i]);
			assertEquals(coins[i], screen.goldCoinQueue.size());
		}

		// Adding 70 and then -20 stores 50 at once. A new GameScreen then reads that 50 back as
		// its gold.
		screen.addGold(70);
		screen.addGold(-20);
		assertEquals(50, Util_decode_int(save.getGoldGameData()));
		assertEquals(50, Util_decode_int(new GameScreen(null).gold));
	}
}

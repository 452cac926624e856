/*
 * Checks game rules without a host launch: the encode/decode round trip, the cap on broken pipes,
 * coin ids from a rate table, how shown numbers roll toward their targets, and when a rocket may
 * be upgraded.
 */
package com.talronia.rocket.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talronia.rocket.screen.GameScreen;

import org.junit.Test;

public class GameRulesTest {

	@Test
	public void encodedNumbersDecodeToThemselves() {
		// The round trip holds even at Integer.MAX_VALUE and MIN_VALUE.
		for (int v : new int[] { 0, 1, 1500, -7, Integer.MAX_VALUE, Integer.MIN_VALUE }) {
			assertEquals(v, GameUtil.Util_decode_int(GameUtil.Util_encode_int(v)));
		}
		assertFalse(GameUtil.Util_encode_int(1500) == 1500);
	}

	@Test
	public void brokenPipesStopAtTheLevelsCap() {
		// badPipeCount is static and counts broken pipes across calls, so it is reset first.
		GameUtil.badPipeCount = 0;
		int broken = 0;
		for (int i = 0; i < 3000; i++) {
			int type = GameUtil.getRandomPipeType(60);
			assertTrue(type >= 0 && type < 20);
			// Types 16 to 19 are the broken pipes. At level 60, 3000 draws are expected to hit
			// exactly the cap in MAX_BAD_PIPE_NUM[4].
			if (type >= 16) {
				broken++;
			}
		}
		assertEquals(GameDataCfg.MAX_BAD_PIPE_NUM[4], broken);
		assertEquals(broken, GameUtil.badPipeCount);

		// badPipeCount is not reset before this loop, so it still holds the earlier count.
		for (int i = 0; i < 3000; i++) {
			assertTrue(GameUtil.getRandomPipeType(1) < 16);
		}
	}

	@Test
	public void coinIdsFollowTheRateTable() {
		assertEquals(-1, GameUtil.getRandomGoldCoinId(null));
		for (int i = 0; i < 200; i++) {
			// The table's only weight sits at index 1, and it yields id 2, one above that index.
			assertEquals(2, GameUtil.getRandomGoldCoinId(new int[] { 0, 100, 0, 0 }));
		}
	}

	@Test
	public void shownNumbersRollOntoTheirTarget() {
		GameScreen screen = new GameScreen(null);
		screen.score = GameUtil.Util_encode_int(0);
		screen.score_target = GameUtil.Util_encode_int(400);
		// The gap to 400 falls 400, 57, 8, 1, 0, leaving about a seventh each call.
		int[] steps = { 343, 392, 399, 400, 400 };
		for (int shown : steps) {
			NumberUtil.updateShowNumber(0, screen);
			assertEquals(shown, GameUtil.Util_decode_int(screen.score));
		}
		screen.target = GameUtil.Util_encode_int(10);
		screen.target_target = GameUtil.Util_encode_int(8);
		// Index 4 selects target, which moves down one step, from 10 to 9.
		NumberUtil.updateShowNumber(4, screen);
		assertEquals(9, GameUtil.Util_decode_int(screen.target));
	}

	@Test
	public void rocketsUpgradeOnlyWithEnoughGoldAndBelowTheTop() {
		GameScreen screen = new GameScreen(null);
		screen.gold_target = GameUtil.Util_encode_int(GameDataCfg.ROCKET_UPGRADE_1 - 1);
		assertFalse(screen.isHaveUpgradeRocket(0));
		assertFalse(screen.isHaveUpgradeRocket(-1));
		screen.gold_target = GameUtil.Util_encode_int(10000);
		assertTrue(screen.isHaveUpgradeRocket(0));
		// Rank 8 counts as the top, so no upgrade is offered even with enough gold.
		screen.rocket_rocketid[0] = 8;
		assertFalse(screen.isHaveUpgradeRocket(0));
	}
}

/*
 * Runs MainGame and its variant activities under Robolectric and checks what they set up: the GL
 * threads, the static activity, handler and layout, the banner, saved preferences, the immersive
 * bars, the wake lock and the message executor. Work is offered to MessageExecutor's shared queue
 * and awaited on a latch, because the executor runs on its own thread and every launch starts
 * another one.
 */
package com.talronia.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.GameUtil.Tile;
import com.talronia.rocket.util.MessageExecutor;
import com.talronia.rocket.util.ThreadDestory;
import com.talronia.rocket.screen.GameScreen;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowViewConfiguration;

public class MainGameTest extends HostTest {
	/**
	 * These are all the flags the decor must carry after resume when the device has no menu key.
	 */
	private static final int IMMERSIVE = LowProfileListener.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| LowProfileListener.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | LowProfileListener.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| LowProfileListener.SYSTEM_UI_FLAG_HIDE_NAVIGATION | LowProfileListener.SYSTEM_UI_FLAG_FULLSCREEN
			| LowProfileListener.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/** The GL threads running now: libGDX starts one for each game view that it makes. */
	private static Set<Thread> glThreads() {
		Set<Thread> threads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		// GL threads are found by name alone, so threads left from earlier tests are counted in
		// before and then subtracted.
		threads.removeIf(t -> !t.getName().startsWith("GLThread"));
		return threads;
	}

	private static int glThreadsStartedSince(Set<Thread> before) {
		Set<Thread> now = glThreads();
		now.removeAll(before);
		return now.size();
	}

	@Test
	public void launchWiresPreferencesViewsAndExecutor() throws Exception {
		Set<Thread> before = glThreads();
		MainGame game = launch();
		assertEquals(1, glThreadsStartedSince(before));

		assertSame(game, MainGame.main);
		assertNotNull(MainGame.cwjHandler);
		assertSame(MainGame.layout, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), MainGame.layout.getChildAt(0));
		// The manager hands back the banner it already has, so this must be the very view placed
		// second in the layout.
		assertSame(GameManager.getInstance().baiduAd(game), MainGame.layout.getChildAt(1));

		DataSave.getInstance().saveHighScore(4321);
		assertEquals(4321, game.getSharedPreferences("mySaveData", Context.MODE_PRIVATE).getInt(DataSave.HIGH_SCORE, 0));
		// The banner is cleared before the second launch, as HostTest does between tests, so the
		// new activity gets its own banner. The high score must still come back from the shared
		// preferences.
		GameManager.getInstance().clearAdView();
		launch();
		assertEquals(4321, DataSave.getInstance().getHighScore());

		CountDownLatch ran = new CountDownLatch(1);
		MessageExecutor.msgQueue.offer(ran::countDown);
		// Any running executor thread may take the message; the latch only shows that one of them
		// did within 5 s.
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void resumeHidesTheBarsAndPauseShowsThem() {
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class).setup();
		View decor = controller.get().getWindow().getDecorView();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

		controller.pause();
		// Pausing clears the flags, and they stay cleared while paused even after the listener's 3
		// s delay.
		assertEquals(0, decor.getSystemUiVisibility());
		decor.dispatchSystemUiVisibilityChanged(0);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, decor.getSystemUiVisibility());

		controller.resume();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
		// The user brings the bars back; the listener hides them again 3 s later.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
	}

	@Test
	public void aNewGameActivityHidesItsOwnBarsAgain() {
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		launch();
		GameManager.getInstance().clearAdView();
		View decor = launch().getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
	}

	@Test
	public void aHardwareMenuKeyLeavesTheBarsAlone() {
		// With a hardware menu key the activity sets no flags, so visibility stays 0.
		ShadowViewConfiguration.setHasPermanentMenuKey(true);
		assertEquals(0, launch().getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void variantsHoldTheirWakeLockAndShowTheGameView() {
		Set<Thread> before = glThreads();
		ActivityController<MainGame_Temp> temp = Robolectric.buildActivity(MainGame_Temp.class).setup();
		assertEquals(1, glThreadsStartedSince(before));
		// The latest wake lock is the variant's: it is held after setup and released by pause.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		temp.pause();
		assertFalse(lock.isHeld());

		MyMainGame_Temp my = Robolectric.buildActivity(MyMainGame_Temp.class).setup().get();
		assertSame(my, MyMainGame_Temp.main);
		// This variant wraps its content in a frame whose first child is the game view.
		ViewGroup frame = (ViewGroup) ((ViewGroup) my.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), frame.getChildAt(0));
	}

	@Test
	public void executorOutlivesAFailingMessageAndBootsAgain() throws Exception {
		launch();
		// Every launch in a test run starts an executor thread: one failing message for each.
		long executors = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().equals("MessageBattleQueueExecutor_thread")).count();
		// One failing message is sent per executor thread, so if each thread takes one, all have
		// thrown before the latch message. The latch then shows that some thread still runs.
		for (int i = 0; i < executors; i++) {
			MessageExecutor.msgQueue.offer(() -> {
				throw new IllegalStateException("a failing message");
			});
		}
		CountDownLatch ran = new CountDownLatch(1);
		MessageExecutor.msgQueue.offer(ran::countDown);
		assertTrue(ran.await(5, TimeUnit.SECONDS));

		// Shutting down and booting the singleton again must leave a thread that takes new
		// messages.
		MessageExecutor.getInstance().shutdownExecutor();
		MessageExecutor.getInstance().bootExecutor();
		CountDownLatch after = new CountDownLatch(1);
		MessageExecutor.msgQueue.offer(after::countDown);
		assertTrue(after.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void queuedThreadDestoryCollectsTheJoinedDropMarkedTiles() throws Exception {
		launch();
		// Empties every cell: the type at index 0 becomes -1, and the flags at indices 3 and 4 are
		// cleared.
		for (int[][] row : GameScreen.m_panel) {
			for (int[] cell : row) {
				cell[0] = -1;
				cell[3] = 0;
				cell[4] = 0;
			}
		}
		// Row 2 holds six left-right pipes, all marked at index 3, with a cross at column 2 that
		// also joins the cells above and below.
		for (int i = 0; i < 6; i++) {
			GameScreen.m_panel[2][i][0] = 1; // left-right
			GameScreen.m_panel[2][i][3] = 1;
		}
		GameScreen.m_panel[2][2][0] = 12; // cross
		GameScreen.m_panel[1][2][0] = 0; // up-down, joined but not marked
		GameScreen.m_panel[3][2][0] = 0;
		// Below the cross is a marked up-down pipe, so 7 tiles are collected: the six of row 2
		// plus row 3, column 2. The pipe above the cross is joined but unmarked and must be left
		// out.
		GameScreen.m_panel[3][2][3] = 1;
		GameUtil.destoryTileQueue.clear();
		GameUtil.destoryTileQueue.add(new LinkedList<Tile>());

		MessageExecutor.msgQueue.offer(new ThreadDestory(0, 2, 0));

		// Every launch starts an executor thread, so the result is awaited rather than a later message.
		LinkedList<Tile> tiles = GameUtil.destoryTileQueue.get(0);
		// Waits up to 5 s for seven tiles, then 50 ms more, so an eighth tile, if one were added,
		// would be caught.
		for (int i = 0; i < 500 && tiles.size() < 7; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		assertEquals(7, tiles.size());
		for (Tile t : tiles) {
			assertTrue(t.y == 2 || (t.y == 3 && t.x == 2));
			assertEquals(2, t.firstj);
			assertEquals(0, t.firsti);
		}
	}
}

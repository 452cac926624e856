package com.talronia.rocket;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.MessageExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Starts the app: MainGame as Robolectric hosts it, then prints what it set up. Run by the README's
 * start command, not by the test suite.
 */
public class StartMainGame extends HostTest {

	@Test
	public void start() throws InterruptedException {
		MainGame game = launch();
		// Prints only and asserts nothing, so it cannot fail on what it finds.
		System.out.println("MainGame started: " + (MainGame.main == game));
		System.out.println("UI handler: " + MainGame.cwjHandler);
		for (int i = 0; i < MainGame.layout.getChildCount(); i++) {
			View child = MainGame.layout.getChildAt(i);
			System.out.println("layout child " + i + ": " + child.getClass().getName());
		}
		System.out.println("saved game in mySaveData: " + DataSave.getInstance().isHaveSavedGameData());
		// Read through Gdx.files, showing whether assets resolve under Robolectric.
		System.out.println("asset data/bg.png readable: " + Gdx.files.internal("data/bg.png").exists());
		CountDownLatch ran = new CountDownLatch(1);
		MessageExecutor.msgQueue.offer(ran::countDown);
		// Prints false if the executor does not run the message within 5 s.
		System.out.println("message executor running: " + ran.await(5, TimeUnit.SECONDS));
		System.out.println("The menu and game screens need a GPU and libGDX's natives; they are not run here.");
	}
}

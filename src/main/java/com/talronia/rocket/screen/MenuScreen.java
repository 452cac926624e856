/*
 * Runs the game's main menu. show() builds two stages on the shared batch, queues the menu's
 * textures and sounds on the shared AssetManager, and shows a loading label with a progress bar.
 * Each render() call then steps the static state field. While loading, it advances the asset
 * manager. Once loading is done, it builds the title, saved-progress readouts, buttons and six
 * pooled rockets with matching explosions, reveals the buttons on a short timeline, and then
 * launches rockets from the pool. resize() computes the letterboxed viewport that render() applies
 * each frame.
 */
package com.talronia.rocket.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.actor.FontActor;
import com.talronia.rocket.actor.MenuRocketActor;
import com.talronia.rocket.actor.NumberAnimationActor;
import com.talronia.rocket.actor.ProgressBarAcotr;
import com.talronia.rocket.actor.RocketExplosionActor;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.GameDataCfg;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class MenuScreen extends ScreenAsseted {

	/**
	 * Static, so every instance and any static code see the last RocketFireMain passed to a
	 * constructor.
	 */
	public static RocketFireMain main;
	/**
	 * Foreground stage: it receives input (see show()) and is drawn after the background stage,
	 * with blending on.
	 */
	public Stage menu_stage;
	/**
	 * Background stage: it holds only the background image and is drawn first, with blending off.
	 */
	public Stage menu_stage_bg;
	private Image mainTitle;
	private Button playGameBtn = null;
	private Button exitGameBtn = null;
	private Button continueGameBtn = null;
	private Button musicBtn = null;
	private AssetManager asm;
	private ProgressBarAcotr progressBar;
	private FontActor loading;
	private Image city;
	private Image bg;
	/**
	 * Pool of idle rockets. The normal state polls one per launch, and addRocketToCacheQueue puts
	 * rockets back.
	 */
	private Queue<MenuRocketActor> rockets = new LinkedList<MenuRocketActor>();
	/**
	 * Explosions waiting to be shown. render() starts at most one every 450 ms, in queue order.
	 */
	private Queue<RocketExplosionActor> explosionsQueue = new LinkedList<RocketExplosionActor>();
	/**
	 * Explosions keyed by rocket index 0 to ROCKET_MAX_NUM-1, so a rocket and its explosion share
	 * a key.
	 */
	private IntMap<RocketExplosionActor> rocketExplosionActors = new IntMap<RocketExplosionActor>(
			10);
	/**
	 * Starting at -1 makes the first check in the normal state pass at once, because millis()
	 * minus -1 is far above 800.
	 */
	private long lastFireRocketTime = -1;
	/**
	 * Sizes both the rocket pool and the explosion map, which keeps rocket index j paired with
	 * explosion key j.
	 */
	private final int ROCKET_MAX_NUM = 6;

	/**
	 * Static, so the 450 ms explosion spacing carries over between MenuScreen instances.
	 */
	private static long lastRocketExplosionTime = 0;
	public static FontActor highActor;
	private static FontActor levelActor;
	private static FontActor targetActor;
	private static FontActor scoreActor;

	private Image scoreNum;
	private Image highScoreNum;
	private Image goldNum;
	private Image levelNum;
	private Image targetNum;

	private NumberAnimationActor scoreAnimationActor;
	private NumberAnimationActor highScoreAnimationActor;
	private NumberAnimationActor goldAnimationActor;
	private NumberAnimationActor levelAnimationActor;
	private NumberAnimationActor targetAnimationActor;

	private FontActor ver;
	public FontActor goldActor;

	/**
	 * Time at which loading finished. The button reveal timeline is measured from it, and it is
	 * reset to 0 once the reveal ends.
	 */
	private long showStartTime = 0;

	public MenuScreen(RocketFireMain main) {
		MenuScreen.main = main;
	}

	public void addRocketToCacheQueue(MenuRocketActor rocket) {
		rockets.offer(rocket);
	}

	/**
	 * Looks up the explosion registered under a rocket's index and queues it. render() shows it
	 * once the 450 ms spacing allows.
	 */
	public void addRocketExplosionToCacheQueue(int index) {
		RocketExplosionActor explosion = rocketExplosionActors.get(index);
		explosionsQueue.offer(explosion);
	}

	/**
	 * Empties both queues and the explosion map. It is called from dispose().
	 */
	private void resetData() {
		rockets.clear();
		explosionsQueue.clear();
		rocketExplosionActors.clear();
	}

	/**
	 * Creates ROCKET_MAX_NUM hidden, untouchable rockets with index j and starting position
	 * x=-150, y=100-42j (j=5 gives y=-110). Each goes into the pool and onto the foreground stage.
	 */
	private void initFireRockets() {
		for (int j = 0; j < ROCKET_MAX_NUM; j++) {

			// Every rocket starts as id 0. The normal state picks a random id each time a rocket
			// launches.
			int rocketId = 0;

			MenuRocketActor rocket = new MenuRocketActor(this, j, rocketId,
					main, -150, 100 - j * 42.0f);
			rocket.setTouchable(Touchable.disabled);
			rocket.setVisible(false);
			addRocketToCacheQueue(rocket);
			menu_stage.addActor(rocket);
		}
	}

	/**
	 * One explosion of type 0 per index. Launching rocket j later resets explosion j to that
	 * rocket's id.
	 */
	private void initFireRocketExplosions() {
		for (int j = 0; j < ROCKET_MAX_NUM; j++) {
			RocketExplosionActor explosion = new RocketExplosionActor(0);
			rocketExplosionActors.put(j, explosion);
			menu_stage.addActor(explosion);
		}
	}

	@Override
	public void render(float delta) {
		// Refreshed every frame because main_screen_update reads asm in the loading state.
		asm = main.getAssetManager();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Uses the letterboxed rectangle that resize() stores in RocketFireMain._viewport.
		Gdx.gl.glViewport((int) RocketFireMain._viewport.x,
				(int) RocketFireMain._viewport.y,
				(int) RocketFireMain._viewport.width,
				(int) RocketFireMain._viewport.height);
		RocketFireMain.BATCH.setProjectionMatrix(main.getCamera().combined);
		main.getCamera().update();

		// The timestamp changes only when an explosion is actually shown, so an empty queue never
		// delays the next one.
		if (TimeUtils.millis() > lastRocketExplosionTime + 450) {
			RocketExplosionActor explosion = explosionsQueue.poll();
			if (explosion != null) {
				explosion.showRocketExplosion();
				lastRocketExplosionTime = TimeUtils.millis();
			}
		}

		// Runs before act/draw, so actors it adds in this frame are drawn in the same frame.
		main_screen_update();

		// The background is drawn opaque with blending off. Blending is turned back on so the
		// foreground actors can be translucent.
		RocketFireMain.BATCH.disableBlending();
		menu_stage_bg.act();
		menu_stage_bg.draw();
		RocketFireMain.BATCH.enableBlending();
		menu_stage.act();
		menu_stage.draw();

	}

	/**
	 * Only LOADING, MAIN_TITLE_SHOW and NORMAL have cases in main_screen_update. The three button
	 * steps happen inside MAIN_TITLE_SHOW.
	 */
	public static final int MENU_SCREEN_STATE_LOADING = 0;
	public static final int MENU_SCREEN_MAIN_TITLE_SHOW = 1;
	public static final int MENU_SCREEN_BTN_PLAY_SHOW = 2;
	public static final int MENU_SCREEN_BTN_CONTINUE_SHOW = 3;
	public static final int MENU_SCREEN_BTN_EXIT_SHOW = 4;
	public static final int MENU_SCREEN_STATE_NORMAL = 5;
	/**
	 * Static and never set back to LOADING in this class, so its value outlives a MenuScreen
	 * instance.
	 */
	public static int MENU_SCREEN_STATE = MENU_SCREEN_STATE_LOADING;

	public void main_screen_update() {
		switch (MENU_SCREEN_STATE) {
		case MENU_SCREEN_STATE_LOADING:
			// The asset manager reports progress from 0 to 1. Until it reaches 1, the else branch
			// keeps loading.
			if (asm.getProgress() >= 1) {
				showStartTime = 0;
				// Clearing both stages removes the loading-time background. bg is added again
				// below.
				menu_stage.clear();
				menu_stage_bg.clear();
				// These initialisers read from the finished asset manager, so they must run only
				// after progress reaches 1.
				SoundsMandager.initSoundsMenu(asm);
				ResourceManager.initResoucesMenu(asm);
				SoundsMandager.initSoundsCommon(asm);
				ResourceManager.initResoucesCommon(asm);

				city = new Image(ResourceManager.city);
				mainTitle = new Image(ResourceManager.main_title);
				// Reuses the background image made in show(), which only needs re-adding after the
				// clear.
				if (null == bg)
					bg = new Image(ResourceManager.bg);
				bg.setTouchable(Touchable.disabled);
				city.setTouchable(Touchable.disabled);
				mainTitle.setTouchable(Touchable.disabled);

				city.setX(0);
				city.setY(0);
				mainTitle.setX((RocketFireMain.VIRTUAL_WIDTH - mainTitle
						.getWidth()) / 2);
				mainTitle.setY(390);
				// The title starts invisible at 0.85 scale, then grows to full size over 0.35 s
				// while fading in over 1 s. Both actions run at the same time.
				mainTitle.setColor(1, 1, 1, 0);
				float time = 1;
				mainTitle.setScale(0.85f);
				// The readouts go onto the stage before the title, explosions and city. Actors
				// added later draw on top, so the city covers the explosions.
				initTitle();
				Action scale = Actions.scaleTo(1f, 1f, 0.35f);
				mainTitle.addAction(scale);
				Action actionAlp = Actions.alpha(1, time);
				mainTitle.addAction(actionAlp);
				menu_stage_bg.addActor(bg);
				menu_stage.addActor(mainTitle);
				initFireRocketExplosions();
				menu_stage.addActor(city);

				// One style shared by the start, continue and exit buttons.
				ImageTextButton.ImageTextButtonStyle IMAGE_TXT_BUTTON_STYLE = new ImageTextButton.ImageTextButtonStyle(
						ResourceManager.button_normal_drawable,
						ResourceManager.button_pressed_drawable,
						ResourceManager.button_pressed_drawable,
						ResourceManager.menuFont);
				playGameBtn = new ImageTextButton("开    始",
						IMAGE_TXT_BUTTON_STYLE);
				playGameBtn.setVisible(false);
				// Centred using the drawable's minimum width. For instance, a 480 virtual width
				// and a 200 min width give x=140.
				playGameBtn
						.setX((RocketFireMain.VIRTUAL_WIDTH - ResourceManager.button_normal_drawable
								.getMinWidth()) / 2);
				// The three buttons are 60 units apart: y=280, 220 and 160.
				playGameBtn.setY(280);
				playGameBtn.addListener(new ClickListener() {

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						SoundsMandager.playSound(SoundsMandager.uiClick, 1.5f);
						// Clears the saved game before switching, so the game screen starts fresh.
						// The continue button keeps the save.
						DataSave.getInstance().clearSaveGameData();
						main.changeScreen(RocketFireMain.ScreenState.GAME);
					}

				});

				continueGameBtn = new ImageTextButton("继    续",
						IMAGE_TXT_BUTTON_STYLE);
				continueGameBtn.setVisible(false);
				continueGameBtn
						.setX((RocketFireMain.VIRTUAL_WIDTH - ResourceManager.button_normal_drawable
								.getMinWidth()) / 2);
				continueGameBtn.setY(220);
				continueGameBtn.addListener(new ClickListener() {

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						SoundsMandager.playSound(SoundsMandager.uiClick, 1.5f);
						main.changeScreen(RocketFireMain.ScreenState.GAME);
					}

				});

				exitGameBtn = new ImageTextButton("退    出",
						IMAGE_TXT_BUTTON_STYLE);
				exitGameBtn.setVisible(false);
				exitGameBtn
						.setX((RocketFireMain.VIRTUAL_WIDTH - ResourceManager.button_normal_drawable
								.getMinWidth()) / 2);
				exitGameBtn.setY(160);
				exitGameBtn.addListener(new ClickListener() {

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						SoundsMandager.playSound(SoundsMandager.uiClick, 1.5f);
						main.changeScreen(RocketFireMain.ScreenState.EXIT);
					}

				});

				// musicBtn is created in show(), so show() must run before loading completes.
				musicBtn.setX(0);
				musicBtn.setY(0);
				musicBtn.addListener(new ClickListener() {

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						SoundsMandager.playSound(SoundsMandager.uiClick, 1.5f);
						// Flips the global flag and swaps imageUp on the shared style. setStyle is
						// called again so the button uses the new image.
						IDefines.isMusicEnable = !IDefines.isMusicEnable;
						if (IDefines.isMusicEnable) {
							MUSIC_BTN_STYLE.imageUp = ResourceManager.musicOn;
							musicBtn.setStyle(MUSIC_BTN_STYLE);
						} else {
							MUSIC_BTN_STYLE.imageUp = ResourceManager.musicOff;
							musicBtn.setStyle(MUSIC_BTN_STYLE);
						}
					}

				});
				musicBtn.setVisible(false);
				ver = new FontActor("1.4.1", FontActor.FontAlign.RIGHTBOTTOM,
						ResourceManager.baseFont);
				ver.setVisible(false);
				menu_stage.addActor(playGameBtn);
				menu_stage.addActor(continueGameBtn);
				menu_stage.addActor(exitGameBtn);
				menu_stage.addActor(musicBtn);
				menu_stage.addActor(ver);

				// keyUp only passes the event to the base listener and returns its result.
				menu_stage.addListener(new InputListener() {
					@Override
					public boolean keyUp(InputEvent event, int keycode) {
						return super.keyUp(event, keycode);
					}

				});
				// Rockets are added after the city and buttons, so they draw above them.
				initFireRockets();
				MENU_SCREEN_STATE = MENU_SCREEN_MAIN_TITLE_SHOW;
				// The loading widgets are dropped. The progress bar is disposed and set to null,
				// which the null check in the else branch relies on.
				loading.remove();
				progressBar.remove();
				progressBar.dispose();
				progressBar = null;
				loading = null;
				// Starts the button reveal clock used by MAIN_TITLE_SHOW.
				showStartTime = TimeUtils.millis();
			} else {
				// Each update call loads the next chunk of queued assets, and the bar mirrors the
				// 0 to 1 progress.
				asm.update();
				if (progressBar != null)
					progressBar.setProgress(asm.getProgress());
			}
			break;
		case MENU_SCREEN_MAIN_TITLE_SHOW:
			// Re-centres the title using its scaled width while the scale action runs.
			// y=390*scaleY moves the title from 331.5 to 390 as the scale goes from 0.85 to 1.
			mainTitle
					.setX((RocketFireMain.VIRTUAL_WIDTH - mainTitle.getWidth()
							* mainTitle.getScaleX()) / 2);
			mainTitle.setY(390 * mainTitle.getScaleY());
			long passedTime = TimeUtils.millis() - showStartTime;
			// Because this is an else-if chain, at most one step runs per frame: start at 300 ms
			// or later, continue after 400 ms, exit at 500 ms or later.
			if (passedTime >= 300 && !playGameBtn.isVisible()) {
				playGameBtn.setColor(1, 1, 1, 0.8f);
				Action action = Actions.alpha(1, 1);
				playGameBtn.addAction(action);
				playGameBtn.setVisible(true);
			} else if (passedTime > 400 && !continueGameBtn.isVisible()) {
				continueGameBtn.setVisible(true);
				float alpha = 1;
				float time = 1;
				// With no saved game, continue stays at 0.35 alpha and ignores touches. Otherwise
				// it starts at 0.8 and fades to full over 1 s.
				if (!DataSave.getInstance().isHaveSavedGameData()) {
					alpha = 0.35f;
					time = 0.3f;
					continueGameBtn.setTouchable(Touchable.disabled);
					continueGameBtn.setColor(1, 1, 1, 0.35f);
				} else {
					continueGameBtn.setColor(1, 1, 1, 0.8f);
				}
				Action action = Actions.alpha(alpha, time);
				continueGameBtn.addAction(action);
			} else if (passedTime >= 500 && !exitGameBtn.isVisible()) {
				exitGameBtn.setColor(1, 1, 1, 0.8f);
				Action action = Actions.alpha(1, 1);
				exitGameBtn.addAction(action);
				exitGameBtn.setVisible(true);
				// The last step also shows the music button and the version label, then moves to
				// the normal state.
				musicBtn.setVisible(true);
				ver.setVisible(true);
				showStartTime = 0;
				MENU_SCREEN_STATE = MENU_SCREEN_STATE_NORMAL;
			}

			break;
		case MENU_SCREEN_STATE_NORMAL:
			// A rocket launches every 800 ms. When all six are in flight, poll returns null and
			// nothing launches until one is queued back.
			if (TimeUtils.millis() - lastFireRocketTime > 800) {
				MenuRocketActor rocket = rockets.poll();
				if (rocket != null) {
					rocket.setVisible(true);
					rocket.setX(-50);
					// The int versions of MathUtils.random include both ends: y falls in -20..220
					// and the id in 0..8, matching the nine rocket textures.
					rocket.setY(MathUtils.random(-20, 220));
					int rocketId = MathUtils.random(8);
					rocket.upgradeRocket(rocketId);
					rocket.addMoveActionToLaunch(2.95f);
					rocket.resetRocketFire();
					// The explosion with the same index takes the same id, so it matches the
					// launched rocket.
					RocketExplosionActor rocketExp = rocketExplosionActors
							.get(rocket.index);
					rocketExp.resetEffect(rocketId);
					lastFireRocketTime = TimeUtils.millis();
				}
			}

			break;
		default:
			break;

		}

	}

	@Override
	public void resize(int width, int height) {
		// Fits the virtual size into the window. If the aspect ratio is above
		// RocketFireMain.scale, the height is fitted and the horizontal gap is split between the
		// sides; if below, the width is fitted and the vertical gap is split. For instance, a
		// 480x800 virtual size in a 1280x800 window above the threshold gives scale 1, w=480 and
		// crop.x=400.
		float aspectRatio = (float) width / (float) height;
		System.out.println("IDefines.AD_HEIGHT=" + IDefines.AD_HEIGHT);
		Vector2 crop = new Vector2(0f, 0f);
		float scale = 1.0f;
		if (aspectRatio > RocketFireMain.scale) {
			scale = (float) height / RocketFireMain.VIRTUAL_HEIGHT;
			crop.x = (width - RocketFireMain.VIRTUAL_WIDTH * scale) / 2f;
		} else if (aspectRatio < RocketFireMain.scale) {
			scale = (float) width / RocketFireMain.VIRTUAL_WIDTH;
			crop.y = (height - RocketFireMain.VIRTUAL_HEIGHT * scale) / 2f;
		} else {
			scale = (float) width / RocketFireMain.VIRTUAL_WIDTH;
		}
		float w = RocketFireMain.VIRTUAL_WIDTH * scale;
		float h = RocketFireMain.VIRTUAL_HEIGHT * scale;
		// Results go into static fields of RocketFireMain. render() reads _viewport from there
		// each frame.
		RocketFireMain.resize_scale = scale;
		RocketFireMain.new_W = width;
		RocketFireMain.new_H = height;
		RocketFireMain.resize_off_x = crop.x;
		RocketFireMain.resize_off_y = crop.y;
		RocketFireMain._viewport = new Rectangle(crop.x, crop.y, w, h);
	}

	@Override
	public void show() {
		System.out.println("menu show");
		ResourceManager.initFont();
		menu_stage = new Stage(RocketFireMain.VIRTUAL_WIDTH,
				RocketFireMain.VIRTUAL_HEIGHT, false, RocketFireMain.BATCH);
		menu_stage_bg = new Stage(RocketFireMain.VIRTUAL_WIDTH,
				RocketFireMain.VIRTUAL_HEIGHT, false, RocketFireMain.BATCH);
		// Only the foreground stage gets input. Background actors are never hit-tested.
		Gdx.input.setInputProcessor(menu_stage);
		// These calls only queue assets. The loading state of main_screen_update loads them step
		// by step.
		loadAssetCommon();
		loadAsset();
		// The background and the music icons are loaded directly rather than through the queue, so
		// the loading screen has them at once. They are made only once and kept in static fields.
		if (ResourceManager.bg == null)
			ResourceManager.bg = new Texture(Gdx.files.internal("data/bg.png"));
		if (ResourceManager.musicOn == null) {
			Texture musicOnText = new Texture(
					Gdx.files.internal("data/btn/musicOn.png"));
			musicOnText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			ResourceManager.musicOn = new TextureRegionDrawable(
					new TextureRegion(musicOnText));
		}

		if (ResourceManager.musicOff == null) {
			Texture musicOffText = new Texture(
					Gdx.files.internal("data/btn/musicOff.png"));
			musicOffText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			ResourceManager.musicOff = new TextureRegionDrawable(
					new TextureRegion(musicOffText));
		}

		bg = new Image(ResourceManager.bg);
		menu_stage_bg.addActor(bg);
		bg.setTouchable(Touchable.disabled);

		loading = new FontActor("Loading...", FontActor.FontAlign.CENTER,
				ResourceManager.fontAddNum);
		menu_stage.addActor(loading);
		// The bar sits 50 units below the loading label.
		progressBar = new ProgressBarAcotr(loading.getX(), loading.getY() - 50);
		menu_stage.addActor(progressBar);
		// Kept as a field because the music button's click listener edits this same style.
		MUSIC_BTN_STYLE = new ImageButton.ImageButtonStyle();
		if (IDefines.isMusicEnable) {
			MUSIC_BTN_STYLE.imageUp = ResourceManager.musicOn;
		} else {
			MUSIC_BTN_STYLE.imageUp = ResourceManager.musicOff;
		}
		// The constructor gets musicOn for both images, but setStyle then replaces that with the
		// style chosen from the current flag.
		musicBtn = new ImageButton(ResourceManager.musicOn,
				ResourceManager.musicOn);
		musicBtn.setStyle(MUSIC_BTN_STYLE);
	}

	ImageButton.ImageButtonStyle MUSIC_BTN_STYLE;

	/**
	 * Reads the saved progress and builds five label, number-image and animated-number groups:
	 * score, high score, gold, level and target.
	 */
	private void initTitle() {
		int score = 0;
		int hightScore = DataSave.getInstance().getHighScore();
		// -1 means no high score has been saved yet
		if (hightScore == -1) {
			hightScore = 0;
		} else {
			// Any stored value other than -1 goes through GameUtil.Util_decode_int before display.
			hightScore = GameUtil.Util_decode_int(hightScore);
		}
		// Without a saved game, level 1 and its target from row 1 of LEVEL_CFG are shown.
		int level = 1;
		int target = GameDataCfg.LEVEL_CFG[level][GameDataCfg.LEVEL_CFG_INDEX_TARGET];

		int gold = DataSave.getInstance().getGoldGameData();
		// Gold is always decoded. Unlike the high score, there is no -1 check.
		gold = GameUtil.Util_decode_int(gold);
		Map<String, Integer> datas = DataSave.getInstance().getSaveData();
		// Saved values replace the defaults. A saved target of 0 is looked up from the config for
		// the saved level.
		if (datas != null) {
			score = datas.get(DataSave.CURRENT_SCORE);
			level = datas.get(DataSave.CURRENT_LEVEL);
			target = datas.get(DataSave.CURRENT_TARGET);
			if (target == 0) {
				target = GameDataCfg.LEVEL_CFG[level][GameDataCfg.LEVEL_CFG_INDEX_TARGET];
			}

		}
		/** 得 分 **/

		scoreActor = new FontActor("得分", 0,
				RocketFireMain.VIRTUAL_HEIGHT - IDefines.AD_HEIGHT);
		// The label starts at VIRTUAL_HEIGHT - AD_HEIGHT and moves down by its own height, so its
		// top edge lines up with that line.
		scoreActor.setY(scoreActor.getY() - scoreActor.getHeight());
		scoreActor.setX(6);

		scoreNum = new Image(ResourceManager.scoreNum);
		scoreNum.setX(scoreActor.getX() + scoreActor.getWidth() + 2);
		// Each number image sits 27 units below its label's y. The animated number shares the
		// image's x and width.
		scoreNum.setY(scoreActor.getY() - 27);

		scoreAnimationActor = new NumberAnimationActor(scoreNum.getX(),
				scoreActor.getY() + 0, scoreNum.getWidth(),
				String.valueOf(score));

		/** 最 高 分 **/

		highActor = new FontActor("最高分", scoreNum.getX() + scoreNum.getWidth(),
				RocketFireMain.VIRTUAL_HEIGHT - IDefines.AD_HEIGHT);
		highActor.setY(highActor.getY() - highActor.getHeight());
		// The high score group begins 18 units to the right of the score number image.
		highActor.setX(highActor.getX() + 18);

		highScoreNum = new Image(ResourceManager.scoreNum);
		highScoreNum.setX(highActor.getX() + highActor.getWidth() + 2);
		highScoreNum.setY(highActor.getY() - 27);

		highScoreAnimationActor = new NumberAnimationActor(highScoreNum.getX(),
				highActor.getY() + 0, highScoreNum.getWidth(),
				String.valueOf(hightScore));

		/** 金 币 **/

		goldActor = new FontActor("金币", 0, scoreActor.getY()
				- scoreActor.getHeight() - 26);
		// The gold row sits 26 units below the score label's bottom edge.
		goldActor.setX(26);

		goldNum = new Image(ResourceManager.goldNum);
		goldNum.setX(goldActor.getX() + goldActor.getWidth() + 2);
		goldNum.setY(goldActor.getY() - 27);

		goldAnimationActor = new NumberAnimationActor(goldNum.getX(),
				goldActor.getY() + 0, goldNum.getWidth(), String.valueOf(gold));

		/** 等 级 **/
		levelActor = new FontActor("等级", goldNum.getX() + goldNum.getWidth()
				+ 4, goldActor.getY());

		levelNum = new Image(ResourceManager.levelNum);
		levelNum.setX(levelActor.getX() + levelActor.getWidth() + 2);
		levelNum.setY(levelActor.getY() - 27);

		levelAnimationActor = new NumberAnimationActor(levelNum.getX(),
				levelActor.getY() + 0, levelNum.getWidth(),
				String.valueOf(level));

		/** 目 标 **/
		targetActor = new FontActor("目标", levelNum.getX() + levelNum.getWidth()
				+ 2, goldActor.getY());
		// The target reuses the level number texture.
		targetNum = new Image(ResourceManager.levelNum);
		targetNum.setX(targetActor.getX() + targetActor.getWidth() + 2);
		targetNum.setY(targetActor.getY() - 27);
		targetAnimationActor = new NumberAnimationActor(targetNum.getX(),
				targetActor.getY() + 0, targetNum.getWidth(),
				String.valueOf(target));

		// Groups are added as label, image and then number, so each number draws over its image.
		menu_stage.addActor(scoreActor);
		menu_stage.addActor(scoreNum);
		menu_stage.addActor(scoreAnimationActor);

		menu_stage.addActor(highActor);
		menu_stage.addActor(highScoreNum);
		menu_stage.addActor(highScoreAnimationActor);

		menu_stage.addActor(goldActor);
		menu_stage.addActor(goldNum);
		menu_stage.addActor(goldAnimationActor);

		menu_stage.addActor(levelActor);
		menu_stage.addActor(levelNum);
		menu_stage.addActor(levelAnimationActor);

		menu_stage.addActor(targetActor);
		menu_stage.addActor(targetNum);
		menu_stage.addActor(targetAnimationActor);
	}

	/**
	 * Nothing is released here. The stages are freed only in dispose().
	 */
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		System.out.println("menu resume");
	}

	@Override
	public void dispose() {
		// Empties the pools, ends the analytics page for the menu, then disposes both stages.
		resetData();
		MobclickAgent.onPageEnd("GameMainMenu");
		System.out.println("menu dispose");
		menu_stage.dispose();
		menu_stage_bg.dispose();
	}

	/**
	 * Only queues loads. Each path here has a matching unload in unloadAssetCommon, so both lists
	 * must change together.
	 */
	public void loadAssetCommon() {
		AssetManager asm = main.getAssetManager();
		asm.load("data/city.png", Texture.class);
		asm.load("data/ground.png", Texture.class);
		asm.load("data/rocket0.png", Texture.class);
		asm.load("data/rocket1.png", Texture.class);
		asm.load("data/rocket2.png", Texture.class);
		asm.load("data/rocket3.png", Texture.class);
		asm.load("data/rocket4.png", Texture.class);
		asm.load("data/rocket5.png", Texture.class);
		asm.load("data/rocket6.png", Texture.class);
		asm.load("data/rocket7.png", Texture.class);
		asm.load("data/rocket8.png", Texture.class);
		asm.load("data/sound/Rocket_Launch.ogg", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 01.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 02.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 03.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 04.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 05.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 06.wav", Sound.class);
		asm.load("data/sound/cached_Firework Explosion 07.wav", Sound.class);
		asm.load("data/bg.png", Texture.class);
		asm.load("data/button_normal.png", Texture.class);
		asm.load("data/button_pressed.png", Texture.class);
		asm.load("data/button_normal_g.png", Texture.class);
		asm.load("data/button_pressed_g.png", Texture.class);

		asm.load("data/sound/UI Little Beep 05b.ogg", Sound.class);

		asm.load("data/pipes_green.png", Texture.class);
		asm.load("data/pipes_red.png", Texture.class);
		asm.load("data/pipes_orange.png", Texture.class);
		asm.load("data/pipes_fire.png", Texture.class);
		asm.load("data/pipes_destory_animation.png", Texture.class);
		asm.load("data/levelUp.png", Texture.class);
		asm.load("data/timeUp.png", Texture.class);
		asm.load("data/scoreNun.png", Texture.class);
		asm.load("data/levelNum.png", Texture.class);
		asm.load("data/goldNum.png", Texture.class);
	}

	/**
	 * Unloads the same paths that loadAssetCommon queues.
	 */
	public void unloadAssetCommon() {
		AssetManager asm = main.getAssetManager();
		asm.unload("data/city.png");
		asm.unload("data/ground.png");
		asm.unload("data/rocket0.png");
		asm.unload("data/rocket1.png");
		asm.unload("data/rocket2.png");
		asm.unload("data/rocket3.png");
		asm.unload("data/rocket4.png");
		asm.unload("data/rocket5.png");
		asm.unload("data/rocket6.png");
		asm.unload("data/rocket7.png");
		asm.unload("data/rocket8.png");
		asm.unload("data/sound/Rocket_Launch.ogg");
		asm.unload("data/sound/cached_Firework Explosion 01.wav");
		asm.unload("data/sound/cached_Firework Explosion 02.wav");
		asm.unload("data/sound/cached_Firework Explosion 03.wav");
		asm.unload("data/sound/cached_Firework Explosion 04.wav");
		asm.unload("data/sound/cached_Firework Explosion 05.wav");
		asm.unload("data/sound/cached_Firework Explosion 06.wav");
		asm.unload("data/sound/cached_Firework Explosion 07.wav");
		asm.unload("data/bg.png");
		asm.unload("data/button_normal.png");
		asm.unload("data/button_pressed.png");
		asm.unload("data/button_normal_g.png");
		asm.unload("data/button_pressed_g.png");
		asm.unload("data/sound/UI Little Beep 05b.ogg");
		asm.unload("data/pipes_green.png");
		asm.unload("data/pipes_red.png");
		asm.unload("data/pipes_orange.png");
		asm.unload("data/pipes_fire.png");
		asm.unload("data/pipes_destory_animation.png");
		asm.unload("data/levelUp.png");
		asm.unload("data/timeUp.png");
		asm.unload("data/scoreNun.png");
		asm.unload("data/levelNum.png");
		asm.unload("data/goldNum.png");
	}

	@Override
	public void loadAsset() {
		AssetManager asm = main.getAssetManager();
		asm.load("data/main_title.png", Texture.class);
	}

	@Override
	public void unLoadAsset() {
		AssetManager asm = main.getAssetManager();
		asm.unload("data/main_title.png");
	}

}

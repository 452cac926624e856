/*
 * Runs the in-game screen of a tile puzzle where pipes on a grid link the left edge to a column of
 * rockets on the right, driven by one frame-by-frame state machine. render clears the viewport,
 * calls updateGameState, releases queued rocket explosions, then acts and draws the background
 * stage and the main stage. The grid lives in the static m_panel array, indexed row, column,
 * parameter, while PipeActor objects sit in pipes under the key row * PANEL_WIDTH + column and are
 * recycled through pipesQueue. A loading phase builds every actor once the assets are in. Each
 * level then moves through actor setup, pipe drop, play, highlight, removal, refill and rocket
 * return, and ends in a level-up or a time-up sequence with a menu. Level, target, gold and score
 * are kept encoded and decoded for any arithmetic.
 */
package com.talronia.rocket.screen;

import static com.talronia.rocket.util.GameDataCfg.ROCKET_UPGRADE_DATA;
import static com.talronia.rocket.util.GameUtil.Util_decode_int;
import static com.talronia.rocket.util.GameUtil.Util_encode_int;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntMap.Entry;
import com.badlogic.gdx.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.talronia.rocket.GDTGameManager;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.MainGame;
import com.talronia.rocket.RocketFireMain;
import com.talronia.rocket.RocketFireMain.ScreenState;
import com.talronia.rocket.actor.FlameActor;
import com.talronia.rocket.actor.FlashFontActor;
import com.talronia.rocket.actor.FlashNumberFontActor;
import com.talronia.rocket.actor.FontActor;
import com.talronia.rocket.actor.GoldCoinActor;
import com.talronia.rocket.actor.GoodPerfectActor;
import com.talronia.rocket.actor.HitTipActor;
import com.talronia.rocket.actor.LanternActor;
import com.talronia.rocket.actor.LeafsGroup;
import com.talronia.rocket.actor.NumberAnimationActor;
import com.talronia.rocket.actor.PipeActor;
import com.talronia.rocket.actor.ProgressBarAcotr;
import com.talronia.rocket.actor.RocketActor;
import com.talronia.rocket.actor.RocketExplosionActor;
import com.talronia.rocket.actor.ShakeActor;
import com.talronia.rocket.actor.TargetShowActor;
import com.talronia.rocket.input.GameInput;
import com.talronia.rocket.util.DataSave;
import com.talronia.rocket.util.GameDataCfg;
import com.talronia.rocket.util.GameUtil;
import com.talronia.rocket.util.GameUtil.Tile;
import com.talronia.rocket.util.LevelManger;
import com.talronia.rocket.util.ResourceManager;
import com.talronia.rocket.util.SoundsMandager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class GameScreen extends ScreenAsseted
{
	/***游戏当前ID**/
	public int level = Util_encode_int(1);
	/***游戏最新ID**/
	public int level_target = Util_encode_int(1);
	/**目标**/
	public int target = Util_encode_int(0);
	/**
	 * Encoded count of rockets still to launch this level; each rocket that finishes returning
	 * subtracts one, and reaching zero or below sets isLevelUP and clamps the value to zero.
	 */
	public int target_target = Util_encode_int(0);
	/**金币**/
	public int gold = DataSave.getInstance().getGoldGameData();
	public int gold_target = gold;
	/***当前得分*/
	public int score = Util_encode_int(0);
	/**
	 * Changed only through addScoreTarget, which also keeps the high score in step.
	 */
	public int score_target = Util_encode_int(0);
	/**最高得分**/
	public int score_high = Util_encode_int(0);
	/**
	 * Replaced only when the decoded score passes it, and then saved at once.
	 */
	public int score_high_target = Util_encode_int(0);
	
	/**
	 * Upgrade id of the rocket on each grid row; an id indexes ROCKET_UPGRADE_DATA for the price
	 * of its next upgrade and is limited by ROCKET_MAX_ID.
	 */
	public int[] rocket_rocketid = new int[PANEL_HEIGHT]; 
	public boolean isCanUpgradeRocket = false;
	/**
	 * Lets saved game data load only on the first init-actors pass after a reset; later passes set
	 * the level up through LevelManger instead.
	 */
	private boolean isHaveLoadedData = false;
	/**
	 * Once set, the normal state stops asking LevelManger whether time has run out.
	 */
	public boolean isLevelTimeUp = false;
	public boolean isLevelUP = false;
	/**关卡剩余时间**/
	public long levelLeftTime = 0;
	
	/**
	 * The hit tip is shown on level 1 until the first rocket launch sets this flag and removes the
	 * tip.
	 */
	public boolean isTutoShowed = false;
	
	/**
	 * Static, so the every-second-call ad rule in showInterAd counts across all GameScreen
	 * instances.
	 */
	public static int iShowCnt = 0;
	
	/**
	 * A negative addNum spends gold, as the upgrade step does; the value is decoded, changed,
	 * re-encoded and saved straight away.
	 */
	public void addGold(int addNum)
	{
		gold_target = Util_encode_int(Util_decode_int(gold_target) + addNum);
		DataSave.getInstance().saveGoldGameData(gold_target);
	}
	
	/**
	 * Starts a new game at level 1 with score 0, reloads gold from the save and sets every rocket
	 * back to id 0. It calls rockets.get(i) for each row, so rockets must hold an actor for every
	 * row index when this runs.
	 */
	public void setInitValues()
	{
		score = Util_encode_int(0);
		score_target = score;
		gold = DataSave.getInstance().getGoldGameData();
		gold_target = gold;
		level = Util_encode_int(1);
		level_target = level;
		for (int i = 0; i < rocket_rocketid.length; i++)
		{
			rocket_rocketid[i] = 0;
			rockets.get(i).upgradeRocket(rocket_rocketid[i]);
		}
		isTutoShowed = false;
	}
	
	/**
	 * Empties every actor collection, including the static ones that outlive a single instance,
	 * and returns level and rocket ids to their start so the next show rebuilds from scratch;
	 * dispose calls it after saving.
	 */
	public void gameScreenReset()
	{
		isHaveLoadedData = false;
		rockets.clear();
		pipesQueue.clear();
		pipes.clear();
		reQueue.clear();
		rocketExplosionActors.clear();
		lanterns.clear();
		goldCoinQueue.clear();
		GameUtil.destoryTileQueue.clear();
		currentGoldCoins.clear();
		GameUtil.badPipeCount = 0;
		level_target = Util_encode_int(1);
		level = Util_encode_int(1);
		// A fresh array replaces the old ids; the actors that used them were cleared above.
		rocket_rocketid = new int[PANEL_HEIGHT]; 
		// The upgrade sub-state goes back to checking so the next pass after a pipe drop starts
		// over.
		UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_CHECK;
		isTutoShowed = false;
	}
	
	/**金币倍数**/
	public void addGoldMultiple()
	{
		// The multiplier rises by one per call and stops at 3: from 2 it becomes 3, and from 3 it
		// stays 3.
		goldMultiple ++;
		if(goldMultiple >= 3)
		{
			goldMultiple = 3;
		}
	}
	
	/**
	 * In this file it is called when every launched rocket has finished returning, so the
	 * multiplier only builds within one launch chain.
	 */
	public void resetGoldMultiple()
	{
		goldMultiple = 0;
	}
	
	public int getGoldMultiple()
	{
		return goldMultiple;
	}
	
	
	/**
	 * Both values are compared after decoding; when the new score is higher it is copied into the
	 * high score, which is saved at once.
	 */
	public void addScoreTarget(int addNum)
	{
		score_target = Util_encode_int(Util_decode_int(score_target) + addNum);
		if(Util_decode_int(score_high_target) < Util_decode_int(score_target))
		{
			score_high_target = score_target;
			DataSave.getInstance().saveHighScore(score_high_target);
		}
	}
	
	/*** 0: 检查时间 || 查找可消除的管道
	 *   1: 显示消除颜色
	 *   2: 移除管道 && 发射
	 *   3: 管道下落并填充新行
	 *   4: 火箭返回 || 检查升级
	 *   5: 关卡时间到
	 *   6: 关卡初始化
	 *   7: 加载数据
	 *   8: 关卡升级
	 *   9: 掉落金币
	 *   10: 等待管道落定
	 *   11: 升级火箭
	 *   12: 游戏暂停
	 *   */
	private static int GAME_SCREEN_STATE  = game_screen_state_loading;
	/**
	 * Previous state, written by changeGameState and restored by the pause menu's return button.
	 * Both state fields are static, so every GameScreen shares one state machine and
	 * changeGameState works without an instance.
	 */
	private static int GAME_SCREEN_LAST_STATE = GAME_SCREEN_STATE;
	
	/**
	 * Static read of the current state for code outside this class.
	 */
	public static int getGameScreenState()
	{
		return GAME_SCREEN_STATE;
	}
	
	/**
	 * Refreshed from main at the start of every render; the loading state polls its progress.
	 */
	private AssetManager asm;
	/**
	 * Main layer for the grid, rockets, HUD and menus, and the stage that receives touches.
	 */
	public Stage stage = null;
	/**
	 * Bottom layer holding the background and ground; render draws it first with blending off.
	 */
	public Stage stage_bg = null;
	private Image bg = null;
	private Image city = null;
	private Image poleleft = null;
	private Image poleright = null;
	private Image ground = null;
	private FontActor loading = null;
	private ProgressBarAcotr progressBar = null;
	
	/**
	 * One window shared by the time-up, level-up and pause paths; each path builds it only when it
	 * is null, and every button that closes it sets it back to null so the next path can build its
	 * own.
	 */
	private Window inGameMenu = null;
	private Image timeUpImg = null;
	
	private FontActor fps = null;
	private Image wire = null;
	private HitTipActor hitTip = null;
	private Image levelUpImg = null;
	private LeafsGroup lg = null;
	private ShakeActor shake = null;
	
	/**
	 * Ranges from 0 to 3, raised by addGoldMultiple and cleared by resetGoldMultiple.
	 */
	private int goldMultiple = 0;
	
	public static FontActor highActor = null;
	private static FontActor scoreActor = null;
	private Image highScoreNum = null;
	public FontActor goldActor = null;
	private static FontActor levelActor = null;
	private static FontActor targetActor = null;
	private Button pauseBtn = null;
	
	private Image targetNum = null;
	private NumberAnimationActor targetAnimationActor = null;
	private NumberAnimationActor levelAnimationActor = null;
	private NumberAnimationActor goldAnimationActor = null;
	private NumberAnimationActor scoreAnimationActor = null;
	private NumberAnimationActor highScoreAnimationActor = null;
	private Image scoreNum = null;
	private Image goldNum = null;
	private Image levelNum = null;
	
	private TargetShowActor targetShow = null;
	
	/**
	 * Tile currently taken from a chain queue during the highlight step.
	 */
	private GameUtil.Tile tile = null;
	
	/**
	 * Static map of grid cell to pipe actor, keyed by row * PANEL_WIDTH + column; the level-up
	 * sweep visits keys 0 to 53, the same count as this initial capacity.
	 */
	private static IntMap<PipeActor> pipes = new IntMap<PipeActor>(54);
	public static IntMap<PipeActor> getAllPipes()
	{
		return pipes;
	}
	/**
	 * Rocket actors keyed by row index, built once by initRocket.
	 */
	public IntMap<RocketActor> rockets = new IntMap<RocketActor>(10);
	/**
	 * Pool of pipe actors taken off the grid; the refill and level-start steps poll from it, so it
	 * has to hold one actor for every cell they fill.
	 */
	private Queue<PipeActor> pipesQueue = new LinkedList<PipeActor>();
	/**
	 * Explosions waiting to play; render releases at most one every 350 ms.
	 */
	public static Queue<RocketExplosionActor> reQueue = new LinkedList<RocketExplosionActor>();
	/**
	 * One explosion actor per row, created in the loading state with that row's rocket id.
	 */
	public static IntMap<RocketExplosionActor> rocketExplosionActors = new IntMap<RocketExplosionActor>(10);
	public com.badlogic.gdx.utils.Array<LanternActor> lanterns = new com.badlogic.gdx.utils.Array<LanternActor>(10);
	/**
	 * Coins made by generateGoldCoin, placed on the grid one per frame by the coin-generate state.
	 */
	public Queue<GoldCoinActor> goldCoinQueue = new LinkedList<GoldCoinActor>();
	
	/**
	 * Coins currently sitting on pipes; removeActor and clearAllGoldAcotrs keep this list in step
	 * with the stage.
	 */
	public com.badlogic.gdx.utils.Array<GoldCoinActor> currentGoldCoins = new com.badlogic.gdx.utils.Array<GoldCoinActor>(30);
	/**
	 * One per row; each collects per-pipe points during the highlight step, and
	 * addFlashScoreNumber pays them into the score.
	 */
	public com.badlogic.gdx.utils.Array<FlashNumberFontActor> flashFonts = new com.badlogic.gdx.utils.Array<FlashNumberFontActor>(9);
	
	/**
	 * Returns false for null; otherwise a coin is first dropped from currentGoldCoins by identity,
	 * then the actor is taken off its parent and Actor.remove's result is returned.
	 */
	public boolean removeActor(Actor actor)
	{
		if(actor == null)
		{
			return false;
		}
		if(actor instanceof GoldCoinActor)
		{
			currentGoldCoins.removeValue((GoldCoinActor)actor, true);
		}
		return actor.remove();
	}
	
	/**
	 * Static grid indexed [row][column][parameter]; this class writes the pipe type, color, search
	 * flag, destroy flag and color-changed flag slots.
	 */
	public static final int m_panel[][][] = new int[PANEL_HEIGHT][PANEL_WIDTH][PANEL_PARAM_TOTAL];
	/**** data
	  // [row , col , 0=pipe type] 
	  //               1=inFire-Destory 
	  //               2=shake Offx 
	  //               3=可以下降 0no 1Yes
	  //               4=CoinID
	  //               5=是否可填充
	****/
	
	private int[][] downYCount = null;
	
	/**
	 * Per-row timing step for falling pipes; the value passed to addDownAction is perfect * (9 -
	 * j) + i * 0.08, so row 0, column 2 gets 0.387 + 0.16 = 0.547.
	 */
	public float perfect = 0.043f;
	
	
	/**
	 * Screen position of the top-left cell, set in the loading state from poleleft; a cell sits at
	 * baseX + PIPE_WIDTH * i, baseY - PIPE_HEIGHT * j, so row 0 is the top row.
	 */
	public float baseX = 0;
	public float baseY = 0;
	/**
	 * Set by initRocket from poleright; each row's rocket sits 42 units below the one above.
	 */
	public float baseRocketX = 0;
	public float baseRocketY = 0;
	public float baseFlameX = 0;
	public float baseFlameY = 0;
	
	/**
	 * Start of the 350 ms hold after pipes are marked and before highlighting begins.
	 */
	private long tempPipeShowFireColorStartTime = 0 ;
	/**
	 * Start of the 100 ms wait between full highlight and pipe removal.
	 */
	private long tempPipeShowAnimationStartTime = 0;
	/**
	 * Time of the last highlight step; steps happen at most every 15 ms.
	 */
	private long tempPipeGreenTime = 0;
	
	/**
	 * Start row of the chain whose flash font collects per-pipe points; INDEX_NONE until the first
	 * tile of a highlight pass fixes it to that tile's firstj, and only tiles with the same firstj
	 * add points.
	 */
	private int addedPipeScoreIndex = INDEX_NONE;
	
	/**
	 * Slots of each downYCount column: [PARAM_COUNT] holds the number of marked cells and
	 * [PARAM_STAT_INDEX] the lowest marked row, the largest j, where removal and fall scans begin.
	 */
	private int PARAM_COUNT = 0;
	private int PARAM_STAT_INDEX = PARAM_COUNT + 1;
	
	/**
	 * Owner game object; supplies the asset manager and camera and is passed to GameInput and the
	 * rockets.
	 */
	private RocketFireMain main = null;
	
	/**
	 * Only stores main; stages and actors are made later in show and in the loading state.
	 */
	public GameScreen(RocketFireMain main)
	{
		this.main = main;
	}
	
	
	
	/**
	 * Each frame runs the state machine before drawing, so a state change made this frame is
	 * already drawn this frame.
	 */
	@Override
	public  void render(float delta)
	{
		// The asset manager is fetched again each frame because the loading state needs it before
		// anything else in updateGameState.
		asm = main.getAssetManager();
		
		// Clears to black, then limits drawing to the _viewport rectangle that resize computes,
		// which leaves the crop margins black.
		Gdx.gl.glClearColor(0f, 0f, 0f, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport((int) RocketFireMain._viewport.x,(int) RocketFireMain._viewport.y,(int) RocketFireMain._viewport.width,(int) RocketFireMain._viewport.height);
        
        RocketFireMain.BATCH.setProjectionMatrix(main.getCamera().combined);
        main.getCamera().update();
        
		updateGameState();
		long s1 = TimeUtils.millis();
		
		// Cell colors are recomputed only while pipes first drop in and while rockets are
		// returning.
		if(GAME_SCREEN_STATE == game_screen_state_init_pipe_down || GAME_SCREEN_STATE == game_screen_state_rocket_launch)
		{
			GameUtil.initAllColor();
		}
		GameUtil.Dbg("initAllColor TimeCost:" + (TimeUtils.millis() - s1) , GAME_SCREEN_STATE);
		
		s1 = TimeUtils.millis();
		// At most one explosion is released per 350 ms: with three rockets returning together,
		// their explosions play at about 0, 350 and 700 ms, later if frames arrive late.
		if (TimeUtils.millis() > lastRocketExplosionTime + 350) 
		{
			RocketExplosionActor explosion = reQueue.poll();
			if ((explosion != null)) 
			{
				explosion.showRocketExplosion();
				lastRocketExplosionTime = TimeUtils.millis();
			}
		}
		GameUtil.Dbg("RocketExplosion TimeCost:" + (TimeUtils.millis() - s1) , GAME_SCREEN_STATE);
		if (IDefines.isDebugFPS && fps != null)
		{
			s1 = TimeUtils.millis();
			fps.setText("FPS:" + String.valueOf(Gdx.graphics.getFramesPerSecond()));
			GameUtil.Dbg("fps TimeCost:" + (TimeUtils.millis() - s1) , GAME_SCREEN_STATE);
		}
		s1 = TimeUtils.millis();
		// The background stage is drawn with blending turned off, and blending is restored before
		// the main stage is drawn.
		RocketFireMain.BATCH.disableBlending();
		stage_bg.act();
		stage_bg.draw();
		RocketFireMain.BATCH.enableBlending();
		GameUtil.Dbg("stage_bg TimeCost:" + (TimeUtils.millis() - s1) , GAME_SCREEN_STATE);
		
		s1 = TimeUtils.millis();
		stage.act();
		stage.draw();
		GameUtil.Dbg("stage TimeCost:" + (TimeUtils.millis() - s1) , GAME_SCREEN_STATE);
		
	}
	
	public void txtAcotrValueReset()
	{
	}
	
	/**
	 * Sub-states of the level-up, time-up, init-actors and rocket-upgrade sequences; each is read
	 * only while its matching main state is active.
	 */
	private int LEVEL_UP_STATE = level_up_state_win_down;
	private int TIME_UP_STATE = time_up_state_lose_down;
	private int INIT_ACTORS_STATE = init_actors_state_loadData;
	private int UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_CHECK;
	
	public void setLevelUpState(int state)
	{
		LEVEL_UP_STATE = state;
	}
	
	public void setTimeUpState(int state)
	{
		TIME_UP_STATE = state;
	}
	
	/**
	 * The TargetShow sub-state only creates targetShow, and nothing in this file moves
	 * INIT_ACTORS_STATE on to the rocket-show step, so that change has to come through this
	 * setter.
	 */
	public void setInitActorsState(int state)
	{
		INIT_ACTORS_STATE = state;
	}
	
	/**
	 * Runs on the Android UI thread; only every second call, counted by iShowCnt, shows an ad and
	 * requests the next one, and any exception is swallowed so the menu flow carries on.
	 */
	private void showInterAd()
	{
		MainGame.main.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Log.d("RocketFireMan", "onAdShow");
				// The first call makes the count 1 and shows nothing; the second makes it 2 and
				// shows the ad.
				if (++iShowCnt % 2 == 0) 
				{
					try {
						GDTGameManager.getInstance().showAD();
						GDTGameManager.getInstance().loadAd(MainGame.main);
					} catch (Exception e) {
						
					}
				}
			}
		});
	}
	
	/**
	 * Performs one step of the screen state machine per frame; each case polls timers or actor
	 * action counts and calls changeGameState when its step is done, so no case blocks. The usual
	 * path is loading, init actors, init pipe down, an optional rocket upgrade, then normal,
	 * destroy animation, pipe remove, pipe down and rocket launch, which leads back to normal, to
	 * coin generation or to level-up; normal can also end in time-up.
	 */
	private void updateGameState()
	{
		switch (GAME_SCREEN_STATE) 
		{
			case game_screen_state_normal:
			{
				// The time limit is checked only until it first fires; after that the flag stays
				// set.
				if(!isLevelTimeUp)
				{
					isLevelTimeUp = LevelManger.checkLevelIsTimeUp(GameScreen.this);
					if(isLevelTimeUp)
					{
						shake.setVisible(false);
						
						// The saved run is cleared when time runs out, before the time-up menu is
						// shown.
						DataSave.getInstance().clearSaveGameData();
						// The time-up window has only an exit button; it starts hidden and
						// untouchable and is revealed by the TIME_UP_STATE steps after timeUpImg
						// finishes falling.
						if(inGameMenu == null)
						{
							int width = 180;
							int height = 200;
							inGameMenu = new Window("",new Window.WindowStyle(ResourceManager.menuFont, DEFAULT_COLOR, null));
							inGameMenu.setWidth(width);
							inGameMenu.setHeight(height);
							inGameMenu.setX((RocketFireMain.VIRTUAL_WIDTH - width) / 2 - 5F);
							inGameMenu.setY((RocketFireMain.VIRTUAL_HEIGHT - height) / 2 - 100F);
							inGameMenu.columnDefaults(1);
							inGameMenu.top();
							
							ImageTextButtonStyle IMAGE_TXT_BUTTON_STYLE = new ImageTextButtonStyle(ResourceManager.button_normal_drawable ,ResourceManager.button_pressed_drawable , ResourceManager.button_pressed_drawable, ResourceManager.menuFont);
							ImageTextButton exitGameBtn = new ImageTextButton("退    出", IMAGE_TXT_BUTTON_STYLE);
							inGameMenu.addActor(exitGameBtn);
							
							exitGameBtn.setX((inGameMenu.getWidth() - ResourceManager.button_pressed_drawable.getMinWidth()) / 2);
							exitGameBtn.setY(80);
							
							exitGameBtn.addListener(new ClickListener() 
							{
								public void touchUp (InputEvent event, float x, float y, int pointer, int button)
								{
									super.touchUp(event, x, y, pointer, button);
									SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
									inGameMenu.remove();
									MenuScreen.main.changeScreen(ScreenState.MENU);
									inGameMenu = null;
								}
							});
							
							// Input goes to the stage alone, so GameInput gets no touches while
							// the menu is up.
							Gdx.input.setInputProcessor(stage);
							stage.addActor(inGameMenu);
						}
						inGameMenu.setVisible(false);
						inGameMenu.setTouchable(Touchable.disabled);
						if(timeUpImg == null)
						{
							timeUpImg = new Image(ResourceManager.timeUp);
							stage.addActor(timeUpImg);
						}
						timeUpImg.setVisible(true);
						timeUpImg.setX((RocketFireMain.VIRTUAL_WIDTH - timeUpImg.getWidth()) / 2 - 5F);
						timeUpImg.setY(RocketFireMain.VIRTUAL_HEIGHT - timeUpImg.getHeight());
						// The image starts at the top edge and drops to y 330 over 0.4 s;
						// time_up_state_lose_down waits until this action has ended.
						Action action = Actions.moveTo(timeUpImg.getX(), 330f, 0.4f , Interpolation.pow2In);
						timeUpImg.addAction(action);
						
						setTimeUpState(time_up_state_lose_down);
						SoundsMandager.playSound(SoundsMandager.lose);
						changeGameState(game_screen_state_level_time_up);
						pauseBtn.setTouchable(Touchable.disabled);
						break;
					}
				}
				
				// The tip is shown only on level 1 before the first launch, and only one tip actor
				// is created.
				if(!isTutoShowed && Util_decode_int(level_target) == 1)
				{
					if(hitTip == null)
					{
						hitTip = new HitTipActor(baseX, baseY);
						stage.addActor(hitTip);
					}
				}
				
				// Fresh per-column tallies each frame; pipe_remmove and pipe_down read this same
				// array later, so only this state rebuilds it.
				downYCount = new int[PANEL_WIDTH][2];
				int iFireCount = 0;
				boolean isCanDestory = false;
				for (int i = 0; i < PANEL_WIDTH; i++) 
				{
					for (int j = 0; j < PANEL_HEIGHT; j++) 
					{
						// For a column with cells marked at rows 2 and 5, the count becomes 2 and
						// the start row 5.
						if(m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] == destroy_flag_destory)
						{
							downYCount[i][PARAM_COUNT] ++;
							if(j > downYCount[i][PARAM_STAT_INDEX])
							{
								downYCount[i][PARAM_STAT_INDEX] = j;
							}
							
							int[] curdata = GameUtil.getConnectionData(m_panel[j][i][PANEL_PARAM_PIPE_TYPE]);
							isCanDestory = true;
							
							// Only marked cells in column 0 that connect left start a chain
							// search; search flags are cleared before each search, and each start
							// gets its own index from iFireCount.
							if(i == 0)
							{
								if(curdata[GameUtil.PARAM_CONNECT_LEFT] == 1)
								{
									GameUtil.clearAllColors(false , PANEL_PARAM_SEARCH_DESTORY_FLAG);
									
									GameUtil.searchForDestory(iFireCount,i,j);
									iFireCount++;
								}
							}
						}
					}
				}
				// Any marked cell moves play on to the highlight step and resets the chain index
				// used for per-pipe points.
				if(isCanDestory)
				{
					SoundsMandager.playSound(SoundsMandager.pipe_can_fire);
					changeGameState(game_screen_state_destory_animation);
					tempPipeShowFireColorStartTime = TimeUtils.millis();
					GameUtil.isNeedResetColor = true;
					addedPipeScoreIndex = INDEX_NONE;
				}
				break;
			}
			case game_screen_state_destory_animation:
			{
				// After the 350 ms hold, each 15 ms step pops one tile from every chain queue, so
				// all chains light up side by side, one tile per step.
				if(TimeUtils.millis() > tempPipeShowFireColorStartTime + 350)
				{
					if(TimeUtils.millis() > tempPipeGreenTime + 15)
					{
						// The tile lists are the per-row lists created in the loading state.
						Iterator<LinkedList<Tile>> iterator =  GameUtil.destoryTileQueue.iterator();
						while (iterator.hasNext())
						{
							tile = iterator.next().poll();
							if (tile != null) 
							{
								m_panel[tile.y][tile.x][PANEL_PARAM_COLOR] = color_detory_animation_highGreen;//inFire-Destory 
								m_panel[tile.y][tile.x][PANEL_PARAM_SEARCH_DESTORY_FLAG] = search_flag_none;
								m_panel[tile.y][tile.x][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
								
								
								tempPipeGreenTime = TimeUtils.millis();
								
								// The first tile popped in a pass fixes which chain's flash font
								// collects points.
								if(addedPipeScoreIndex  == INDEX_NONE)
								{
									addedPipeScoreIndex = tile.firstj;
								}
								
								if(addedPipeScoreIndex == tile.firstj)
								{
									// Same cell key as the pipes map: row * PANEL_WIDTH + column.
									int number = tile.y * PANEL_WIDTH + tile.x;
									PipeActor pipe = pipes.get(number);
									
									// Points per pipe are (pipeType / 4 + 1) * scorePipeBase with
									// integer division, so types come in groups of four: type 9
									// gives 9 / 4 = 2, so 3 * scorePipeBase.
									flashFonts.get(addedPipeScoreIndex).addNumber((pipe.pipeType / 4 + 1) * scorePipeBase);
								}
								
								tile = null;
							}
						}
					}
					// When every chain queue is empty, the collected flash numbers are added to
					// the score and removal starts after a 100 ms wait.
					if(isAllGreened())
					{
						changeGameState(game_screen_state_pipe_remmove);
						tempPipeShowAnimationStartTime = TimeUtils.millis();
						tempPipeShowFireColorStartTime = 0;
						addFlashScoreNumber();
					}
				}
				break;
			}
			case game_screen_state_pipe_remmove:
			{
				// Each column is scanned from its lowest marked row upward, using the tallies from
				// the normal state.
				if(TimeUtils.millis() > tempPipeShowAnimationStartTime + 100)
				{
					PipeActor pipe = null;
					int iSoundCount = 0;
					boolean isFireRocket = false;
					
					for (int i = 0; i < PANEL_WIDTH; i++) 
					{
						int[] data = downYCount[i];
						int start = data[PARAM_STAT_INDEX];
						for(int j= start;j >=0; j--)
						{
							if(m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] == destroy_flag_destory)
							{
								int number = j * PANEL_WIDTH + i;
								// A removed pipe goes to the pool, then is hidden with its dust
								// effect; the refill step takes it from the pool again.
								pipe = pipes.remove(number);
								
								// Type group 4, types 16 to 19, is tracked by
								// GameUtil.badPipeCount, which drops by one for each such pipe
								// removed.
								if(pipe.pipeType/4 == 4)
								{
									GameUtil.badPipeCount--;
								}
								
								pipesQueue.offer(pipe);
								
								pipe.setVisible(false);
								pipe.setDustOn();
								
								int[] curdata = GameUtil.getConnectionData(m_panel[j][i][PANEL_PARAM_PIPE_TYPE]);
								// A marked cell in column 5 that connects right launches the
								// rocket on its own row.
								if(i == 5 )
								{
									if(curdata[GameUtil.PARAM_CONNECT_RIGHT] == 1)
									{
										
										if(!isTutoShowed)
										{
											isTutoShowed = true;
											if(hitTip != null)
											{
												hitTip.remove();
												hitTip = null;
											}
										}
										// Only the first launch in a removal checks the time since
										// the previous removal's launch; within comboTime a
										// GoodPerfectActor(4) is shown. lastFireTime is updated
										// for every launch.
										if(!isFireRocket)
										{
											isFireRocket = true;
											if(lastFireTime > 0 && TimeUtils.millis() - lastFireTime < GameDataCfg.comboTime)
											{
												stage.addActor(new GoodPerfectActor(4));
											}
										}
										lastFireTime = TimeUtils.millis();
										
										RocketActor rocket = rockets.get(j);
										
										// Launch score is (rocketId + 1) * scoreRocketBase, so a
										// rocket with id 2 earns 3 * scoreRocketBase.
										int addScore = (rocket.rocketId + 1) * scoreRocketBase;
										addScoreTarget(addScore);
										stage.addActor(new FlashFontActor("+"+addScore, baseRocketX, baseRocketY - IDefines.PIPE_HEIGHT * j));
										
										rocket.state = ROCKET_STATE_LAUNCH;
										rocket.addMoveActionToLaunch();
										rocket.resetRocketFire();
										
										// At most two launch sounds play per removal, however many
										// rockets fire.
										if(iSoundCount < 2)
										{
											SoundsMandager.playSound(SoundsMandager.sound_rocket_launched, 0.25f);
											iSoundCount ++;
										}
									}
								}
							}
						}
					}
					// Refill happens on the very next frame; rockets keep flying while new pipes
					// fall.
					tempPipeShowAnimationStartTime = 0;
					changeGameState(game_screen_state_pipe_down);
					
				}
				break;
			}
			case game_screen_state_pipe_down:
			{
				// For each column, walking up from the lowest marked row, marked cells are cleared
				// and counted in findDesPipeCount, and every unmarked pipe moves down by the count
				// so far. With marks at rows 4 and 6: row 6 is cleared (1), row 5 moves to 6, row
				// 4 is cleared (2), rows 3 to 0 move to 5 to 2, and new pipes fill rows 0 and 1.
				for (int i = 0; i < PANEL_WIDTH; i++) 
				{
					int[] data = downYCount[i];
					int count = data[PARAM_COUNT];
					int start = data[PARAM_STAT_INDEX];
					
					// Counts marked cells seen so far in this column's upward scan; once the scan
					// ends it equals PARAM_COUNT.
					int findDesPipeCount = 0;//每次重置
					int j = 0;
					for(j= start;j >=0; j--)
					{
						if(m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] == destroy_flag_destory)
						{
							m_panel[j][i][PANEL_PARAM_PIPE_TYPE] = pipe_type_none;
							m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
							findDesPipeCount++;
						}
						else
						{
							// Because the scan runs bottom up, the target row has already been
							// emptied, either cleared as marked or vacated by its own pipe moving
							// down, so pipes.put never replaces a pipe that has not moved yet.
							int number = j * PANEL_WIDTH + i;
							PipeActor pipe = pipes.remove(number);
							// The old cell is wiped before the new one is written; a pipe that
							// does not move (count 0) has its type written back by the lines
							// below.
							m_panel[pipe.j][pipe.i][PANEL_PARAM_PIPE_TYPE] = pipe_type_none;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_COLOR] = color_green;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_SEARCH_FLAG] = search_flag_none;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
							
							// The actor's own grid indices are updated to match its new key.
							pipe.i = i;
							pipe.j = j + findDesPipeCount;
							
							number = pipe.j * PANEL_WIDTH + i;
							pipes.put(number, pipe);
							
							m_panel[pipe.j][pipe.i][PANEL_PARAM_PIPE_TYPE] = pipe.pipeType;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_COLOR] = color_green;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_SEARCH_FLAG] = search_flag_none;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
							m_panel[pipe.j][pipe.i][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
							float distance = PIPE_HEIGHT * findDesPipeCount;
							// The pipe falls by the number of cleared cells below it; any coin
							// riding on it gets the same fall.
							pipe.addDownAction(pipe.getY() - distance , perfect * (9 - j) + i * 0.08f);
							pipe.setPipeAndColor();
							if(pipe.coin != null)
							{
								pipe.coin.addDownAction(pipe.getY() - PIPE_HEIGHT * findDesPipeCount , perfect * (9 - j) + i * 0.08f);
							}
						}
					}
					/***产生新行数据***/
					for(j= 0;j < count; j++)
					{
						// New rows 0 to count - 1 get a random type for the current level.
						int pipe_type = GameUtil.getRandomPipeType(Util_decode_int(level_target));
						m_panel[j][i][PANEL_PARAM_PIPE_TYPE] = pipe_type;
						m_panel[j][i][PANEL_PARAM_COLOR] = color_green;
						m_panel[j][i][PANEL_PARAM_SEARCH_FLAG] = search_flag_none;
						m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
						m_panel[j][i][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
						
						int number = j * PANEL_WIDTH + i;
						// pipe_remmove pooled one actor for every marked cell, the same number
						// polled here.
						PipeActor pipe = pipesQueue.poll();
						// A new pipe starts above the grid and falls PIPE_HEIGHT * (count + 1) to
						// baseY - PIPE_HEIGHT * j: with count 2, row 0 starts at baseY + 3 *
						// PIPE_HEIGHT and lands at baseY.
						float targetY = baseY + PIPE_HEIGHT * (count - j + 1);
						pipe.resetPipe(pipe_type , (baseX + PIPE_WIDTH * i), targetY , i, j);
						pipes.put(number, pipe);
						
						float distance = PIPE_HEIGHT * (count + 1);
						// findDesPipeCount now equals count, so new pipes get a larger timing
						// value than the pipes already on the grid.
						pipe.addDownAction(targetY - distance , perfect * (findDesPipeCount + 9 - j) + i * 0.08f);
						pipe.setPipeAndColor();
						if(pipe.coin != null)
						{
							pipe.coin.addDownAction( targetY - distance, perfect * (findDesPipeCount + 9 - j) + i * 0.08f);
						}
					}
				}
				// Colors are flagged for recomputing; render recomputes them during the launch
				// state.
				GameUtil.isNeedResetColor = true;
				changeGameState(game_screen_state_rocket_launch);
				break;
			}
			case game_screen_state_rocket_launch:
			{
				// Each launching rocket whose actions have ended is counted, reset, placed 45
				// units right and 20 below its slot at alpha 0.35, given its show actions, and has
				// its row's explosion queued. Rockets still moving keep isFinishedAnima false, so
				// this case runs again next frame.
				int targetCount = 0;
				boolean isFinishedAnima = true;
				for (Entry<RocketActor> entry : rockets.entries()) 
				{
					if(entry.value.state  == ROCKET_STATE_LAUNCH)
					{
						int index = entry.value.index;
						if(entry.value.getActions().size == 0)
						{
							targetCount ++;
							
							entry.value.resetRocketToNormal();
							entry.value.setX(baseRocketX + 45f);
							entry.value.setY(baseRocketY - (index  * 42F) - 20f);
							entry.value.setColor(1, 1, 1, 0.35f);
							entry.value.addActionsTOShow(baseRocketX ,baseRocketY - (index  * 42F));
							reQueue.offer(rocketExplosionActors.get(index));
						}
						else
						{
							isFinishedAnima = false;
						}
					}
				}
				// The target drops by the rockets finished this frame: target 3 with two returning
				// leaves 1, and target 1 with two returning gives -1, which is clamped to 0 and
				// triggers the level-up.
				target_target = Util_encode_int(Util_decode_int(target_target) - targetCount)  ;
				if(Util_decode_int(target_target) <= 0)
				{
					isLevelUP = true;
					target_target = Util_encode_int(0);
				}
				
				// targetCount counts only rockets that finished in this frame. Two or more lead to
				// coins, unless the level is up, plus applause and a rating; fewer go straight
				// back to normal.
				if(isFinishedAnima)
				{
					resetGoldMultiple();
					if(targetCount >= 2)
					{
						if(!isLevelUP)
						{
							generateGoldCoin(targetCount);
							changeGameState(game_screen_state_coin_generate);
						}
						playApplauseSound(targetCount);
						setGoodPerfect(targetCount);
					}
					else
					{
						changeGameState(game_screen_state_normal);
					}
					
					// The level-up window offers continue and save-and-exit; it is built hidden
					// and is revealed at the end of the LEVEL_UP_STATE steps.
					if(isLevelUP)
					{
						shake.setVisible(false);
						pauseBtn.setTouchable(Touchable.disabled);
						if(inGameMenu == null)
						{
							int width = 180;
							int height = 200;
							inGameMenu = new Window("",new Window.WindowStyle(ResourceManager.menuFont, DEFAULT_COLOR, null));
							inGameMenu.setWidth(width);
							inGameMenu.setHeight(height);
							inGameMenu.setX((RocketFireMain.VIRTUAL_WIDTH - width) / 2 - 5F);
							inGameMenu.setY((RocketFireMain.VIRTUAL_HEIGHT - height) / 2 - 100F);
							inGameMenu.columnDefaults(1);
							inGameMenu.top();
							
							ImageTextButtonStyle IMAGE_TXT_BUTTON_STYLE = new ImageTextButtonStyle(ResourceManager.button_normal_drawable ,ResourceManager.button_pressed_drawable , ResourceManager.button_pressed_drawable, ResourceManager.menuFont);
							ImageTextButton playGameBtn = new ImageTextButton("继续游戏", IMAGE_TXT_BUTTON_STYLE);
							inGameMenu.addActor(playGameBtn);
							playGameBtn.addListener(new ClickListener() 
							{
								public void touchUp (InputEvent event, float x, float y, int pointer, int button)
								{
									super.touchUp(event, x, y, pointer, button);
									// Continue advances the level, returns to init actors and
									// restores the multiplexer so GameInput receives touches
									// again.
									GameScreen.this.level_target = Util_encode_int(Util_decode_int(level_target) + 1);
									SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
									levelUpImg.setVisible(false);
									changeGameState(game_screen_state_init_actors);
									InputMultiplexer multiplexer = new InputMultiplexer();
									multiplexer.addProcessor(GameInput.getInstance(GameScreen.this.main));
									multiplexer.addProcessor(stage);
									Gdx.input.setInputProcessor(multiplexer);
									pauseBtn.setTouchable(Touchable.enabled);
									inGameMenu.remove();
									inGameMenu = null;
								}
							});
							
							playGameBtn.setX((inGameMenu.getWidth() - ResourceManager.button_pressed_drawable.getMinWidth()) / 2);
							playGameBtn.setY(80);
							
							ImageTextButton exitGameBtn = new ImageTextButton("保存&退出", IMAGE_TXT_BUTTON_STYLE);
							// The exit button sits directly below the continue button.
							inGameMenu.addActorAfter(playGameBtn,exitGameBtn);
							
							exitGameBtn.setX((inGameMenu.getWidth() - ResourceManager.button_pressed_drawable.getMinWidth()) / 2);
							exitGameBtn.setY(playGameBtn.getY() - playGameBtn.getHeight());
							
							exitGameBtn.addListener(new ClickListener() 
							{
								public void touchUp (InputEvent event, float x, float y, int pointer, int button)
								{
									super.touchUp(event, x, y, pointer, button);
									SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
									inGameMenu.remove();
									MenuScreen.main.changeScreen(ScreenState.MENU);
									inGameMenu = null;
								}
							});
							
							Gdx.input.setInputProcessor(stage);
							stage.addActor(inGameMenu);
						}
						inGameMenu.setVisible(false);
						inGameMenu.setTouchable(Touchable.disabled);
						if(levelUpImg == null)
						{
							levelUpImg = new Image(ResourceManager.levelUp);
							stage.addActor(levelUpImg);
						}
						
						// A new leaf group is added for each level-up; the loadData step of init
						// actors removes it.
						lg = new LeafsGroup();
						stage.addActor(lg);
						
						levelUpImg.setVisible(true);
						levelUpImg.setX((RocketFireMain.VIRTUAL_WIDTH - levelUpImg.getWidth()) / 2 - 5F);
						levelUpImg.setY(RocketFireMain.VIRTUAL_HEIGHT - levelUpImg.getHeight());
						Action action = Actions.moveTo(levelUpImg.getX(), 330f, 0.4f , Interpolation.pow2In);
						levelUpImg.addAction(action);
						
						SoundsMandager.playSound(SoundsMandager.win);
						setLevelUpState(level_up_state_win_down);
						changeGameState(game_screen_state_level_up);
					}
				}
				break;
			}
			case game_screen_state_level_time_up:
			{
				switch (TIME_UP_STATE) 
				{
					// Time-up steps: lose_down waits for the image to land and starts a 0.35 s
					// menu fade, ad_show requests the ad once, btn_show waits for the fade to end
					// and enables touch, then idle does nothing.
					case time_up_state_lose_down:
					{
						if(timeUpImg.getActions().size == 0)
						{
							inGameMenu.setVisible(true);
							inGameMenu.setColor(1, 1, 1, 0);
							Action actionAlp = Actions.alpha(1, 0.35f);
							inGameMenu.addAction(actionAlp);
							setTimeUpState(time_up_ad_show);
						}
						break;
					}
					case time_up_state_btn_show:
					{
						if(inGameMenu != null && inGameMenu.getActions().size == 0)
						{
							inGameMenu.setTouchable(Touchable.enabled);
							setTimeUpState(time_up_state_idle);
						}
						break;
					} 
					// Runs for a single frame, so showInterAd is called once per time-up.
					case time_up_ad_show:
					{
						showInterAd();
						setTimeUpState(time_up_state_btn_show);
						break;
					}
					default:
					{
						break;
					}
				}
				break;
			}
			case game_screen_state_init_actors:
			{
				switch (INIT_ACTORS_STATE) 
				{
					case init_actors_state_loadData:
					{
						// The lantern timer stays off while the level is being set up.
						LevelManger.setLanterUpdateTimeOff();
						
						boolean loadedData = false;
						// Saved data is tried only on the first pass after a reset; on later
						// levels loadedData stays false and LevelManger.onLevelUp is called with
						// the decoded level.
						if(!isHaveLoadedData)
						{
							loadedData = DataSave.getInstance().loadGameData(this);
							isHaveLoadedData = true;
						}
						
						clearAllGoldAcotrs();
						if(!loadedData)
						{
							LevelManger.onLevelUp(Util_decode_int(level_target) , GameScreen.this);
						}
						
						if(lg != null)
						{
							lg.remove();
							lg.resset();
							lg = null;
						}
						setInitActorsState(init_actors_state_TargetShow);
						break;
					}
					case init_actors_state_TargetShow:
					{
						// Only one TargetShowActor exists per level; the PipeDown step clears the
						// reference for the next level.
						if(targetShow == null)
						{
							targetShow = new TargetShowActor(this , Util_decode_int(target_target));
							stage.addActor(targetShow);
						}
						break;
					}
					case init_actors_state_Rocket_Show:
					{
						// Rockets appear one every 40 ms from row 0 down, each rising 50 units
						// from below its slot.
						if(TimeUtils.millis() - levelUpLastDisapperTime > 40)
						{
							RocketActor rocket = rockets.get(levelUpRocketDisIndex);
							if(rocket != null)
							{
								rocket.resetRocketToNormal();
								rocket.setX(baseRocketX + 45f);
								rocket.setY(baseRocketY - (rocket.index  * 42F) - 50F);
								rocket.addActionsTOShow(baseRocketX ,baseRocketY - (rocket.index  * 42F));
								rocket.setVisible(true);
							}
							levelUpLastDisapperTime = TimeUtils.millis();
							levelUpRocketDisIndex ++;
						}
						if(levelUpRocketDisIndex >= PANEL_HEIGHT)
						{
							levelUpRocketDisIndex = 0;
							levelUpLastDisapperTime = 0;
							setInitActorsState(init_actors_state_PipeDown);
						}
						break;
					}
					case init_actors_state_PipeDown:
					{
						// Every pipe is sent back to the pool and refilled into the grid. Level 1
						// replaces the random type with the fixed Level_1_Pipes layout, although a
						// random type is still drawn first.
						resetPipes();
						for (int i = 0; i < PANEL_WIDTH; i++) 
						{
							int count = PANEL_HEIGHT;
							for(int j= 0;j < count; j++)
							{
								int pipe_type = GameUtil.getRandomPipeType(Util_decode_int(level_target));
								
								if(Util_decode_int(level_target) == 1)
								{
									pipe_type = Level_1_Pipes[j][i];
								}
								
								m_panel[j][i][PANEL_PARAM_PIPE_TYPE] = pipe_type;
								m_panel[j][i][PANEL_PARAM_COLOR] = color_green;
								m_panel[j][i][PANEL_PARAM_SEARCH_FLAG] = search_flag_none;
								m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
								m_panel[j][i][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
								
								int number = j * PANEL_WIDTH + i;
								PipeActor pipe = pipesQueue.poll();
								float targetY = baseY + PIPE_HEIGHT * (count - j + 1);
								pipe.resetPipe(pipe_type , (baseX + PIPE_WIDTH * i), targetY , i, j);
								pipes.put(number, pipe);
								
								// Each pipe falls ten pipe heights from baseY + PIPE_HEIGHT *
								// (count - j + 1), with a wider column spread (0.2 per column)
								// than during play.
								pipe.addDownAction(targetY - PIPE_HEIGHT * 10 , perfect * (18 - j) + i * 0.2f);
							}
						}
						// A new shake actor is made every level; the time-up and level-up paths
						// only hide the previous one.
						shake = new ShakeActor(this);
						stage.addActor(shake);
						targetShow = null;
						setInitActorsState(init_actors_state_loadData);
						// The next state waits until every pipe's actions have ended.
						changeGameState(game_screen_state_init_pipe_down);
						break;
					}
					default:
					{
						break;
					}
				}
				break;
			}
			case game_screen_state_loading:
			{
				// Until the asset manager reports full progress, each frame loads more and updates
				// the bar; once it does, every game actor is built here in a single frame.
				if(asm.getProgress() >= 1f)
				{
					try
					{
						// The ad is loaded on a separate thread named ADLoader so the render
						// thread is not held up.
						new Thread(new Runnable() 
						{
							@Override
							public void run() 
							{
								GDTGameManager.getInstance().loadAd(MainGame.main);
							}
						}, "ADLoader").start();
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					// Both stages are emptied, taking the loading text and bar off the stage
					// before their references are released below.
					stage.clear();
					stage_bg.clear();
					
					ResourceManager.isResouseLoaded = true;
					
					SoundsMandager.initSoundsGame(asm);
					ResourceManager.initResoucesGame(asm);
					SoundsMandager.playMusic();
					
					// One tile list per row is inserted into GameUtil.destoryTileQueue; the
					// highlight step pops from these lists.
					for (int i = 0; i < PANEL_HEIGHT; i++) 
					{
						GameUtil.destoryTileQueue.insert(i, new LinkedList<Tile>());
					}
					city = new Image(ResourceManager.city);
					ground = new Image(ResourceManager.ground);
					poleleft = new Image(ResourceManager.poleleft);
					poleright = new Image(ResourceManager.poleright);
					wire = new Image(ResourceManager.wire);
					// The bg image made in show is kept; stage_bg.clear took it off, so it is
					// added again below the ground.
					if(bg == null)
					{
						bg = new Image(ResourceManager.bg);
					}
					ground.setX(0);
					ground.setY(0);

					poleleft.setX(22.5F);
					poleleft.setY(ground.getY() + 25F);
					
					city.setX(0);
					city.setY(ground.getY() + 40F);
					
					// The grid origin is placed relative to the left pole, so it has to be set
					// before initPipes.
					baseX = (poleleft.getX() + 55.5F);
					baseY = (poleleft.getY() + poleleft.getHeight() - 95.5F );
					
					// The right pole is placed after the full grid width plus a fixed gap, and
					// initRocket bases the rocket column on it.
					poleright.setX(poleleft.getX() + PIPE_WIDTH * PANEL_WIDTH + 48.88F);
					poleright.setY(poleleft.getY());
					
					ground.setTouchable(Touchable.disabled);
					city.setTouchable(Touchable.disabled);
					poleleft.setTouchable(Touchable.disabled);
					poleright.setTouchable(Touchable.disabled);
					wire.setX(poleleft.getX() + 66F);
					wire.setY(poleleft.getY() + poleleft.getHeight() - 30F);
					
					// The order of addActor calls is the draw order: background and ground on
					// stage_bg; city, explosions, pipes, poles, flames, rockets, wire and
					// lanterns, then the HUD on the main stage.
					stage_bg.addActor(bg);
					stage_bg.addActor(ground);
					stage.addActor(city);
					
					// Explosions are added before the pipes, so pipes draw over them.
					for(int i= 0;i < PANEL_HEIGHT; i++)
					{
						RocketExplosionActor r = new RocketExplosionActor(rocket_rocketid[i]);
						rocketExplosionActors.put(i, r);
						stage.addActor(r);
					}
					initPipes();
					
					stage.addActor(poleleft);
					stage.addActor(poleright);
					
					initFlame();
					// initRocket must follow the poleright placement; initFlashFontActors later
					// relies on the baseRocketY it sets.
					initRocket();
					
					long s1 = System.currentTimeMillis();
					initWireAndLanter();
					long s2 = System.currentTimeMillis();
					
					GameUtil.Dbg("game_screen_state_init_actors cost time:" + (s2 - s1), GAME_SCREEN_STATE);
					
					// HUD layout: score and high score along the top, then gold, level, target and
					// the pause button on the row below; each label is followed by a number image
					// and a NumberAnimationActor that is given this screen and the image width.
					scoreActor = new FontActor("得分", 0, RocketFireMain.VIRTUAL_HEIGHT);
					scoreActor.setY(scoreActor.getY() - scoreActor.getHeight());
					scoreActor.setX(6);
					
					scoreNum = new Image(ResourceManager.scoreNum);
					scoreNum.setX(scoreActor.getX() + scoreActor.getWidth() + 2);
					scoreNum.setY(scoreActor.getY() - 27F);
					scoreAnimationActor = new NumberAnimationActor(NumberAnimationActor.NUM_TYPE_SCORE, scoreNum.getX(), (scoreActor.getY() + 0F), GameScreen.this , scoreNum.getWidth());
					
					highActor = new FontActor("最高分", scoreNum.getX() + scoreNum.getWidth(), RocketFireMain.VIRTUAL_HEIGHT);
					highActor.setY(highActor.getY() - highActor.getHeight());
					highActor.setX(highActor.getX() + 18F);
					
					highScoreNum = new Image(ResourceManager.scoreNum);
					highScoreNum.setX(highActor.getX() + highActor.getWidth() + 2);
					highScoreNum.setY(highActor.getY() - 27F);
					highScoreAnimationActor = new NumberAnimationActor(NumberAnimationActor.NUM_TYPE_HIGH_SCORE, highScoreNum.getX(), (highActor.getY() + 0F), GameScreen.this , highScoreNum.getWidth());
					
					goldActor = new FontActor("金币", 0, scoreActor.getY() - scoreActor.getHeight() -26);
					goldActor.setX(6F);
					
					goldNum = new Image(ResourceManager.goldNum);
					goldNum.setX(goldActor.getX() + goldActor.getWidth() + 2);
					goldNum.setY(goldActor.getY() - 27F);
					goldAnimationActor = new NumberAnimationActor(NumberAnimationActor.NUM_TYPE_GOLD, goldNum.getX(), (goldActor.getY() + 0F), GameScreen.this , goldNum.getWidth());
					
					levelActor = new FontActor("等级", goldNum.getX() + goldNum.getWidth() + 4, goldActor.getY());
					
					levelNum = new Image(ResourceManager.levelNum);
					levelNum.setX(levelActor.getX() + levelActor.getWidth() + 2);
					levelNum.setY(levelActor.getY() - 27F);
					levelAnimationActor = new NumberAnimationActor(NumberAnimationActor.NUM_TYPE_LEVEL, levelNum.getX(), (levelActor.getY() + 0F), GameScreen.this , levelNum.getWidth());
					
					
					targetActor = new FontActor("目标", levelNum.getX() + levelNum.getWidth() + 2, goldActor.getY());
					
					
					targetNum = new Image(ResourceManager.levelNum);
					targetNum.setX(targetActor.getX() + targetActor.getWidth() + 2);
					targetNum.setY(targetActor.getY() - 27F);
					targetAnimationActor = new NumberAnimationActor(NumberAnimationActor.NUM_TYPE_TARGET, targetNum.getX(), (targetActor.getY() + 0F), GameScreen.this , targetNum.getWidth());
					
					pauseBtn = new Button(ResourceManager.pauseNormal ,ResourceManager.pausePressed);
					pauseBtn.setX(targetNum.getX() + targetNum.getWidth() - 0F);
					pauseBtn.setY(goldActor.getY() - pauseBtn.getHeight() + 9.5f);
					
					// The pause button disables itself and switches state; the pause case builds
					// the menu on its next frame.
					pauseBtn.addListener(new ClickListener() 
					{
						public void touchUp (InputEvent event, float x, float y, int pointer, int button)
						{
							super.touchUp(event, x, y, pointer, button);
							SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
							pauseBtn.setTouchable(Touchable.disabled);
							changeGameState(game_screen_state_game_pause);
						}
					});
					
					stage.addActor(pauseBtn);
					
					stage.addActor(scoreActor);
					stage.addActor(scoreNum);
					stage.addActor(scoreAnimationActor);
					
					stage.addActor(highActor);
					stage.addActor(highScoreNum);
					stage.addActor(highScoreAnimationActor);
					
					stage.addActor(goldActor);
					stage.addActor(goldNum);
					stage.addActor(goldAnimationActor);
					
					stage.addActor(levelActor);
					stage.addActor(levelNum);
					stage.addActor(levelAnimationActor);
					
					stage.addActor(targetActor);
					stage.addActor(targetNum);
					stage.addActor(targetAnimationActor);
					
					// Uses baseRocketY, so it must run after initRocket.
					initFlashFontActors();
					GameUtil.isNeedResetColor = true;
					
					SoundsMandager.playMusic();
					
					// The progress bar is both removed and disposed because it is not reused.
					loading.remove();
					loading = null;
					progressBar.remove();
					progressBar.dispose();
					progressBar = null;
					
					      
					if(IDefines.isDebugFPS)
					{
						fps = new FontActor("FPS:00", FontActor.FontAlign.RIGHTTOP);
						fps.setY(fps.getHeight() + 10);
						stage.addActor(fps);
					}
					
					// Setup of the first level starts at loadData.
					setInitActorsState(init_actors_state_loadData);
					changeGameState(game_screen_state_init_actors);
					
				}
				else
				{
					// AssetManager.update loads the queued assets a piece at a time on each call.
					asm.update();
					if(progressBar != null)
					{
						progressBar.setProgress(asm.getProgress());
					}
				}
				break;
			}
			case game_screen_state_level_up:
			{
				switch (LEVEL_UP_STATE) 
				{
					// Level-up steps: wait for the image, hide the 54 pipes one at a time, drop
					// the rockets one at a time, switch off the lit lanterns for bonus points,
					// fade in the menu, request an ad, then enable the buttons.
					case level_up_state_win_down:
					{
						if(levelUpImg.getActions().size == 0)
						{
							setLevelUpState(level_up_state_pipe_disapper);
						}
						break;
					}
					case level_up_state_pipe_disapper:
					{
						// At most one pipe per frame, and more than 8 ms apart; at 60 fps that is
						// one per frame, so the 54 pipes take about 0.9 s.
						if(TimeUtils.millis() - levelUpLastDisapperTime > 8)
						{
							PipeActor pipe = pipes.get(levelUpPipeDisIndex);
							if(pipe != null)
							{
								if(pipe.coin != null)
								{
									pipe.coin.setStateExplore(false);
									pipe.clearCoin();
								}
								pipe.setVisible(false);
							}
							levelUpLastDisapperTime = TimeUtils.millis();
							levelUpPipeDisIndex ++;
						}
						// Any coin on a hidden pipe is set off with setStateExplore(false) and
						// detached from the pipe.
						if(levelUpPipeDisIndex >= 54)
						{
							levelUpPipeDisIndex = 0;
							levelUpLastDisapperTime = 0;
							setLevelUpState(level_up_state_rocket_disapper);
						}
						break;
					}
					case level_up_state_rocket_disapper:
					{
						// One rocket every 50 ms moves down out of its slot by 50 units.
						if(TimeUtils.millis() - levelUpLastDisapperTime > 50)
						{
							RocketActor rocket = rockets.get(levelUpRocketDisIndex);
							if(rocket != null)
							{
								rocket.addActionsTODisapper(baseRocketX + 45f, baseRocketY - (rocket.index  * 42F) - 50F);
							}
							levelUpLastDisapperTime = TimeUtils.millis();
							levelUpRocketDisIndex ++;
						}
						if(levelUpRocketDisIndex >= PANEL_HEIGHT)
						{
							levelUpRocketDisIndex = 0;
							levelUpLastDisapperTime = 0;
							// The lantern sweep starts at the index LevelManger reports rather
							// than at 0.
							levelUpLanternoffIndex = LevelManger.getLanterCountDownIndex(); 
							setLevelUpState(level_up_state_lantern_off);
						}
						break;
					}
					case level_up_state_lantern_off:
					{
						// The bound 10 matches the ten lanterns built by initWireAndLanter.
						if(TimeUtils.millis() - levelUpLastDisapperTime > 100 && levelUpLanternoffIndex < 10)
						{
							LanternActor lantern = lanterns.get(levelUpLanternoffIndex);
							if(lantern.isOn)
							{
								lantern.setLanternOff();
								// Each lantern still lit is worth 1000 points, so three lit
								// lanterns add 3000.
								addScoreTarget(1000);
								stage.addActor(new FlashFontActor("+1000", lantern.getX() + 11, lantern.getY() + 38F));
							}
							levelUpLastDisapperTime = TimeUtils.millis();
							levelUpLanternoffIndex ++;
						}
						if(levelUpLanternoffIndex >= 10)
						{
							levelUpLanternoffIndex = 0;
							levelUpLastDisapperTime = 0;
							
							// The window was built hidden in the rocket-launch step; it now fades
							// in over 0.35 s before the ad step.
							inGameMenu.setVisible(true);
							inGameMenu.setColor(1, 1, 1 ,0);
							Action actionAlp = Actions.alpha(1, 0.35f);
							inGameMenu.addAction(actionAlp);
							setLevelUpState(level_up_ad_show);
						}
						break;
					}
					case level_up_state_btn_show:
					{
						if(inGameMenu != null && inGameMenu.getActions().size == 0)
						{
							inGameMenu.setTouchable(Touchable.enabled);
							setLevelUpState(level_up_state_idle);
						}
						break;
					} 
					case level_up_ad_show:
					{
						showInterAd();
						setLevelUpState(level_up_state_btn_show);
						break;
					}
					default:
					{
						break;
					}
				}
				break;
			}
			case game_screen_state_coin_generate:
			{
				// One coin is placed per frame. A random cell is tried, and up to eleven more
				// random cells are tried while the chosen pipe already holds a coin.
				GoldCoinActor coinActor = goldCoinQueue.poll();
				if(coinActor != null)
				{
					int count = 0;
					int i = GameUtil.random.nextInt(PANEL_WIDTH);
					int j = GameUtil.random.nextInt(PANEL_HEIGHT);
					int number = j * PANEL_WIDTH + i;
					PipeActor pipe = pipes.get(number);
					
					while(pipe.coin != null)
					{
						i = GameUtil.random.nextInt(PANEL_WIDTH);
						j = GameUtil.random.nextInt(PANEL_HEIGHT);
						
						number = j * PANEL_WIDTH + i;
						pipe = pipes.get(number);
						if(++count > 10)
						{
							break;
						}
					}
					// If every try hit a pipe with a coin, this coin has already left the queue
					// and is not placed.
					if(pipe.coin == null)
					{
						// The coin starts one pipe height above row 0 and falls to its row, with
						// timing (j + 1) * 0.08.
						float targetY = baseY - PIPE_HEIGHT * j;
						float targetX = (baseX + PIPE_WIDTH * i);
						coinActor.setX(targetX);
						coinActor.setY(baseY + IDefines.PIPE_HEIGHT);
						pipe.coin = coinActor;
						stage.addActor(coinActor);
						coinActor.addDownAction(targetY , (j +1) * 0.08f);
						currentGoldCoins.add(coinActor);
					}
				}
				else
				{
					// Once the queue is empty, the rating chosen by setGoodPerfect is shown and
					// reset, and play resumes.
					stage.addActor(new GoodPerfectActor(targetGoodPerfectLevel));
					targetGoodPerfectLevel = 0;
					changeGameState(game_screen_state_normal);
				}
				break;
			}
			case game_screen_state_init_pipe_down:
			{
				long s1 = System.currentTimeMillis();
				boolean isOver = true;
				// Waits until every pipe actor has finished its fall.
				for (Entry<PipeActor> entry : pipes.entries()) 
				{
					if(entry.value.getActions().size != 0)
					{
						isOver = false;
						break;
					}
				}
				long s2 = System.currentTimeMillis();
				GameUtil.Dbg("PipeActor actor actions cost time:" + (s2 - s1), GAME_SCREEN_STATE);
				
				if(isOver)
				{
					SoundsMandager.playMusic();
					// Upgrading is entered only when the lowest-id rocket can be afforded and is
					// below the maximum id.
					if(isHaveUpgradeRocket(findRocketLowIndex()))
					{
						changeGameState(game_screen_state_upgrade_rocket);
					}
					else
					{
						changeGameState(game_screen_state_normal);
					}
				}
				break;
			}
			case game_screen_state_upgrade_rocket:
			{
				switch (UPDATE_ROCKET_STATE) 
				{
					case UPGRADE_ROCKET_STATE_CHECK:
					{
						// A cheaper-looking lowest rocket is not always chosen: if the row above
						// the lowest row holds a higher id and that upgrade can be paid, it is
						// preferred; otherwise the lowest rocket is used if affordable; otherwise
						// play goes back to normal.
						int hightIndex = findRocketHightIndex();
						int minIndex = findRocketLowIndex();
						
						if(minIndex == INDEX_NONE)
						{
							changeGameState(game_screen_state_normal);
							UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_CHECK;
							break;
						}
						if(hightIndex != INDEX_NONE)
						{
							if(rocket_rocketid[hightIndex] < ROCKET_MAX_ID && Util_decode_int(gold_target) >= ROCKET_UPGRADE_DATA[rocket_rocketid[hightIndex]] )
							{
								UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_ANIM;
							}
							else if(rocket_rocketid[minIndex] < ROCKET_MAX_ID && Util_decode_int(gold_target) >= ROCKET_UPGRADE_DATA[rocket_rocketid[minIndex]] )
							{
								UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_ANIM;
							}
							else
							{
								changeGameState(game_screen_state_normal);
								UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_CHECK;
							}
						}
						else
						{
							if(rocket_rocketid[minIndex] < ROCKET_MAX_ID && Util_decode_int(gold_target) >= ROCKET_UPGRADE_DATA[rocket_rocketid[minIndex]] )	
							{
								UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_ANIM;
							} 
							else
							{
								changeGameState(game_screen_state_normal);
								UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_CHECK;
							}
						}
						break;
					}
					case UPGRADE_ROCKET_STATE_ANIM:
					{
						// The choice is repeated with the same priority as the check step, then
						// the price for the chosen rocket's current id is deducted.
						int index = findRocketLowIndex();
						int hightIndex = findRocketHightIndex();
						if(hightIndex != INDEX_NONE)
						{
							if(rocket_rocketid[hightIndex] < ROCKET_MAX_ID && Util_decode_int(gold_target) >= ROCKET_UPGRADE_DATA[rocket_rocketid[hightIndex]])
							{
								index = hightIndex;
							}
						}
						// addGold with a negative value spends the gold and saves the new total at
						// once.
						addGold(-ROCKET_UPGRADE_DATA[rocket_rocketid[index]]);
						
						// A coin flies from the gold label to the chosen rocket.
						GoldCoinActor moveCoin = new GoldCoinActor(GameScreen.this, 4, (goldActor.getX() + 10F), (goldActor.getY() - 20F));
						stage.addActor(moveCoin);
						RocketActor rocketActor = rockets.get(index);
						moveCoin.setStateMoveToUpgradeRocket(rocketActor);
						
						// No case handles IDLE, so the state stays here until setUpdateRocketState
						// is called from outside this method.
						UPDATE_ROCKET_STATE = UPGRADE_ROCKET_STATE_IDLE;
						break;
					}
				}
				break;
			}
			case game_screen_state_game_pause:
			{
				// The lantern timer is stopped while paused.
				if(LevelManger.isLanterUpdateTime())
					LevelManger.setLanterUpdateTimeOff();
				
				pauseBtn.setTouchable(Touchable.disabled);
				///InGameMenu
				if(inGameMenu == null)
				{
					// The pause window is built only once per pause; while it exists this case
					// only keeps the pause button disabled.
					int width = 180;
					int height = 200;
					// A plain filled texture serves as the pause window background. It is created
					// every time the menu is built and released when the menu closes.
					Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
					pixmap.setColor(0xBABFBDCC);
					pixmap.fillRectangle(0 , 0, width, height);
					// The texture outlives the pixmap, so the pixmap can be disposed straight
					// away.
					final Texture rect = new Texture(pixmap);
					pixmap.dispose();
					
					inGameMenu = new Window("",new Window.WindowStyle(ResourceManager.menuFont, DEFAULT_COLOR, new TextureRegionDrawable(new TextureRegion(rect))));
					inGameMenu.setWidth(width);
					inGameMenu.setHeight(height);
					inGameMenu.setX((RocketFireMain.VIRTUAL_WIDTH - width) / 2 - 5F);
					inGameMenu.setY((RocketFireMain.VIRTUAL_HEIGHT - height) / 2 - 100F);
					inGameMenu.columnDefaults(1);
					inGameMenu.top();
					
					FontActor f = new FontActor("游戏暂停", FontActor.FontAlign.CENTER,ResourceManager.menuFont);
					inGameMenu.add(f);
					
					ImageTextButtonStyle IMAGE_TXT_BUTTON_STYLE = new ImageTextButtonStyle(ResourceManager.button_normal_drawable ,ResourceManager.button_pressed_drawable , ResourceManager.button_pressed_drawable, ResourceManager.menuFont);
					ImageTextButton playGameBtn = new ImageTextButton("返回游戏", IMAGE_TXT_BUTTON_STYLE);
					inGameMenu.addActorAfter(f, playGameBtn);
					playGameBtn.addListener(new ClickListener() 
					{
						public void touchUp (InputEvent event, float x, float y, int pointer, int button)
						{
							super.touchUp(event, x, y, pointer, button);
							SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
							// Return restores the state that was active before pausing and puts
							// GameInput back ahead of the stage.
							changeGameState(GAME_SCREEN_LAST_STATE);
							InputMultiplexer multiplexer = new InputMultiplexer();
							pauseBtn.setTouchable(Touchable.enabled);
							multiplexer.addProcessor(GameInput.getInstance(GameScreen.this.main));
							multiplexer.addProcessor(stage);
							Gdx.input.setInputProcessor(multiplexer);
							inGameMenu.remove();
							inGameMenu = null;
							// Both buttons dispose the background texture when they close the
							// window.
							rect.dispose();
						}
					});
					playGameBtn.setX((inGameMenu.getWidth() - ResourceManager.button_pressed_drawable.getMinWidth()) / 2);
					playGameBtn.setY(80);
					
					ImageTextButton exitGameBtn = new ImageTextButton("保存&退出", IMAGE_TXT_BUTTON_STYLE);
					inGameMenu.addActorAfter(playGameBtn,exitGameBtn);
					
					exitGameBtn.setX((inGameMenu.getWidth() - ResourceManager.button_pressed_drawable.getMinWidth()) / 2);
					exitGameBtn.setY(playGameBtn.getY() - playGameBtn.getHeight());
					
					exitGameBtn.addListener(new ClickListener() 
					{
						public void touchUp (InputEvent event, float x, float y, int pointer, int button)
						{
							super.touchUp(event, x, y, pointer, button);
							
							SoundsMandager.playSound(SoundsMandager.uiClick , 1.5f);
							
							inGameMenu.remove();
							inGameMenu = null;
							rect.dispose();
							MenuScreen.main.changeScreen(ScreenState.MENU);
						}
					});
					// While paused only the stage receives input, so GameInput gets no touches.
					Gdx.input.setInputProcessor(stage);
					
					stage.addActor(inGameMenu);
					
					inGameMenu.setColor(1, 1, 1 ,0);
					Action actionAlp = Actions.alpha(1, 0.35f);
					inGameMenu.addAction(actionAlp);
				}
				break;
			}
				
		}
	}
	
	/**
	 * Public so the upgrade sequence can be moved out of its idle step by code outside
	 * updateGameState.
	 */
	public void setUpdateRocketState(int state)
	{
		UPDATE_ROCKET_STATE = state;
	}
	
	/**
	 * Rating shown after coins land: 2 rockets give 1, 3 or 4 give 2, 5 or more give 3; other
	 * counts leave the previous value.
	 */
	private int targetGoodPerfectLevel = 0;
	public void setGoodPerfect(int rocketCount)
	{
		if(rocketCount >= 2 && rocketCount <= 2)
		{
			targetGoodPerfectLevel= 1;
		}
		else if(rocketCount >= 3 && rocketCount <= 4)
		{
			targetGoodPerfectLevel= 2;
		}
		else if(rocketCount >= 5)
		{
			targetGoodPerfectLevel= 3;
		}
	}
	
	public void generateGoldCoin(int rocketCount)
	{
			// Each branch reads a [min, max] pair: num = min plus nextInt(max - min), so max
			// itself is never reached; with min 2 and max 5, num falls between 2 and 4. When max
			// equals min, num is just min.
			int num = 0;
			int[] rate = null;
			if (rocketCount == 2) 
			{
				num = GameDataCfg.gold_coin_count_2[0];
				int rand =  GameDataCfg.gold_coin_count_2[1] - GameDataCfg.gold_coin_count_2[0];
				
				if (rand > 0) 
				{
					num += GameUtil.random.nextInt(rand);
				}
				rate = GameDataCfg.gold_coin_level_2;
			}
			else if (rocketCount == 3) 
			{
				num = GameDataCfg.gold_coin_count_3[0];
				int rand =  GameDataCfg.gold_coin_count_3[1] - GameDataCfg.gold_coin_count_3[0];
				
				if (rand > 0) 
				{
					num += GameUtil.random.nextInt(rand);
				}
				rate = GameDataCfg.gold_coin_level_3;
			}
			else if (rocketCount == 4) 
			{
				num = GameDataCfg.gold_coin_count_4[0];
				int rand =  GameDataCfg.gold_coin_count_4[1] - GameDataCfg.gold_coin_count_4[0];
				
				if (rand > 0) 
				{
					num += GameUtil.random.nextInt(rand);
				}
				rate = GameDataCfg.gold_coin_level_4;
			}
			else if (rocketCount > 4) 
			{
				num = GameDataCfg.gold_coin_count_5[0];
				int rand =  GameDataCfg.gold_coin_count_5[1] - GameDataCfg.gold_coin_count_5[0];
				
				if (rand > 0) 
				{
					num +=GameUtil.random.nextInt(rand);
				}
				rate = GameDataCfg.gold_coin_level_5;
			}
			
			// Every draw picks a coin id from the branch's rate table; ids of 0 or less produce no
			// coin.
			for (int i = 0; i < num; i++) 
			{
				int coinId = GameUtil.getRandomGoldCoinId(rate);
				if (coinId > 0) 
				{
					GoldCoinActor coinActor = new GoldCoinActor(GameScreen.this, coinId, 0, 0);
					goldCoinQueue.offer(coinActor);
				}
			}
			
			// The sound depends on num, not on how many coins were actually queued.
			if(num > 0)
			{
				SoundsMandager.playSound(SoundsMandager.goldGenerate);
			}
	}
	
	public void playApplauseSound(int rocketCount)
	{
		
		// 2 rockets play applause 01, 3 play applause 02 and 5 or more play applause 04; other
		// counts, 4 included, play nothing.
		if (rocketCount >= 2 && rocketCount <= 2)
		{
			SoundsMandager.playSound(SoundsMandager.CrowdApplause01);
		}
		else if (rocketCount >= 3 && rocketCount <= 3) 
		{
			SoundsMandager.playSound(SoundsMandager.CrowdApplause02);
		}
		else if (rocketCount >= 5) 
		{
			SoundsMandager.playSound(SoundsMandager.CrowdApplause04);
		}
	}
	
	
	public boolean isHaveUpgradeRocket(int index)
	{
		// True when index names a row, the decoded gold covers the price for that rocket's current
		// id, and the id is below ROCKET_MAX_ID.
		return  (index != INDEX_NONE 
				&& Util_decode_int(gold_target) >= ROCKET_UPGRADE_DATA[rocket_rocketid[index]]
				&& rocket_rocketid[index] < ROCKET_MAX_ID);
	}
	
	private int findRocketLowIndex()
	{
		// Searches ids from 0 up to ROCKET_MAX_ID and returns the first row holding the smallest
		// id: with ids [2, 1, 1, 0, ...] it returns row 3. INDEX_NONE comes back only if no row
		// holds an id in that range.
		int index = INDEX_NONE;
		for (int i = 0; i <= ROCKET_MAX_ID; i++) 
		{
			for (int j = 0; j < rocket_rocketid.length; j++) 
			{
				if(rocket_rocketid[j] == i)
				{
					return j;
				}
			}
		}
		return index;
	}
	
	private int findRocketHightIndex()
	{
		// Returns the row just above the lowest-id row when that row's id is higher: ids [1, 0,
		// ...] give low row 1 and return row 0. If the lowest row is row 0 or none exists, it
		// returns INDEX_NONE.
		int index = INDEX_NONE;
		int minIndex = findRocketLowIndex();
		if(minIndex != 0 && minIndex != INDEX_NONE)
		{
			if(rocket_rocketid[minIndex - 1] > rocket_rocketid[minIndex])
			{
				index = minIndex - 1;
			}
		}
		return index;
	}
	
	/**
	 * Static because render's explosion pacing reads it together with the static reQueue.
	 */
	private static long lastRocketExplosionTime = 0;
	
	public static void changeGameState(int state)
	{
		// Records the previous state before switching; entering normal starts the lantern timer,
		// while time-up and level-up stop it.
		GAME_SCREEN_LAST_STATE = GAME_SCREEN_STATE;
		GAME_SCREEN_STATE = state;
		if(state == game_screen_state_normal)
		{
			LevelManger.setLanterUpdateTimeOn();
		}
		else if(state == game_screen_state_level_time_up || state == game_screen_state_level_up)
		{
			LevelManger.setLanterUpdateTimeOff();
		}
	}
	
	private long lastFireTime = 0;
	
	private boolean isAllGreened()
	{
		// True when every row list in the tile queue is empty, and also when there are no lists.
		boolean isAll = true;
		Iterator<LinkedList<Tile>> iterator =  GameUtil.destoryTileQueue.iterator();
		while (iterator.hasNext()) 
		{
			LinkedList<Tile> queue = iterator.next();
			if(!queue.isEmpty())
			{
				isAll = false;
				break;
			}
		}
		return isAll;
	}
	
	private void initWireAndLanter()
	{
		lanterns.clear();
		stage.addActor(wire);
		
		int iCount = 0;
		// Ten lanterns, for i from -4 to 5, are laid along the wire one lantern width apart.
		for (int i = -4; i <= 5; i++)
		{
			// The sag is |i| * 1.8 below the wire line, except i = 0 and 1, which use 2: i = -4
			// gives 7.2 and i = 5 gives 9.0.
			float offset = Math.abs(i) * 1.8F;
			
			if(i == 0 || i == 1)
			{
				offset = 2F;
			}
			
			LanternActor lanter = new LanternActor(iCount , poleleft.getX() + 72.5F + ResourceManager.lanter.getWidth() * iCount, wire.getY() - 23F + offset); 
			lanterns.add(lanter);
			stage.addActor(lanter);
			
			iCount ++;
		}
	}
	
	private void initFlame()
	{
		// One flame per row, 42 units apart, placed just left of the left pole, each given a
		// random float.
		baseFlameX = poleleft.getX() - 15F;
		baseFlameY = poleleft.getY() + poleleft.getHeight() - 90.0F;
		
		for (int j = 0; j < PANEL_HEIGHT; j++)
		{
			FlameActor flame = new FlameActor(baseFlameX + 15F, baseFlameY - j * 42F - 10F, MathUtils.random());
			flame.setTouchable(Touchable.disabled);
			stage.addActor(flame);
		}
	}
	
	private void initFlashFontActors()
	{
		for (int j = 0; j < PANEL_HEIGHT; j++)
		{
			// One flash number per row, at x 50, aligned with that row's rocket height.
			FlashNumberFontActor actor = new FlashNumberFontActor(50, baseRocketY - IDefines.PIPE_HEIGHT * j - 16);
			flashFonts.add(actor);
			stage.addActor(actor);
		}
	}
	
	private void addFlashScoreNumber()
	{
		// Rows that collected points switch to their scale display and pay the points into the
		// score.
		for (int j = 0; j < PANEL_HEIGHT; j++)
		{
			int num = flashFonts.get(j).getScoreNum();
			if(num > 0)
			{
				flashFonts.get(j).setScaleState();
				addScoreTarget(num);
			}
		}
	}
	
	private void initRocket()
	{
		// The rocket column hangs from the right pole; rockets stay hidden and untouchable until
		// the init-actors step shows them.
		baseRocketX = poleright.getX() + 11.0F;
		baseRocketY = poleright.getY() + poleright.getHeight() - 76.0F;
		
		for (int j = 0; j < PANEL_HEIGHT; j++)
		{
			int rocketId = rocket_rocketid[j];
			
			RocketActor rocket = new RocketActor(GameScreen.this,j , rocketId, main, baseRocketX, baseRocketY - j * 42F);
			rocket.setTouchable(Touchable.disabled);
			rocket.setVisible(false);
			rockets.put(j, rocket);
			stage.addActor(rocket);
		}
	}
	
	public void upgradeRocket(int rocketIndex , int rocketId)
	{
		// The rocket actor, its row's explosion and the stored id are updated together, so later
		// prices and saves see the new id.
		RocketActor rocket = rockets.get(rocketIndex);
		rocket.upgradeRocket(rocketId);
		
		RocketExplosionActor rocketEx = rocketExplosionActors.get(rocketIndex);
		rocketEx.resetEffect(rocketId);
		
		rocket_rocketid[rocketIndex] = rocketId;
	}
	
	private void initPipes()
	{
		// Creates every pipe actor once, with type 0 and hidden; later levels only move and reset
		// these actors through the pool.
		for (int j = 0; j < PANEL_HEIGHT; j++) 
		{
			for (int i = 0; i < PANEL_WIDTH; i++) 
			{
				int pipe_type = 0;
				m_panel[j][i][PANEL_PARAM_PIPE_TYPE] = pipe_type;
				m_panel[j][i][PANEL_PARAM_COLOR] = color_green;
				m_panel[j][i][PANEL_PARAM_SEARCH_FLAG] = search_flag_none;
				m_panel[j][i][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_not_destory;
				m_panel[j][i][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;
				
				
				float pipeX = (baseX + PIPE_WIDTH * i);
				float pipeY = (baseY - PIPE_HEIGHT * j);
				
				PipeActor pipe = new PipeActor(GameScreen.this, pipe_type, pipeX , pipeY , i,j);
				int number = j * PANEL_WIDTH + i;
				pipe.setTouchable(Touchable.disabled);
				pipe.setVisible(false);
				pipes.put(number, pipe);
				stage.addActor(pipe);
			}
		}
	}
	
	/**
	 * Shared timer and running indexes for the level-up sweeps and the rocket-show step; each
	 * sweep sets them back to 0 when it ends.
	 */
	private long levelUpLastDisapperTime = 0;
	private int levelUpPipeDisIndex = 0;
	private int levelUpRocketDisIndex = 0;
	private int levelUpLanternoffIndex = 0;
	
	private void clearAllGoldAcotrs()
	{
		// Every coin on the stage is removed before the list is emptied.
		for (GoldCoinActor gold : currentGoldCoins) 
		{
			gold.remove();
		}
		currentGoldCoins.clear();
	}
	
	private void resetPipes()
	{
		// Every pipe is made visible, offered to the pool and loses its coin link; the map keeps
		// its entries until the PipeDown step writes each key again.
		for (Entry<PipeActor> entry : pipes.entries())
		{
			entry.value.setVisible(true);
			pipesQueue.offer(entry.value);
			if(entry.value.coin != null)
			{
				entry.value.coin = null;
			}
		}
	}
	
	@Override
	public void resize(int width, int  height) 
	{
		// Fits the virtual screen inside the window with equal margins. A wider aspect than
		// RocketFireMain.scale lets height set the scale with side margins, a taller one lets
		// width set it with top and bottom margins. Example: a 400x800 virtual size in a 1000x800
		// window wider than the threshold gives scale 800 / 800 = 1 and crop.x = (1000 - 400) / 2
		// = 300.
		float aspectRatio = (float)width/(float)height;
		Vector2 crop = new Vector2(0f, 0f);
		
		float scale;
		if(aspectRatio > RocketFireMain.scale) 
		{
			scale = (float)height/RocketFireMain.VIRTUAL_HEIGHT;
			crop.x = (width - RocketFireMain.VIRTUAL_WIDTH * scale)/2f;
		}
		else if(aspectRatio < RocketFireMain.scale) 
		{
			scale = (float)width/RocketFireMain.VIRTUAL_WIDTH;
			crop.y = (height - RocketFireMain.VIRTUAL_HEIGHT * scale)/2f;
		}
		else 
		{
			scale = (float)width/RocketFireMain.VIRTUAL_WIDTH;
		}
		
		float w = RocketFireMain.VIRTUAL_WIDTH * scale;
		float h = RocketFireMain.VIRTUAL_HEIGHT * scale;
		
		// The scale and offsets are published on RocketFireMain, and render uses the viewport
		// rectangle.
		RocketFireMain.resize_scale = scale;
		RocketFireMain.new_W = width;
		RocketFireMain.new_H = height;
		RocketFireMain.resize_off_x = crop.x;
		RocketFireMain.resize_off_y = crop.y;
		RocketFireMain._viewport = new Rectangle(crop.x, crop.y, w, h); 
	}
	
	private void loadSaveData()
	{
		// A stored value of -1 means no saved high score and is replaced by an encoded zero.
		score_high_target = DataSave.getInstance().getHighScore();
		if (score_high_target == -1) 
		{
			score_high_target = Util_encode_int(0);
		}
		score_high = score_high_target;
		System.out.println("loadData score_high..........................= " + score_high_target);
	}
	
	@Override
	public void show() 
	{
		// Prepares the screen before the first render: loads the high score, makes both stages,
		// routes input, queues assets and shows a loading text and bar; the real game actors are
		// built in the loading state.
		System.out.println("game show");
		loadSaveData();
		Gdx.input.setCatchBackKey(true);
		ResourceManager.initFont();
		stage = new Stage(RocketFireMain.VIRTUAL_WIDTH, RocketFireMain.VIRTUAL_HEIGHT , false, RocketFireMain.BATCH);
		stage_bg = new Stage(RocketFireMain.VIRTUAL_WIDTH, RocketFireMain.VIRTUAL_HEIGHT , false, RocketFireMain.BATCH);
		// The InputMultiplexer offers events to GameInput before the stage, and stops once a
		// processor handles one.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(GameInput.getInstance(main));
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		
		loadAsset();
		
		// The background is loaded directly rather than through the asset manager, so it can be
		// shown during loading.
		if(ResourceManager.bg == null)
		{
			ResourceManager.bg = new Texture(Gdx.files.internal ("data/bg.png"));
		}
		bg = new Image(ResourceManager.bg);
		stage_bg.addActor(bg);
		bg.setTouchable(Touchable.disabled);
		
		loading = new FontActor("Loading...",FontActor.FontAlign.CENTER,ResourceManager.fontAddNum);
		stage.addActor(loading);
		progressBar = new ProgressBarAcotr(loading.getX(),loading.getY()-50);
		stage.addActor(progressBar);
	}
	
	@Override
	public void hide() 
	{
	}

	@Override
	public void pause() 
	{
		System.out.println("pause");
		try
		{
			// Stops the lantern timer while the app is in the background; any exception is
			// ignored.
			LevelManger.setLanterUpdateTimeOff();
		}
		catch (Exception e) 
		{}
		
	}

	@Override
	public void resume() 
	{
		System.out.println("resume");
		try
		{
			// Restarts the lantern timer only for states numbered from normal up to, but not
			// including, time-up, and reports the page start to the analytics agent.
			if(GAME_SCREEN_STATE >= game_screen_state_normal && GAME_SCREEN_STATE < game_screen_state_level_time_up)
			{
				LevelManger.setLanterUpdateTimeOn();
			}
			MobclickAgent.onPageStart("GamePaly");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void dispose() 
	{
		System.out.println("game....dispose");
		
		SoundsMandager.stopMusic();
		
		MobclickAgent.onPageEnd("GamePaly");
		
		// Leaving during a level-up advances the level and sets it up before saving, so the saved
		// game starts on the next level.
		if (GAME_SCREEN_STATE == game_screen_state_level_up) 
		{
			level_target = Util_encode_int(Util_decode_int(level_target) + 1);
			LevelManger.onLevelUp(Util_decode_int(level_target) , GameScreen.this);
		}
		
		DataSave.getInstance().saveGameData(GameScreen.this);
		
		// The reset follows the save, since the save is taken from this screen's fields.
		gameScreenReset();
		stage.dispose();
		stage_bg.dispose();
	}

	@Override
	public void loadAsset() 
	{
		// Assets are only queued here; the loading state loads them piece by piece through
		// asm.update.
		AssetManager asm = main.getAssetManager();
		asm.load("data/poleleft.png",Texture.class);
		asm.load("data/poleright.png",Texture.class);
		asm.load("data/bluebox.png",Texture.class);
		asm.load("data/greenbox.png",Texture.class);
		
		asm.load("data/city.png",Texture.class);
		asm.load("data/ground.png",Texture.class);
		asm.load("data/flame.png",Texture.class);
		asm.load("data/lanter.png",Texture.class);
		asm.load("data/lanternoff.png",Texture.class);
		asm.load("data/lanterDim.png",Texture.class);
		asm.load("data/wire.png",Texture.class);
		
		asm.load("data/sound/Rocket_Launch.ogg",Sound.class);
		asm.load("data/sound/Block_Rotating.ogg",Sound.class);
		asm.load("data/sound/Block_down.ogg",Sound.class);
		asm.load("data/sound/Tube_Glow.ogg",Sound.class);
		asm.load("data/sound/Lantern_01.ogg",Sound.class);
		
		asm.load("data/sound/Gem Picked Up shift 1.ogg",Sound.class);
		asm.load("data/sound/Gem Picked Up shift 2.ogg",Sound.class);
		asm.load("data/sound/Gem Picked Up shift 3.ogg",Sound.class);
		asm.load("data/sound/Gem Picked Up shift 4.ogg",Sound.class);
		asm.load("data/sound/Crowd Applause 01.ogg",Sound.class);
		asm.load("data/sound/Crowd Applause 02.ogg",Sound.class);
		asm.load("data/sound/Crowd Applause 04.ogg",Sound.class);
		
		asm.load("data/sound/Magic Rocket Upgraded 03.ogg",Sound.class);
		asm.load("data/sound/Magic Tinkeling Sound With Ping 01b.ogg",Sound.class);
		
		
		asm.load("data/coin1.png",Texture.class);
		asm.load("data/coin2.png",Texture.class);
		asm.load("data/coin3.png",Texture.class);
		asm.load("data/coin4.png",Texture.class);
		asm.load("data/dust.png",Texture.class);
		
		asm.load("data/good.png",Texture.class);
		asm.load("data/perfect.png",Texture.class);
		asm.load("data/excellent.png",Texture.class);
		asm.load("data/combo.png",Texture.class);
		
		asm.load("data/timeout.png",Texture.class);
		asm.load("data/hitRoate.png",Texture.class);
		asm.load("data/hitTip.png",Texture.class);
		asm.load("data/leaf.png",Texture.class);
		asm.load("data/leaf_blue.png",Texture.class);
		asm.load("data/leaf_red.png",Texture.class);
		
		
		asm.load("data/sound/win.ogg",Sound.class);
		asm.load("data/sound/lose.ogg",Sound.class);
		asm.load("data/sound/Timer Danger 06.ogg",Sound.class);
		
		asm.load("data/btn_pause_normal.png",Texture.class);
		asm.load("data/btn_pause_pressed.png",Texture.class);
		asm.load("data/whiteblock.png",Texture.class);
		asm.load("data/sound/bgmusic.ogg",Music.class);
		
	}

	@Override
	public void unLoadAsset() 
	{
		// Unloads the same paths that loadAsset queued.
		AssetManager asm = main.getAssetManager();
		
		asm.unload("data/poleleft.png");
		asm.unload("data/poleright.png");
		asm.unload("data/bluebox.png");
		asm.unload("data/greenbox.png");
		asm.unload("data/city.png");
	
		asm.unload("data/ground.png");
		asm.unload("data/flame.png");
		asm.unload("data/lanter.png");
		asm.unload("data/lanternoff.png");
		asm.unload("data/lanterDim.png");
		asm.unload("data/wire.png");
		
		asm.unload("data/sound/Rocket_Launch.ogg");
		asm.unload("data/sound/Block_Rotating.ogg");
		asm.unload("data/sound/Block_down.ogg");
		asm.unload("data/sound/Tube_Glow.ogg");
		asm.unload("data/sound/Lantern_01.ogg");
		
		asm.unload("data/sound/Gem Picked Up shift 1.ogg");
		asm.unload("data/sound/Gem Picked Up shift 2.ogg");
		asm.unload("data/sound/Gem Picked Up shift 3.ogg");
		asm.unload("data/sound/Gem Picked Up shift 4.ogg");
		
		asm.unload("data/sound/Crowd Applause 01.ogg");
		asm.unload("data/sound/Crowd Applause 02.ogg");
		asm.unload("data/sound/Crowd Applause 04.ogg");
		
		asm.unload("data/sound/Magic Rocket Upgraded 03.ogg");
		asm.unload("data/sound/Magic Tinkeling Sound With Ping 01b.ogg");
		
		
		asm.unload("data/coin1.png");
		asm.unload("data/coin2.png");
		asm.unload("data/coin3.png");
		asm.unload("data/coin4.png");
		asm.unload("data/dust.png");
		
		asm.unload("data/good.png");
		asm.unload("data/perfect.png");
		asm.unload("data/excellent.png");
		asm.unload("data/combo.png");
		
		asm.unload("data/timeout.png");
		asm.unload("data/hitRoate.png");
		asm.unload("data/hitTip.png");
		asm.unload("data/leaf.png");
		asm.unload("data/leaf_blue.png");
		asm.unload("data/leaf_red.png");
		
		asm.unload("data/sound/win.ogg");
		asm.unload("data/sound/lose.ogg");
		asm.unload("data/sound/Timer Danger 06.ogg");
		
		asm.unload("data/btn_pause_normal.png");
		asm.unload("data/btn_pause_pressed.png");
		asm.unload("data/whiteblock.png");
		asm.unload("data/sound/bgmusic.ogg");
	}
	
}

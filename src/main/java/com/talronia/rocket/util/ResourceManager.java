/*
 * Copies textures, sheets and fonts into public static fields that other code reads directly
 * instead of passing references around. The three init methods for common, game and menu assets
 * only fetch assets that must already be queued and fully loaded in the given AssetManager,
 * because its get throws for an asset that is not loaded. Most textures are switched to linear
 * filtering so they stay smooth when scaled, and sprite sheets are cut into TextureRegion grids or
 * rows here. Fonts take a separate route: initFont reads them straight from internal files and
 * builds each one only once.
 */
package com.talronia.rocket.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talronia.rocket.screen.GameScreen;

public class ResourceManager {

	public static boolean isResouseLoaded = false;

	public static Texture t_pipes_green;
	public static Texture t_pipes_red;
	public static Texture t_pipes_orange;
	public static Texture t_pipes_destory_animation;
	public static Texture t_pipes_fire;
	/**
	 * Tile grids indexed [row][column], cut from the matching sheet into square PIPE_WIDTH tiles;
	 * for example, if PIPE_WIDTH were 64, a 256x128 sheet would give 2 rows of 4 tiles, and any
	 * leftover pixels at the right or bottom edge are dropped.
	 */
	public static TextureRegion[][] pipes_green;
	public static TextureRegion[][] pipes_red;
	public static TextureRegion[][] pipes_orange;
	public static TextureRegion[][] pipes_destory_animation;
	public static TextureRegion[][] pipes_fire;

	public static Texture main_title;

	public static Texture bg_nightSky;
	public static Texture poleleft, poleright;
	public static Texture bg, city, ground;
	public static Texture levelUp, timeUp, levelNum, scoreNum, goldNum;

	public static Texture rocket0, rocket1, rocket2, rocket3, rocket4, rocket5,
			rocket6, rocket7, rocket8;

	public static TextureRegionDrawable pauseNormal, pausePressed, musicOn,
			musicOff;

	public static TextureRegionDrawable button_normal_drawable,
			button_pressed_drawable;
	public static TextureRegionDrawable button_normal_g_drawable,
			button_pressed_g_drawable;

	public static BitmapFont baseFont, baseFontNum, fontAddNum, fontCnTarget,
			menuFont;

	public static Texture lanter, lanternoff, lanterDim, wire, flame;
	public static Texture bluebox, greenbox, whiteblock;
	public static Texture coin1, coin2, coin3, coin4;
	/**
	 * Six 42x42 frames in row-major order, copied from the first two rows of three columns of the
	 * dust sheet.
	 */
	public static TextureRegion[] dust;
	public static Texture good, perfect, excellent, combo, timeout, hitRoate,
			hitTip;
	/**
	 * Each array holds only the top row of its sheet: 50x60 frames for flames and 8x8 frames for
	 * the leaf variants.
	 */
	public static TextureRegion[] tr_flames, leafs, leafs_blue, leafs_red;

	public static ParticleEffect rocketFire, rocketExplosion0;

	/**
	 * Fills the assets shared by all screens; every path must match the one queued in the
	 * AssetManager exactly, including its spelling, or get fails.
	 */
	public static void initResoucesCommon(AssetManager asm) {

		// city gets no setFilter call, so it keeps the texture's default filtering while ground is
		// smoothed.
		city = asm.get("data/city.png", Texture.class);
		ground = asm.get("data/ground.png", Texture.class);
		ground.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rocket0 = asm.get("data/rocket0.png", Texture.class);
		rocket0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket1 = asm.get("data/rocket1.png", Texture.class);
		rocket1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket2 = asm.get("data/rocket2.png", Texture.class);
		rocket2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket3 = asm.get("data/rocket3.png", Texture.class);
		rocket3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket4 = asm.get("data/rocket4.png", Texture.class);
		rocket4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket5 = asm.get("data/rocket5.png", Texture.class);
		rocket5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket6 = asm.get("data/rocket6.png", Texture.class);
		rocket6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket7 = asm.get("data/rocket7.png", Texture.class);
		rocket7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rocket8 = asm.get("data/rocket8.png", Texture.class);
		rocket8.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Button textures are kept only in local variables; just the drawables built from them
		// below are stored, each wrapping a region that covers the whole texture.
		Texture button_normal = asm.get("data/button_normal.png", Texture.class);
		button_normal.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture button_pressed = asm.get("data/button_pressed.png", Texture.class);
		button_pressed.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Texture button_normal_g = asm.get("data/button_normal_g.png", Texture.class);
		button_normal_g
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture button_pressed_g = asm.get("data/button_pressed_g.png", Texture.class);
		button_pressed_g.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		button_normal_drawable = new TextureRegionDrawable(new TextureRegion(
				button_normal));
		button_pressed_drawable = new TextureRegionDrawable(new TextureRegion(
				button_pressed));

		button_normal_g_drawable = new TextureRegionDrawable(new TextureRegion(
				button_normal_g));
		button_pressed_g_drawable = new TextureRegionDrawable(
				new TextureRegion(button_pressed_g));

		t_pipes_green = asm.get("data/pipes_green.png", Texture.class);
		t_pipes_green.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Splitting a region that spans the whole texture yields the same grid as splitting the
		// texture itself; the grid is later read by row and column.
		TextureRegion tr = new TextureRegion(t_pipes_green);
		pipes_green = tr.split(GameScreen.PIPE_WIDTH, GameScreen.PIPE_WIDTH);

		t_pipes_red = asm.get("data/pipes_red.png", Texture.class);
		t_pipes_red.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tr2 = new TextureRegion(t_pipes_red);
		pipes_red = tr2.split(GameScreen.PIPE_WIDTH, GameScreen.PIPE_WIDTH);

		t_pipes_orange = asm.get("data/pipes_orange.png", Texture.class);
		t_pipes_orange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tr3 = new TextureRegion(t_pipes_orange);
		pipes_orange = tr3.split(GameScreen.PIPE_WIDTH, GameScreen.PIPE_WIDTH);

		t_pipes_fire = asm.get("data/pipes_fire.png", Texture.class);
		t_pipes_fire.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tr5 = new TextureRegion(t_pipes_fire);
		pipes_fire = tr5.split(GameScreen.PIPE_WIDTH, GameScreen.PIPE_WIDTH);

		// The destroy animation sheet is cut with the same tile size, so its frames line up with
		// the pipe tiles they replace.
		t_pipes_destory_animation = asm.get(
				"data/pipes_destory_animation.png", Texture.class);
		t_pipes_destory_animation.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		TextureRegion tr4 = new TextureRegion(t_pipes_destory_animation);
		pipes_destory_animation = tr4.split(GameScreen.PIPE_WIDTH,
				GameScreen.PIPE_WIDTH);

		levelUp = asm.get("data/levelUp.png", Texture.class);
		levelUp.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		timeUp = asm.get("data/timeUp.png", Texture.class);
		timeUp.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		levelNum = asm.get("data/levelNum.png", Texture.class);
		levelNum.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The file name differs from the field name; it is the AssetManager key, so renaming
		// either the file or this string alone breaks the lookup.
		scoreNum = asm.get("data/scoreNun.png", Texture.class);
		scoreNum.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		goldNum = asm.get("data/goldNum.png", Texture.class);
		goldNum.setFilter(TextureFilter.Linear, TextureFilter.Linear);

	}

	/**
	 * Fills the assets used during play; has the same precondition that every path is already
	 * loaded in asm.
	 */
	public static void initResoucesGame(AssetManager asm) {

		lanter = asm.get("data/lanter.png", Texture.class);
		lanter.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lanternoff = asm.get("data/lanternoff.png", Texture.class);
		lanternoff.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lanterDim = asm.get("data/lanterDim.png", Texture.class);
		lanterDim.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// wire is the only texture in this method left without linear filtering.
		wire = asm.get("data/wire.png", Texture.class);

		poleleft = asm.get("data/poleleft.png", Texture.class);
		poleleft.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		poleright = asm.get("data/poleright.png", Texture.class);
		poleright.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		flame = asm.get("data/flame.png", Texture.class);
		flame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Only tr[0], the top row, is kept; for example, a 200x60 image would give 4 flame frames
		// of 50x60, and extra rows would be ignored.
		TextureRegion[][] tr = TextureRegion.split(flame, 50, 60);
		tr_flames = tr[0];

		bluebox = asm.get("data/bluebox.png", Texture.class);
		bluebox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		greenbox = asm.get("data/greenbox.png", Texture.class);
		greenbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		whiteblock = asm.get("data/whiteblock.png", Texture.class);
		whiteblock.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		coin1 = asm.get("data/coin1.png", Texture.class);
		coin1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		coin2 = asm.get("data/coin2.png", Texture.class);
		coin2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		coin3 = asm.get("data/coin3.png", Texture.class);
		coin3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		coin4 = asm.get("data/coin4.png", Texture.class);
		coin4.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The dust texture is not filtered; the loop below flattens a 2x3 block so that k = i*3 +
		// j, for example trs[1][0] lands in dust[3].
		Texture dustt = asm.get("data/dust.png", Texture.class);
		// The sheet must be at least 126x84 pixels, otherwise trs has fewer than 2 rows or 3
		// columns and the loop throws ArrayIndexOutOfBoundsException.
		TextureRegion[][] trs = new TextureRegion(dustt).split(42, 42);
		dust = new TextureRegion[6];
		int k = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				dust[k++] = trs[i][j];
			}
		}

		good = asm.get("data/good.png", Texture.class);
		good.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		perfect = asm.get("data/perfect.png", Texture.class);
		perfect.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		excellent = asm.get("data/excellent.png", Texture.class);
		excellent.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		combo = asm.get("data/combo.png", Texture.class);
		combo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		timeout = asm.get("data/timeout.png", Texture.class);
		timeout.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hitRoate = asm.get("data/hitRoate.png", Texture.class);
		hitRoate.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hitTip = asm.get("data/hitTip.png", Texture.class);
		hitTip.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Texture lt = asm.get("data/leaf.png", Texture.class);
		lt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		leafs = TextureRegion.split(lt, 8, 8)[0];
		Texture ltb = asm.get("data/leaf_blue.png", Texture.class);
		ltb.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		leafs_blue = TextureRegion.split(ltb, 8, 8)[0];
		Texture ltr = asm.get("data/leaf_red.png", Texture.class);
		ltr.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		leafs_red = TextureRegion.split(ltr, 8, 8)[0];

		// The pause button states are wrapped as drawables so that a scene2d button can switch
		// between its normal and pressed images.
		Texture pauseN = asm.get("data/btn_pause_normal.png", Texture.class);
		pauseN.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture pauseP = asm.get("data/btn_pause_pressed.png", Texture.class);
		pauseP.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		pauseNormal = new TextureRegionDrawable(new TextureRegion(pauseN));
		pausePressed = new TextureRegionDrawable(new TextureRegion(pauseP));

	}

	/**
	 * The menu only needs its title texture here; shared assets come from initResoucesCommon.
	 */
	public static void initResoucesMenu(AssetManager asm) {
		main_title = asm.get("data/main_title.png", Texture.class);
		main_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	/**
	 * Builds fonts from internal files rather than through the AssetManager; each null check turns
	 * a repeat call into a no-op for fonts that already exist, so several screens can call this
	 * safely. Creating a Texture needs the GL context, so this must run on the rendering thread.
	 */
	public static void initFont() {
		if (baseFont == null) {
			// The page texture is created here so that linear filtering can be set before the font
			// uses it; passing the region makes BitmapFont use it instead of loading the page
			// named in the .fnt file, and false keeps y-up coordinates.
			Texture tt = new Texture(Gdx.files.internal("data/font/baseCN.png"));
			tt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			TextureRegion tr = new TextureRegion(tt);
			baseFont = new BitmapFont(
					Gdx.files.internal("data/font/baseCN.fnt"), tr, false);

		}

		if (baseFontNum == null) {
			Texture tt = new Texture(
					Gdx.files.internal("data/font/baseNum.png"));
			tt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			TextureRegion tr = new TextureRegion(tt);
			baseFontNum = new BitmapFont(
					Gdx.files.internal("data/font/baseNum.fnt"), tr, false);

		}

		if (fontAddNum == null) {
			Texture tt = new Texture(
					Gdx.files.internal("data/font/addNum.png"));
			tt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			TextureRegion tr = new TextureRegion(tt);
			fontAddNum = new BitmapFont(
					Gdx.files.internal("data/font/addNum.fnt"), tr, false);
		}

		if (fontCnTarget == null) {
			Texture tt = new Texture(
					Gdx.files.internal("data/font/cntarget.png"));
			tt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			TextureRegion tr = new TextureRegion(tt);
			fontCnTarget = new BitmapFont(
					Gdx.files.internal("data/font/cntarget.fnt"), tr, false);
		}

		if (menuFont == null) {
			Texture tt = new Texture(Gdx.files.internal("data/font/menu.png"));
			tt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			TextureRegion tr = new TextureRegion(tt);
			menuFont = new BitmapFont(
					Gdx.files.internal("data/font/menu.fnt"), tr, false);
		}
	}

}

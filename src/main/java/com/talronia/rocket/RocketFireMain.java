/*
 * Runs the game's top-level lifecycle on a libGDX Game. create sets up a fixed 410 by 730 virtual
 * camera, one shared SpriteBatch and one AssetManager, then opens the menu. changeScreen is the
 * single place where screens are switched: for MENU and GAME it disposes and unloads the current
 * screen, builds a fresh one and passes it to setScreen, so a screen holds its assets only while
 * it is shown. dispose tears down the ad view, the batch, the fonts and textures kept in static
 * ResourceManager fields and the current screen, and disposes the asset manager last.
 */
package com.talronia.rocket;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talronia.rocket.screen.GameScreen;
import com.talronia.rocket.screen.MenuScreen;
import com.talronia.rocket.screen.ScreenAsseted;
import com.talronia.rocket.util.ResourceManager;

public class RocketFireMain extends Game {
    public static SpriteBatch BATCH;
    public static int HEIGHT;
    public static int WIDTH;
    public static float new_W = 0.0f;
    public static float new_H = 0.0f;
    public static Rectangle _viewport = null;
    public static float VIRTUAL_WIDTH = 410.0f;
    public static float VIRTUAL_HEIGHT = 730.0f;
    /**
     * Width-to-height ratio of the virtual area, 410 / 730 ≈ 0.56.
     */
    public static float scale = VIRTUAL_WIDTH / VIRTUAL_HEIGHT;
    public static float resize_scale = 1.0f;
    public static float resize_off_x = 0.0f;
    public static float resize_off_y = 0.0f;
    private AssetManager ASSET_MANAGER;
    private OrthographicCamera camera;
    /**
     * The screen most recently set; changeScreen and dispose release it. menu and game keep only
     * the latest instance of each kind.
     */
    private ScreenAsseted curScreen;
    private ScreenAsseted game;
    private ScreenAsseted menu;

    public enum ScreenState {
        MENU,
        GAME,
        HELP,
        EXIT
    }

    @Override
    public void create() {
        WIDTH = Gdx.graphics.getWidth();
        HEIGHT = Gdx.graphics.getHeight();
        this.camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        // With y-down false the origin is the bottom-left corner and y points up, so the camera is
        // centered at (205, 365).
        this.camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        BATCH = new SpriteBatch();
        this.ASSET_MANAGER = new AssetManager();
        // The menu is opened only after the batch, the camera and the asset manager have been
        // assigned, so the first screen is built with all three in place.
        changeScreen(ScreenState.MENU);
    }

    public AssetManager getAssetManager() {
        return this.ASSET_MANAGER;
    }

    public OrthographicCamera getCamera() {
        return this.camera;
    }

    public void changeScreen(ScreenState state) {
        switch (state) {
            case MENU:
                // The outgoing screen is always released, also an old menu that a new one replaces.
                if (this.curScreen != null) {
                    this.curScreen.dispose();
                    this.curScreen.unLoadAsset();
                }
                this.menu = new MenuScreen(this);
                setScreen(this.menu);
                MenuScreen.MENU_SCREEN_STATE = MenuScreen.MENU_SCREEN_STATE_LOADING;
                this.curScreen = this.menu;
                return;
            case GAME:
                if (this.curScreen != null) {
                    this.curScreen.dispose();
                    this.curScreen.unLoadAsset();
                }
                this.game = new GameScreen(this);
                setScreen(this.game);
                // The loading state is set after setScreen for the same reason.
                GameScreen.changeGameState(IDefines.game_screen_state_loading);
                this.curScreen = this.game;
                return;
            // HELP and any state without its own case change nothing, and the current screen stays
            // up.
            case HELP:
            default:
                return;
            case EXIT:
                // Common assets are unloaded only when the menu is current. Clearing curScreen
                // keeps dispose from releasing that screen a second time when the application
                // shuts down.
                if (this.curScreen != null && (this.curScreen instanceof MenuScreen)) {
                    System.out.println("exit... unload common");
                    ((MenuScreen) this.curScreen).unloadAssetCommon();
                    this.curScreen = null;
                }
                Gdx.app.exit();
                return;
        }
    }

    @Override
    public void render() {
        // Game.render forwards the frame, with its delta, to the screen that setScreen installed.
        super.render();
    }

    @Override
    public void dispose() {
        GameManager.getInstance().clearAdView();
        BATCH.dispose();
        System.out.println("main game dispose");
        if (ResourceManager.baseFont != null) {
            ResourceManager.baseFont.dispose();
            ResourceManager.baseFont = null;
        }
        if (ResourceManager.baseFontNum != null) {
            ResourceManager.baseFontNum.dispose();
            ResourceManager.baseFontNum = null;
        }
        if (ResourceManager.fontAddNum != null) {
            ResourceManager.fontAddNum.dispose();
            ResourceManager.fontAddNum = null;
        }
        if (ResourceManager.fontCnTarget != null) {
            ResourceManager.fontCnTarget.dispose();
            ResourceManager.fontCnTarget = null;
        }
        if (ResourceManager.menuFont != null) {
            ResourceManager.menuFont.dispose();
            ResourceManager.menuFont = null;
        }
        if (ResourceManager.bg != null) {
            ResourceManager.bg.dispose();
            ResourceManager.bg = null;
        }
        if (ResourceManager.musicOff != null) {
            ResourceManager.musicOff = null;
        }
        if (ResourceManager.musicOn != null) {
            ResourceManager.musicOn = null;
        }
        if (this.curScreen != null) {
            this.curScreen.dispose();
            this.curScreen.unLoadAsset();
            this.curScreen = null;
        }
        // Disposed after the current screen has unloaded its assets, because those assets live in
        // this manager.
        this.ASSET_MANAGER.dispose();
        // Game.dispose hides the current screen if one is still set.
        super.dispose();
    }
}

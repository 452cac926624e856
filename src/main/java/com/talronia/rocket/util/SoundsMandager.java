/*
 * Holds static Sound and Music handles taken from a loaded AssetManager and routes all playback
 * through the IDefines flags isSoundEnable and isMusicEnable. Sound effects play only while the
 * sound flag is on; the background track obeys the music flag, and the enable and disable methods
 * change the flags and start or stop it right away. playMusic, enableSound, disableMusic and
 * stopMusic read In_Game_BG_Music, which is set only by initSoundsGame, so calling them before it
 * throws NullPointerException.
 */
package com.talronia.rocket.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.talronia.rocket.IDefines;

public class SoundsMandager {

	public static Sound sound_rocket_launched;
	public static Sound pipe_roate, pipe_down, pipe_can_fire;
	public static Sound uiClick; // ui

	public static Sound Fire_Explosion_01, Fire_Explosion_02,
			Fire_Explosion_03, Fire_Explosion_04, Fire_Explosion_05,
			Fire_Explosion_06, Fire_Explosion_07;
	public static Sound Lantern_01;

	public static Sound Gem_PickUP1, Gem_PickUP2, Gem_PickUP3, Gem_PickUP4;

	public static Sound CrowdApplause01, CrowdApplause02, CrowdApplause04;

	public static Sound rocketUpgrade;

	public static Sound goldGenerate, TimeDanger;
	public static Sound win, lose;

	public static Music In_Game_BG_Music;

	/**
	 * Loads effects for every screen; initSoundsGame fetches Rocket_Launch.ogg again under the
	 * same key, and the AssetManager returns the same cached Sound.
	 */
	public static void initSoundsCommon(AssetManager asm) {
		// Sound
		Fire_Explosion_01 = asm.get("data/sound/cached_Firework Explosion 01.wav",
				Sound.class);
		Fire_Explosion_02 = asm.get("data/sound/cached_Firework Explosion 02.wav",
				Sound.class);
		Fire_Explosion_03 = asm.get("data/sound/cached_Firework Explosion 03.wav",
				Sound.class);
		Fire_Explosion_04 = asm.get("data/sound/cached_Firework Explosion 04.wav",
				Sound.class);
		Fire_Explosion_05 = asm.get("data/sound/cached_Firework Explosion 05.wav",
				Sound.class);
		Fire_Explosion_06 = asm.get("data/sound/cached_Firework Explosion 06.wav",
				Sound.class);
		Fire_Explosion_07 = asm.get("data/sound/cached_Firework Explosion 07.wav",
				Sound.class);

		sound_rocket_launched = asm.get("data/sound/Rocket_Launch.ogg",
				Sound.class);

		uiClick = asm.get("data/sound/UI Little Beep 05b.ogg", Sound.class);

	}

	public static void initSoundsGame(AssetManager asm) {

		// Music
		In_Game_BG_Music = asm.get("data/sound/bgmusic.ogg",
				Music.class);

		sound_rocket_launched = asm.get("data/sound/Rocket_Launch.ogg",
				Sound.class);

		pipe_roate = asm.get("data/sound/Block_Rotating.ogg", Sound.class);
		pipe_down = asm.get("data/sound/Block_down.ogg", Sound.class);
		pipe_can_fire = asm.get("data/sound/Tube_Glow.ogg", Sound.class);

		Lantern_01 = asm.get("data/sound/Lantern_01.ogg", Sound.class);

		Gem_PickUP1 = asm.get("data/sound/Gem Picked Up shift 1.ogg", Sound.class);
		Gem_PickUP2 = asm.get("data/sound/Gem Picked Up shift 2.ogg", Sound.class);
		Gem_PickUP3 = asm.get("data/sound/Gem Picked Up shift 3.ogg", Sound.class);
		Gem_PickUP4 = asm.get("data/sound/Gem Picked Up shift 4.ogg", Sound.class);

		CrowdApplause01 = asm.get("data/sound/Crowd Applause 01.ogg",
				Sound.class);
		CrowdApplause02 = asm.get("data/sound/Crowd Applause 02.ogg",
				Sound.class);
		CrowdApplause04 = asm.get("data/sound/Crowd Applause 04.ogg",
				Sound.class);

		rocketUpgrade = asm.get("data/sound/Magic Rocket Upgraded 03.ogg",
				Sound.class);

		goldGenerate = asm.get("data/sound/Magic Tinkeling Sound With Ping 01b.ogg",
				Sound.class);

		win = asm.get("data/sound/win.ogg", Sound.class);
		lose = asm.get("data/sound/lose.ogg", Sound.class);
		
		TimeDanger = asm.get("data/sound/Timer Danger 06.ogg", Sound.class);
	}

	public static void initSoundsMenu(AssetManager asm) {

	}

	/**
	 * The isPlaying check keeps repeated calls from restarting the track; looping is set before
	 * each start.
	 */
	public static void playMusic() {
		if (IDefines.isMusicEnable && !In_Game_BG_Music.isPlaying()) {
			In_Game_BG_Music.setLooping(true);
			In_Game_BG_Music.play();
		}
	}

	/**
	 * When sounds are disabled this returns without touching sound, so a null argument only fails
	 * while sound is enabled.
	 */
	public static void playSound(Sound sound) {
		if (IDefines.isSoundEnable) {
			sound.play();
		}
	}

	public static void playSound(Sound sound, float volume) {
		if (IDefines.isSoundEnable) {
			sound.play(volume);
		}
	}

	public static void disableSound() {
		IDefines.isSoundEnable = false;
	}

	/**
	 * Also resumes the background track if the music flag is on; it does not set looping itself,
	 * so the track loops only if playMusic set that earlier.
	 */
	public static void enableSound() {
		IDefines.isSoundEnable = true;
		if (IDefines.isMusicEnable && !In_Game_BG_Music.isPlaying()) {
			In_Game_BG_Music.play();
		}
	}

	/**
	 * stop rather than pause, so re-enabling starts the track from the beginning.
	 */
	public static void disableMusic() {
		IDefines.isMusicEnable = false;
		if (In_Game_BG_Music.isPlaying()) {
			In_Game_BG_Music.stop();
		}
	}

	public static void enableMusic() {
		IDefines.isMusicEnable = true;
		playMusic();
	}

	public static void enableSoundAndMusic() {
		enableMusic();
		enableSound();
	}

	public static void disableSoundAndMusic() {
		disableSound();
		disableMusic();
	}

	/**
	 * Acts only while music is enabled and leaves the flag on, so a later playMusic starts the
	 * track again.
	 */
	public static void stopMusic() {
		if (IDefines.isMusicEnable) {
			if (In_Game_BG_Music.isPlaying()) {
				In_Game_BG_Music.stop();
			}

		}

	}

}

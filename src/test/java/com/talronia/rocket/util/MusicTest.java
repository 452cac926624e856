/*
 * Tests that SoundsMandager.playMusic starts looping background music only while isMusicEnable is
 * true, and that enableSound does not start it while music is off. It runs on the launched host,
 * with Robolectric's MediaPlayer standing in for audio.
 */
package com.talronia.rocket.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.talronia.rocket.HostTest;
import com.talronia.rocket.IDefines;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicTest extends HostTest {

	@Test
	public void playMusicLoopsTheBackgroundMusicOnlyWhenMusicIsOn() {
		launch();
		// Robolectric's MediaPlayer plays any source that it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The static music field is filled directly, after launch(), so that Gdx.audio is set up.
		SoundsMandager.In_Game_BG_Music = Gdx.audio.newMusic(Gdx.files.internal("data/sound/bgmusic.ogg"));

		IDefines.isMusicEnable = false;
		SoundsMandager.playMusic();
		assertFalse(SoundsMandager.In_Game_BG_Music.isPlaying());
		SoundsMandager.enableSound();
		assertFalse(SoundsMandager.In_Game_BG_Music.isPlaying());

		IDefines.isMusicEnable = true;
		SoundsMandager.playMusic();
		assertTrue(SoundsMandager.In_Game_BG_Music.isPlaying());
		assertTrue(SoundsMandager.In_Game_BG_Music.isLooping());
	}
}

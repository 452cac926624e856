/*
 * Parses the particle effects and bitmap fonts straight from the source asset folder, with no
 * display needed. Every effect must have emitters whose images exist in the same folder, each with
 * the right continuous flag. Every font needs a line height, its page image and a glyph for each
 * character the screens draw.
 */
package com.talronia.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import java.io.File;

import org.junit.Test;

public class AssetsTest {
	private static final FileHandle DATA = new FileHandle(new File("src/main/assets/data"));

	@Test
	public void particleEffectsParse() {
		String[] names = { "RocketFire", "rocketUpdate", "goldGet_1", "goldGet_2", "goldGet_3", "goldGet_4" };
		// Fire_Explosion_01 to Fire_Explosion_09 must all be one-shot effects.
		for (int i = 1; i <= 9; i++) {
			check("Fire_Explosion_0" + i, false);
		}
		for (String name : names) {
			// Only RocketFire must loop; every other named effect plays once.
			check(name, name.equals("RocketFire"));
		}
	}

	private static void check(String name, boolean continuous) {
		ParticleEffect effect = new ParticleEffect();
		effect.loadEmitters(DATA.child(name + ".p"));
		assertTrue(name, effect.getEmitters().size > 0);
		for (ParticleEmitter emitter : effect.getEmitters()) {
			assertEquals(name, continuous, emitter.isContinuous());
			assertTrue(name, DATA.child(emitter.getImagePath()).exists());
		}
	}

	/** The Chinese text that the menu and game screens and TargetShowActor draw. */
	private static final String[] DRAWN = { "开    始", "继    续", "退    出", "得分", "最高分", "金币", "等级",
			"目标", "继续游戏", "保存&退出", "游戏暂停", "返回游戏", "点燃 ", " 个烟花" };

	@Test
	public void fontsParseAndHoldTheDrawnText() {
		for (String name : new String[] { "baseCN", "baseNum", "addNum", "cntarget", "menu" }) {
			BitmapFontData data = new BitmapFontData(DATA.child("font/" + name + ".fnt"), false);
			assertTrue(name, data.getGlyph('0') != null);
			assertTrue(name, data.lineHeight > 0);
			assertTrue(name, new File(data.getImagePath()).exists());
			for (String text : DRAWN) {
				for (char c : text.toCharArray()) {
					// Every character of every drawn string, spaces included, must have a glyph in
					// each of the five fonts. The failure message names the font and the missing
					// character.
					assertTrue(name + " lacks " + c, data.getGlyph(c) != null);
				}
			}
		}
	}
}

/*
 * Makes textures of any size in plain JVM tests, with no GPU. The first call installs a proxy GL
 * as both Gdx.gl20 and Gdx.gl, and later textures reuse it. The texture data reports itself as
 * compressed and prepared, so uploading calls consumeCompressedData, which does nothing, and no
 * pixels are ever decoded.
 */
package com.talronia.rocket;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * Textures without libGDX's natives: GL calls go to a GL that answers 0, false, "" or null, and the
 * texture data is compressed, so nothing is decoded.
 */
public final class GdxTestSupport {
	private GdxTestSupport() {
	}

	public static Texture texture(final int width, final int height) {
		// A GL already set, by an earlier call or by anything else, is kept.
		if (Gdx.gl20 == null) {
			Object gl = Proxy.newProxyInstance(GdxTestSupport.class.getClassLoader(),
					new Class<?>[] { GL20.class, GL10.class }, (proxy, method, args) -> {
						Class<?> type = method.getReturnType();
						if (type == boolean.class) {
							return false;
						}
						if (type == int.class) {
							return 0;
						}
						// A String return gets an empty string, and any other type, void included,
						// gets null.
						return type == String.class ? "" : null;
					});
			Gdx.gl20 = (GL20) gl;
			Gdx.gl = Gdx.gl20;
		}
		return new Texture(new TextureData() {
			public TextureDataType getType() {
				return TextureDataType.Compressed;
			}

			public boolean isPrepared() {
				return true;
			}

			public void prepare() {
			}

			public Pixmap consumePixmap() {
				return null;
			}

			public boolean disposePixmap() {
				return false;
			}

			public void consumeCompressedData(int target) {
			}

			// The texture takes its size from here, so it reports the size asked for although it
			// holds no pixels.
			public int getWidth() {
				return width;
			}

			public int getHeight() {
				return height;
			}

			public Format getFormat() {
				return Format.RGBA8888;
			}

			public boolean useMipMaps() {
				return false;
			}

			public boolean isManaged() {
				return false;
			}
		});
	}
}

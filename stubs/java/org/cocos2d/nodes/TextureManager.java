// Stand-in for the cocos2d engine's texture cache, not the engine: it reads each image from
// assets/ once, keeping its size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.Texture2D;

public class TextureManager {
	private static final TextureManager shared = new TextureManager();
	private final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		return shared;
	}

	/** The texture of assets/path; a missing or unreadable image is an error. */
	public Texture2D addImage(String path) {
		Texture2D texture = textures.get(path);
		if (texture != null) return texture;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
		if (options.outWidth <= 0) throw new IllegalArgumentException("not an image: " + path);
		texture = new Texture2D(path, options.outWidth, options.outHeight);
		textures.put(path, texture);
		return texture;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}

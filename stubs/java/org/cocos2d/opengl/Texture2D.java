// Stand-in for the cocos2d engine's texture, not the engine: an image's name and size in pixels.
package org.cocos2d.opengl;

public class Texture2D {
	private final String name;
	private final int width;
	private final int height;

	public Texture2D(String aName, int aWidth, int aHeight) {
		name = aName;
		width = aWidth;
		height = aHeight;
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

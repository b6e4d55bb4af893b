// Stand-in for the cocos2d engine's size type, not the engine.
package org.cocos2d.types;

public class CCSize {
	public float width;
	public float height;

	public static CCSize make(float width, float height) {
		CCSize size = new CCSize();
		size.width = width;
		size.height = height;
		return size;
	}
}

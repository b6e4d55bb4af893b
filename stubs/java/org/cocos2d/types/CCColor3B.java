// Stand-in for the cocos2d engine's colour type, not the engine.
package org.cocos2d.types;

public class CCColor3B {
	public int r, g, b;

	public CCColor3B(int red, int green, int blue) {
		r = red;
		g = green;
		b = blue;
	}
}

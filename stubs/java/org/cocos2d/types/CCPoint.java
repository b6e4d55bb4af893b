// Stand-in for the cocos2d engine's point type, not the engine.
package org.cocos2d.types;

public class CCPoint {
	public float x;
	public float y;

	public CCPoint() {
	}

	public static CCPoint make(float x, float y) {
		CCPoint point = new CCPoint();
		point.x = x;
		point.y = y;
		return point;
	}

	public static CCPoint ccp(float x, float y) {
		return make(x, y);
	}
}

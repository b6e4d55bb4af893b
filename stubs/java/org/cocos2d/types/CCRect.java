// Stand-in for the cocos2d engine's rectangle type, not the engine.
package org.cocos2d.types;

public class CCRect {
	public CCPoint origin;
	public CCSize size;

	public static CCRect make(float x, float y, float width, float height) {
		CCRect rect = new CCRect();
		rect.origin = CCPoint.make(x, y);
		rect.size = CCSize.make(width, height);
		return rect;
	}

	/** Whether the point lies within the rectangle, edges included. */
	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}

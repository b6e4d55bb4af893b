// Stand-in for the cocos2d engine's move action, not the engine.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

/**
 * Moves the target in a straight line from its position at start, ending exactly on the given
 * point.
 */
public class MoveTo extends IntervalAction {
	private final float endX, endY;
	private float startX, startY;

	private MoveTo(float duration, float x, float y) {
		super(duration);
		endX = x;
		endY = y;
	}

	public static MoveTo action(float duration, float x, float y) {
		return new MoveTo(duration, x, y);
	}

	@Override
	public void start(CocosNode aTarget) {
		super.start(aTarget);
		startX = aTarget.getPositionX();
		startY = aTarget.getPositionY();
	}

	@Override
	protected void update(float t) {
		if (t >= 1) target.setPosition(endX, endY);
		else target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}

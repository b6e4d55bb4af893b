// Stand-in for the cocos2d engine's scale action, not the engine: it scales both axes.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

/**
 * Scales both axes linearly from their values at start, ending exactly at the given scale.
 */
public class ScaleTo extends IntervalAction {
	private final float endScale;
	private float startX, startY;

	private ScaleTo(float duration, float scale) {
		super(duration);
		endScale = scale;
	}

	public static ScaleTo action(float duration, float scale) {
		return new ScaleTo(duration, scale);
	}

	@Override
	public void start(CocosNode aTarget) {
		super.start(aTarget);
		startX = aTarget.getScaleX();
		startY = aTarget.getScaleY();
	}

	@Override
	protected void update(float t) {
		target.setScaleX(t >= 1 ? endScale : startX + (endScale - startX) * t);
		target.setScaleY(t >= 1 ? endScale : startY + (endScale - startY) * t);
	}
}

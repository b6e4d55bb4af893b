// Stand-in for the cocos2d engine's timed action, not the engine: it runs linearly over its
// duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

public abstract class IntervalAction extends Action {
	private final float duration;
	private float elapsed;

	protected IntervalAction(float aDuration) {
		duration = aDuration;
	}

	@Override
	public void start(CocosNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		update(elapsed >= duration ? 1 : elapsed / duration);
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Sets the target to the point t (0 to 1) of the way; at 1 exactly the end values. */
	protected abstract void update(float t);
}

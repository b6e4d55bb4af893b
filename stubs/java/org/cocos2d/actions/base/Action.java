// Stand-in for the cocos2d engine's action, not the engine: a change of a node over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

public abstract class Action {
	protected CocosNode target;

	/** Starts (or starts again) on the target, from its values now. */
	public void start(CocosNode aTarget) {
		target = aTarget;
	}

	public CocosNode getTarget() {
		return target;
	}

	/** Advances by dt seconds: the time left over once done, or a negative number until then. */
	public abstract float step(float dt);
}

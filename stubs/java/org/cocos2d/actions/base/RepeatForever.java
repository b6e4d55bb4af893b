// Stand-in for the cocos2d engine's repeat action, not the engine: runs an action again and
// again.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

public class RepeatForever extends Action {
	private final Action action;

	private RepeatForever(Action anAction) {
		action = anAction;
	}

	public static RepeatForever action(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(CocosNode aTarget) {
		super.start(aTarget);
		action.start(aTarget);
	}

	@Override
	public float step(float dt) {
		float left;
		while ((left = action.step(dt)) >= 0) {
			action.start(target);
			dt = left;
		}
		return -1;
	}
}

// Stand-in for the cocos2d engine's sequence action, not the engine: runs actions one after
// another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

public class Sequence extends Action {
	private final Action[] actions;
	private int index;

	private Sequence(Action[] someActions) {
		actions = someActions;
	}

	public static Sequence actions(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(CocosNode aTarget) {
		super.start(aTarget);
		index = 0;
		actions[0].start(aTarget);
	}

	/** Time left over by one action goes to the next, which starts from the values then. */
	@Override
	public float step(float dt) {
		float left;
		while ((left = actions[index].step(dt)) >= 0) {
			if (++index == actions.length) return left;
			actions[index].start(target);
			dt = left;
		}
		return -1;
	}
}

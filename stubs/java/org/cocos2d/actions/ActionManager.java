// Stand-in for the cocos2d engine's action manager, not the engine: it steps the actions of the
// nodes that are running, once a frame.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

public class ActionManager {
	private static final ActionManager shared = new ActionManager();
	private final ArrayList<Action> actions = new ArrayList<Action>();

	public static ActionManager sharedManager() {
		return shared;
	}

	/** The action starts from the target's values now. */
	public void addAction(Action action, CocosNode target) {
		action.start(target);
		actions.add(action);
	}

	public void removeAllActions() {
		actions.clear();
	}

	public void removeAllActionsFromTarget(CocosNode target) {
		for (int i = actions.size() - 1; i >= 0; i--) {
			if (actions.get(i).getTarget() == target) actions.remove(i);
		}
	}

	/** Advances each action whose target is running; a finished action is dropped. */
	public void tick(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.getTarget().isRunning() && action.step(dt) >= 0) {
				actions.remove(action);
			}
		}
	}
}

// Stand-in for the cocos2d engine's menu item, not the engine: activating it calls its target's
// public no-argument method by name.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

public abstract class MenuItem extends CocosNode {
	private Object target;
	private String selector;

	protected MenuItem(Object aTarget, String aSelector) {
		target = aTarget;
		selector = aSelector;
	}

	public void activate() {
		if (target == null) return;
		try {
			invoke(target, target.getClass().getMethod(selector));
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("no public method " + selector + "()", e);
		}
	}

	/** The unscaled size of what the item shows. */
	public abstract float getContentWidth();

	public abstract float getContentHeight();
}

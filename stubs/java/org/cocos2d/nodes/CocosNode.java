// Stand-in for the cocos2d engine's node, not the engine: the scene graph with position, scale,
// rotation, visibility, named timers and actions. It draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.actions.base.Action;

public class CocosNode {
	private CocosNode parent;
	private final ArrayList<CocosNode> children = new ArrayList<CocosNode>();
	private int zOrder;
	private int tag = -1;
	private float positionX, positionY, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private boolean running;
	private final HashMap<String, Timer> timers = new HashMap<String, Timer>();

	/** A named timer: calls the node's public method name(float dt) every interval seconds. */
	private static class Timer {
		final Method method;
		final float interval;
		float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}

	public void addChild(CocosNode child, int z) {
		addChild(child, z, -1);
	}

	/** Children are kept in z order; a child added to a running node enters at once. */
	public void addChild(CocosNode child, int z, int aTag) {
		child.zOrder = z;
		child.tag = aTag;
		child.parent = this;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) i--;
		children.add(i, child);
		if (running) child.onEnter();
	}

	/** The first child with this tag, or null. */
	public CocosNode getChild(int aTag) {
		for (CocosNode child : children) {
			if (child.tag == aTag) return child;
		}
		return null;
	}

	/** Null, or a node that is not a child, is ignored. Cleanup stops its actions and timers. */
	public void removeChild(CocosNode child, boolean cleanup) {
		if (child == null || !children.remove(child)) return;
		if (running) child.onExit();
		if (cleanup) child.cleanup();
		child.parent = null;
	}

	public List<CocosNode> getChildren() {
		return children;
	}

	public CocosNode getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isRunning() {
		return running;
	}

	public void runAction(Action action) {
		ActionManager.sharedManager().addAction(action, this);
	}

	/** One timer per name; scheduling a name again starts it afresh. */
	public void schedule(String name, float interval) {
		try {
			timers.put(name, new Timer(getClass().getMethod(name, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + name + "(float)", e);
		}
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	public void onEnter() {
		running = true;
		for (CocosNode child : new ArrayList<CocosNode>(children)) child.onEnter();
	}

	public void onExit() {
		for (CocosNode child : new ArrayList<CocosNode>(children)) child.onExit();
		running = false;
	}

	/** Stops this node's and its children's actions and timers. */
	public void cleanup() {
		ActionManager.sharedManager().removeAllActionsFromTarget(this);
		timers.clear();
		for (CocosNode child : children) child.cleanup();
	}

	/** Runs the timers that are due; a timer set before the node entered waits until it does. */
	void tickTimers(float dt) {
		for (String name : new ArrayList<String>(timers.keySet())) {
			Timer timer = timers.get(name);
			if (timer == null) continue;
			timer.elapsed += dt;
			while (running && timers.get(name) == timer && timer.elapsed >= timer.interval) {
				timer.elapsed -= timer.interval;
				invoke(this, timer.method, timer.interval);
			}
		}
	}

	/** Calls a method by reflection, passing on what it throws. */
	protected static void invoke(Object target, Method method, Object... args) {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}

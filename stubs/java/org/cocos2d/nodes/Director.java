// Stand-in for the cocos2d engine's director, not the engine: it keeps the running scene, runs a
// frame loop on the main thread (timers, then actions) and hands touches to menus and layers. It
// draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

public class Director {
	private static final long FRAME_MILLIS = 16;
	private static final Director shared = new Director();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private GLSurfaceView view;
	private Scene runningScene;
	private Scene nextScene;
	private boolean paused;
	private long lastFrame;
	private Menu touchedMenu;
	private MenuItem touchedItem;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000.0f;
			lastFrame = now;
			if (!paused) mainLoop(dt);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director sharedDirector() {
		return shared;
	}

	/** Keeps the view and its activity and starts the frame loop. */
	public void attachInView(GLSurfaceView aView) {
		view = aView;
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The screen's size in pixels. */
	public CCSize winSize() {
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		return CCSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(Scene scene) {
		runningScene = unwrap(scene);
		runningScene.onEnter();
	}

	/** The scene changes at the next frame. */
	public void replaceScene(Scene scene) {
		nextScene = unwrap(scene);
	}

	public Scene runningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Leaves the running scene and stops the frame loop. */
	public void end() {
		handler.removeCallbacks(frame);
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = nextScene = null;
		touchedMenu = null;
	}

	/** From a point on the view (y down) to GL coordinates (y up). */
	public CCPoint convertToGL(float x, float y) {
		return CCPoint.ccp(x, winSize().height - y);
	}

	private static Scene unwrap(Scene scene) {
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	private void mainLoop(float dt) {
		if (nextScene != null) {
			Scene outgoing = runningScene;
			runningScene = nextScene;
			nextScene = null;
			touchedMenu = null;
			if (outgoing != null) {
				outgoing.onExit();
				outgoing.cleanup();
			}
			runningScene.onEnter();
		}
		if (runningScene == null) return;
		for (CocosNode node : nodes()) {
			node.tickTimers(dt);
		}
		ActionManager.sharedManager().tick(dt);
	}

	/** The running scene's nodes in drawing order: parents first, children by z. */
	private ArrayList<CocosNode> nodes() {
		ArrayList<CocosNode> list = new ArrayList<CocosNode>();
		if (runningScene != null) collect(runningScene, list);
		return list;
	}

	private static void collect(CocosNode node, ArrayList<CocosNode> list) {
		list.add(node);
		for (CocosNode child : node.getChildren()) collect(child, list);
	}

	/**
	 * A touch goes first to the topmost visible menu with an item under it; the item activates when
	 * released over it. Otherwise it goes to the touch-enabled layers.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (runningScene == null) return false;
		ArrayList<CocosNode> nodes = nodes();
		CCPoint point = convertToGL(event.getX(), event.getY());
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchedMenu = null;
			for (int i = nodes.size() - 1; i >= 0 && touchedMenu == null; i--) {
				if (nodes.get(i) instanceof Menu && shown(nodes.get(i))) {
					touchedItem = ((Menu) nodes.get(i)).itemForTouch(point);
					if (touchedItem != null) touchedMenu = (Menu) nodes.get(i);
				}
			}
		}
		if (touchedMenu != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				Menu menu = touchedMenu;
				touchedMenu = null;
				if (action == MotionEvent.ACTION_UP && menu.itemForTouch(point) == touchedItem) touchedItem.activate();
			}
			return true;
		}
		for (CocosNode node : nodes) {
			if (!(node instanceof Layer) || node instanceof Menu || !((Layer) node).isTouchEnabled_ || !node.isRunning()) continue;
			Layer layer = (Layer) node;
			if (action == MotionEvent.ACTION_DOWN) layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE) layer.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP) layer.ccTouchesEnded(event);
		}
		return true;
	}

	private static boolean shown(CocosNode node) {
		for (; node != null; node = node.getParent()) {
			if (!node.isVisible()) return false;
		}
		return true;
	}
}

// Stand-in for the cocos2d engine's transition, not the engine: a scene that wraps the scene it
// leads to; the director runs that scene straight away, with no animation.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(float duration, Scene scene) {
		inScene = scene;
	}

	public Scene getInScene() {
		return inScene;
	}
}

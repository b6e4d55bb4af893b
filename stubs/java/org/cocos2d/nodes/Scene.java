// Stand-in for the cocos2d engine's scene, not the engine: the root node that the director runs.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
	public static Scene node() {
		return new Scene();
	}
}

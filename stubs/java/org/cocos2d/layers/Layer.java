// Stand-in for the cocos2d engine's layer, not the engine: a node that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
	/** When set, the director hands this layer the touches that no menu takes. */
	public boolean isTouchEnabled_;

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}

// Stand-in for the cocos2d engine's particle system, not the engine: it keeps its texture and
// speed and draws nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.TextureNode;

public class ParticleSystem extends TextureNode {
	private float speed;

	public void setSpeed(float aSpeed) {
		speed = aSpeed;
	}
}

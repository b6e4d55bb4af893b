// Stand-in for the cocos2d engine's flower particles, not the engine.
package org.cocos2d.particlesystem;

public class ParticleFlower extends ParticleSystem {
	public static ParticleSystem node() {
		return new ParticleFlower();
	}
}

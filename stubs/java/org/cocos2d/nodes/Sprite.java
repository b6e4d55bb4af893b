// Stand-in for the cocos2d engine's sprite, not the engine: a node showing an image from assets/.
package org.cocos2d.nodes;

public class Sprite extends TextureNode {
	public static Sprite sprite(String path) {
		Sprite sprite = new Sprite();
		sprite.setTexture(TextureManager.sharedTextureManager().addImage(path));
		return sprite;
	}
}

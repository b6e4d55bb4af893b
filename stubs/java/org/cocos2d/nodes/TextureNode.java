// Stand-in for the cocos2d engine's textured node, not the engine: a node with a texture, an
// opacity and a colour. It draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColor3B;

public class TextureNode extends CocosNode {
	private Texture2D texture;
	private int opacity = 255;
	private CCColor3B color = new CCColor3B(255, 255, 255);

	public void setTexture(Texture2D aTexture) {
		texture = aTexture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setOpacity(int anOpacity) {
		opacity = anOpacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setColor(CCColor3B aColor) {
		color = aColor;
	}
}

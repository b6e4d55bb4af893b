// Stand-in for the cocos2d engine's image menu item, not the engine: a normal and a selected
// image from assets/.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;

public class MenuItemImage extends MenuItem {
	private final Sprite normalImage;
	private final Sprite selectedImage;

	private MenuItemImage(String normal, String selected, Object target, String selector) {
		super(target, selector);
		normalImage = Sprite.sprite(normal);
		selectedImage = Sprite.sprite(selected);
	}

	public static MenuItemImage item(String normal, String selected) {
		return new MenuItemImage(normal, selected, null, null);
	}

	public static MenuItemImage item(String normal, String selected, Object target, String selector) {
		return new MenuItemImage(normal, selected, target, selector);
	}

	public Sprite getNormalImage() {
		return normalImage;
	}

	public float getContentWidth() {
		return normalImage.getTexture().getWidth();
	}

	public float getContentHeight() {
		return normalImage.getTexture().getHeight();
	}
}

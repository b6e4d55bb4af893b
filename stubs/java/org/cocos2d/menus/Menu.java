// Stand-in for the cocos2d engine's menu, not the engine: a layer of items that the director
// hands touches to.
package org.cocos2d.menus;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;

public class Menu extends Layer {
	public static Menu menu(MenuItem... items) {
		Menu menu = new Menu();
		for (MenuItem item : items) menu.addChild(item, 0);
		return menu;
	}

	/** The visible item whose scaled image covers the point (GL coordinates), or null. */
	public MenuItem itemForTouch(CCPoint point) {
		float originX = 0, originY = 0;
		for (CocosNode node = this; node != null; node = node.getParent()) {
			originX += node.getPositionX();
			originY += node.getPositionY();
		}
		for (CocosNode child : getChildren()) {
			MenuItem item = (MenuItem) child;
			if (!item.isVisible()) continue;
			float halfWidth = item.getContentWidth() * Math.abs(item.getScaleX()) / 2;
			float halfHeight = item.getContentHeight() * Math.abs(item.getScaleY()) / 2;
			if (Math.abs(point.x - originX - item.getPositionX()) <= halfWidth
					&& Math.abs(point.y - originY - item.getPositionY()) <= halfHeight) return item;
		}
		return null;
	}
}

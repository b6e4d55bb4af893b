/*
 * Starts the game without the shared test setup and lets its clock run for the requested seconds.
 * It then prints the running layer's node tree, giving each node's kind, position, scale and
 * visibility.
 */
package com.caldario.SuperBadminton;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the game under Robolectric, its host here, runs its clock for -Dseconds=N (6 by default)
 * and prints the running screen: mvn -q test -Dtest=Launcher -Dseconds=6
 */
public class Launcher extends GameDriver {
	/**
	 * Takes the place of the base setup: only media is hosted, so the selection resets and the
	 * base controller are skipped and start() builds the activity itself.
	 */
	@Override
	public void startGame() {
		hostMedia();
	}

	@Test
	public void start() {
		Robolectric.buildActivity(SuperBadminton.class).setup();
		run(Double.parseDouble(System.getProperty("seconds", "6")));
		System.out.println("screen: " + screen().getClass().getSimpleName());
		print(screen(), "  ");
	}

	private static void print(CocosNode node, String indent) {
		for (CocosNode child : node.getChildren()) {
			String what = child.getClass().getSimpleName();
			if (child instanceof Label) what = "label \"" + ((Label) child).getString() + "\"";
			if (child instanceof Sprite) what = "image " + ((Sprite) child).getTexture().getName();
			// A toggle is described by its selected item, so it prints as the button it currently
			// shows.
			MenuItem item = child instanceof MenuItemToggle ? ((MenuItemToggle) child).selectedItem() : null;
			if (child instanceof MenuItemImage || item instanceof MenuItemImage) {
				what = "button " + ((MenuItemImage) (item != null ? item : child)).getNormalImage().getTexture().getName();
			}
			System.out.printf("%s%s at (%.0f, %.0f) scale %.2f%s%n", indent, what, child.getPositionX(),
					child.getPositionY(), child.getScaleX(), child.isVisible() ? "" : " hidden");
			print(child, indent + "  ");
		}
	}
}

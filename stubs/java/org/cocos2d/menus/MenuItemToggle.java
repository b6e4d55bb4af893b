// Stand-in for the cocos2d engine's toggle menu item, not the engine: it shows one of its items
// and moves to the next when activated.
package org.cocos2d.menus;

public class MenuItemToggle extends MenuItem {
	private final MenuItem[] items;
	private int selectedIndex;

	private MenuItemToggle(Object target, String selector, MenuItem[] someItems) {
		super(target, selector);
		items = someItems;
	}

	public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
		return new MenuItemToggle(target, selector, items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public MenuItem selectedItem() {
		return items[selectedIndex];
	}

	@Override
	public void activate() {
		selectedIndex = (selectedIndex + 1) % items.length;
		super.activate();
	}

	public float getContentWidth() {
		return selectedItem().getContentWidth();
	}

	public float getContentHeight() {
		return selectedItem().getContentHeight();
	}
}

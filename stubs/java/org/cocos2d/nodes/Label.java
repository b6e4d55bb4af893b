// Stand-in for the cocos2d engine's text label, not the engine: it keeps its text and draws
// nothing.
package org.cocos2d.nodes;

public class Label extends TextureNode {
	private String string;

	public static Label label(String string, String fontName, float fontSize) {
		Label label = new Label();
		label.string = string;
		return label;
	}

	public void setString(String aString) {
		string = aString;
	}

	public String getString() {
		return string;
	}
}

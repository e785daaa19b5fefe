// Stand-in for the 2D engine's text label.
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;

	public static Label make(String text) {
		Label l = new Label();
		l.text = text;
		return l;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}

// Stand-in for the 2D engine's fade action (nothing is drawn).
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	private FadeTo(float duration) {
		super(duration);
	}

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		return new FadeTo(duration);
	}
}

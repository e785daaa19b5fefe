// Stand-in for the 2D engine's scale action (nothing is drawn).
package com.wiyun.engine.actions;

public class ScaleBy extends IntervalAction {
	private ScaleBy(float duration) {
		super(duration);
	}

	public static ScaleBy make(float duration, float scale) {
		return new ScaleBy(duration);
	}
}

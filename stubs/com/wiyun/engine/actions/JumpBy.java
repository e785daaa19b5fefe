// Stand-in for the 2D engine's jump action (nothing moves).
package com.wiyun.engine.actions;

public class JumpBy extends IntervalAction {
	private JumpBy(float duration) {
		super(duration);
	}

	public static JumpBy make(float duration, float x, float y, float height, int jumps) {
		return new JumpBy(duration);
	}
}

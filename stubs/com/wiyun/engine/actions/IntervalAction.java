// Stand-in for the 2D engine's timed action.
package com.wiyun.engine.actions;

public class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration, Action... held) {
		super(duration, held);
	}

	public IntervalAction reverse() {
		return new IntervalAction(duration);
	}
}

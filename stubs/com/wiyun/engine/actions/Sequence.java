// Stand-in for the 2D engine's sequence: runs its actions one after the other.
package com.wiyun.engine.actions;

public class Sequence extends IntervalAction {
	private Sequence(FiniteTimeAction first, FiniteTimeAction second) {
		super(first.duration + second.duration, first, second);
	}

	public static Sequence make(FiniteTimeAction first, FiniteTimeAction second) {
		return new Sequence(first, second);
	}

	@Override
	protected void startHeld(float delay) {
		for (Action a : held) {
			a.start(delay);
			delay += a.duration;
		}
	}
}

// Stand-in for the 2D engine's action with an end.
package com.wiyun.engine.actions;

public class FiniteTimeAction extends Action {
	protected FiniteTimeAction(float duration, Action... held) {
		super(duration, held);
	}
}

// Stand-in for the 2D engine's endless repeat: it starts and never stops.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private RepeatForever(IntervalAction action) {
		super(0, action);
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	protected boolean stops() {
		return false;
	}
}

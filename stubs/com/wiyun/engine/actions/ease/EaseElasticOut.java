// Stand-in for the 2D engine's elastic easing: it runs the action that it holds.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseElasticOut extends IntervalAction {
	private EaseElasticOut(IntervalAction action) {
		super(action.getDuration(), action);
	}

	public static EaseElasticOut make(IntervalAction action) {
		return new EaseElasticOut(action);
	}
}

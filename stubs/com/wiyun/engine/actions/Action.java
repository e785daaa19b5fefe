// Stand-in for the 2D engine's action: nothing moves, but the callbacks run on the main looper,
// onStop once the duration has passed, and so do those of the actions that it holds.
package com.wiyun.engine.actions;

import android.os.Handler;
import android.os.Looper;

public class Action {
	public interface Callback {
		void onStart(int action);
		void onStop(int action);
		void onUpdate(int action, float t);
	}

	protected float duration;
	protected Action[] held;
	private Callback callback;

	protected Action(float duration, Action... held) {
		this.duration = duration;
		this.held = held;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public float getDuration() {
		return duration;
	}

	public Action autoRelease() {
		return this;
	}

	public void start() {
		start(0);
	}

	/** Runs the callbacks as if the action started {@code delay} seconds from now. */
	protected void start(float delay) {
		startHeld(delay);
		Handler main = new Handler(Looper.getMainLooper());
		main.postDelayed(new Runnable() {
			public void run() {
				if (callback != null)
					callback.onStart(Action.this.hashCode());
			}
		}, (long) (delay * 1000));
		if (stops())
			main.postDelayed(new Runnable() {
				public void run() {
					// Here onUpdate runs once, with t 1; the engine calls it each frame.
					if (callback != null) {
						callback.onUpdate(Action.this.hashCode(), 1f);
						callback.onStop(Action.this.hashCode());
					}
				}
			}, (long) ((delay + duration) * 1000));
	}

	protected void startHeld(float delay) {
		for (Action a : held)
			a.start(delay);
	}

	protected boolean stops() {
		return true;
	}
}

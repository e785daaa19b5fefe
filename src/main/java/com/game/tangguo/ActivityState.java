/*
 * Callback that the activity uses to tell a registered screen it has come back to the foreground.
 */
package com.game.tangguo;

public interface ActivityState {
	void act_resume();
}

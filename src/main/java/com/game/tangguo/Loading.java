/*
 * Boot layer that loads the first batch and then runs the loading_to_main route.
 */
package com.game.tangguo;

public class Loading extends PubLoadLayer {
	public Loading(GameManager gm) {
		super(gm, loading_to_main);
	}
}

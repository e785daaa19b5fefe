/*
 * Receives start and finish around each texture batch; t is 0 for the shared preload and 1 for a
 * screen batch.
 */
package com.game.tangguo;

public interface ILoadMonitor {
	void start(int t);

	void finish(int t);
}

// Stand-in for the engine library's build flags (the engine is not rebuilt here).
package com.wiyun.game;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}

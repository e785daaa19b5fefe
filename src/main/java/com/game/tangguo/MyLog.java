/*
 * Wraps Log.d so output appears only when the wiyun BuildConfig.DEBUG flag is set, and an empty
 * tag is replaced with DefaultLog.
 */
package com.game.tangguo;

import android.util.Log;

public class MyLog {
	public static void d(String tag, String msg) {
		if ("".equals(tag))
			tag = "DefaultLog";
		if (com.wiyun.game.BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
    	if ("".equals(tag))
			tag = "DefaultLog";
    	if (com.wiyun.game.BuildConfig.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }
}

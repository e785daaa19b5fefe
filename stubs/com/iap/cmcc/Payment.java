// Stand-in for the carrier billing SDK (not rebuilt here): no money moves. An order answers
// unpaid (action 2, a non-zero code) on the main looper, unless a test has called setPaid(true).
package com.iap.cmcc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Payment {
	public static final int ACTION_ORDER = 2;
	public static final int CODE_UNPAID = 1;
	private static boolean paid;
	private PaymentListener listener;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(Context context, PaymentListener listener, String channel, String appId) {
		this.listener = listener;
	}

	public void order(String paycode) {
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("paycode", paycode);
		final int code = paid ? 0 : CODE_UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFinished(ACTION_ORDER, code, map);
			}
		});
	}
}

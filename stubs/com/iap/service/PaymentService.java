// Stand-in for the carrier billing SDK's background service (not rebuilt here): nothing to start.
package com.iap.service;

import android.content.Context;

public class PaymentService {
	public static void startService(Context context) {
	}
}

// Stand-in for the carrier billing SDK's listener (the SDK is not rebuilt here).
package com.iap.cmcc;

import java.util.HashMap;

public interface PaymentListener {
	void onFinished(int action, int code, HashMap<String, String> map);
}

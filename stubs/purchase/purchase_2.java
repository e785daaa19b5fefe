// Stand-in for a billing SDK's set-up call (not rebuilt here): nothing to set up.
package purchase;

import android.content.Context;

public class purchase_2 {
	public static void init(Context context, String name, String id) {
	}
}

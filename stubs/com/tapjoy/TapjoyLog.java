// Stand-in for the Tapjoy SDK's log, the host that loads this plug-in: only what the placements call.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, TapjoyErrorMessage error) {
        Log.e(tag, error.toString());
    }
}

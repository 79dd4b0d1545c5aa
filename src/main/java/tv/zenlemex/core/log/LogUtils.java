/*
 * Passes error messages straight to Android's Log.e under the given tag.
 */
package tv.zenlemex.core.log;

import android.util.Log;

public final class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Reads strings and shows short toasts through the static Application, so both need
 * CoreApplication.onCreate to have run first.
 */
package tv.zenlemex.core.util;

import android.widget.Toast;

import tv.zenlemex.core.CoreApplication;

public final class UIUtils {
    public static String getString(int id) {
        return ResourceUtils.getString(id);
    }

    public static void showToast(int id) {
        Toast.makeText(CoreApplication.instance, id, Toast.LENGTH_SHORT).show();
    }
}

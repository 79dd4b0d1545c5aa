/*
 * Formats a string resource through the static Application, so it fails if
 * CoreApplication.onCreate has not run.
 */
package tv.zenlemex.core.util;

import tv.zenlemex.core.CoreApplication;

public final class ResourceUtils {
    public static String getString(int id, Object... args) {
        return CoreApplication.instance.getString(id, args);
    }
}

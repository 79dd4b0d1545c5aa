/*
 * Records an operation event by name; build returns a fresh instance each time and onEvent only
 * logs the name.
 */
package com.gj.basemodule.common;

import android.util.Log;

public class OperationHelper {
    public static OperationHelper build() {
        return new OperationHelper();
    }

    public void onEvent(String name) {
        Log.i("OperationHelper", name);
    }
}

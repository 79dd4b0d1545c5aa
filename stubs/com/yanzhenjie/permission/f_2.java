// Stand-in for the permission library's shrunk rationale callback: shown before the platform is asked again.
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public interface f_2 {
    void showRationale(Context context, List<String> permissions, Executor executor);

    /**
     * Only execute here; AndPermission's RequestExecutor also has cancel.
     */
    interface Executor {
        void execute();
    }
}

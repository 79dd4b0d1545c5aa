// Stand-in for the permission library's shrunk request builder: checks runtime permissions with the platform.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class b_2 {
    public interface Action {
        void onAction(List<String> permissions);
    }

    private final Activity activity;
    private String[] permissions = {};
    private Action granted;
    private Action denied;
    private f_2 rationale;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public static boolean a(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (!activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean b(Activity activity, String... permissions) {
        return missing(activity, permissions).isEmpty();
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    public b_2 a() {
        return this;
    }

    public b_2 a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public b_2 a(String rationaleMessage) {
        return this;
    }

    public b_2 a(f_2 rationale) {
        this.rationale = rationale;
        return this;
    }

    public b_2 b(Action granted) {
        this.granted = granted;
        return this;
    }

    public b_2 c(Action denied) {
        this.denied = denied;
        return this;
    }

    /**
     * M_ never shows the system permission prompt in this stub. It reads the current grants, shows
     * the rationale if any permission is missing, and the executor only checks again.
     * AndPermission asks Android for the missing permissions.
     */
    public void M_() {
        if (b(activity, permissions)) {
            ask();
        } else {
            rationale.showRationale(activity, missing(activity, permissions), this::ask);
        }
    }

    private void ask() {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
        } else {
            denied.onAction(missing);
        }
    }
}

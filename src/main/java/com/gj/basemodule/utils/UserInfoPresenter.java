/*
 * Refreshes one user's info from the network into the local database on resume, and cancels the
 * request on pause or destroy.
 */
package com.gj.basemodule.utils;

import com.gj.basemodule.db.AppDatabase;
import com.zenlemex.chatapp.utils.ActivityScopedHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tv.zenlemex.core.log.LogUtils;
import tv.zenlemex.core.network.Api;

public class UserInfoPresenter {
    private final String uid;
    private final ActivityScopedHelper helper;
    private Disposable pending;

    public UserInfoPresenter(String uid, ActivityScopedHelper helper) {
        this.uid = uid;
        this.helper = helper;
    }

    public void resume() {
        // Fetching and saving both run on an IO thread, since Room refuses main-thread access
        // here; errors are only logged.
        pending = Api.INSTANCE.userInfo(uid).subscribeOn(Schedulers.io()).subscribe(
                user -> AppDatabase.getAppDataBase().imUserInfoDao().save(user),
                error -> LogUtils.e("UserInfoPresenter", String.valueOf(error)));
        // The helper also holds the request so the activity scope can dispose it.
        helper.add(pending);
    }

    public void pause() {
        // Null before the first resume; only the latest request is held.
        if (pending != null) {
            pending.dispose();
        }
    }

    public void destroy() {
        pause();
    }
}

/*
 * Sends a new remark for a user to the server and mirrors it into the local cache before results
 * reach the main thread.
 */
package com.gj.rong.net;

import com.gj.basemodule.db.AppDatabase;
import com.gj.basemodule.db.dao.IMUserInfoDao;
import com.gj.basemodule.db.model.IMUserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import tv.zenlemex.core.network.Api;
import tv.zenlemex.core.network.response.HttpResponse;

public class ChatRepository {
    private static final ChatRepository INSTANCE = new ChatRepository();

    public static ChatRepository getInstance() {
        return INSTANCE;
    }

    public Observable<HttpResponse> setRemarkName(String uid, String remark) {
        return Api.INSTANCE.setRemark(uid, remark).subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    IMUserInfoDao dao = AppDatabase.getAppDataBase().imUserInfoDao();
                    IMUserInfo user = dao.queryByUid(uid);
                    // A user not yet cached gets a new row holding only uid and remark.
                    if (user == null) {
                        user = new IMUserInfo();
                        user.uid = uid;
                    }
                    user.remark = remark;
                    dao.save(user);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Observer base leaving only onNext abstract; errors are logged and swallowed, and subscription
 * and completion are ignored.
 */
package com.gj.basemodule.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import tv.zenlemex.core.log.LogUtils;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("BaseObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}

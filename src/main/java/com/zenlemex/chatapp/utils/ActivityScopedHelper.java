/*
 * Gathers RxJava subscriptions in one CompositeDisposable so that a single release call disposes
 * them all. Anything added after release is disposed at once, so an instance is not reused.
 */
package com.zenlemex.chatapp.utils;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ActivityScopedHelper {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ActivityScopedHelper(Activity activity) {
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void release() {
        disposables.dispose();
    }
}

// Stand-in for RxAndroid's shrunk AndroidSchedulers name.
package io.reactivex.android.schedulers;

import io.reactivex.Scheduler;

public final class a {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

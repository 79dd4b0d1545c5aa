// Stand-in for RxJava's shrunk Schedulers name.
package io.reactivex.schedulers;

import io.reactivex.Scheduler;

public final class b {
    public static Scheduler b() {
        return Schedulers.io();
    }
}

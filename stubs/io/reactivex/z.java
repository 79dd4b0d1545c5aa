// Stand-in for RxJava's shrunk Observable name: hands each call on to io.reactivex.Observable.
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public final class z<T> {
    private final Observable<T> source;

    public z(Observable<T> source) {
        this.source = source;
    }

    public static <T> z<T> c(Callable<? extends T> callable) {
        return new z<>(Observable.fromCallable(callable));
    }

    public z<T> c(Scheduler scheduler) {
        return new z<>(source.subscribeOn(scheduler));
    }

    public z<T> a(Scheduler scheduler) {
        return new z<>(source.observeOn(scheduler));
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return source.subscribe(onNext, onError);
    }

    public void a(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}

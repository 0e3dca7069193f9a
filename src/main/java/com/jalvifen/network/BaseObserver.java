/*
 * Adapts an RxJava Observer to three simpler callbacks. A null value and any error both become
 * onEmpty, so subclasses cannot tell a failure from an empty result, and completion triggers
 * nothing.
 */
package com.jalvifen.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onValue(t);
        } else {
            onEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is dropped here, so onEmpty receives no error detail.
        onEmpty();
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onValue(T value);
    protected abstract void onEmpty();
    protected abstract void onStart(Disposable d);
}

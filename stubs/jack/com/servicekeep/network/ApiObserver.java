// Stand-in for the maker's keep-alive library's jack.com.servicekeep.network.ApiObserver: an Observer split into value / empty / start.
package jack.com.servicekeep.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API answer: a value goes to onValue; a null value or an error goes to onEmpty.
 */
public abstract class ApiObserver<T> implements Observer<T> {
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
        onEmpty();
    }

    /** A stream that completes without a value triggers neither onValue nor onEmpty. */
    @Override
    public void onComplete() {
    }

    protected abstract void onValue(T value);

    protected abstract void onEmpty();

    protected abstract void onStart(Disposable d);
}

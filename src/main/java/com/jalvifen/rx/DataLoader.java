package com.jalvifen.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class DataLoader {
    static CompositeDisposable disposables = new CompositeDisposable();

    static boolean enabled = true;

    static boolean disabled = false;

    /**
     * Runs produce() once per call on the scheduler from Schedulers.io(), then hands the result to
     * setValue and consume on the Android main thread. The returned composite is new for each call
     * and belongs to the caller.
     */
    public static <T> CompositeDisposable load(final DataSource<T> source) {
        CompositeDisposable disposable = new CompositeDisposable();
        Disposable subscription = Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> emitter) throws Exception {
                //Generate data
                T data = source.produce();
                // RxJava 2 rejects null in onNext, so the result travels in a one-item list and a
                // null from produce() reaches consume() too.
                emitter.onNext(Collections.singletonList(data));//return data to consume
                emitter.onComplete();
            }


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> result) throws Exception {
                        T data = result.get(0);
                        source.setValue(data);
                        source.consume(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors, including exceptions thrown by produce(), are only printed; the
                        // caller gets no callback.
                        e.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // nothing to do on completion
                    }
                });
        try {
            disposable.add(subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return disposable;
    }
}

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
        Disposable subscription = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                //Generate data
                T text = source.produce();
                // RxJava 2 rejects null in onNext, so a null from produce() goes to the error
                // consumer and consume() is never called.
                emitter.onNext(text);//return data to consume
                emitter.onComplete();
            }


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) throws Exception {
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

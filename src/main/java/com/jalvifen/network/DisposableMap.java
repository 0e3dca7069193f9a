/*
 * Groups Disposables under string keys in one static map, creating each group the first time its
 * key is published. No method here disposes or removes a group.
 */
package com.jalvifen.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class DisposableMap {
    private static HashMap<String, CompositeDisposable> subjects = new HashMap<>();

    /**
     * Repeated calls with the same key add to the same composite.
     */
    public static void publish(String key, Disposable d) {
        CompositeDisposable disposable = DisposableMap.getOrCreate(key);
        disposable.add(d);
    }

    private static CompositeDisposable getOrCreate(String key) {
        CompositeDisposable disposable = null;
        // Locking the shared map makes concurrent first calls for one key share a single composite
        // instead of each creating its own.
        synchronized (subjects) {
            if (!subjects.containsKey(key)) {
                disposable = new CompositeDisposable();
                subjects.put(key, disposable);
            } else {
                disposable = subjects.get(key);
            }
        }
        return disposable;
    }
}

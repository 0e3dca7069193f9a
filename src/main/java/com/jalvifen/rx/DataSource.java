/*
 * Pairs a background producer with a consumer: DataLoader.load calls produce on a Schedulers.io()
 * thread, then setValue and consume on the main thread, in that order. The stored value has no
 * getter in this class.
 */
package com.jalvifen.rx;

public abstract class DataSource<T> {
    private T value;

    public void setValue(T value) {
        this.value = value;
    }

    public abstract T produce();

    public abstract void consume(T data);
}

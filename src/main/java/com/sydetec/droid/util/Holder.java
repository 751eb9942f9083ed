package com.sydetec.droid.util;

/**
 * A box for one value that several objects (and threads) share: one sets it, the others read it.
 */
public class Holder<T> {
    private volatile T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}

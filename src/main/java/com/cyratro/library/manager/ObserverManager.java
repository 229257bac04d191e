/*
 * Process-wide registry of observer objects kept in a WeakHashMap-backed set, so an entry
 * disappears once its object is garbage-collected even if unregister is never called.
 */
package com.cyratro.library.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 观察者登记表：界面创建时登记、销毁时注销，只持有弱引用
 */
public class ObserverManager {

    private static final ObserverManager INSTANCE = new ObserverManager();

    private final Set<Object> observers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe; registering the same object twice keeps
     * one entry.
     */
    public synchronized void register(Object observer) {
        observers.add(observer);
    }

    public synchronized void unregister(Object observer) {
        observers.remove(observer);
    }
}

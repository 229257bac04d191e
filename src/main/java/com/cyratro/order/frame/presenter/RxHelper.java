/*
 * Runs an Observable's subscription work on the RxJava io scheduler and delivers every emission
 * and the final callback to the subscriber on the Android main thread.
 */
package com.cyratro.order.frame.presenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在 io 线程发起请求，在主线程交付结果
 */
public class RxHelper {

    /**
     * Returns the Subscription so the caller can unsubscribe, for example when its screen closes,
     * which stops further main-thread callbacks.
     */
    public static <T> Subscription subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}

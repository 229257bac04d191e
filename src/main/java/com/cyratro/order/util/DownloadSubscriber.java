/*
 * Turns the download stream into three callbacks and remembers the last non-null info so
 * onCompleted can pass it to onFinish. If no info ever arrived, completion does nothing, and
 * errors pass only their message to onFailure.
 */
package com.cyratro.order.util;

import rx.Observer;

/**
 * Subscriber抽象类实现。
 */
public abstract class DownloadSubscriber implements Observer<DownloadManager.DownloadInfo> {

    private DownloadManager.DownloadInfo info;

    @Override
    public void onNext(DownloadManager.DownloadInfo downloadInfo) {
        handleInfo(downloadInfo);
    }

    public void handleInfo(DownloadManager.DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            info = downloadInfo;
            onProgress(downloadInfo);
        }
    }

    @Override
    public void onCompleted() {
        if (info != null) {
            onFinish(info);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }

    public abstract void onFailure(String msg);

    public abstract void onProgress(DownloadManager.DownloadInfo info);

    public abstract void onFinish(DownloadManager.DownloadInfo info);
}

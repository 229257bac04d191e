/*
 * Downloads files over HTTP into the public downloads folder, or the app cache when external
 * storage is not mounted, resuming partial files and reporting progress through RxJava. download
 * runs a pipeline on an IO thread: skip URLs already in taskMap, fetch the content length, choose
 * a target file and start offset with resolveTarget, then stream the body in DownloadTask,
 * appending to that file. Progress is sampled every 200 ms and delivered to a DownloadSubscriber
 * on the main thread. taskMap holds the live Call per URL so cancel can abort it.
 */
package com.cyratro.order.util;

import android.os.Environment;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.cyratro.order.AppContext;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {

    private String downloadDir;
    /**
     * Maps each URL to its running Call; synchronised because entries are added and removed on IO
     * threads and read by cancel.
     */
    private Map<String, Call> taskMap;
    private OkHttpClient httpClient;

    /**
     * 文件重命名
     */
    private String fileNameOverride;
    /**
     * When non-empty, sent as a token header on both the length probe and the download request.
     */
    private String token;   

    /**
     * Creates the singleton lazily without locks: if two threads race, compareAndSet stores only
     * the first instance, and the loop hands the stored one to the other thread.
     */
    public static DownloadManager getInstance() {
        DownloadManager instance;
        for (; ; ) {
            instance = instanceRef.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            if (instanceRef.compareAndSet(null, instance)) return instance;
        }
    }

    private static final AtomicReference<DownloadManager> instanceRef =
            new AtomicReference<>();

    private DownloadManager() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            downloadDir = AppContext.getInstance().getCacheDir().getAbsolutePath() ;
        }
        taskMap = Collections.synchronizedMap(new HashMap<String, Call>());
        httpClient = new OkHttpClient.Builder().build();
    }

    public void download(final String url, final DownloadSubscriber subscriber) {
        Observable.just(url)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // A URL already in taskMap leaves the pipeline empty, so the subscriber
                        // sees only onCompleted, which DownloadSubscriber ignores because it has
                        // no info yet.
                        return !taskMap.containsKey(s);
                    }
                })
                .flatMap(new Func1<String, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(String s) {
                        return Observable.just(createTask(s));
                    }
                })
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo downloadInfo) {
                        return resolveTarget(downloadInfo);
                    }
                })
                .flatMap(new Func1<DownloadInfo, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(DownloadInfo downloadInfo) {
                        return Observable.create(new DownloadTask(downloadInfo));
                    }
                })
                .sample(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    private DownloadInfo createTask(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        // A separate blocking request just to read the length; -1 means unknown, empty or failed.
        long fileLength = fetchContentLength(url);
        downloadInfo.setTotalLength(fileLength);

        String fileName = url.substring(url.lastIndexOf("/"));
        downloadInfo.setFileName(fileName);

        return downloadInfo;
    }

    /**
     * 文件下载路径处理，同名则新建。
     *
     * @return DownloadInfo
     */
    private DownloadInfo resolveTarget(DownloadInfo downloadInfo) {

        long startRange = 0;
        long endRange = downloadInfo.getTotalLength();

        String fileName = downloadInfo.getFileName();
        File file;
        // An override name is used as it stands, starting from offset 0 even if that file exists.
        if (fileNameOverride != null) {
            file = new File(downloadDir, fileNameOverride);
        } else {
            file = new File(downloadDir, fileName);
            if (file.exists()) {
                // A shorter existing file counts as a partial download, so its length becomes the
                // resume offset.
                startRange = file.length();
            }

            // An existing file at least the full length counts as complete, and a counter is added
            // to the name. For a 100-byte download where app.apk already has 100 bytes, app(1).apk
            // is tried, then app(2).apk, until one is shorter than 100 bytes. A missing file has
            // length 0 and ends the loop, and an unknown length of -1 skips renaming.
            int index = 1;
            while (endRange != -1 && startRange >= endRange) {
                String newName;
                int dotIndex = fileName.lastIndexOf(".");
                if (dotIndex == -1) {
                    newName = fileName + "(" + index + ")";
                } else {
                    newName = fileName.substring(0, dotIndex) + "(" + index + ")" + fileName.substring(dotIndex);
                }
                file = new File(downloadDir, newName);
                startRange = file.length();
                index++;
            }
        }

        downloadInfo.setDownloadedLength(startRange);
        downloadInfo.setFileName(file.getName());
        downloadInfo.setPath(file.getPath());

        return downloadInfo;
    }

    public static void closeAll(Closeable... closeables) {
        // A null array and null entries are ignored; a failing close is logged and the remaining
        // ones are still closed.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (null != closeable) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class DownloadTask implements Observable.OnSubscribe<DownloadInfo> {

        private DownloadInfo info;

        public DownloadTask(DownloadInfo downloadInfo) {
            info = downloadInfo;
        }

        @Override
        public void call(Subscriber<? super DownloadInfo> subscriber) {

            InputStream is = null;
            FileOutputStream fos = null;

            String url = info.getUrl();
            long startRange = info.getDownloadedLength();
            long endRange = info.getTotalLength();

            // A length of -1, meaning an unknown, empty or failed probe, ends the stream with an
            // error before any request is made.
            if (endRange == -1) {
                subscriber.onError(new Throwable("文件下载失败：文件大小：0"));
                return;
            }
            // Emits the starting state once, so the subscriber learns the path and resume offset
            // before any bytes arrive.
            subscriber.onNext(info);

            Request.Builder builder = new Request.Builder();
            if (token != null && !(TextUtils.isEmpty(token))) {
                builder.addHeader("token", token);
            }
            // Requests from the resume offset to the total length, so a 1000-byte file with 400
            // bytes on disk asks for bytes=400-1000.
            Request request = builder
                    .addHeader("RANGE", "bytes=" + startRange + "-" + endRange)
                    .url(url)
                    .build();

            Call call = httpClient.newCall(request);
            // Registered before executing so cancel can abort the blocking call; both the success
            // path and IOException remove it again.
            taskMap.put(url, call);

            File file = new File(downloadDir, info.getFileName());
            try {
                is = call.execute().body().byteStream();
                // Opened in append mode so new bytes follow the partial content already on disk.
                fos = new FileOutputStream(file, true);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    startRange = startRange + len;
                    info.setDownloadedLength(startRange);
                    // Every 2048-byte chunk updates the same info object and emits it; the sample
                    // operator thins these out.
                    subscriber.onNext(info);
                }
                fos.flush();
                taskMap.remove(url);

            } catch (IOException e) {
                taskMap.remove(url);
                subscriber.onError(new Throwable("文件读取异常"));
                e.printStackTrace();
                return;
            } finally {
                closeAll(is, fos);
            }

            subscriber.onCompleted();
        }
    }

    private long fetchContentLength(String url) {
        long contentLength = -1;

        Request.Builder builder = new Request.Builder();

        if (token != null && !(TextUtils.isEmpty(token))) {
            builder.addHeader("token", token);
        }
        Request request = builder.url(url).build();

        try {
            Response response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                // An empty body is reported as -1, the same as a failed request.
                if (contentLength == 0L) {
                    contentLength = -1;
                }
            }
            closeAll(response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentLength;
    }

    public void cancel(String url) {
        Call call = taskMap.get(url);
        if (call != null) {
            // Cancelling makes the blocking read in DownloadTask throw an IOException, which
            // reports an error to the subscriber.
            call.cancel();
        }
        taskMap.remove(url);
    }

    public class DownloadInfo implements Serializable {

        private String url;
        private String fileName;
        private String path;
        private long totalLength;
        private long downloadedLength;

        public DownloadInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getTotalLength() {
            return totalLength;
        }

        public void setTotalLength(long totalLength) {
            this.totalLength = totalLength;
        }

        public long getDownloadedLength() {
            return downloadedLength;
        }

        public void setDownloadedLength(long downloadedLength) {
            this.downloadedLength = downloadedLength;
        }
    }
}

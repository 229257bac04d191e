package com.cyratro.order.util;

import android.os.Environment;
import android.text.TextUtils;

import b.aa;
import b.ac;
import b.x;

import com.cyratro.order.AppContext;

import d.e_2;
import d.k;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {

    private String downloadDir;
    private HashMap<String, b.e> taskMap;
    private x httpClient;

    /**
     * 文件重命名
     */
    private String fileNameOverride;
    private String token;   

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
        taskMap = new HashMap<>();
        httpClient = new x.a_2().a();
    }

    public void download(final String url, final DownloadSubscriber subscriber) {
        e_2.a(url)
                .a(new d.c.d_2<String, Boolean>() {
                    @Override
                    public Boolean a(String s) {
                        return !taskMap.containsKey(s);
                    }
                })
                .b(new d.c.d_2<String, e_2<DownloadInfo>>() {
                    @Override
                    public e_2<DownloadInfo> a(String s) {
                        return e_2.a(createTask(s));
                    }
                })
                .c(new d.c.d_2<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo a(DownloadInfo downloadInfo) {
                        return resolveTarget(downloadInfo);
                    }
                })
                .b(new d.c.d_2<DownloadInfo, e_2<DownloadInfo>>() {
                    @Override
                    public e_2<DownloadInfo> a(DownloadInfo downloadInfo) {
                        return e_2.a(new DownloadTask(downloadInfo));
                    }
                })
                .b(200L, TimeUnit.MILLISECONDS)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.d())
                .a(subscriber);
    }

    private DownloadInfo createTask(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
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
        if (fileNameOverride != null) {
            file = new File(downloadDir, fileNameOverride);
        } else {
            file = new File(downloadDir, fileName);
            if (file.exists()) {
                startRange = file.length();
            }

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

    private class DownloadTask implements e_2.a_2<DownloadInfo> {

        private DownloadInfo info;

        public DownloadTask(DownloadInfo downloadInfo) {
            info = downloadInfo;
        }

        @Override
        public void call(k<? super DownloadInfo> subscriber) {

            InputStream is = null;
            FileOutputStream fos = null;

            String url = info.getUrl();
            long startRange = info.getDownloadedLength();
            long endRange = info.getTotalLength();

            if (endRange == -1) {
                subscriber.onError(new Throwable("文件下载失败：文件大小：0"));
            }
            subscriber.onNext(info);

            aa.a_2 builder = new aa.a_2();
            if (token != null && !(TextUtils.isEmpty(token))) {
                builder.b("token", token);
            }
            aa request = builder
                    .b("RANGE", "bytes=" + startRange + "-" + endRange)
                    .a(url)
                    .d();

            b.e call = httpClient.a(request);
            taskMap.put(url, call);

            File file = new File(downloadDir, info.getFileName());
            try {
                is = call.b().h().byteStream();
                fos = new FileOutputStream(file, true);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    startRange = startRange + len;
                    info.setDownloadedLength(startRange);
                    subscriber.onNext(info);
                }
                fos.flush();
                taskMap.remove(url);

            } catch (IOException e) {
                subscriber.onError(new Throwable("文件读取异常"));
                e.printStackTrace();
            } finally {
                closeAll(is, fos);
            }

            subscriber.onCompleted();
        }
    }

    private long fetchContentLength(String url) {
        long contentLength = -1;

        aa.a_2 build = new aa.a_2();

        if (token != null && !(TextUtils.isEmpty(token))) {
            build.b("token", token);
        }
        aa request = build.a(url).d();

        try {
            ac response = httpClient.a(request).b();
            if (response != null && response.d()) {
                contentLength = response.h().contentLength();
                response.close();
                if (contentLength == 0L) {
                    contentLength = -1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentLength;
    }

    public void cancel(String url) {
        b.e call = taskMap.get(url);
        if (call != null) {
            call.c();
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

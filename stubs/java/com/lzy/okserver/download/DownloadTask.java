/* Stand-in for OkServer (com.lzy.okserver), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * 一个下载任务. 在 OkDownload 的线程池中下载, 已有部分文件时用 Range 续传;
 * 状态 WAITING → LOADING → FINISH/ERROR, 暂停为 PAUSE. 监听在主线程回调, 下载中约每 300ms 一次.
 */
public class DownloadTask {

    private static final long REFRESH_MS = 300;

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** 同一文件同一时间只有一次下载在写 */
    private final Object fileLock = new Object();
    private Runner runner;

    public DownloadTask(String tag, Request<?, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        // The name comes only from the URL's last path segment, or from a hash of the URL, and is
        // fixed before any request. OkServer can instead take it from the response, such as its
        // Content-Disposition header, when no name was set.
        progress.fileName = fileNameOf(progress.url);
        progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        if (progress.request == null) {
            progress.request = OkGo.get(progress.url);
        }
    }

    /** 保存 (新增或更新) 下载记录 */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH) {
            // 已完成的任务重新开始时从头下载
            new File(progress.filePath).delete();
            progress.currentSize = 0;
            progress.fraction = 0;
        }
        progress.status = Progress.WAITING;
        progress.speed = 0;
        progress.exception = null;
        save();
        runner = new Runner();
        post(l -> l.onStart(progress));
        // Tasks run in the order they are submitted to the fixed pool, with no priority. OkServer
        // orders waiting tasks by the priority set on each task.
        OkDownload.getInstance().getExecutor().execute(runner);
    }

    public synchronized void pause() {
        if (runner != null) {
            runner.cancel();
            runner = null;
        }
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            progress.fraction = fraction();
            save();
            post(l -> l.onProgress(progress));
        }
    }

    /** 删除记录 (deleteFile 时连同文件), 从 OkDownload 中移除, 回调 onRemove */
    public DownloadTask remove(boolean deleteFile) {
        synchronized (this) {
            if (runner != null) {
                runner.cancel();
                runner = null;
            }
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
                progress.speed = 0;
            }
        }
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        post(l -> l.onRemove(progress));
        OkGo.getInstance().runOnMain(() -> {
            synchronized (listeners) {
                listeners.clear();
            }
        });
        return this;
    }

    /** 下载过程中更新状态: 任务已被暂停/删除时返回 false, 不再改动记录 */
    private synchronized boolean update(Runner r, int status, Throwable exception) {
        if (r.canceled) {
            return false;
        }
        progress.status = status;
        if (status != Progress.LOADING) {
            progress.speed = 0;
            runner = null;
        }
        progress.exception = exception;
        save();
        if (status == Progress.FINISH) {
            final File file = new File(progress.filePath);
            post(l -> l.onFinish(file, progress));
        } else if (status == Progress.ERROR) {
            post(l -> l.onError(progress));
        } else {
            post(l -> l.onProgress(progress));
        }
        return true;
    }

    private void download(Runner r) throws IOException {
        if (!update(r, Progress.LOADING, null)) {
            return;
        }
        File file = new File(progress.filePath);
        long start = file.exists() ? file.length() : 0;
        okhttp3.Request.Builder builder = progress.request.generateRequest();
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        r.call = call;
        if (r.canceled) {
            return;
        }
        try (okhttp3.Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            progress.currentSize = start;
            progress.totalSize = length >= 0 ? start + length : -1;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long lastTime = System.nanoTime() / 1000000;
            long lastSize = start;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (r.canceled) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    progress.currentSize += len;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastTime >= REFRESH_MS) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        progress.fraction = fraction();
                        lastTime = now;
                        lastSize = progress.currentSize;
                        if (!update(r, Progress.LOADING, null)) {
                            return;
                        }
                    }
                }
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            progress.fraction = fraction();
            update(r, Progress.FINISH, null);
        }
    }

    private float fraction() {
        return progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
    }

    /** 在主线程通知当时注册的全部监听 */
    private void post(final Event event) {
        OkGo.getInstance().runOnMain(() -> {
            List<DownloadListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : copy) {
                event.call(listener);
            }
        });
    }

    private static String fileNameOf(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            List<String> segments = httpUrl.pathSegments();
            String last = segments.get(segments.size() - 1);
            if (!last.isEmpty()) {
                return last;
            }
        }
        return "download_" + Integer.toHexString(String.valueOf(url).hashCode());
    }

    private interface Event {
        void call(DownloadListener listener);
    }

    /** 一次下载; 暂停或删除时取消, 之后它不再改动任务 */
    private class Runner implements Runnable {

        volatile boolean canceled;
        volatile Call call;

        void cancel() {
            canceled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            synchronized (fileLock) {
                try {
                    download(this);
                } catch (Throwable t) {
                    update(this, Progress.ERROR, t);
                }
            }
        }
    }
}

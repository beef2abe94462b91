/* Stand-in for OkServer (com.lzy.okserver), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理本进程中的下载任务 (以 tag 区分), 最多同时下载 3 个, 其余排队等待.
 */
public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    /**
     * The pool is fixed at three daemon threads with no way to change it, while OkServer lets the
     * number of parallel downloads be changed through its thread pool.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "OkDownload");
        thread.setDaemon(true);
        return thread;
    });

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** 该 tag 已有任务时返回它, 否则新建一个 (尚未保存) */
    public static DownloadTask request(String tag, Request<?, ? extends Request> request) {
        Map<String, DownloadTask> map = INSTANCE.taskMap;
        synchronized (map) {
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                map.put(tag, task);
            }
            return task;
        }
    }

    /** 由保存的记录得到任务; 上次进程中未完成的 (等待/下载中) 记为暂停 */
    public static DownloadTask restore(Progress progress) {
        Map<String, DownloadTask> map = INSTANCE.taskMap;
        synchronized (map) {
            DownloadTask task = map.get(progress.tag);
            if (task == null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                    progress.status = Progress.PAUSE;
                }
                task = new DownloadTask(progress);
                map.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    public void pauseAll() {
        List<DownloadTask> tasks;
        synchronized (taskMap) {
            tasks = new ArrayList<>(taskMap.values());
        }
        for (DownloadTask task : tasks) {
            task.pause();
        }
    }

    /** 默认下载目录: 外部存储的 files/download, 没有外部存储时用内部 files/download */
    public String getFolder() {
        // This uses the app's own files directory, with no setter. OkServer's default is a
        // download folder at the external storage root, and setFolder can change it.
        Context context = OkGo.getInstance().getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getAbsolutePath();
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}

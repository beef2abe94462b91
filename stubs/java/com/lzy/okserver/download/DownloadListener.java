/* Stand-in for OkServer (com.lzy.okserver), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * 下载任务的监听, 都在主线程回调. 同一任务上 tag 相同的监听只保留最后注册的一个.
 */
public abstract class DownloadListener {

    protected final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}

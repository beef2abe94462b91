/* Stand-in for OkGo (com.lzy.okgo), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把响应体写入 destFileDir/destFileName, 边写边在主线程回调 downloadProgress.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Both names are used exactly as passed. OkGo, by contrast, falls back to a default
        // download folder when the folder is empty, and to a name taken from the response when the
        // file name is empty.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new java.io.IOException("无法创建目录 " + destFileDir);
        }
        File file = new File(dir, destFileName);
        if (file.exists() && !file.delete()) {
            throw new java.io.IOException("无法删除旧文件 " + file);
        }
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastTime = System.nanoTime() / 1000000;
        long lastSize = 0;
        long speed = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = System.nanoTime() / 1000000;
                if (now - lastTime >= 300) {
                    speed = (current - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = current;
                    report(response, file, Progress.LOADING, current, total, speed);
                }
            }
        }
        report(response, file, Progress.FINISH, current, total > 0 ? total : current, speed);
        return file;
    }

    /** 每次回调一个新的 Progress, 主线程读到的值不会被后台线程改动 */
    private void report(okhttp3.Response response, File file, int status, long current, long total, long speed) {
        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.folder = destFileDir;
        progress.fileName = destFileName;
        progress.filePath = file.getAbsolutePath();
        progress.status = status;
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        progress.speed = speed;
        progress.date = System.currentTimeMillis();
        OkGo.getInstance().runOnMain(() -> downloadProgress(progress));
    }
}

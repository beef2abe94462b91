/*
 * Binds each courseware item to a row that shows and follows its download. For each bind, convert
 * looks up the saved download record by the item's file URL, restores it or creates and saves a
 * new OkDownload task, and registers a listener. It then draws the status icon, text, colour,
 * progress ring and size from that task's Progress. The holder's tag field links convert and the
 * listener: a listener refreshes its row only while the holder still carries the tag it was
 * created with. Once a row is recycled for another item, the old task's callbacks no longer redraw
 * it.
 */
package cn.zenmedor.edr_t.modules.personal.download.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.widget.RoundProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class CourseWareDownloadAdapter extends BaseAppQuickAdapter<OutLineContent, CourseWareDownloadAdapter.DownloadViewHolder> {

    private int statusColorDefault = ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1);
    private int statusColorError = ContextCompat.getColor(App.getInstance(), R.color.colorRedFF4200);

    public CourseWareDownloadAdapter(List<OutLineContent> data) {
        super(R.layout.item_course_ware_download, data);
    }

    @Override
    protected void convert(final DownloadViewHolder holder, final OutLineContent courseWare) {
        // Registers the status button as a child-click target, so taps reach the adapter's
        // child-click listener rather than the row click.
        holder.addOnClickListener(R.id.ib_status);

        holder.setText(R.id.tv_course_ware_name, courseWare.curriculum_content_title);
        String content_file = courseWare.content_file;
        // Built on every bind, but the request is only used when no saved record exists for this
        // URL.
        final GetRequest<File> request = OkGo.get(content_file);

        //调用sdk中提供的方法获取保存到数据库中的下载信息,
        Progress progress = DownloadManager.getInstance().get(content_file);
        DownloadTask downloadTask;
        // A null record means the URL was never saved, so a task keyed by the URL is created and
        // persisted with save(). Otherwise the task is rebuilt from the record, keeping its status
        // and sizes.
        if (progress == null) {
            downloadTask = OkDownload.request(content_file, request)
                    .save();
        } else {
            downloadTask = OkDownload.restore(progress);
        }
        Progress taskProgress = downloadTask.progress;
        // Overwrites the tag a recycled holder had from its previous item, so listeners registered
        // for that item stop matching this row.
        holder.tag = taskProgress.tag;
        DownloadListener downloadListener = new DownloadListener(holder.tag, holder);
        downloadTask.register(downloadListener);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView ibStatusControl = holder.getView(R.id.ib_status);
        //状态文本
        String statusText = "";
        // Reset on every bind, so the error red from a failed item does not stay on a recycled row
        // that now shows another status.
        tvStatus.setTextColor(statusColorDefault);
        // NONE shows only the default icon with empty status text. PAUSE uses the same icon but
        // offers to continue.
        switch (taskProgress.status) {
            case Progress.NONE:
                ibStatusControl.setImageResource(R.drawable.icon_download_default);
                break;
            case Progress.WAITING://等待下载
                ibStatusControl.setImageResource(R.drawable.icon_download_waiting);
                statusText = "等待下载";
                break;
            case Progress.LOADING://下载中
                // Speed in bytes per second is formatted by the platform and suffixed with "/s",
                // e.g. 1536 gives roughly "1.5 KB/s".
                statusText = String.format("%s/s", Formatter.formatFileSize(App.getInstance(), taskProgress.speed));
                ibStatusControl.setImageResource(R.drawable.icon_download_loading);
                break;
            case Progress.FINISH://下载完成
                statusText = "下载完成";
                ibStatusControl.setImageResource(R.drawable.icon_download_ok);
                break;
            case Progress.ERROR://下载出错
                statusText = "下载失败";
                tvStatus.setTextColor(statusColorError);
                ibStatusControl.setImageResource(R.drawable.icon_download_failed);
                break;
            case Progress.PAUSE://暂停
                statusText = "继续下载";
                ibStatusControl.setImageResource(R.drawable.icon_download_default);
                break;
        }
        tvStatus.setText(statusText);

        RoundProgressBar progressBar = holder.getView(R.id.progress_bar);
        // fraction runs from 0 to 1 and is scaled to a whole percent by truncation, e.g. 0.456
        // becomes 45.
        progressBar.setProgress((int) (taskProgress.fraction * 100));
        progressBar.setStatus(taskProgress.status);
        TextView tvLength = holder.getView(R.id.tv_length);
        // A total size of 0 or less (size not yet known) shows the not-started label; otherwise
        // "current/total", both human-readable.
        tvLength.setText(taskProgress.totalSize > 0 ? String.format("%s/%s", Formatter.formatFileSize(App.getInstance(), taskProgress.currentSize), Formatter.formatFileSize(App.getInstance(), taskProgress.totalSize)) : "未开始");
    }
    /**
     * Turns every task callback into a re-bind of the row; convert then reads the fresh Progress,
     * so this listener draws nothing itself.
     */
    private class DownloadListener extends com.lzy.okserver.download.DownloadListener {

        private DownloadViewHolder holder;

        DownloadListener(Object tag, DownloadViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onProgress(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onError(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onRemove(Progress progress) {
            notifyUpdate();
        }

        /**
         * Compares the tag objects by reference. Any exception thrown by the notify call is caught
         * and printed instead of reaching the download callback.
         */
        private void notifyUpdate() {
            if (tag == holder.tag) {
                try {
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Adds only the tag field, which ties a row to the download task it currently shows.
     */
    public static class DownloadViewHolder extends BaseViewHolder {
        public String tag;

        public DownloadViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Shows a course's video files for download, with start or pause per item, a pause-all button,
 * clearing of download history and a storage usage gauge. initData asks CourseDownloadPresenter
 * for the course data, passing the intent's is_autition_teacher extra. showCourseWare receives
 * that data, fills the header, builds the adapter and records every video URL in ignoreUrls. Item
 * taps in onItemChildClick act on the OkDownload task found under the item's file URL. The clear
 * button hands ignoreUrls to the presenter, and clearHistoryComplete closes the dialog and reports
 * the outcome.
 */
package cn.zenmedor.edr_t.modules.personal.download.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.personal.download.adapter.CourseWareDownloadAdapter;
import cn.zenmedor.edr_t.modules.personal.download.entity.OutLineContextIndex;
import cn.zenmedor.edr_t.modules.personal.download.presenter.CourseDownloadPresenter;
import cn.zenmedor.edr_t.modules.personal.download.viewfeatures.CourseDownloadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseDownloadActivity extends BaseCompatActivity<CourseDownloadPresenter> implements CourseDownloadView, BaseQuickAdapter.OnItemChildClickListener
{

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tb_pause_all)
    TextView tbPauseAll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tb_clear)
    TextView tbClear;
    @BindView(R.id.tv_course_date)
    TextView tvCourseDate;
    @BindView(R.id.progress_bar_storage)
    ProgressBar progressBarStorage;
    @BindView(R.id.tv_storage_space)
    TextView tvStorageSpace;

    /**
     * Stays null until showCourseWare has run, and the clear button does nothing while it is null.
     */
    List<String> ignoreUrls;

    @Override
    protected int getLayoutId() {return R.layout.activity_course_download;}

    CourseWareDownloadAdapter courseWareDownloadAdapter;

    String is_autition_teacher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, the frequent item updates during a download redraw in place
        // instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void initData() {
        is_autition_teacher = getIntent().getStringExtra("is_autition_teacher");
        mPresenter.getCourseWareDownload(is_autition_teacher);

        // Show used/total space of the external storage and the used share as progress
        String state = Environment.getExternalStorageState();
        String storageText = "外部存储不可用";
        int progress = 0;
        // If external storage is not mounted, or it has no files directory, the fallback text and
        // a progress of 0 are shown.
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)){
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir != null){
                StatFs statFs = new StatFs(externalFilesDir.getAbsolutePath());
                long blockSizeLong = statFs.getBlockSizeLong();
                long blockCountLong = statFs.getBlockCountLong();
                long availableBlocksLong = statFs.getAvailableBlocksLong();
                // The products are taken in long. For example, a 4096-byte block size, 1,000,000
                // blocks and 250,000 available blocks give a total of 4,096,000,000 bytes,
                // 1,024,000,000 bytes available and 3,072,000,000 used.
                long total = blockCountLong * blockSizeLong;
                long available = availableBlocksLong * blockSizeLong;
                storageText = String.format("%s/%s", Formatter.formatFileSize(getApplicationContext(), total - available),  Formatter.formatFileSize(getApplicationContext(), total));

                float allTotal = total;
                float usedTotal = total - available;
                // The float ratio is cast to int, which truncates: with the numbers above this is
                // 0.75 × 100 = 75, and 74.9 would become 74. A total of 0 makes 0f/0f NaN, and the
                // cast turns that into 0.
                progress = (int) ((usedTotal / allTotal) * 100);
            }
        }

        tvStorageSpace.setText(storageText);
        progressBarStorage.setProgress(progress);
    }

    @Override
    public void showCourseWare(OutLineContextIndex outLineContextIndex)
    {
        // A null result changes nothing on screen and leaves ignoreUrls as it was.
        if (outLineContextIndex == null)
        {
            return;
        }
        // A fresh list is built on each call, so a repeated callback replaces the old URLs instead
        // of adding to them.
        ignoreUrls = new ArrayList<>();
        if (outLineContextIndex.curriculum_video != null)
        {
            for (OutLineContent outLineContent : outLineContextIndex.curriculum_video)
            {
                ignoreUrls.add(outLineContent.content_file);
            }
        }

        tbPauseAll.setVisibility(View.VISIBLE);
        tbClear.setVisibility(View.VISIBLE);

        tvCourseName.setText(outLineContextIndex.curriculum_name);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        try
        {
            // class_begins_time is parsed as seconds and multiplied by 1000 because Date takes
            // milliseconds. A null or non-numeric value throws NumberFormatException, which is
            // caught, so the date text is left unchanged.
            tvCourseDate.setText(simpleDateFormat.format(new Date(Long.parseLong(outLineContextIndex.class_begins_time) * 1000L)));
        }
        catch (NumberFormatException e) { e.printStackTrace();}

        courseWareDownloadAdapter = new CourseWareDownloadAdapter(outLineContextIndex.curriculum_video);
        courseWareDownloadAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(courseWareDownloadAdapter);
    }

    @Override
    public void clearHistoryComplete(boolean isSuccess)
    {
        // Closes the dialog opened when the clear button was tapped.
        hideAppLoadingDialog();
        showToast(isSuccess ? "清除完毕" : "清除失败");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Taps that resolve to no item are ignored.
        OutLineContent content = courseWareDownloadAdapter.getItem(position);
        if (content == null)
        {
            return;
        }
        // Tasks are looked up under the item's content_file URL; if no task is registered for it,
        // the tap does nothing.
        DownloadTask downloadTask = OkDownload.getInstance().getTask(content.content_file);
        if (downloadTask == null)
        {
            return;
        }
        Progress progress = downloadTask.progress;
        if (progress == null)
        {
            return;
        }

        // Each tap toggles the task. A task that has not started, is paused or has failed is
        // started; one that is loading or waiting is paused; a finished one is left alone.
        switch (progress.status)
        {
            case Progress.NONE:
            case Progress.PAUSE:
            case Progress.ERROR:
                downloadTask.start();
                break;
            case Progress.LOADING:
            case Progress.WAITING:
                downloadTask.pause();
                break;

            case (Progress.FINISH):
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_clear, R.id.tb_pause_all})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_clear:
                // Before the course data has arrived there is no URL list, so the tap neither
                // opens the dialog nor calls the presenter.
                if (ignoreUrls != null)
                {
                    // The dialog stays open until clearHistoryComplete hides it.
                    showAppLoadingDialog(false);
                    mPresenter.clearHistory(ignoreUrls);
                }
                break;
            case R.id.tb_pause_all:
                // Pauses every task held by the shared OkDownload instance, not only this
                // course's.
                OkDownload.getInstance().pauseAll();
                break;
        }
    }
}

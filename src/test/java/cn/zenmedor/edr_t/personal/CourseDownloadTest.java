/*
 * Tests the courseware download screen: listing a lesson's files and the storage in use,
 * downloading a file, pausing and resuming, and clearing downloads that belong to other courses.
 * Downloads go through OkGo and OkDownload. Each finished file is checked against the
 * DownloadManager record found by URL, by comparing its bytes with the file read from the server's
 * data folder on disk. Helpers open the screen with the is_autition_teacher extra, find rows by
 * adapter position and wait for a row's status text.
 */
package cn.zenmedor.edr_t.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import okhttp3.OkHttpClient;

import static cn.zenmedor.edr_t.personal.PersonalHomeTest.tap;
import static cn.zenmedor.edr_t.personal.PersonalHomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 3: courseware download (J23). */
public class CourseDownloadTest extends AppTestBase {

    /**
     * These URLs are the keys for tasks and DownloadManager records, so the tests look downloads
     * up by them.
     */
    private static final String PDF = "https://files.example/courseware/lesson5.pdf";
    private static final String VIDEO = "https://files.example/video/lesson.mp4";
    private static final String TRIAL = "https://files.example/courseware/trial.pdf";

    /** Download tasks live in one map for the whole process: drop those an earlier test left. */
    @Before
    public void forgetEarlierTasks() {
        // The tasks are removed by URL, the same key later used with getTask and
        // DownloadManager.get.
        for (String url : new String[]{PDF, VIDEO, TRIAL}) OkDownload.getInstance().removeTask(url);
    }

    private static CourseDownloadActivity open(String isAuditionTeacher) {
        // User 1 is opened with "2" and user 2 with "1", and the value selects which course's
        // files the server lists.
        CourseDownloadActivity a = launch(CourseDownloadActivity.class, new Intent().putExtra("is_autition_teacher", isAuditionTeacher));
        // The list counts as loaded once row 0 has a view holder.
        waitFor("the courseware list", () -> row(a, 0) != null);
        return a;
    }

    private static View row(CourseDownloadActivity a, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // row gives null until the row exists.
        RecyclerView.ViewHolder holder = ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void waitForStatus(CourseDownloadActivity a, int position, String status) {
        waitFor("row " + position + " " + status, () -> status.equals(text(row(a, position), R.id.tv_status)));
    }

    private static byte[] serverFile(String path) throws Exception {
        // The path is relative, so it resolves against the test's working directory.
        return Files.readAllBytes(Paths.get("stubs/server/data/server-files", path));
    }

    @Test
    public void listsTheCourseFilesAndDownloadsOne() throws Exception {
        login(1);
        // external storage of 1000 blocks of 4096 bytes, 250 of them free
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Used space is 750 blocks × 4096 = 3072000 bytes out of 1000 × 4096 = 4096000 bytes.
        ShadowStatFs.registerStats(context.getExternalFilesDir(null), 1000, 250, 250);
        CourseDownloadActivity a = open("2");
        View screen = a.getWindow().getDecorView();
        assertEquals("少儿英语 Level 1 第5课 Hello", text(screen, R.id.tv_course_name));
        // The date is asked from the server rather than fixed: class_begins_time is in seconds, so
        // it is multiplied by 1000 for Date.
        long begins = serverPost("/teacher/user_info/coursewareDownload", "user_id", "1", "password", PASSWORD,
                "is_autition_teacher", "2").getAsJsonObject("data").get("class_begins_time").getAsLong();
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(begins * 1000)), text(screen, R.id.tv_course_date));
        // There are two files: the PDF in row 0 and the video in row 1.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("第5课 课件", text(row(a, 0), R.id.tv_course_ware_name));
        assertEquals("未开始", text(row(a, 0), R.id.tv_length));
        // Before any download, the length shows the not-started text and the status is empty.
        assertEquals("", text(row(a, 0), R.id.tv_status));
        assertEquals(Formatter.formatFileSize(context, 3072000) + "/" + Formatter.formatFileSize(context, 4096000), text(screen, R.id.tv_storage_space));
        // The storage bar shows used over total as a percentage: 3072000 / 4096000 = 75.
        assertEquals(75, ((ProgressBar) a.findViewById(R.id.progress_bar_storage)).getProgress());

        tap(row(a, 0).findViewById(R.id.ib_status));
        waitForStatus(a, 0, "下载完成");
        // The PDF is 590 bytes, so a finished row shows the same size on both sides.
        assertEquals("590 B/590 B", text(row(a, 0), R.id.tv_length));
        Progress done = DownloadManager.getInstance().get(PDF);
        assertArrayEquals(serverFile("courseware/lesson5.pdf"), Files.readAllBytes(Paths.get(done.filePath)));
    }

    @Test
    public void aPausedDownloadIsResumed() throws Exception {
        login(1);
        // the video's transfer waits at a gate, so it is still under way when paused
        CountDownLatch gate = new CountDownLatch(1);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The interceptor goes on a new client built from the current one, and the finally block
        // puts the original back.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // Only the video request blocks, so other calls go through.
            if (chain.request().url().encodedPath().endsWith("lesson.mp4")) {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    // intercept may throw only IOException, so an interrupt is turned into
                    // InterruptedIOException.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            CourseDownloadActivity a = open("2");
            View video = row(a, 1).findViewById(R.id.ib_status);
            tap(video);
            // A status other than NONE shows that the tap started the task.
            assertTrue(OkDownload.getInstance().getTask(VIDEO).progress.status != Progress.NONE);
            tap(a.findViewById(R.id.tb_pause_all));
            waitForStatus(a, 1, "继续下载");
            // The first tap resumes the video, which blocks at the gate again; the second tap
            // pauses it.
            tap(row(a, 1).findViewById(R.id.ib_status));
            tap(row(a, 1).findViewById(R.id.ib_status)); // a running one pauses on its own button too
            waitForStatus(a, 1, "继续下载");
            // The gate opens before the last resume, so that transfer can finish.
            gate.countDown();
            tap(row(a, 1).findViewById(R.id.ib_status));
            waitForStatus(a, 1, "下载完成");
            Progress done = DownloadManager.getInstance().get(VIDEO);
            assertArrayEquals(serverFile("video/lesson.mp4"), Files.readAllBytes(Paths.get(done.filePath)));
        } finally {
            // Counting down again does nothing if the gate is already open, but it frees a waiting
            // transfer if the test failed early.
            gate.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    @Test
    public void clearingRemovesOtherCoursesDownloadsWithTheirFiles() throws Exception {
        // the trial teacher downloads the trial course's file
        login(2);
        // A controller is used so this screen can be destroyed before switching to user 1.
        ActivityController<CourseDownloadActivity> controller = Robolectric.buildActivity(CourseDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDownloadActivity.class).putExtra("is_autition_teacher", "1")).setup();
        CourseDownloadActivity trial = controller.get();
        waitFor("the trial courseware", () -> row(trial, 0) != null);
        tap(row(trial, 0).findViewById(R.id.ib_status));
        waitForStatus(trial, 0, "下载完成");
        File trialFile = new File(DownloadManager.getInstance().get(TRIAL).filePath);
        assertTrue(trialFile.exists());
        // The trial user's screen is torn down before the other login.
        controller.pause().stop().destroy();

        login(1);
        CourseDownloadActivity a = open("2");
        tap(row(a, 0).findViewById(R.id.ib_status));
        waitForStatus(a, 0, "下载完成");
        // Clearing removes the trial course's record and file, while the current course's PDF
        // record and file stay.
        tap(a.findViewById(R.id.tb_clear));
        waitFor("the clear toast", () -> "清除完毕".equals(latestToast()));
        assertFalse(trialFile.exists());
        assertEquals(null, DownloadManager.getInstance().get(TRIAL));
        assertNotNull(DownloadManager.getInstance().get(PDF));
        assertTrue(new File(DownloadManager.getInstance().get(PDF).filePath).exists());
    }
}

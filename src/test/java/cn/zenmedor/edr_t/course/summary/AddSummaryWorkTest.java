/*
 * Tests the screen for adding a work comment to a lesson record. The screen is reached from a
 * student's record list; images come back from the album screen as an activity result and are each
 * uploaded to the test server; the guidance text is saved on the record. openAdd leaves the record
 * list's controller, its adapter and the chosen record in fields, so a test can bring that list
 * back after saving and check the row. One test follows a full save, the other picks a file that
 * does not exist so the upload fails.
 */
package cn.zenmedor.edr_t.course.summary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.AddStudentSummaryWorkActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.StudentCourseSummaryActivity;
import cn.zenmedor.edr_t.modules.course.summary.adapter.StudentCourseSummaryAdapter;
import cn.zenmedor.edr_t.modules.course.summary.adapter.UploadStudentWorkAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (J11): add a work comment — pick photos, upload each, guidance text, submit. */
public class AddSummaryWorkTest extends SummaryTestBase {

    /**
     * Kept as a controller, not just an activity, so the test can drive the record list through
     * pause, stop, restart and resume after the add screen finishes.
     */
    private ActivityController<StudentCourseSummaryActivity> records;
    private StudentCourseSummaryAdapter recordsAdapter;
    /**
     * The record tapped in openAdd; this same object must carry the new comment after saving.
     */
    private StudentCourseSummary summary;

    /** Opens the student's records and taps 添加 on the first record without a comment. */
    private AddStudentSummaryWorkActivity openAdd(int studentId) {
        // Only student_user_id is set; the record list loads that student's records from the
        // server.
        SummaryStudent student = new SummaryStudent();
        student.student_user_id = studentId;
        records = Robolectric.buildActivity(StudentCourseSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentCourseSummaryActivity.class).putExtra("student", student)).setup();
        RecyclerView list = records.get().findViewById(R.id.recycler_view);
        recordsAdapter = (StudentCourseSummaryAdapter) list.getAdapter();
        waitFor("records", () -> recordsAdapter.getData().size() > 0);
        // Walks forward to the first record without a comment. The loop has no bound, so the
        // seeded data must hold such a record.
        int p = 0;
        while (recordsAdapter.getItem(p).student_works_comment != null) p++;
        summary = recordsAdapter.getItem(p);
        // Tapping the record's add button starts the add screen, and the student id must travel in
        // its "student_user_id" extra.
        click(in(list, p, R.id.ib_add));
        Intent add = nextStartedActivity();
        assertEquals(studentId, add.getIntExtra("student_user_id", 0));
        // Robolectric only records the started intent, so the add screen is built here from that
        // intent.
        return Robolectric.buildActivity(AddStudentSummaryWorkActivity.class, add).setup().get();
    }

    /** Picks images through the album screen's result. */
    private static RecyclerView pick(AddStudentSummaryWorkActivity a, String... paths) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // With no images picked, cell 0 of the grid is the add tile; tapping it opens the album
        // screen, capped at 9 images.
        click(row(grid, 0));
        Intent album = nextStartedActivity();
        assertEquals(MultipleAlbumsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(9, album.getIntExtra("maxNum", 0));
        // Delivers an album result to the activity as if the album screen had returned the given
        // paths under "images".
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(paths))));
        return grid;
    }

    private static File image(String name, String content) throws Exception {
        // Writes plain text into the app cache directory; the upload and the later download
        // compare these bytes, not real image data.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void addWorkComment() throws Exception {
        login(1);
        AddStudentSummaryWorkActivity a = openAdd(102);
        // The title shows the lesson's date and time span in the form MM-dd HH:mm-HH:mm.
        assertTrue(text(a.findViewById(R.id.tv_title)).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d"));

        // Saving with no images only shows a toast and leaves the screen open.
        click(a.findViewById(R.id.tb_sure));
        assertEquals("请先选择点评图片!", latestToast());

        File one = image("work1.png", "first work"), two = image("work2.png", "second work");
        RecyclerView grid = pick(a, one.getPath(), two.getPath());
        UploadStudentWorkAdapter adapter = (UploadStudentWorkAdapter) grid.getAdapter();
        // Two picked images plus the add tile make three items, and the tile, type 0, stays after
        // the images.
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItem(2).type); // the add tile stays last
        ((EditText) a.findViewById(R.id.et_content)).setText(" 构图很好 ");
        click(a.findViewById(R.id.tb_sure));
        // The save is done once the activity is finishing.
        waitFor("saved", a::isFinishing);
        assertEquals("保存成功", latestToast());

        // the saved comment is on the record, and each image was stored
        StudentCourseSummary.StudentWorksCommentBean comment = summary.student_works_comment;
        // The spaces around the typed guidance are gone in the saved value.
        assertEquals("构图很好", comment.guidance);
        assertEquals(2, comment.works.size());
        String[] contents = {"first work", "second work"};
        for (int i = 0; i < 2; i++) {
            // Drops the scheme and host, everything up to the first slash after the host, to get
            // the storage key, which is then fetched back from the test server.
            String key = comment.works.get(i).url.replaceFirst("^http://[^/]+/", "");
            // Keys sit under person/file/1/ for user 1 and end with the picked file's name, in
            // pick order.
            assertTrue(key.startsWith("person/file/1/") && key.endsWith("_work" + (i + 1) + ".png"));
            try (InputStream in = new URL(server.url() + "/" + key).openStream()) {
                assertEquals(contents[i], new String(in.readAllBytes(), "UTF-8"));
            }
        }

        // back on the records, the row now shows the works and the guidance
        records.pause().stop().restart().start().resume();
        int p = recordsAdapter.getData().indexOf(summary);
        View row = row(records.get().findViewById(R.id.recycler_view), p);
        assertEquals("构图很好", text(row.findViewById(R.id.tv_comment)));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A failed upload toasts, stops, and clears its cell's progress overlay. */
    @Test
    public void failedUploadClearsProgress() throws Exception {
        login(1);
        AddStudentSummaryWorkActivity a = openAdd(103);
        // The path is in the cache directory but is never written, so its upload fails.
        RecyclerView grid = pick(a, new File(a.getCacheDir(), "missing.png").getPath());
        // The data list is taken before the tap so the item's uploadState can be read after the
        // failure.
        List<WorksBean> works = ((UploadStudentWorkAdapter) grid.getAdapter()).getData();
        click(a.findViewById(R.id.tb_sure));
        waitFor("failure", () -> "图片上传失败!".equals(latestToast()));
        assertFalse(a.isFinishing());
        // After the failure, the item's uploadState is back to 0 and its progress overlay is
        // hidden.
        assertEquals(0, works.get(0).uploadState);
        assertEquals(View.GONE, in(grid, 0, R.id.container_progress).getVisibility());
    }
}

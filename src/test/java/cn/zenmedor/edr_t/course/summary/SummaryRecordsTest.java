/*
 * Tests for the lesson-record screens. One test picks a day in the calendar dialog to list that
 * day's students; another checks that the calendar refuses a month with no checked day. The rest
 * cover one student's records, with works, picture browser and delete, and the paging of that
 * record list. Data comes from the seeded test server; the paging test also edits the server's
 * lesson store and queries it directly through serverStore and serverPost. The click, row and in
 * helpers from SummaryTestBase idle the looper and force a layout, so rows can be read right after
 * each action.
 */
package cn.zenmedor.edr_t.course.summary;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.summary.activity.StudentCourseSummaryActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.SummaryStudentListActivity;
import cn.zenmedor.edr_t.modules.course.summary.adapter.StudentCourseSummaryAdapter;
import cn.zenmedor.edr_t.modules.course.summary.adapter.SummaryStudentAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.widget.HintDialog;

import static cn.zenmedor.edr_t.home.HomeTest.retryARefusedNextPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2 of the lesson records: students of a chosen day, one student's records. */
public class SummaryRecordsTest extends SummaryTestBase {

    /** Job 1 (J9 with J8): pick today in the calendar, see that day's students, open one. */
    @Test
    public void studentsOfChosenDay() {
        login(1);
        SummaryStudentListActivity a = launch(SummaryStudentListActivity.class, null);
        // Until a date is chosen, the title is a prompt and the list is empty.
        assertEquals("请先选择时间", text(a.findViewById(R.id.tv_title)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        SummaryStudentAdapter adapter = (SummaryStudentAdapter) list.getAdapter();
        assertEquals(0, adapter.getData().size());

        click(a.findViewById(R.id.tb_choose_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseDateDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tb_sure)); // today is checked when it opens
        assertFalse(dialog.isShowing());
        Calendar now = Calendar.getInstance();
        // The title is the 1-based month, hence MONTH + 1, then the day; March 5 gives "3月5日".
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日", text(a.findViewById(R.id.tv_title)));
        waitFor("the day's students", () -> adapter.getData().size() > 0);

        SummaryStudent first = adapter.getItem(0);
        View row = row(list, 0);
        // A row's name shows true_name followed by the phone in parentheses.
        assertEquals(first.true_name + "(" + first.phone + ")", text(row.findViewById(R.id.tv_name)));
        assertTrue(text(row.findViewById(R.id.tv_time)).matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        boolean hasXiaoming = false;
        // The |= gathers over all rows: it is true if any row is student 101 with that name.
        for (SummaryStudent s : adapter.getData()) hasXiaoming |= s.student_user_id == 101 && "张小明".equals(s.true_name);
        assertTrue(hasXiaoming);

        click(row);
        Intent next = nextStartedActivity();
        assertEquals(StudentCourseSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The record screen gets the tapped student as a Serializable "student" extra.
        assertEquals(first.student_user_id, ((SummaryStudent) next.getSerializableExtra("student")).student_user_id);
    }

    /** The calendar: a month with no checked day refuses 确定; 取消 closes it. */
    @Test
    public void calendarNeedsACheckedDay() {
        login(1);
        SummaryStudentListActivity a = launch(SummaryStudentListActivity.class, null);
        click(a.findViewById(R.id.tb_choose_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected month is one before now. Calendar.add rolls the year, so in January it
        // expects December of the year before.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        click(dialog.findViewById(R.id.ib_previous_page));
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(dialog.findViewById(R.id.tv_year_month)));
        // Nothing is checked in the previous month, so 确定 only shows a toast; the dialog stays
        // open and the title keeps its prompt.
        click(dialog.findViewById(R.id.tb_sure));
        assertEquals("请选择日期", latestToast());
        assertTrue(dialog.isShowing());
        assertEquals("请先选择时间", text(a.findViewById(R.id.tv_title)));
        click(dialog.findViewById(R.id.tb_cancel));
        assertFalse(dialog.isShowing());
    }

    /**
     * Gives the index of the first record whose comment has the given id, or -1 if none does;
     * records with no comment are skipped.
     */
    private static int withComment(List<StudentCourseSummary> data, int commentId) {
        for (int i = 0; i < data.size(); i++) {
            StudentCourseSummary.StudentWorksCommentBean c = data.get(i).student_works_comment;
            if (c != null && c.student_works_comment_id == commentId) return i;
        }
        return -1;
    }

    /** Job 2's paging: with more than a page of records, a refused next page is asked for again on retry. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedNextPageOfRecordsIsAskedForAgain() throws Exception {
        User user = login(1);
        List<JsonObject> lessons = (List<JsonObject>) serverStore("lessons");
        JsonObject past = null;
        // start is in seconds, so it is multiplied by 1000 to compare with the clock. The last
        // lesson that has already started and includes student 101 is kept.
        for (JsonObject l : lessons) {
            if (l.get("start").getAsLong() * 1000 < System.currentTimeMillis() && l.getAsJsonArray("students").contains(new JsonPrimitive(101))) past = l;
        }
        for (int k = 0; k < 25; k++) { // older copies, so they come after the seeded records
            // deepCopy keeps each inserted lesson separate from the original; ids 900 to 924 keep
            // the copies distinct.
            JsonObject copy = past.deepCopy();
            copy.addProperty("id", 900 + k);
            lessons.add(0, copy);
        }
        // Asks the server directly, with a limit of 100, for the full record count that
        // retryARefusedNextPage checks the list against after paging.
        int records = serverPost("/teacher/student_works_comment/stdeuntAll", "user_id", "1", "password", PASSWORD,
                "student_user_id", "101", "limit", "100").getAsJsonArray("data").size();
        SummaryStudent student = new SummaryStudent();
        student.student_user_id = 101;
        RecyclerView list = launch(StudentCourseSummaryActivity.class, new Intent().putExtra("student", student)).findViewById(R.id.recycler_view);
        // The first page holds 20 rows; with the 25 added copies, more than one page exists.
        waitFor("page 1", () -> ((StudentCourseSummaryAdapter) list.getAdapter()).getData().size() == 20);
        retryARefusedNextPage(list, user, records);
    }

    /** Job 2 (J10): a record's works and guidance, the picture browser, and a delete after the prompt that stays gone. */
    @Test
    public void studentRecordsShowWorksAndDelete() {
        login(1);
        SummaryStudent student = new SummaryStudent();
        student.student_user_id = 101;
        student.true_name = "张小明";
        student.phone = "13700000101";
        StudentCourseSummaryActivity a = launch(StudentCourseSummaryActivity.class, new Intent().putExtra("student", student));
        // The title is built from the student extra as name(phone).
        assertEquals("张小明(13700000101)", text(a.findViewById(R.id.tv_title)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        StudentCourseSummaryAdapter adapter = (StudentCourseSummaryAdapter) list.getAdapter();
        waitFor("records", () -> adapter.getData().size() > 0);
        // The seeded comment with id 1 must be among this student's records.
        int p = withComment(adapter.getData(), 1);
        assertTrue(p >= 0);

        View row = row(list, p);
        assertEquals("画面色彩丰富,下次注意单词拼写。", text(row.findViewById(R.id.tv_comment)));
        // A record with a comment shows delete and hides add; after the delete this flips.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_delete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ib_add).getVisibility());
        RecyclerView works = row.findViewById(R.id.recycler_view);
        assertEquals(2, works.getAdapter().getItemCount());

        // a work opens the picture browser (type 36) at that picture
        click(row(works, 1));
        Intent browse = nextStartedActivity();
        assertEquals(PictureBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The extra "type" 36 tells the browser which kind of pictures it shows. Position 1 is the
        // second work, which the browser shows as "2/2".
        assertEquals(36, browse.getIntExtra("type", 0));
        assertEquals(1, browse.getIntExtra("position", -1));
        PictureBrowseActivity pictures = Robolectric.buildActivity(PictureBrowseActivity.class, browse).setup().get();
        assertEquals("2/2", text(pictures.findViewById(R.id.tv_position)));

        // delete: the prompt, then 确定
        click(in(list, p, R.id.ib_delete));
        // The latest dialog must be a HintDialog with the delete prompt; its tb_end button
        // confirms.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog && hint.isShowing());
        assertEquals("确定删除该学员作品指导记录?", text(hint.findViewById(R.id.tv_hint)));
        click(hint.findViewById(R.id.tb_end));
        // Polls until the record's comment is cleared on the local item.
        waitFor("deleted", () -> adapter.getItem(p).student_works_comment == null);
        assertEquals("删除成功", latestToast());
        // The row is fetched again because it was rebound after the delete.
        row = row(list, p);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.recycler_view).getVisibility());

        // a reload from the server no longer has it
        List<StudentCourseSummary> before = adapter.getData();
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("reload", () -> adapter.getData() != before);
        assertEquals(-1, withComment(adapter.getData(), 1));
    }
}

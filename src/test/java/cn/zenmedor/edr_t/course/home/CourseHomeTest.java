/*
 * Tests the course tab of MainActivity against the test server. openCourseTab reaches the tab the
 * way a user does and waits until the day's lessons are drawn; hours, row, rowOf and text then
 * read the lesson list and its rows. The first test compares the week strip and the lesson labels
 * with what determineTimeInter returns, opens a student list and switches days; the second taps
 * tb_start for each is_replace and state pair and checks which screen opens. The 3000dp-tall
 * qualifier leaves room for every row to be laid out, which row() needs because
 * findViewHolderForAdapterPosition gives null for a position that has no view.
 */
package cn.zenmedor.edr_t.course.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackStudentListActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.fragment.CourseHomeFragment;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.utils.CommonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 22: the course tab of the main screen (week strip, the day's lessons, tb_start, ib_clock). */
@Config(qualifiers = "w400dp-h3000dp")
public class CourseHomeTest extends AppTestBase {

    /** Opens the main screen and taps its second tab, as the user does; returns the course tab's view. */
    static View openCourseTab() {
        MainActivity main = launch(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Clicking the tab's view, rather than selecting the tab in code, runs the tab listener as
        // a real tap would.
        tabs.getTabAt(1).view.performClick();
        View root = null;
        // Takes the view of the CourseHomeFragment among the attached fragments; if none is
        // attached, root stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseHomeFragment) root = f.getView();
        }
        RecyclerView hours = root.findViewById(R.id.recycler_view_course_hour);
        // Waits for both the data and the laid-out child rows, since row() reads view holders.
        waitFor("the day's lessons", () -> hours.getAdapter().getItemCount() > 0 && hours.getChildCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the header shows "刷新完成" for 400 ms, then closes
        while (nextStartedActivity() != null) ; // the first-run device test
        return root;
    }

    @SuppressWarnings("unchecked")
    static List<CourseHour> hours(View root) {
        RecyclerView rv = root.findViewById(R.id.recycler_view_course_hour);
        // The list returned is the adapter's own data, so changing an item's field changes what
        // the next tap on that row reads.
        return ((BaseQuickAdapter<CourseHour, ?>) rv.getAdapter()).getData();
    }

    static View row(View root, int recyclerId, int position) {
        RecyclerView rv = root.findViewById(recyclerId);
        // Throws NullPointerException if the position has no bound view holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first lesson whose is_replace and state both match the pair, and throws an
     * AssertionError naming the pair when none does.
     */
    static int rowOf(View root, String isReplace, String state) {
        List<CourseHour> list = hours(root);
        for (int i = 0; i < list.size(); i++) {
            if (isReplace.equals(list.get(i).is_replace) && state.equals(list.get(i).state)) return i;
        }
        throw new AssertionError("no lesson " + isReplace + "/" + state);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void courseTabShowsTheWeekStripAndTheDaysLessons() throws Exception {
        login(1);
        View root = openCourseTab();
        // Asks the server directly for today's data so the screen can be compared with it.
        JsonObject today = serverPost("/teacher/attend_class/determineTimeInter", "user_id", "1", "password", PASSWORD)
                .getAsJsonObject("data");
        // week_several gives today as 1 to 7, matching strip cell w-1.
        int todayWeek = Integer.parseInt(today.get("week_several").getAsString());
        assertEquals(today.get("section_data").getAsString(), text(root, R.id.tv_date_range));
        // the strip: 7 days, "今天" on today's cell, the counts the server holds, today checked (white on green)
        JsonArray counts = today.getAsJsonArray("list");
        for (int w = 1; w <= 7; w++) {
            View cell = row(root, R.id.recycler_view_course_count, w - 1);
            assertEquals(w == todayWeek ? "今天" : CommonUtil.getWeekStringForPosition(w - 1), text(cell, R.id.tv_week));
            assertEquals(counts.get(w - 1).getAsJsonObject().get("count").getAsString(), text(cell, R.id.tv_count));
            // Only today's cell draws its count in white.
            assertEquals(w == todayWeek, ((TextView) cell.findViewById(R.id.tv_count)).getCurrentTextColor() == Color.WHITE);
        }
        // the lessons with their labels; the take-class tag only on is_replace "2"
        assertEquals(today.getAsJsonArray("that_very_day_data").size(), hours(root).size());
        // Each triple is is_replace, state and the expected tb_start label; the seeded lessons
        // must contain every pair.
        String[][] labels = {{"3", "2", "去上课"}, {"3", "1", "添加课程反馈"}, {"3", "3", "继续上课"}, {"3", "4", "等待上课"},
                {"2", "4", "未开始"}, {"1", "4", "已申请代课"}, {"2", "5", "旷工"}, {"3", "6", "代课申请中"}};
        for (String[] l : labels) {
            View r = row(root, R.id.recycler_view_course_hour, rowOf(root, l[0], l[1]));
            assertEquals(l[2], text(r, R.id.tb_start));
            assertEquals("2".equals(l[0]) ? View.VISIBLE : View.GONE, r.findViewById(R.id.ib_take_class_tag).getVisibility());
        }
        // the student list unfolds on "学生人数"
        int first = rowOf(root, "3", "2");
        View r = row(root, R.id.recycler_view_course_hour, first);
        assertEquals("学生人数: 3", text(r, R.id.tv_student_number));
        assertEquals(View.GONE, r.findViewById(R.id.recycler_view_student).getVisibility());
        r.findViewById(R.id.tv_student_number).performClick();
        waitFor("the students", () -> {
            // The row is looked up again on each poll, because the click may rebind the row's
            // views.
            RecyclerView s = row(root, R.id.recycler_view_course_hour, first).findViewById(R.id.recycler_view_student);
            return s.getVisibility() == View.VISIBLE && s.getChildCount() == 3;
        });
        RecyclerView students = row(root, R.id.recycler_view_course_hour, first).findViewById(R.id.recycler_view_student);
        String name = hours(root).get(first).student_list.get(0).true_name;
        assertEquals(name, text(students.getChildAt(0), R.id.tv_name));
        assertTrue(text(students.getChildAt(0), R.id.tv_surplus_hour).startsWith("剩余课时: "));

        // another day: its cell is checked and its lessons load
        int other = todayWeek % 7 + 1;
        // The same request with an explicit week gives the lesson count that the other day must
        // show.
        int expected = serverPost("/teacher/attend_class/determineTimeInter", "user_id", "1", "password", PASSWORD,
                "week", String.valueOf(other)).getAsJsonObject("data").getAsJsonArray("that_very_day_data").size();
        row(root, R.id.recycler_view_course_count, other - 1).performClick();
        waitFor("the other day's lessons", () -> hours(root).size() == expected && ((TextView) row(root,
                R.id.recycler_view_course_count, other - 1).findViewById(R.id.tv_count)).getCurrentTextColor() == Color.WHITE);
        // Today's cell keeps its label after another day is checked.
        assertEquals("今天", text(row(root, R.id.recycler_view_course_count, todayWeek - 1), R.id.tv_week));

        // the clock opens the weekly time table
        root.findViewById(R.id.ib_clock).performClick();
        assertEquals(CourseTimeTableActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps tb_start on the lesson at position and returns the Intent it started, or null when it
     * started nothing.
     */
    private static Intent tapStart(View root, int position) {
        row(root, R.id.recycler_view_course_hour, position).findViewById(R.id.tb_start).performClick();
        return nextStartedActivity();
    }

    @Test
    public void tbStartFollowsTheStateTable() {
        login(1);
        View root = openCourseTab();
        // in class (2) or interrupted (3): the classroom with the whole lesson
        for (String state : new String[]{"2", "3"}) {
            int p = rowOf(root, "3", state);
            Intent i = tapStart(root, p);
            assertEquals(ClassroomActivity.class.getName(), i.getComponent().getClassName());
            CourseHour sent = (CourseHour) i.getSerializableExtra("courseHour");
            // The classroom receives the whole CourseHour, matched here by its
            // teacher_curriculum_id.
            assertEquals(hours(root).get(p).teacher_curriculum_id, sent.teacher_curriculum_id);
        }
        // class time over (1): the feedback student list
        int p = rowOf(root, "3", "1");
        Intent i = tapStart(root, p);
        assertEquals(FeedbackStudentListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(hours(root).get(p).teacher_curriculum_id, i.getStringExtra("teacher_curriculum_id"));
        // not started (4), absent (5), substitute pending (6), or applied for a substitute (is_replace 1): nothing
        for (String[] l : new String[][]{{"3", "4"}, {"2", "4"}, {"2", "5"}, {"3", "6"}, {"1", "4"}}) {
            assertNull(l[0] + "/" + l[1], tapStart(root, rowOf(root, l[0], l[1])));
        }
        // a substitute lesson (is_replace 2) takes the same table
        p = rowOf(root, "2", "4");
        // Only the item in the adapter's list changes, with no reload, so the tap reads state "2"
        // for this substitute lesson.
        hours(root).get(p).state = "2";
        assertEquals(ClassroomActivity.class.getName(), tapStart(root, p).getComponent().getClassName());

        // a trial teacher gets a hint instead of the feedback list
        login(2);
        View trial = openCourseTab();
        assertNull(tapStart(trial, rowOf(trial, "3", "1")));
        assertEquals("正式课请到\"我的\"-\"教务助手\"-\"学员档案\"中添加课程反馈", latestToast());
        // For this user a lesson in class still starts an activity.
        assertNotNull(tapStart(trial, rowOf(trial, "3", "2")));
    }
}

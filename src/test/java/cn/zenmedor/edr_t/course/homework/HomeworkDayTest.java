/*
 * Tests the homework screen, which shows one week as a strip of days and, below it, the checked
 * day's homework grouped by lesson. The screen is opened with a millisecond timestamp, while the
 * day summaries hold dates as epoch seconds at local midnight, so the helpers convert through
 * midnight. State is read from the adapters' data lists rather than from views, except for the
 * checked day, which is found by its text colour. Taps made through tap first let a simulated
 * second pass, because clicks are debounced after each refresh. The row helper first runs one
 * frame so that newly bound rows exist.
 */
package cn.zenmedor.edr_t.course.homework;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.homework.activity.AssignHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaySummary;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkRoot;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.widget.ChooseTypeDialog;
import cn.zenmedor.edr_t.modules.course.summary.entity.CalendarDay;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 homework by day and week, J7 the type filter, J8 a picked date. */
public class HomeworkDayTest extends AppTestBase {

    /**
     * Every date in these tests is taken in the default zone. Computing them in another zone would
     * shift the midnights compared below.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private static long midnight(LocalDate d) {
        // Returns epoch seconds, not milliseconds, so the result compares directly with
        // DaySummary.date.
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    private static HomeworkActivity open(long timestampMs) {
        // The extra is in milliseconds, unlike the seconds stored in the day summaries.
        return launch(HomeworkActivity.class, new Intent().putExtra("timestamp", timestampMs));
    }

    /** A tap a second later, as a user's: the last refresh has settled and the debounced clicks are enabled again. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private static void frame() {
        // Advances the main looper by 50 ms so that pending layout and binding run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(View root, int recyclerId) {
        // Unchecked cast: if the caller's T does not match the adapter's item type, the
        // ClassCastException surfaces only when an element is used.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter()).getData();
    }

    private static View row(View root, int recyclerId, int position) {
        frame();
        // Throws a NullPointerException if the position has no bound holder, for example when it
        // lies off screen.
        return ((RecyclerView) root.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The homework shown for the checked day, across its lesson groups. */
    private static List<UserHomework> homework(HomeworkActivity a) {
        List<UserHomework> all = new ArrayList<>();
        // Each root item is one lesson group. Its content list holds that lesson's entries, which
        // are concatenated here in display order.
        for (Object root : data(a.getWindow().getDecorView(), R.id.recycler_view)) all.addAll(((HomeworkRoot) root).content);
        return all;
    }

    private static Set<String> names(List<UserHomework> list) {
        Set<String> names = new HashSet<>();
        // Duplicates collapse, so the resulting sets compare who appears, not how often.
        for (UserHomework h : list) names.add(h.student_name);
        return names;
    }

    /** The checked day of the week strip: the one drawn with white text. */
    private static long checkedDay(HomeworkActivity a) {
        View root = a.getWindow().getDecorView();
        List<DaySummary> days = data(root, R.id.recycler_view_week);
        // -1 means no checked cell has been found yet. The assertion inside fails the test if a
        // second cell is also drawn white.
        long checked = -1;
        for (int k = 0; k < days.size(); k++) {
            TextView num = row(root, R.id.recycler_view_week, k).findViewById(R.id.tv_num);
            if (num.getCurrentTextColor() == Color.WHITE) {
                assertEquals("one checked day", -1, checked);
                checked = days.get(k).date;
            }
        }
        return checked;
    }

    @Test
    public void todayIsCheckedAnotherDayRequeriesAndACellOpensItsScreen() {
        login(1);
        LocalDate today = LocalDate.now(ZONE);
        // Passing the current time rather than a midnight shows that any moment of a day selects
        // that day.
        HomeworkActivity a = open(System.currentTimeMillis());
        // Uses containsAll rather than equals, since today may hold entries beyond these three.
        waitFor("today's homework", () -> names(homework(a)).containsAll(Set.of("张小明", "刘可可", "赵一诺")));
        // The title is the shown day's year and month, with the month unpadded.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(7, data(a.getWindow().getDecorView(), R.id.recycler_view_week).size());
        // the current time (not midnight) checks today's cell
        assertEquals(midnight(today), checkedDay(a));

        // a cell of status 0 opens assigning, any other status the conversation
        View root = a.getWindow().getDecorView();
        // The first lesson group's row nests its own list of student cells under the same id.
        RecyclerView group = row(root, R.id.recycler_view, 0).findViewById(R.id.recycler_view);
        List<UserHomework> cells = data(group, R.id.recycler_view);
        for (int k = 0; k < cells.size(); k++) {
            row(group, R.id.recycler_view, k).performClick();
            Intent next = nextStartedActivity();
            // Status 0 routes to assigning and any other status to the conversation. Both screens
            // receive the tapped entry.
            Class<?> expected = cells.get(k).status == 0 ? AssignHomeworkActivity.class : HomeworkDetailActivity.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertEquals(cells.get(k).curriculum_homework_student_id, ((UserHomework) next.getSerializableExtra("userHomework")).curriculum_homework_student_id);
        }

        // tapping another day of the week loads that day: Monday holds lesson 9
        LocalDate other = today.getDayOfWeek() == DayOfWeek.MONDAY ? today.plusDays(6) : today.with(DayOfWeek.MONDAY);
        // Strip position is the ISO weekday minus one, so Monday is 0 and Sunday is 6.
        row(root, R.id.recycler_view_week, other.getDayOfWeek().getValue() - 1).performClick();
        // Only Monday holds a lesson, so when Sunday is picked an empty set is expected.
        Set<String> expected = other.getDayOfWeek() == DayOfWeek.MONDAY ? Set.of("张小明", "刘可可", "孙乐乐") : Set.of();
        waitFor("the other day's homework", () -> names(homework(a)).equals(expected));
        assertEquals(midnight(other), checkedDay(a));

        // any time of a day checks that day, whichever day of the week it is
        HomeworkActivity sunday = open((midnight(today.with(DayOfWeek.SUNDAY)) + 15 * 3600) * 1000L);
        waitFor("week", () -> data(sunday.getWindow().getDecorView(), R.id.recycler_view_week).size() == 7);
        assertEquals(midnight(today.with(DayOfWeek.SUNDAY)), checkedDay(sunday));
    }

    @Test
    public void typeFilterShowsAllUnpublishedOrPublished() {
        login(1);
        HomeworkActivity a = open(System.currentTimeMillis());
        waitFor("today's homework", () -> names(homework(a)).contains("赵一诺"));
        TextView tbType = a.findViewById(R.id.tb_type);
        // Labels and buttons are paired by index: unpublished, then published, then all, after
        // which the button shows the plain type label again.
        String[] labels = {"未发布", "已发布", "类型"};
        int[] buttons = {R.id.tb_not_published, R.id.tb_published, R.id.tb_all};
        for (int i = 0; i < 3; i++) {
            final int k = i;
            tap(tbType);
            // Each round reads the latest dialog after the tap and checks that it is the type
            // chooser and showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ChooseTypeDialog && dialog.isShowing());
            tap(dialog.findViewById(buttons[k]));
            assertFalse(dialog.isShowing());
            assertEquals(labels[k], tbType.getText().toString());
            // today: 赵一诺's homework is not published yet (status 0), 张小明's and 刘可可's are
            waitFor(labels[k], () -> {
                Set<Integer> published = new HashSet<>();
                // Statuses collapse to 0 for unpublished and 1 for any other value, so the poll
                // compares which kinds are present.
                for (UserHomework h : homework(a)) published.add(h.status == 0 ? 0 : 1);
                return published.equals(k == 0 ? Set.of(0) : k == 1 ? Set.of(1) : Set.of(0, 1));
            });
            Set<String> names = names(homework(a));
            // k = 0 leaves only unpublished entries, k = 1 only published ones, and k = 2 both.
            assertEquals(k != 1, names.contains("赵一诺"));
            assertEquals(k != 0, names.contains("张小明"));
        }
    }

    @Test
    public void aPickedDateLoadsItsWeekAndDay() {
        login(1);
        HomeworkActivity a = open(System.currentTimeMillis());
        waitFor("week", () -> data(a.getWindow().getDecorView(), R.id.recycler_view_week).size() == 7);
        tap(a.findViewById(R.id.tv_title));
        ChooseDateDialog dialog = (ChooseDateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // a week ago holds lesson 13
        LocalDate target = LocalDate.now(ZONE).minusDays(7);
        // If a week ago falls in the previous month, the calendar is paged back once so that the
        // target day is among its cells.
        if (target.getMonthValue() != LocalDate.now(ZONE).getMonthValue()) tap(dialog.findViewById(R.id.ib_previous_page));
        View calendar = dialog.getWindow().getDecorView();
        List<CalendarDay> days = data(calendar, R.id.recycler_view);
        int index = -1;
        for (int k = 0; k < days.size(); k++) {
            CalendarDay d = days.get(k);
            // CalendarDay months are zero-based, hence the +1 to match LocalDate. If no cell
            // matches, index stays -1 and the row lookup below fails.
            if (d.year == target.getYear() && d.month + 1 == target.getMonthValue() && d.day == target.getDayOfMonth()) index = k;
        }
        // A day cell is selected first; the confirm button then applies it and closes the dialog.
        row(calendar, R.id.recycler_view, index).performClick();
        tap(dialog.findViewById(R.id.tb_sure));
        assertFalse(dialog.isShowing());
        waitFor("the picked day's homework", () -> names(homework(a)).equals(Set.of("张小明", "刘可可")));
        assertEquals(target.getYear() + "年" + target.getMonthValue() + "月", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        List<DaySummary> week = data(a.getWindow().getDecorView(), R.id.recycler_view_week);
        // The strip now starts on the Monday of the picked date's week.
        assertEquals(midnight(target.with(DayOfWeek.MONDAY)), week.get(0).date);
        assertEquals(midnight(target), checkedDay(a));
    }
}

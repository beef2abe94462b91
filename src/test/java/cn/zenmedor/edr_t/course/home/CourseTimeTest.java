/*
 * Tests the weekly available-time table and the per-weekday time-frame screen, checking each
 * change in both the row views and the server's own list. The helpers read rows by adapter
 * position and count rows only once an adapter is attached. They tell a switch's state from the
 * drawable resource it was created from. The table test drives its activity through a controller,
 * so a lifecycle pass can show that returning to the table reloads it from the server. The frame
 * tests tap a row to toggle that frame and then query the server for the weekday to confirm the
 * slot.
 */
package cn.zenmedor.edr_t.course.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeFrameActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;

import static cn.zenmedor.edr_t.course.home.CourseHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 and 25: the weekly available-time table and switching one weekday's time frames. */
@Config(qualifiers = "w400dp-h3000dp")
public class CourseTimeTest extends AppTestBase {

    private static View row(Activity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a) {
        // With no adapter attached the list counts as empty. Afterwards laid-out children are
        // counted, so the polls wait for rows to be drawn, not merely loaded.
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        return rv.getAdapter() == null ? 0 : rv.getChildCount();
    }

    /** The switch icon a time frame row shows. */
    private static int switchIcon(Activity a, int position) {
        // Robolectric's drawable shadow records the resource a drawable was created from, so the
        // icon is compared by resource id rather than by pixels.
        return shadowOf(((ImageView) row(a, position).findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId();
    }

    /** Whether the server holds the time frame (week, slot id) as on. */
    private static boolean onAtServer(int week, int slot) throws Exception {
        // The request is signed with teacher 1's credentials, so it reports teacher 1's slots
        // whoever is logged in in the app.
        JsonArray list = serverPost("/teacher/attend_class/setTimeInterList", "user_id", "1", "password", PASSWORD,
                "week", String.valueOf(week)).getAsJsonArray("data");
        // Slot ids start at 1 while the array is zero-based, so slot 1 is element 0. An empty
        // t_time_interval_id means the frame is off, and any non-empty value means it is on.
        return !list.get(slot - 1).getAsJsonObject().get("t_time_interval_id").getAsString().isEmpty();
    }

    @Test
    public void timeTableShowsEachWeekdaysFramesAndOpensOne() throws Exception {
        login(2); // the trial teacher has only Tuesday 19:00 open
        // Built through a controller rather than launch, so the test can later drive a
        // pause-to-resume cycle on the same instance.
        ActivityController<CourseTimeTableActivity> c = Robolectric.buildActivity(CourseTimeTableActivity.class).setup();
        CourseTimeTableActivity a = c.get();
        // Seven rows, one per weekday, with Monday first.
        waitFor("the table", () -> count(a) == 7);
        assertEquals("课时设置", text(a.getWindow().getDecorView(), R.id.tv_title));
        View monday = row(a, 0), tuesday = row(a, 1);
        assertEquals("周一", text(monday, R.id.tv_week));
        assertEquals("0课时", text(monday, R.id.tv_count));
        // A day with no open frames shows the hint and hides the frame list.
        assertEquals(View.VISIBLE, monday.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.GONE, monday.findViewById(R.id.tv_time_frame).getVisibility());
        assertEquals("周二", text(tuesday, R.id.tv_week));
        assertEquals("1课时", text(tuesday, R.id.tv_count));
        assertEquals("19:00-19:45", text(tuesday, R.id.tv_time_frame));
        assertEquals(View.GONE, tuesday.findViewById(R.id.tv_hint).getVisibility());

        tuesday.performClick();
        Intent open = nextStartedActivity();
        assertEquals(CourseTimeFrameActivity.class.getName(), open.getComponent().getClassName());
        // Weekdays are passed as numbers with Monday as 1, so Tuesday is 2.
        assertEquals(2, open.getIntExtra("week", 0));

        // back from the frames screen (two Monday frames now on): the table reloads
        serverPost("/teacher/attend_class/setTimeInter", "user_id", "2", "password", PASSWORD, "week", "1", "time_inter_id", "1", "type", "1");
        serverPost("/teacher/attend_class/setTimeInter", "user_id", "2", "password", PASSWORD, "week", "1", "time_inter_id", "6", "type", "1");
        // The controller replays the lifecycle of returning from another screen. The wait below
        // passes only if this pass makes the table fetch its data again.
        c.pause().stop().restart().start().resume();
        waitFor("the reloaded table", () -> "2课时".equals(text(row(a, 0), R.id.tv_count)));
        // Frames of one day are joined with line breaks in slot order: slot 1 is 09:00 and slot 6
        // is 20:00.
        assertEquals("09:00-09:45\n20:00-20:45", text(row(a, 0), R.id.tv_time_frame));
    }

    private static CourseTimeFrameActivity openTuesday() {
        CourseTimeFrameActivity a = launch(CourseTimeFrameActivity.class, new Intent().putExtra("week", 2));
        // A weekday offers six frames, so six rows mark the list as loaded.
        waitFor("the time frames", () -> count(a) == 6);
        return a;
    }

    @Test
    public void aTimeFrameSwitchesOnThenOff() throws Exception {
        login(1);
        CourseTimeFrameActivity a = openTuesday();
        assertEquals("设置时间段", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("09:00 - 09:45", text(row(a, 0), R.id.tv_time_range));
        assertEquals(R.drawable.icon_switch_no, switchIcon(a, 0));

        row(a, 0).performClick();
        waitFor("the switch on", () -> switchIcon(a, 0) == R.drawable.icon_switch_yes);
        // Row 0 is slot 1, so onAtServer(2, 1) reads the frame that was just tapped.
        assertEquals(true, onAtServer(2, 1));

        row(a, 0).performClick();
        waitFor("the switch off", () -> switchIcon(a, 0) == R.drawable.icon_switch_no);
        assertEquals(false, onAtServer(2, 1));
    }

    @Test
    public void aFailedSwitchLeavesTheRowAsItWas() throws Exception {
        // The returned user is kept so that its stored password can be changed and later restored.
        User user = login(1);
        CourseTimeFrameActivity a = openTuesday();
        // the session has expired meanwhile: the server refuses the change
        user.password = "654321";
        // Saving a wrong password makes the next request fail authentication.
        UserDaoHelper.updateLoginUser(user);
        row(a, 4).performClick();
        waitFor("the refusal", () -> "请重新登录".equals(latestToast()));
        // Row 4 (slot 5) starts switched on. The refused tap must change neither its icon nor the
        // server's state.
        assertEquals(R.drawable.icon_switch_yes, switchIcon(a, 4));
        assertEquals(true, onAtServer(2, 5));
        // a later tap is sent again (the one-at-a-time guard was released)
        user.password = PASSWORD;
        UserDaoHelper.updateLoginUser(user);
        // If the one-at-a-time guard had stayed set after the failure, this tap would be ignored
        // and the wait below would time out.
        row(a, 4).performClick();
        waitFor("the switch off", () -> switchIcon(a, 4) == R.drawable.icon_switch_no);
        assertEquals(false, onAtServer(2, 5));
    }
}

/*
 * Covers the substitute-teaching screens: the two-tab hub, requests sent to the teacher, the
 * teacher's own applications, and applying with slots picked on a week screen. Each test logs in
 * teacher 1 and drives the screens. Each then reads the replacement server's records through
 * serverPost with the same credentials, to compare them with what the rows show. tabList selects a
 * tab and finds its fragment's list, rows reads an adapter's backing data, and range formats a
 * record's start and end the way rows are expected to show them.
 */
package cn.zenmedor.edr_t.assistant;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.ApplyTakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.ChooseTakeDateActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.TakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment.MyTackClassFragment;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment.TakeClassRecordFragment;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.wallet.ScreenTestBase;

import static cn.zenmedor.edr_t.home.HomeTest.retryARefusedNextPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 to 21: the substitute hub, requests sent to me, my applications, applying with chosen slots. */
public class AssistantTest extends ScreenTestBase {

    /**
     * The tab is selected before the search so that its fragment is among the manager's fragments;
     * index 0 maps to MyTackClassFragment, and any other index to TakeClassRecordFragment.
     */
    private static RecyclerView tabList(TakeClassActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        Class<?> cls = tab == 0 ? MyTackClassFragment.class : TakeClassRecordFragment.class;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of the wanted class wins; if none is found the AssertionError
            // names the tab.
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab " + tab);
    }

    private static List<?> rows(RecyclerView rv) {
        // Counts come from the adapter's data list, so they include rows scrolled off screen.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static String range(JsonObject o) {
        // The two times are formatted separately and joined by a hyphen, the text expected in
        // tv_time_range.
        return Formatter.formatDate_HH_mm(o.get("start_time_interval_data").getAsLong()) + "-"
                + Formatter.formatDate_HH_mm(o.get("end_time_interval_data").getAsLong());
    }

    @Test
    public void hubHasTwoTabsAndOpensTheApplication() {
        login(1);
        TakeClassActivity a = open(TakeClassActivity.class, null);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The selected tab carries a TextView custom view, expected bold and in the green colour.
        TextView first = (TextView) tabs.getTabAt(0).getCustomView();
        assertEquals("我的代课", first.getText().toString());
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());
        assertEquals(ContextCompat.getColor(a, R.color.colorGreen46B82E), first.getCurrentTextColor());
        tabs.getTabAt(1).select();
        // After switching, the first tab's custom view is expected to be null, while the newly
        // selected tab gets one.
        assertNull(tabs.getTabAt(0).getCustomView());
        assertEquals("申请记录", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        tap(a.findViewById(R.id.tb_submit));
        assertEquals(ApplyTakeClassActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsToMePageOnAndArePendingUntilAgreedOrRefused() throws Exception {
        User user = login(1);
        // The server's first page is read first, so the expected row values come from the same
        // data the screen loads.
        JsonArray page1 = serverPost("/teacher/replace_curriculum/mySubstitute", "user_id", "1", "password", PASSWORD,
                "page_number", "1").getAsJsonArray("data");
        TakeClassActivity a = open(TakeClassActivity.class, null);
        RecyclerView rv = tabList(a, 0);
        // A full first page holds 20 rows.
        waitFor("the first page", () -> rows(rv).size() == 20);
        JsonObject first = page1.get(0).getAsJsonObject();
        View r = row(rv, 0);
        assertEquals(Formatter.formatDate_mm_dd(first.get("start_time_interval_data").getAsLong()), text(r, R.id.tv_date));
        assertEquals(range(first), text(r, R.id.tv_time_range));
        assertEquals(first.get("apply_true_name").getAsString(), text(r, R.id.tv_username));
        String[] states = {"待确认", "已确认", "已取消", "已失效"};
        // The first four seeded requests are expected to show one state each, in this order:
        // pending, confirmed, cancelled, expired.
        for (int i = 0; i < 4; i++) assertEquals(states[i], text(row(rv, i), R.id.tb_status));
        retryARefusedNextPage(rv, user, 22);

        // a pending request: closing changes nothing, agreeing confirms it, refusing cancels another
        tap(row(rv, 0).findViewById(R.id.tb_status));
        // The dialog that opens is kept and checked again in the loop below, which expects the
        // same object to show for each answer.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tb_close));
        assertFalse(confirm.isShowing());
        assertEquals("待确认", text(row(rv, 0), R.id.tb_status));
        // Each entry holds the row, the button to press, the toast, the new label and the server's
        // my_substitute_state. Row 0 agreed gives "已确认" and 1; row 4 refused gives "已取消" and 2.
        Object[][] answers = {{0, R.id.tb_agree, "已确认代课", "已确认", 1}, {4, R.id.tb_refuse, "已拒绝代课", "已取消", 2}};
        for (Object[] answer : answers) {
            int position = (Integer) answer[0];
            assertEquals("待确认", text(row(rv, position), R.id.tb_status));
            tap(row(rv, position).findViewById(R.id.tb_status));
            assertTrue(confirm.isShowing());
            tap(confirm.findViewById((Integer) answer[1]));
            assertFalse(confirm.isShowing());
            // The answer is sent to the server and confirmed asynchronously, so the toast is
            // polled before the label is checked.
            waitFor("the answer", () -> answer[2].equals(latestToast()));
            assertEquals(answer[3], text(row(rv, position), R.id.tb_status));
            // Without page_number the read returns a list in which position indexes the same
            // request as the screen row.
            JsonObject now = serverPost("/teacher/replace_curriculum/mySubstitute", "user_id", "1", "password", PASSWORD)
                    .getAsJsonArray("data").get(position).getAsJsonObject();
            assertEquals(answer[4], now.get("my_substitute_state").getAsInt());
        }
    }

    @Test
    public void myApplicationsPageOnAndOpenTheirTimeRanges() throws Exception {
        User user = login(1);
        // Times are Unix seconds: a day is 86400, and the first new application starts ten days
        // from now.
        long day = 86400, start = System.currentTimeMillis() / 1000 + 10 * day;
        // Nineteen applications one day apart are added, each with one 45-minute slot (2700 s), so
        // that older records start on page two.
        for (int i = 0; i < 19; i++) {
            long s = start + i * day;
            serverPost("/teacher/replace_curriculum/add", "user_id", "1", "password", PASSWORD, "total_class_hours", "1",
                    "apply_reason", "培训" + i, "t_time_interval_id_s", "[{\"week\":1,\"t_time_interval_id\":101,"
                            + "\"start_time_interval_data\":\"" + s + "\",\"end_time_interval_data\":\"" + (s + 2700) + "\"}]");
        }
        JsonArray page2 = serverPost("/teacher/replace_curriculum/applicationRecord", "user_id", "1", "password", PASSWORD,
                "page_number", "2").getAsJsonArray("data");
        // The first record of page two is the one the screen should show at row 20, just after a
        // full first page.
        JsonObject seeded = page2.get(0).getAsJsonObject();
        TakeClassActivity a = open(TakeClassActivity.class, null);
        RecyclerView rv = tabList(a, 1);
        waitFor("the first page", () -> rows(rv).size() == 20);
        // The newest application has one slot, so its label reads "1课时".
        assertEquals("1课时", text(row(rv, 0), R.id.tv_course));
        // The count passed is the 20 first-page rows plus the size of the second page.
        retryARefusedNextPage(rv, user, 20 + page2.size());

        View r = row(rv, 20);
        JsonArray ranges = seeded.getAsJsonArray("list");
        // The hours label counts the entries in list; it does not read total_class_hours.
        assertEquals(ranges.size() + "课时", text(r, R.id.tv_course));
        assertEquals(Formatter.formatDate_mm_dd_hh_ss2(seeded.get("add_time").getAsString()), text(r, R.id.tv_date));
        // The slot list stays hidden until the detail button is tapped; a second tap hides it
        // again.
        assertEquals(View.GONE, r.findViewById(R.id.recycler_view_time_ranges).getVisibility());
        tap(r.findViewById(R.id.tb_detail));
        RecyclerView grid = row(rv, 20).findViewById(R.id.recycler_view_time_ranges);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // replace_state 1, 2 and 3 index these labels, so state 2 shows "驳回"; index 0 is only a
        // filler.
        String[] labels = {"", "已通过", "驳回", "申请中"};
        for (int i = 0; i < ranges.size(); i++) {
            JsonObject o = ranges.get(i).getAsJsonObject();
            View cell = row(grid, i);
            assertEquals(range(o), text(cell, R.id.tv_time_range));
            assertEquals(labels[o.get("replace_state").getAsInt()], text(cell, R.id.tv_status));
        }
        tap(row(rv, 20).findViewById(R.id.tb_detail));
        assertEquals(View.GONE, row(rv, 20).findViewById(R.id.recycler_view_time_ranges).getVisibility());
    }

    @Test
    public void applyingNeedsAReasonAndChosenSlotsThatAreFarEnoughAhead() throws Exception {
        login(1);
        ApplyTakeClassActivity a = open(ApplyTakeClassActivity.class, null);
        View submit = a.findViewById(R.id.tb_submit);
        // The form is checked for a reason first and for slots second.
        tap(submit);
        assertEquals("请填写申请代课的原因!", latestToast());
        EditText reason = a.findViewById(R.id.et_reason);
        reason.setText("外出学习");
        tap(submit);
        assertEquals("请选择您要申请代课的时间段!", latestToast());

        tap(a.findViewById(R.id.tb_choose));
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 200.
        assertEquals(200, choose.requestCode);
        // The chooser is built from the captured intent because Robolectric only records the
        // start.
        ChooseTakeDateActivity c = open(ChooseTakeDateActivity.class, choose.intent);
        RecyclerView weeks = c.findViewById(R.id.recycler_view_week), slots = c.findViewById(R.id.recycler_time_range);
        // The week screen lists seven days.
        waitFor("the week", () -> rows(weeks).size() == 7);
        JsonObject root = serverPost("/teacher/replace_curriculum/choiceTimeTnterval", "user_id", "1", "password", PASSWORD)
                .getAsJsonObject("data");
        // The title is expected to match the server's section_data.
        assertEquals(root.get("section_data").getAsString(), text(c, R.id.tv_title));
        tap(c.findViewById(R.id.tb_sure));
        assertEquals("请选择您要申请代课的时段!", latestToast());

        // tomorrow is under 48 hours away: its slot is refused
        tap(row(slots, 0).findViewById(R.id.ib_switch));
        assertEquals("该时段不满足设置条件!", latestToast());
        // The refused slot stays unchecked.
        assertFalse(((TakeClassDate.TimeIntervalBean) rows(slots).get(0)).checked);
        // every slot of two later days
        for (int d = 3; d <= 4; d++) {
            // Tapping a day is expected to make that day's time_interval list the slot list.
            tap(row(weeks, d));
            assertEquals(((TakeClassDate) rows(weeks).get(d)).time_interval, rows(slots));
            for (int i = 0; i < rows(slots).size(); i++) tap(row(slots, i).findViewById(R.id.ib_switch));
        }
        tap(c.findViewById(R.id.tb_sure));
        assertTrue(c.isFinishing());
        // The chooser's result is handed back to the apply screen as its activity result.
        shadowOf(a).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());

        RecyclerView days = a.findViewById(R.id.recycler_view);
        // Each day with chosen slots becomes one row, so the two days give two rows.
        assertEquals(2, rows(days).size());
        TakeClassDate kept = (TakeClassDate) rows(days).get(0);
        String[] names = {"一", "二", "三", "四", "五", "六", "日"};
        // week runs from 1 to 7, Monday to Sunday, so week 3 reads "周三".
        assertEquals("周" + names[kept.week - 1], text(row(days, 0), R.id.tv_week));
        // The date shown comes from the first slot's start, a string of Unix seconds.
        assertEquals(Formatter.formatDate_yyyy_mm_dd(Long.parseLong(kept.time_interval.get(0).start_time_interval_data)),
                text(row(days, 0), R.id.tv_date));
        // Clearing the second day leaves only the first one, kept.
        tap(row(days, 1).findViewById(R.id.tb_clear));
        assertEquals(1, rows(days).size());
        int count = kept.time_interval.size();
        // A slot is deleted only when the day has more than one, so at least one remains; count
        // follows the remaining slots for the later hour check.
        if (count > 1) {
            tap(row((RecyclerView) row(days, 0).findViewById(R.id.recycler_view), 0).findViewById(R.id.ib_delete));
            assertEquals(--count, kept.time_interval.size());
        }
        TakeClassDate.TimeIntervalBean slot = kept.time_interval.get(0);

        tap(submit);
        // After success the form is expected to be cleared: an empty reason and no chosen days.
        waitFor("the application", () -> "申请已提交,请等待审核".equals(latestToast()));
        assertEquals("", reason.getText().toString());
        assertEquals(0, rows(days).size());
        // The newest record, at index 0, is the application just sent.
        JsonObject sent = serverPost("/teacher/replace_curriculum/applicationRecord", "user_id", "1", "password", PASSWORD)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("外出学习", sent.get("apply_reason").getAsString());
        // total_class_hours is expected to equal the number of slots sent.
        assertEquals(String.valueOf(count), sent.get("total_class_hours").getAsString());
        assertEquals(slot.start_time_interval_data, sent.getAsJsonArray("list").get(0).getAsJsonObject()
                .get("start_time_interval_data").getAsString());

        // chosen again, the applied slot is refused as already applied for
        ChooseTakeDateActivity again = open(ChooseTakeDateActivity.class, null);
        RecyclerView weeks2 = again.findViewById(R.id.recycler_view_week), slots2 = again.findViewById(R.id.recycler_time_range);
        waitFor("the week", () -> rows(weeks2).size() == 7);
        // The same day of the week list is opened again, and the sent slot is searched for by its
        // start time.
        tap(row(weeks2, 3));
        int applied = 0;
        while (!slot.start_time_interval_data.equals(((TakeClassDate.TimeIntervalBean) rows(slots2).get(applied)).start_time_interval_data)) applied++;
        tap(row(slots2, applied).findViewById(R.id.ib_switch));
        assertEquals("该时段已申请!", latestToast());
    }
}

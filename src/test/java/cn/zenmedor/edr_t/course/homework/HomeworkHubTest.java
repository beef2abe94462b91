/*
 * Robolectric tests for the homework hub: its three tabs, the lists that each tab's fragment loads
 * from the test server, the remind-parents action, and the screens the hub opens. Submitted
 * homework appears with status 2 on the to-review page and status 3 on the reviewed page. The
 * helpers list, rows, names and row reach from the activity into a ViewPager page, its
 * RecyclerView and the adapter's data, so each test can wait for a load with waitFor and then
 * assert on bound rows. Every test calls login(1) before launching the hub.
 */
package cn.zenmedor.edr_t.course.homework;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.homework.activity.AllHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 the hub with three tabs, J2 submitted homework (to review / reviewed), J3 not submitted + remind parents. */
public class HomeworkHubTest extends AppTestBase {

    /**
     * setCurrentItem runs first so the page is selected before its fragment is fetched; the
     * fragment's view is then searched for the page's RecyclerView.
     */
    private static RecyclerView list(AllHomeworkActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.recycler_view);
    }

    /**
     * The adapter's item type is unknown at compile time, so the cast is unchecked. Each call
     * reads the adapter again, so waitFor lambdas see rows that load after the first call.
     */
    @SuppressWarnings("unchecked")
    private static List<UserHomework> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<UserHomework, ?>) rv.getAdapter()).getData();
    }

    /**
     * A set makes the name checks ignore row order; two rows for one student collapse into one
     * name.
     */
    private static Set<String> names(List<UserHomework> rows) {
        Set<String> names = new HashSet<>();
        for (UserHomework h : rows) names.add(h.student_name);
        return names;
    }

    /**
     * Runs 50 ms of shadow time on the main looper so pending layout binds the holder.
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
     * call after it would then throw.
     */
    private static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hubShowsThreeTabsAndOpensTheDayView() {
        // Log in before launching the hub, as every test here does.
        login(1);
        AllHomeworkActivity a = launch(AllHomeworkActivity.class, null);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // At launch only the selected tab, index 0, carries a custom TextView; tabs 1 and 2 are
        // read through their plain tab text.
        assertEquals("待批改", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("已批改", tabs.getTabAt(1).getText().toString());
        assertEquals("未提交", tabs.getTabAt(2).getText().toString());
        // After tab 2 is selected, the custom view moves to it and tab 0's is cleared to null.
        tabs.getTabAt(2).select();
        assertEquals("未提交", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        assertEquals(null, tabs.getTabAt(0).getCustomView());

        // The time is taken before the click, so the timestamp extra must fall between it and the
        // time read afterwards. A missing extra defaults to 0 and fails that range.
        long before = System.currentTimeMillis();
        a.findViewById(R.id.tb_class).performClick();
        Intent day = nextStartedActivity();
        assertEquals(HomeworkActivity.class.getName(), day.getComponent().getClassName());
        long timestamp = day.getLongExtra("timestamp", 0);
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
    }

    @Test
    public void submittedListsShowHomeworkToReviewAndReviewedAndOpenTheConversation() {
        login(1);
        AllHomeworkActivity a = launch(AllHomeworkActivity.class, null);
        RecyclerView toReview = list(a, 0);
        // Polls until the server's two to-review rows are in the adapter.
        waitFor("to review", () -> rows(toReview).size() == 2);
        assertEquals(Set.of("张小明", "刘可可"), names(rows(toReview)));
        for (UserHomework h : rows(toReview)) assertEquals(2, h.status);
        View cell = row(toReview, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_correct_state).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_date).getVisibility());
        // the row rebound to a student with no picture while its picture still loads keeps no picture
        ImageView image = cell.findViewById(R.id.iv_image);
        UserHomework first = rows(toReview).get(0);
        String picture = first.submit_pic;
        first.submit_pic = "https://files.example/img/notice.png"; // not shown before, so it has to load
        // The same holder is bound twice, first to a picture that must load and then to none. A
        // load finishing late must not put the old picture back into the reused row.
        RecyclerView.ViewHolder holder = toReview.findViewHolderForAdapterPosition(0);
        ((BaseQuickAdapter) toReview.getAdapter()).onBindViewHolder(holder, 0);
        first.submit_pic = null;
        ((BaseQuickAdapter) toReview.getAdapter()).onBindViewHolder(holder, 0);
        // Spins the main looper for two seconds of wall time so any pending image load gets a
        // chance to deliver before the ImageView is checked.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) ShadowLooper.idleMainLooper();
        assertNull(image.getDrawable());
        // Restores the seeded picture before the row is tapped and passed on as an extra.
        first.submit_pic = picture;
        cell.performClick();
        Intent open = nextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets the tapped row as a Serializable under "userHomework"; the
        // matching curriculum_homework_student_id ties it to row 0.
        UserHomework picked = (UserHomework) open.getSerializableExtra("userHomework");
        assertEquals(rows(toReview).get(0).curriculum_homework_student_id, picked.curriculum_homework_student_id);

        // The reviewed page, index 1, loads on its own in the same activity.
        RecyclerView reviewed = list(a, 1);
        waitFor("reviewed", () -> rows(reviewed).size() == 2);
        for (UserHomework h : rows(reviewed)) assertEquals(3, h.status);
        assertEquals(Set.of("张小明", "孙乐乐"), names(rows(reviewed)));
    }

    @Test
    public void notSubmittedListRemindsParentsAndOpensTheConversation() {
        login(1);
        AllHomeworkActivity a = launch(AllHomeworkActivity.class, null);
        RecyclerView notSubmitted = list(a, 2);
        // The not-submitted page is index 2.
        waitFor("not submitted", () -> rows(notSubmitted).size() == 2);
        assertEquals(Set.of("张小明", "刘可可"), names(rows(notSubmitted)));
        View r = row(notSubmitted, 0);
        UserHomework first = rows(notSubmitted).get(0);
        // Only the end of the date text must be the row's curriculum_interval, so a label before
        // it is allowed.
        assertTrue(((TextView) r.findViewById(R.id.tv_date)).getText().toString().endsWith(first.curriculum_interval));

        // Right after the tap a dialog is showing; once the reminded toast appears, that dialog
        // must be closed.
        r.findViewById(R.id.tb_remind_parents).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("reminded", () -> "已提醒家长提交作业".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        r.performClick();
        Intent open = nextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), open.getComponent().getClassName());
        // Here the opened conversation is matched to the row by student_user_id.
        assertEquals(first.student_user_id, ((UserHomework) open.getSerializableExtra("userHomework")).student_user_id);
    }
}

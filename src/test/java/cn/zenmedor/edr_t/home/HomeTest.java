package cn.zenmedor.edr_t.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.home.HomeFragment;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home tab's notice feed (J7) against the seeded notices. */
@Config(qualifiers = "w360dp-h1200dp")
public class HomeTest extends AppTestBase {

    /** The main screen as the app opens it (first-run device test already done), showing its first tab. */
    public static MainActivity startMain() {
        PreUtils.putBoolean(RuntimeEnvironment.getApplication(), PreUtils.DEVICE_TEST, true);
        return launch(MainActivity.class, null);
    }

    public static <F extends Fragment> F fragment(MainActivity main, Class<F> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row of the list whose view holds this text, or null. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The load-more footer's child with this id when it shows, or null; scrolls to the list's end first (so load-more fires). */
    public static TextView footer(RecyclerView list, int id) {
        if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) return view;
        }
        return null;
    }

    /**
     * Refuses the list's next page once (a wrong stored password), then taps the failed footer with the
     * password back: the retry must ask for that same page, so the list comes to hold `rows` rows.
     */
    public static void retryARefusedNextPage(RecyclerView list, User user, int rows) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int before = adapter.getData().size();
        String password = user.password;
        user.password = "000000";
        UserDaoHelper.updateLoginUser(user);
        waitFor("the failed footer", () -> footer(list, R.id.load_more_load_fail_view) != null);
        assertEquals(before, adapter.getData().size()); // the refused page added nothing
        user.password = password;
        UserDaoHelper.updateLoginUser(user);
        View item = footer(list, R.id.load_more_load_fail_view);
        while (item.getParent() != list) item = (View) item.getParent();
        item.performClick();
        waitFor("the retried page", () -> adapter.getData().size() == rows);
    }

    /** The "no more" footer when it shows. */
    public static TextView endFooter(RecyclerView list) {
        return footer(list, R.id.load_more_load_end_view);
    }

    /** The status view (empty, failed) the list shows in place of rows when it holds this text, else null. */
    public static View statusView(RecyclerView list, String text) {
        if (list.getChildCount() != 1 || !(list.getChildAt(0) instanceof FrameLayout)) return null;
        View status = ((FrameLayout) list.getChildAt(0)).getChildAt(0);
        return status != null && holds(status, text) ? status : null;
    }

    public static boolean holds(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }


    /** A finger pulling the list down by 300dp and letting go. */
    public static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float dp = refreshLayout.getResources().getDisplayMetrics().density;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50 * dp, 10 * dp, 0));
        for (int y = 20; y <= 310; y += 30) refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50 * dp, y * dp, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50 * dp, 310 * dp, 0));
    }

    @Test
    public void noticeFeedShowsTheFourKindsAndTheButtonsOpenTheCourseAndTheClassroom() {
        login(1);
        MainActivity main = startMain();
        RecyclerView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the notices", () -> endFooter(list) != null);
        assertEquals(4 + 1, list.getAdapter().getItemCount()); // 4 notices, then the "no more" footer
        for (String button : new String[]{"关于我们", "查看结果", "立即查看", "进入课堂"}) assertNotNull(button, row(list, R.id.tb_nav, button));
        View lesson = row(list, R.id.tb_nav, "进入课堂");
        assertEquals("上课提醒", ((TextView) lesson.findViewById(R.id.tv_title)).getText().toString());
        waitFor("the notice image", () -> ((android.widget.ImageView) lesson.findViewById(R.id.iv_background)).getDrawable() != null);
        while (nextStartedActivity() != null) ;

        row(list, R.id.tb_nav, "立即查看").findViewById(R.id.tb_nav).performClick();
        Intent course = nextStartedActivity();
        assertEquals(CourseOutLineActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("curriculum_id"));

        lesson.findViewById(R.id.tb_nav).performClick();
        Intent classroom = nextStartedActivity();
        assertEquals(ClassroomActivity.class.getName(), classroom.getComponent().getClassName());
        CourseHour hour = (CourseHour) classroom.getSerializableExtra("courseHour");
        assertEquals("1", hour.curriculum_id);
        assertNotNull(hour.t_time_interval_id);
        assertNotNull(hour.start_time_interval_data);

        // the welcome and evaluation buttons open nothing
        row(list, R.id.tb_nav, "关于我们").findViewById(R.id.tb_nav).performClick();
        row(list, R.id.tb_nav, "查看结果").findViewById(R.id.tb_nav).performClick();
        assertNull(nextStartedActivity());
    }
}

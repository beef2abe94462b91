/*
 * Checks the statistics tab and a month's detail against the server's seeded months. monthStart
 * turns a month offset into the epoch-second key that the detail screen takes as yearMonth. The
 * tab test taps a month row and expects that key in the started intent. The detail test reads each
 * income figure and the purchase rows. A month six back gets the server's message as a toast and
 * an empty list. Lists are waited on until their end footer or status view shows.
 */
package cn.zenmedor.edr_t.statistic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.statistic.activity.StatisticDetailActivity;
import cn.zenmedor.edr_t.modules.statistic.fragment.StatisticHomeFragment;

import static cn.zenmedor.edr_t.home.HomeTest.endFooter;
import static cn.zenmedor.edr_t.home.HomeTest.fragment;
import static cn.zenmedor.edr_t.home.HomeTest.row;
import static cn.zenmedor.edr_t.home.HomeTest.startMain;
import static cn.zenmedor.edr_t.home.HomeTest.statusView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The statistics tab (J14) and a month's detail with its purchases (J15, J16), against the seeded months. */
@Config(qualifiers = "w360dp-h640dp")
public class StatisticTest extends AppTestBase {

    /** The first day of this month plus offset months, in unix seconds, as the server keys its months. */
    static long monthStart(int offset) {
        // Local midnight on the first day of the month in the default zone; an offset of -1 gives
        // the first of last month.
        return LocalDate.now().withDayOfMonth(1).plusMonths(offset).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Taps the statistics tab and returns its list. */
    static RecyclerView statisticTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab index 2 is selected, and the rows are read from the recycler view of
        // StatisticHomeFragment.
        return fragment(main, StatisticHomeFragment.class).getView().findViewById(R.id.recycler_view);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticTabListsTheMonthsAndARowOpensItsDetail() {
        login(1);
        RecyclerView list = statisticTab(startMain());
        waitFor("the months", () -> endFooter(list) != null);
        // The three seeded months plus the end footer.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        // Finds this month's row by its label, the month number followed by 月.
        View month = row(list, R.id.tv_time, LocalDate.now().getMonthValue() + "月");
        assertEquals("12", text(month, R.id.tv_course_num));
        assertEquals("1560.00", text(month, R.id.tv_income));

        while (nextStartedActivity() != null) ;
        month.performClick();
        Intent detail = nextStartedActivity();
        assertEquals(StatisticDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(monthStart(0), detail.getLongExtra("yearMonth", 0));
    }

    @Test
    public void monthDetailShowsTheIncomeAndTheStudentsWhoBoughtLessons() {
        login(1);
        StatisticDetailActivity a = launch(StatisticDetailActivity.class, new Intent().putExtra("yearMonth", monthStart(0)));
        View screen = a.getWindow().getDecorView();
        // Gross income is waited on because the detail loads from the server; once it shows, the
        // other fields are read with no wait.
        waitFor("the month's detail", () -> "1860.00".equals(text(screen, R.id.tv_gross_income)));
        int month = LocalDate.now().getMonthValue();
        assertEquals(month + "月明细", text(screen, R.id.tv_title));
        assertEquals("12", text(screen, R.id.tv_class_hour_count));
        assertEquals("1440.00", text(screen, R.id.tv_class_hour_income));
        assertEquals("120.00", text(screen, R.id.tv_take_income));
        assertEquals("300.00", text(screen, R.id.tv_student_renew_income));
        assertEquals("2", text(screen, R.id.tv_purchasing_num));
        assertEquals("300.00", text(screen, R.id.tv_purchasing_income));
        assertEquals("当前3级  课时费120元", text(screen, R.id.tv_rank));

        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("the purchases", () -> endFooter(list) != null);
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        // Scrolls back to the top so that the first purchase row is laid out before it is searched
        // for.
        list.scrollToPosition(0);
        waitFor("the first purchase", () -> row(list, R.id.tv_name, "张小明") != null);
        View student = row(list, R.id.tv_name, "张小明");
        assertEquals("7岁", text(student, R.id.tv_age));
        assertEquals("48课时/4800元", text(student, R.id.tv_course_hour_prise));
        // The date shows as a two-digit month followed by -01, e.g. 03-01 in March.
        assertEquals(String.format("%02d-01", month), text(student, R.id.tv_date));

        a.findViewById(R.id.ib_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aMonthWithoutStatisticsToastsTheServerMessageAndShowsNoPurchases() {
        login(1);
        StatisticDetailActivity a = launch(StatisticDetailActivity.class, new Intent().putExtra("yearMonth", monthStart(-6)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The refusal toast comes first, and the empty status view follows.
        waitFor("the refusal", () -> "该月暂无统计数据".equals(latestToast()));
        waitFor("the empty list", () -> statusView(list, "暂无数据") != null);
    }
}

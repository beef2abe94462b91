/*
 * Checks the paging of the statistics month list and of a month's purchase list, with each test
 * replacing the server's statistics rows with a generated set. Lists are judged by adapter item
 * counts, where one extra item is the end footer, so 25 months give 26 items. Helpers shared with
 * HomeTest and StatisticTest start the main screen, open the tab, find the empty or end view and
 * retry a refused next page.
 */
package cn.zenmedor.edr_t.statistic;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.modules.statistic.activity.StatisticDetailActivity;

import static cn.zenmedor.edr_t.home.HomeTest.endFooter;
import static cn.zenmedor.edr_t.home.HomeTest.retryARefusedNextPage;
import static cn.zenmedor.edr_t.home.HomeTest.startMain;
import static cn.zenmedor.edr_t.home.HomeTest.statusView;
import static cn.zenmedor.edr_t.statistic.StatisticTest.monthStart;
import static cn.zenmedor.edr_t.statistic.StatisticTest.statisticTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paging rules of the statistics lists; each test sets the server's months it needs. */
@Config(qualifiers = "w360dp-h640dp")
public class StatisticRulesTest extends AppTestBase {

    /** n months back from this one (seed form); the first holds `purchases` purchases. */
    static String months(int n, int purchases) {
        StringBuilder rows = new StringBuilder("[");
        for (int k = 0; k < n; k++) {
            // Row k gets id k+1 and month -k, counting back from this month; n=3 gives ids 1, 2, 3
            // at months 0, -1, -2, all with the same count and money.
            rows.append(k > 0 ? "," : "").append("{\"id\":").append(k + 1).append(",\"month\":").append(-k)
                    .append(",\"count\":10,\"money\":\"100.00\",\"detail\":{\"gross_income\":\"100.00\"},\"purchases\":[");
            // Only the first month (k == 0) gets purchases; for later rows the loop condition is
            // false from the start.
            for (int p = 0; k == 0 && p < purchases; p++) {
                rows.append(p > 0 ? "," : "").append("{\"student\":101,\"class_hours\":\"12\",\"price\":\"1200\",\"day\":1}");
            }
            rows.append("]}");
        }
        return rows.append(']').toString();
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        server.setRows("statistics", "[]");
        login(1);
        RecyclerView list = statisticTab(startMain());
        waitFor("the empty view", () -> statusView(list, "暂无数据") != null);
    }

    @Test
    public void monthsPageByTwentyARefusedPageIsAskedForAgainAndAShortPageEndsLoadMore() {
        server.setRows("statistics", months(25, 0));
        User user = login(1);
        RecyclerView list = statisticTab(startMain());
        waitFor("page 1", () -> list.getAdapter().getItemCount() >= 20);
        retryARefusedNextPage(list, user, 25);
        waitFor("the end", () -> endFooter(list) != null);
        // The 25 months plus the end footer.
        assertEquals(25 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void purchasesPageByTwentyAndARefusedNextPageIsAskedForAgain() {
        server.setRows("statistics", months(1, 41));
        User user = login(1);
        StatisticDetailActivity a = launch(StatisticDetailActivity.class, new Intent().putExtra("yearMonth", monthStart(0)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("pages 1 and 2", () -> {
            int rows = list.getAdapter().getItemCount();
            // 41 purchases at twenty per page: pages 1 and 2 give 40 rows plus the footer, and the
            // last purchase waits for page 3.
            if (rows == 40 + 1) return true;
            list.scrollToPosition(rows - 1); // the footer asks for the next page once it shows
            return false;
        });

        retryARefusedNextPage(list, user, 41); // page 3 is refused, then asked for again
        // Here the refused page is reported with the toast asking the user to log in again.
        assertTrue(ShadowToast.showedToast("请重新登录"));
    }
}

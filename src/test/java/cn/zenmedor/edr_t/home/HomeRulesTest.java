/*
 * Checks the paging rules of the home notice feed by having the test server return a chosen number
 * of notices, then driving the HomeFragment list through HomeTest's helpers. notices builds the
 * JSON array the server returns. Each test logs in user 1, opens the main screen and waits for a
 * list state. Before a reload, pull or retry, it changes the server's rows, so the next request
 * sees the new data. All waiting is done by polling with waitFor rather than fixed delays.
 */
package cn.zenmedor.edr_t.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.home.HomeFragment;
import cn.zenmedor.edr_t.modules.start.entity.User;

import static cn.zenmedor.edr_t.home.HomeTest.endFooter;
import static cn.zenmedor.edr_t.home.HomeTest.fragment;
import static cn.zenmedor.edr_t.home.HomeTest.pull;
import static cn.zenmedor.edr_t.home.HomeTest.retryARefusedNextPage;
import static cn.zenmedor.edr_t.home.HomeTest.row;
import static cn.zenmedor.edr_t.home.HomeTest.startMain;
import static cn.zenmedor.edr_t.home.HomeTest.statusView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The feed's paging rules; each test sets the server's notices it needs. */
@Config(qualifiers = "w360dp-h640dp")
public class HomeRulesTest extends AppTestBase {

    /** n course notices "通知1" … "通知n", newest first. */
    static String notices(int n) {
        // The array is built by hand, and every row has the same fields: table "3", curriculum 1
        // and the same content, so only the title and time differ. For example, notices(2) gives
        // two objects titled 通知1 and 通知2.
        StringBuilder rows = new StringBuilder("[");
        for (int k = 1; k <= n; k++) {
            // The comma goes only before rows after the first, so notices(0) gives "[]", the same
            // as the empty literal used below. add_time is 1700000000 minus k hours, so k=1 gives
            // 1699996400 and k=2 gives 1699992800: each higher k is one hour older.
            rows.append(k > 1 ? "," : "").append("{\"table\":\"3\",\"curriculum_id\":\"1\",\"curriculum_notice_title\":\"通知").append(k)
                    .append("\",\"curriculum_notice_content\":\"新课程已发布\",\"add_time\":\"").append(1700000000 - k * 3600).append("\"}");
        }
        return rows.append(']').toString();
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndStopsPullToRefreshUntilATapReloads() {
        // The rows are set before login and launch, so the very first page request already gets
        // nothing.
        server.setRows("notices", "[]");
        login(1);
        HomeFragment home = fragment(startMain(), HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        View refresh = home.getView().findViewById(R.id.refresh_layout);
        waitFor("the empty view", () -> statusView(list, "暂无数据") != null);
        // While only the empty view shows, the refresh layout must be disabled.
        assertFalse(refresh.isEnabled());

        // The server is changed before the tap, so the reload it triggers returns one notice.
        server.setRows("notices", notices(1));
        statusView(list, "暂无数据").performClick();
        waitFor("the reloaded notice", () -> row(list, R.id.tv_title, "通知1") != null);
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void loadMoreAppendsTheNextPageAnEmptyPageEndsItAndAPullReloadsPageOne() {
        // Every poll of endFooter scrolls to the list's end, which keeps firing load-more until
        // the "no more" footer appears.
        server.setRows("notices", notices(21));
        login(1);
        HomeFragment home = fragment(startMain(), HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitFor("pages 1-3", () -> endFooter(list) != null);
        // The adapter holds all 21 rows plus one footer item.
        assertEquals(21 + 1, list.getAdapter().getItemCount());
        // The last notice is on screen because the footer lookup has just scrolled to the end.
        assertTrue(row(list, R.id.tv_title, "通知21") != null);

        server.setRows("notices", notices(2));
        // A pull only refreshes at the top, so the test scrolls up and waits until the list cannot
        // scroll further up.
        list.scrollToPosition(0);
        waitFor("the list's top", () -> !list.canScrollVertically(-1));
        pull(home.getView().findViewById(R.id.refresh_layout));
        // The count falls from 22 to 3, which shows that the pull replaced the list with page one
        // instead of appending to it.
        waitFor("the pulled first page", () -> list.getAdapter().getItemCount() == 2 + 1 && endFooter(list) != null);
    }

    @Test
    public void aRefusedNextPageIsAskedForAgainOnRetry() {
        server.setRows("notices", notices(21));
        User user = login(1);
        RecyclerView list = fragment(startMain(), HomeFragment.class).getView().findViewById(R.id.recycler_view);
        // Page one must be in before the password is broken, so the refusal hits a later page.
        waitFor("page 1", () -> row(list, R.id.tv_title, "通知1") != null);
        retryARefusedNextPage(list, user, 21);
    }

    @Test
    public void aRefusedRequestToastsTheServerMessageAndShowsTheFailedView() {
        User user = login(1);
        // The stored password is broken before the screen opens, so the first request is refused.
        user.password = "000000";
        UserDaoHelper.updateLoginUser(user);
        HomeFragment home = fragment(startMain(), HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitFor("the refusal", () -> "请重新登录".equals(latestToast()));
        waitFor("the failed view", () -> statusView(list, "加载失败，点击重试") != null);
    }
}

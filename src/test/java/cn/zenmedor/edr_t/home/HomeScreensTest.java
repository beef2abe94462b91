/*
 * Checks that the home and statistics tabs of the main screen, and the invite and statistics
 * detail activities, each contain every view id their binding looks up. Two maps keyed by screen
 * name pair a root view with the ids to find, and one loop asserts each id. When an id is missing,
 * the message names the screen and the resource entry.
 */
package cn.zenmedor.edr_t.home;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.home.HomeFragment;
import cn.zenmedor.edr_t.modules.home.share.activity.InviteCourtesyActivity;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.statistic.activity.StatisticDetailActivity;
import cn.zenmedor.edr_t.modules.statistic.fragment.StatisticHomeFragment;

import static cn.zenmedor.edr_t.home.HomeTest.fragment;
import static cn.zenmedor.edr_t.home.HomeTest.startMain;
import static org.junit.Assert.assertNotNull;

/** Every screen of the home/invite/statistics part opens, and the views its binding needs are there. */
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreensTest extends AppTestBase {

    @Test
    public void eachScreenOpensWithItsBoundViews() {
        // Login comes first, so the main screen opens as a logged-in user.
        login(1);
        MainActivity main = startMain();
        // LinkedHashMap keeps insertion order, so screens are checked in the order they are put.
        Map<String, View> screens = new LinkedHashMap<>();
        Map<String, int[]> ids = new LinkedHashMap<>();
        screens.put("HomeFragment", fragment(main, HomeFragment.class).getView());
        ids.put("HomeFragment", new int[]{R.id.recycler_view, R.id.refresh_layout});
        screens.put("StatisticHomeFragment", fragment(main, StatisticHomeFragment.class).getView());
        ids.put("StatisticHomeFragment", new int[]{R.id.recycler_view, R.id.refresh_layout});
        screens.put("InviteCourtesyActivity", launch(InviteCourtesyActivity.class, null).getWindow().getDecorView());
        ids.put("InviteCourtesyActivity", new int[]{R.id.iv_invite, R.id.iv_back, R.id.tv_title, R.id.tv_share_we_chat,
                R.id.tv_share_wx_friends, R.id.tv_share_qq, R.id.tv_share_download, R.id.tv_content, R.id.ly_invite});
        // The detail screen gets a long yearMonth extra of 0.
        screens.put("StatisticDetailActivity", launch(StatisticDetailActivity.class, new Intent().putExtra("yearMonth", 0L)).getWindow().getDecorView());
        ids.put("StatisticDetailActivity", new int[]{R.id.ib_back, R.id.tv_title, R.id.tv_gross_income, R.id.tv_rank, R.id.tv_class_hour_count,
                R.id.tv_class_hour_income, R.id.tv_take_income, R.id.tv_student_renew_income, R.id.tv_purchasing_num,
                R.id.tv_purchasing_income, R.id.refresh_layout, R.id.recycler_view});
        // Both maps receive the same keys, so ids.get always finds an array for each screen.
        for (String screen : screens.keySet()) {
            for (int id : ids.get(screen)) {
                // getResourceEntryName turns the id into its name, giving a message such as
                // "HomeFragment recycler_view".
                assertNotNull(screen + " " + main.getResources().getResourceEntryName(id), screens.get(screen).findViewById(id));
            }
        }
    }
}

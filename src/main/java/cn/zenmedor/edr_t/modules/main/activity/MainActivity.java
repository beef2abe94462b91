/*
 * Main screen holding four pages (home, course, statistics, personal) in a view pager, each page
 * with a custom tab view. initData asks the presenter to query logs and check for updates,
 * registers the logged-in user with ZegoLiveRoom, builds the pager and tabs, and then opens the
 * device test screen, which it does only while a stored flag is unset. The presenter answers the
 * update check through showUpdate, which offers the download link in a browser chooser. Back exits
 * only on a second press within two seconds, and logs are queried again on every restart.
 */
package cn.zenmedor.edr_t.modules.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.base.BaseFragment;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.modules.course.home.fragment.CourseHomeFragment;
import cn.zenmedor.edr_t.modules.home.HomeFragment;
import cn.zenmedor.edr_t.modules.main.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.edr_t.modules.main.presenter.MainPresenter;
import cn.zenmedor.edr_t.modules.main.viewfeatures.MainView;
import cn.zenmedor.edr_t.modules.main.widget.UpdateDialog;
import cn.zenmedor.edr_t.modules.personal.home.PersonalHomeFragment;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.statistic.fragment.StatisticHomeFragment;
import cn.zenmedor.edr_t.utils.PreUtils;
import cn.zenmedor.edr_t.widget.NoSlideViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseCompatActivity<MainPresenter> implements MainView {

    @BindView(R.id.view_pager)
    NoSlideViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * elapsedRealtime of the last back press that did not exit; it starts at 0.
     */
    private long lastTime;

    MainFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Runs after the base class has handled the event, so the ZegoLiveRoom user follows the
     * current login; an empty true_name falls back to "teacher".
     */
    @Override
    public void onUserEvent(UserEvent userEvent) {
        super.onUserEvent(userEvent);
        if (user != null) {
            ZegoLiveRoom.setUser(String.valueOf(user.user_id), TextUtils.isEmpty(user.true_name) ? "teacher" : user.true_name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mPresenter.queryLogs();
        mPresenter.checkUpdate();
        if (user != null) {
            ZegoLiveRoom.setUser(String.valueOf(user.user_id), TextUtils.isEmpty(user.true_name) ? "teacher" : user.true_name);
        }
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count (4), so all pages stay alive and switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        // Creates one tab per adapter page; this must run before customTabLayoutItem, because the
        // tabs do not exist until then.
        tabLayout.setupWithViewPager(viewPager);
        customTabLayoutItem();
        startDeviceTest();
    }

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a press at 10,000 ms stores lastTime; a press at 11,500 ms is 1,500 ms later,
        // under 2,000, so the activity finishes; a press at 12,500 ms would instead reset lastTime
        // and show the hint again.
        if (currentTime - lastTime < 2 * 1000) {
            finish();
        } else {
            lastTime = currentTime;
            try {
                // A failure to show the hint is printed and ignored, so back handling never
                // throws.
                Snackbar.make(tabLayout, "再按一次退出", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * List order sets tab order; customTabLayoutItem chooses icons by fragment class, not by
     * position.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setTitle(getString(R.string.edr));
        fragments.add(homeFragment);
        //课程
        CourseHomeFragment courseHomeFragment = new CourseHomeFragment();
        courseHomeFragment.setTitle(getString(R.string.course_home_title));
        fragments.add(courseHomeFragment);
        //统计
        StatisticHomeFragment statisticHomeFragment = new StatisticHomeFragment();
        statisticHomeFragment.setTitle(getString(R.string.statistic_home_title));
        fragments.add(statisticHomeFragment);
        //个人
        PersonalHomeFragment personalHomeFragment = new PersonalHomeFragment();
        personalHomeFragment.setTitle(getString(R.string.personal_home_title));
        fragments.add(personalHomeFragment);
        return fragments;
    }

    private void customTabLayoutItem() {
        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // Stops at the first missing tab, leaving any later tabs without a custom view.
                return;
            }
            tab.setCustomView(R.layout.tab_nav_home);
            View tabView = tab.getCustomView();
            if (tabView != null) {
                ImageView ivIcon = tabView.findViewById(R.id.iv_icon);
                TextView tvTitle = tabView.findViewById(R.id.tv_title);
                Fragment fragment = fragmentPagerAdapter.getItem(i);
                // Casts each page to BaseFragment, so every fragment added in initFragment must be
                // one.
                tvTitle.setText(((BaseFragment) fragment).getTitle());
                if (fragment instanceof HomeFragment) {
                    ivIcon.setImageResource(R.drawable.nav_home);
                } else if (fragment instanceof CourseHomeFragment) {
                    ivIcon.setImageResource(R.drawable.nav_course_home);
                } else if (fragment instanceof StatisticHomeFragment) {
                    ivIcon.setImageResource(R.drawable.nav_statistic_home);
                } else if (fragment instanceof PersonalHomeFragment) {
                    ivIcon.setImageResource(R.drawable.nav_personal_home);
                }
            }
        }
    }

    public void startDeviceTest() {
        // The flag is stored before launching, so the test screen opens only the first time, even
        // if the user leaves it right away.
        if (!PreUtils.getBoolean(this, PreUtils.DEVICE_TEST, false)) {
            PreUtils.putBoolean(this, PreUtils.DEVICE_TEST, true);
            Intent intent = new Intent(this, DeviceTestActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void showUpdate(VersionEntity versionEntity) {
        UpdateDialog updateDialog = new UpdateDialog(this, versionEntity);
        updateDialog.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_update) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The update's file value is used as the URL; a failure to build or start the
                    // chooser is printed and otherwise ignored.
                    Uri content_url = Uri.parse(versionEntity.file);
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        updateDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the log query from initData each time the activity comes back from being
        // stopped.
        if (mPresenter != null) {
            mPresenter.queryLogs();
        }
    }
}

/*
 * Runs a step-by-step device check over five pager pages: start, camera, audio recording, audio
 * playback and end. nextStep marks the current step passed or failed on the DeviceTestIndicator,
 * then moves the pager. The page listener keeps the indicator's current item matched to the
 * pager's page. The adapter set up in initData must exist before nextStep or a permission result
 * arrives, since both read it.
 */
package cn.zenmedor.edr_t.modules.personal.test.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.main.adapter.AppFragmentStatePagerAdapter;
import cn.zenmedor.edr_t.modules.personal.test.fragment.AudioPlayTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.AudioRecordTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.CameraTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.EndTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.fragment.StartTestFragment;
import cn.zenmedor.edr_t.modules.personal.test.widget.DeviceTestIndicator;
import cn.zenmedor.edr_t.widget.NoSlideViewPager;
import cn.zenmedor.edr_t.widget.listener.AppPageChangeListener;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备测试
 */
public class DeviceTestActivity extends BaseCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.indicator_step)
    DeviceTestIndicator indicatorStep;
    @BindView(R.id.view_pager)
    NoSlideViewPager viewPager;

    AppFragmentStatePagerAdapter fragmentStatePagerAdapter;

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light icons, and fitsSystemWindows so the content is laid
        // out below the bar.
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false);
        immersionBar.init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every selected page, whether reached through nextStep or otherwise, moves the indicator
        // to the same position.
        viewPager.addOnPageChangeListener(new AppPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorStep.setCurrentItem(position);
            }
        });
    }

    @Override
    protected void initData() {
        fragmentStatePagerAdapter = new AppFragmentStatePagerAdapter(getSupportFragmentManager(), initFragments());
        viewPager.setAdapter(fragmentStatePagerAdapter);
    }

    private List<Fragment> initFragments() {
        // The order here is the order of the test steps, and nextStep moves through this list by
        // position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StartTestFragment());
        fragments.add(new CameraTestFragment());
        fragments.add(new AudioRecordTestFragment());
        fragments.add(new AudioPlayTestFragment());
        fragments.add(new EndTestFragment());
        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_test;
    }

    public void nextStep(boolean isPass) {
        int currentItem = viewPager.getCurrentItem();
        // Clamps to the last page. With 5 pages, page 2 goes to 3, but page 4 goes to 5, which is
        // not below 5, so it stays at 4. On the end page, a call only updates the indicator.
        final int newItem = (++currentItem) >= fragmentStatePagerAdapter.getCount() ? (fragmentStatePagerAdapter.getCount() - 1) : currentItem;
        // The indicator is updated before the pager moves, while its current item is still the
        // step being left.
        indicatorStep.updateCurrentItemState(isPass);
        viewPager.setCurrentItem(newItem);
    }

    /**
     * Returns the indicator's own list of steps, so callers see its per-step state.
     */
    public List<DeviceTestIndicator.IndicatorStep> getIndicatorSteps() {
        return indicatorStep.getIndicatorSteps();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result goes only to the fragment the adapter returns for the current
        // page. A page that asks for a permission must still be showing when the result comes
        // back.
        fragmentStatePagerAdapter.getItem(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

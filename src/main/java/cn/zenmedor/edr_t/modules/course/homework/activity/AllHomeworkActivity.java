/*
 * Pages three homework lists in a ViewPager under a TabLayout, with a back button and a button
 * that opens HomeworkActivity. initData builds the fragments, hands them to
 * MainFragmentPagerAdapter and links the tabs to the pager. It then styles the selected tab by
 * swapping in a bold green TextView as its custom view. That view is removed again when the tab is
 * deselected, so only the current tab carries the custom style.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.homework.fragment.HomeworkNotSubmittedFragment;
import cn.zenmedor.edr_t.modules.course.homework.fragment.HomeworkSubmittedFragment;
import cn.zenmedor.edr_t.modules.main.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.edr_t.widget.listener.AppOnTabSelectedListener;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AllHomeworkActivity extends BaseCompatActivity {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tb_class)
    TextView tbClass;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created in initData from the list returned by initFragment, so its count is the number of
     * tabs.
     */
    MainFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count, 3 here, so no page is ever off-screen beyond the limit
        // and the pager never destroys and rebuilds a list when the user switches tabs.
        viewPager.setOffscreenPageLimit((fragmentPagerAdapter.getCount()));
        // setupWithViewPager recreates the tabs from the adapter's page titles, so the custom view
        // for tab 0 can only be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The first tab starts selected, but the listener is only added below and never sees this
        // initial selection, so it is styled here by hand with the same settings as onTabSelected.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorGreen46B82E));
            textView.setText(tab.getText());
            tab.setCustomView(textView);
        }
        tabLayout.addOnTabSelectedListener(new AppOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    TextView textView = new TextView(AllHomeworkActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(AllHomeworkActivity.this, R.color.colorGreen46B82E));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view brings back the tab's default look.
                tab.setCustomView(null);
            }
        });
    }

    /**
     * List order sets tab order. The first two pages are the same fragment class, told apart only
     * by the "type" argument, 2 and 3. The third page takes no arguments.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        HomeworkSubmittedFragment submittedFragment = new HomeworkSubmittedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        submittedFragment.setArguments(bundle);
        submittedFragment.setTitle("待批改");
        fragments.add(submittedFragment);
        HomeworkSubmittedFragment finishedFragment = new HomeworkSubmittedFragment();
        Bundle checkedBundle = new Bundle();
        checkedBundle.putInt("type", 3);
        finishedFragment.setArguments(checkedBundle);
        finishedFragment.setTitle("已批改");
        fragments.add(finishedFragment);
        HomeworkNotSubmittedFragment notSubmittedFragment = new HomeworkNotSubmittedFragment();
        notSubmittedFragment.setTitle("未提交");
        fragments.add(notSubmittedFragment);
        return fragments;
    }

    @OnClick({R.id.ib_back, R.id.tb_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_class:
                startActivity(new Intent(this, HomeworkActivity.class).putExtra("timestamp", System.currentTimeMillis()));
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

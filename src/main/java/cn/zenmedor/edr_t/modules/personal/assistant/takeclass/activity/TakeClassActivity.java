/*
 * Shows the teacher's substitute classes and the application records as two tabs in a ViewPager,
 * and opens ApplyTakeClassActivity from the title button. initData builds the pager from
 * initFragment and links the TabLayout to it, so the tabs follow the pager's pages. The selected
 * tab is drawn with a custom bold, 16sp, green TextView. When a tab is unselected, its custom view
 * is removed, so it goes back to the TabLayout's default look.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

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
import cn.zenmedor.edr_t.modules.main.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment.MyTackClassFragment;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment.TakeClassRecordFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeClassActivity extends BaseCompatActivity {
    /**
     * Holds the fragments built by initFragment; its page count also sets the offscreen limit.
     */
    MainFragmentPagerAdapter fragmentPagerAdapter;

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_submit)
    TextView tbSubmit;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initData() {
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count (2), so both fragments stay alive while swiping instead
        // of being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // Tab 0 is styled by hand because it is already selected by setupWithViewPager, before the
        // listener below is registered, so onTabSelected never fires for it.
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);
        if (tab0 != null) {
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorGreen46B82E));
            textView.setText(tab0.getText());
            tab0.setCustomView(textView);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // A new TextView is made on each selection, and its styling repeats the tab 0
                    // block above; both must be changed together.
                    TextView textView = new TextView(TakeClassActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(TakeClassActivity.this, R.color.colorGreen46B82E));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view makes the tab show its plain title text again.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The list order sets the tab positions: index 0 is "我的代课" and index 1 is "申请记录", and that
     * index 0 is the tab styled in initData.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        MyTackClassFragment myTackClassFragment = new MyTackClassFragment();
        myTackClassFragment.setTitle("我的代课");
        fragmentList.add(myTackClassFragment);
        TakeClassRecordFragment takeClassRecordFragment = new TakeClassRecordFragment();
        takeClassRecordFragment.setTitle("申请记录");
        fragmentList.add(takeClassRecordFragment);
        return fragmentList;
    }

    /**
     * Left empty; all setup is done in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_class;
    }

    @OnClick({R.id.ib_back, R.id.tb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                super.onBackPressed();
                break;
            case R.id.tb_submit:
                // Starts the apply screen without waiting for a result, so the tabs are not
                // refreshed here when it returns.
                startActivity(new Intent(TakeClassActivity.this, ApplyTakeClassActivity.class));
                break;
        }
    }
}

package cn.zenmedor.edr_t.widget.listener;

import com.google.android.material.tabs.TabLayout;

/**
 * No-op adapter, so subclasses override only the TabLayout callbacks they need.
 */
public class AppOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }
}

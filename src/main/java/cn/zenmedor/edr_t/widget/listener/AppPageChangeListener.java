/*
 * Implements every ViewPager page-change callback with an empty body, so a listener can extend it
 * and override only the callbacks it needs.
 */
package cn.zenmedor.edr_t.widget.listener;

import androidx.viewpager.widget.ViewPager;

public class AppPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }
}

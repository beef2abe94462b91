/* Hands on to the served ImmersionBar 3.2.2 (package com.gyf.immersionbar): the 2.x API the code calls. */
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.annotation.ColorRes;

/** 状态栏设置，交给 com.gyf.immersionbar.ImmersionBar 完成。 */
public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public void init() {
        bar.init();
    }

    /** 3.x 随界面的生命周期自行释放，这里无事可做 */
    public void destroy() {
    }
}

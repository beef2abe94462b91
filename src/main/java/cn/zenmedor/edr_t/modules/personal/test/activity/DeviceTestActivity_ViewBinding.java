/*
 * Fills DeviceTestActivity's title, indicator and pager fields from its layout, and unbind sets
 * them back to null. Each lookup also checks the view's class, so an id bound to a different
 * widget type fails at bind time. unbind may run only once.
 */
package cn.zenmedor.edr_t.modules.personal.test.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.personal.test.widget.DeviceTestIndicator;
import cn.zenmedor.edr_t.widget.NoSlideViewPager;

public class DeviceTestActivity_ViewBinding implements Unbinder {
  private DeviceTestActivity target;

  public DeviceTestActivity_ViewBinding(DeviceTestActivity target) {
    // The activity window's decor view is the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTestActivity_ViewBinding(DeviceTestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.indicatorStep = Utils.findRequiredViewAsType(source, R.id.indicator_step, "field 'indicatorStep'", DeviceTestIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlideViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceTestActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.indicatorStep = null;
    target.viewPager = null;
  }
}

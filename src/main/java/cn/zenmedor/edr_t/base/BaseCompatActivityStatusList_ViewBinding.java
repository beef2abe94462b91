/*
 * Binds views with ButterKnife for the list activity. The constructor finds R.id.refresh_layout in
 * the source view and assigns it to target.refreshLayout. unbind clears that field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package cn.zenmedor.edr_t.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseCompatActivityStatusList_ViewBinding implements Unbinder {
  private BaseCompatActivityStatusList target;

  @UiThread
  public BaseCompatActivityStatusList_ViewBinding(BaseCompatActivityStatusList target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SmartRefreshLayout. The quoted field name is used
    // only in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseCompatActivityStatusList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}

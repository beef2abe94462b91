/*
 * Butterknife binder that assigns the fragment's RecyclerView and SmartRefreshLayout from the
 * inflated view by id, then clears them again on unbind.
 */
package cn.zenmedor.edr_t.modules.statistic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatisticHomeFragment_ViewBinding implements Unbinder {
  private StatisticHomeFragment target;

  public StatisticHomeFragment_ViewBinding(StatisticHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StatisticHomeFragment target = this.target;
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Finds the fragment's list view and refresh layout in the inflated view and releases them again.
 * The constructor looks up each required view by id and casts it to the field's type, and unbind
 * clears both fields. A second unbind throws IllegalStateException.
 */
package cn.zenmedor.edr_t.modules.course.homework.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkNotSubmittedFragment_ViewBinding implements Unbinder {
  private HomeworkNotSubmittedFragment target;

  public HomeworkNotSubmittedFragment_ViewBinding(HomeworkNotSubmittedFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkNotSubmittedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

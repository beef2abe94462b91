/*
 * Finds the submitted-homework fragment's list view and refresh layout by id and type, and clears
 * them on unbind. After the first unbind the target is null, so a second unbind throws
 * IllegalStateException.
 */
package cn.zenmedor.edr_t.modules.course.homework.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkSubmittedFragment_ViewBinding implements Unbinder {
  private HomeworkSubmittedFragment target;

  public HomeworkSubmittedFragment_ViewBinding(HomeworkSubmittedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkSubmittedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind fails fast at the
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the recycler view and pack-up button of UsersDialog, routes button clicks through a
 * debouncing listener to onViewClicked, and undoes both once in unbind.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class UsersDialog_ViewBinding implements Unbinder {
  private UsersDialog target;

  private View ibPackUpView;

  public UsersDialog_ViewBinding(UsersDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must exist.
    this(target, target.getWindow().getDecorView());
  }

  public UsersDialog_ViewBinding(final UsersDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_pack_up, "method 'onViewClicked'");
    ibPackUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UsersDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener means clicks after unbind no longer reach the dialog.
    ibPackUpView.setOnClickListener(null);
    ibPackUpView = null;
  }
}

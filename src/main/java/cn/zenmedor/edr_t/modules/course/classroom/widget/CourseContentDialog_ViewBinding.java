/*
 * Connects CourseContentDialog to its layout. It puts the list view into the dialog's recyclerView
 * field and sends taps on the close button to onViewClicked through a debouncing listener. unbind
 * undoes both steps, and calling it a second time throws.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CourseContentDialog_ViewBinding implements Unbinder {
  private CourseContentDialog target;

  private View tbCloseView;

  @UiThread
  public CourseContentDialog_ViewBinding(CourseContentDialog target) {
    // Views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentDialog_ViewBinding(final CourseContentDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView. The
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_close, "method 'onViewClicked'");
    tbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentDialog target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener means the close button no longer holds a reference back to the dialog.
    tbCloseView.setOnClickListener(null);
    tbCloseView = null;
  }
}

/*
 * Connects HomeworkDialog to its layout. It fills the list and radio-group fields and sends taps
 * on the close button to onViewClicked. unbind clears the fields and the listener, and throws if
 * it is called again.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class HomeworkDialog_ViewBinding implements Unbinder {
  private HomeworkDialog target;

  private View tbCloseView;

  @UiThread
  public HomeworkDialog_ViewBinding(HomeworkDialog target) {
    // Views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDialog_ViewBinding(final HomeworkDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Throws if radioGroup is missing or is a different view type. The dialog constructor needs
    // this field to be set.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_close, "method 'onViewClicked'");
    tbCloseView = view;
    // Debounced, so a quick second tap on close is ignored and does not call dismiss twice.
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
    HomeworkDialog target = this.target;
    // This guard stops a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;

    // Removing the listener breaks the close button's reference back to the dialog.
    tbCloseView.setOnClickListener(null);
    tbCloseView = null;
  }
}

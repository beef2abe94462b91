/*
 * Binds HomeworkDialog's radio group and recycler view from a source view, and sends close-button
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class HomeworkDialog_ViewBinding implements Unbinder {
  private HomeworkDialog target;

  private View tbCloseView;

  public HomeworkDialog_ViewBinding(HomeworkDialog target) {
    // Uses the dialog window's decor view as the source, so the dialog's content must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkDialog_ViewBinding(final HomeworkDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_close, "method 'onViewClicked'");
    tbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.recyclerView = null;

    tbCloseView.setOnClickListener(null);
    tbCloseView = null;
  }
}

/*
 * Connects the dialog's two buttons to its onViewClicked handler through ButterKnife and undoes
 * that on unbind. The one-argument constructor binds against the dialog window's decor view, and
 * unbind may run only once per binding.
 */
package cn.zenmedor.edr_t.modules.course.home.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CourseNoticeDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private CourseNoticeDialog target;

  private View view7f0901e9;

  private View view7f090248;

  @UiThread
  public CourseNoticeDialog_ViewBinding(CourseNoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseNoticeDialog_ViewBinding(final CourseNoticeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source view tree, so both ids must
    // exist in the dialog's layout.
    view = Utils.findRequiredView(source, R.id.tb_look, "method 'onViewClicked'");
    view7f0901e9 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view7f090248 = view;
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
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' captured reference, so the views no
    // longer lead back to the dialog.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
  }
}

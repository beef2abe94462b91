/*
 * Butter Knife binding for ChooseTypeDialog: the constructor finds the three type TextViews in the
 * source view, stores them in the dialog's fields and sends each click to the dialog's
 * onViewClicked. It also keeps its own reference to each clicked view. unbind reverses all of this
 * and can run only once per binding.
 */
package cn.zenmedor.edr_t.modules.course.homework.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

/**
 * Binds the three type buttons and sends their clicks to onViewClicked.
 */
public class ChooseTypeDialog_ViewBinding implements Unbinder {
  private ChooseTypeDialog target;

  private View tbAllView;

  private View tbNotPublishedView;

  private View tbPublishedView;

  @UiThread
  public ChooseTypeDialog_ViewBinding(ChooseTypeDialog target) {
    // Searches the whole window decor view, so all three ids must be inside the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTypeDialog_ViewBinding(final ChooseTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string if the id is
    // missing. castView throws if the view is not a TextView, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tb_all, "field 'tbAll' and method 'onViewClicked'");
    target.tbAll = Utils.castView(view, R.id.tb_all, "field 'tbAll'", TextView.class);
    tbAllView = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable has
    // run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_not_published, "field 'tbNotPublished' and method 'onViewClicked'");
    target.tbNotPublished = Utils.castView(view, R.id.tb_not_published, "field 'tbNotPublished'", TextView.class);
    tbNotPublishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_published, "field 'tbPublished' and method 'onViewClicked'");
    target.tbPublished = Utils.castView(view, R.id.tb_published, "field 'tbPublished'", TextView.class);
    tbPublishedView = view;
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
    ChooseTypeDialog target = this.target;
    // target is set to null before anything else, so a second unbind throws here with a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAll = null;
    target.tbNotPublished = null;
    target.tbPublished = null;

    // Removing the listeners drops their captured reference to the dialog.
    tbAllView.setOnClickListener(null);
    tbAllView = null;
    tbNotPublishedView.setOnClickListener(null);
    tbNotPublishedView = null;
    tbPublishedView.setOnClickListener(null);
    tbPublishedView = null;
  }
}

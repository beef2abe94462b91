/*
 * Finds the confirm dialog's title and three buttons in a view tree, stores them in the dialog's
 * fields, and attaches a debounced click listener to each button that calls onViewClicked. It
 * keeps its own references to the clickable views so unbind can detach their listeners after
 * clearing the dialog's fields.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class ConfirmTakeClassDialog_ViewBinding implements Unbinder {
  private ConfirmTakeClassDialog target;

  private View tbAgreeView;
  private View tbRefuseView;
  private View tbCloseView;

  @UiThread
  public ConfirmTakeClassDialog_ViewBinding(ConfirmTakeClassDialog target) {
    // Views are looked up in the window's decor view, so the dialog's layout must already be set;
    // a missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTakeClassDialog_ViewBinding(final ConfirmTakeClassDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener, and the view is kept in tbAgreeView only
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tb_agree, "field 'tbAgree' and method 'onViewClicked'");
    target.tbAgree = Utils.castView(view, R.id.tb_agree, "field 'tbAgree'", TextView.class);
    tbAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_refuse, "field 'tbRefuse' and method 'onViewClicked'");
    target.tbRefuse = Utils.castView(view, R.id.tb_refuse, "field 'tbRefuse'", TextView.class);
    tbRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_close, "field 'tbClose' and method 'onViewClicked'");
    target.tbClose = Utils.castView(view, R.id.tb_close, "field 'tbClose'", TextView.class);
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
    ConfirmTakeClassDialog target = this.target;
    // target is cleared on the first call before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbAgree = null;
    target.tbRefuse = null;
    target.tbClose = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog.
    tbAgreeView.setOnClickListener(null);
    tbAgreeView = null;
    tbRefuseView.setOnClickListener(null);
    tbRefuseView = null;
    tbCloseView.setOnClickListener(null);
    tbCloseView = null;
  }
}

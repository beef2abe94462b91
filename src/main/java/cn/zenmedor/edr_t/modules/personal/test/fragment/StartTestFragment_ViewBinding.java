/*
 * Connects a StartTestFragment to its layout. The constructor fills tbStart and tvHint by id and
 * sends start-button clicks to onViewClicked(). unbind clears both fields and removes the
 * listener.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class StartTestFragment_ViewBinding implements Unbinder {
  private StartTestFragment target;

  private View view7f090201;

  public StartTestFragment_ViewBinding(final StartTestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_start, "field 'tbStart' and method 'onViewClicked'");
    target.tbStart = Utils.castView(view, R.id.tb_start, "field 'tbStart'", TextView.class);
    view7f090201 = view;
    // Debounced, so a fast double tap does not run the permission check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    StartTestFragment target = this.target;
    // Throws if an earlier unbind call has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbStart = null;
    target.tvHint = null;

    view7f090201.setOnClickListener(null);
    view7f090201 = null;
  }
}

/*
 * Connects an EndTestFragment to its layout. The constructor fills tbSure, tvHint and ivHint by id
 * and sends confirm-button clicks to onViewClicked(). unbind clears the three fields and removes
 * the listener.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class EndTestFragment_ViewBinding implements Unbinder {
  private EndTestFragment target;

  private View view7f090204;

  public EndTestFragment_ViewBinding(final EndTestFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks tb_sure or that view is not a TextView; the description string
    // appears in the error message.
    view = Utils.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    target.tbSure = Utils.castView(view, R.id.tb_sure, "field 'tbSure'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
  }

  @Override
  public void unbind() {
    EndTestFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSure = null;
    target.tvHint = null;
    target.ivHint = null;

    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}

package cn.zenmedor.edr_t.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

/**
 * Binds the message and both buttons, which share one click handler.
 */
public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View tbStartView;

  private View tbEndView;

  @UiThread
  public HintDialog_ViewBinding(HintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_start, "field 'tbStart' and method 'onViewClicked'");
    target.tbStart = Utils.castView(view, R.id.tb_start, "field 'tbStart'", TextView.class);
    tbStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_end, "field 'tbEnd' and method 'onViewClicked'");
    target.tbEnd = Utils.castView(view, R.id.tb_end, "field 'tbEnd'", TextView.class);
    tbEndView = view;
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
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tbStart = null;
    target.tbEnd = null;

    tbStartView.setOnClickListener(null);
    tbStartView = null;
    tbEndView.setOnClickListener(null);
    tbEndView = null;
  }
}

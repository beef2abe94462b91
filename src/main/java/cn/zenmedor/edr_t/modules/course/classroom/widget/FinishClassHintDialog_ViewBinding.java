/*
 * Connects FinishClassHintDialog to its layout. It fills the hint text and both button fields, and
 * sends taps on either button to the same onViewClicked method. unbind clears the fields, removes
 * both listeners, and refuses to run twice.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class FinishClassHintDialog_ViewBinding implements Unbinder {
  private FinishClassHintDialog target;

  private View tbStartView;

  private View tbEndView;

  @UiThread
  public FinishClassHintDialog_ViewBinding(FinishClassHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishClassHintDialog_ViewBinding(final FinishClassHintDialog target, View source) {
    this.target = target;

    // Throws if tv_hint is missing or is not a TextView.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    // The start button is found once and used twice: it is cast into the tbStart field and it
    // receives the click listener. The field and the listener therefore refer to the same view.
    view = Utils.findRequiredView(source, R.id.tb_start, "field 'tbStart' and method 'onViewClicked'");
    // castView throws if the view found for tb_start is not a TextView. The message names the
    // field.
    target.tbStart = Utils.castView(view, R.id.tb_start, "field 'tbStart'", TextView.class);
    tbStartView = view;
    // The debouncing wrapper only forwards to doClick when no other debounced click is still being
    // handled. A quick second tap on either button is dropped instead of dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end button is handled the same way as the start button. The view variable is reused, but
    // tbStartView has already kept the first button.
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
    FinishClassHintDialog target = this.target;
    // The first unbind clears target, so a repeat call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tbStart = null;
    target.tbEnd = null;

    // Both listeners are removed so neither button keeps a reference to the dialog.
    tbStartView.setOnClickListener(null);
    tbStartView = null;
    tbEndView.setOnClickListener(null);
    tbEndView = null;
  }
}

/*
 * Connects ApplyTakeClassActivity's view fields and its onViewClicked handler to the views of its
 * layout, and disconnects them on unbind. The one-argument constructor searches the activity
 * window's decor view, so setContentView must already have run. Submit and choose get both a field
 * and a debouncing click listener, and the back button only a listener. The title layout, reason
 * box and list get only fields. Every lookup is required and throws, naming the field, if the id
 * is missing.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class ApplyTakeClassActivity_ViewBinding implements Unbinder {
  private ApplyTakeClassActivity target;

  /**
   * Each view given a click listener is held here so unbind can remove it.
   */
  private View tbSubmitView;

  private View tbChooseView;

  private View ibBackView;

  @UiThread
  public ApplyTakeClassActivity_ViewBinding(ApplyTakeClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order does not matter, since each lookup is by id and independent of the others.
   */
  @UiThread
  public ApplyTakeClassActivity_ViewBinding(final ApplyTakeClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_submit, "field 'tbSubmit' and method 'onViewClicked'");
    target.tbSubmit = Utils.castView(view, R.id.tb_submit, "field 'tbSubmit'", TextView.class);
    tbSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb_choose, "field 'tbChoose' and method 'onViewClicked'");
    target.tbChoose = Utils.castView(view, R.id.tb_choose, "field 'tbChoose'", TextView.class);
    tbChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    ApplyTakeClassActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSubmit = null;
    target.layoutTitle = null;
    target.etReason = null;
    target.tbChoose = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners that capture it.
    tbSubmitView.setOnClickListener(null);
    tbSubmitView = null;
    tbChooseView.setOnClickListener(null);
    tbChooseView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

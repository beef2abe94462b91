/*
 * Binds ChooseDateDialog's header, weekday row and grid fields to views in its layout, and routes
 * clicks on the previous, next, cancel and confirm buttons to onViewClicked. The one-argument
 * constructor searches the dialog window's decor view. unbind reverses all of it and may run only
 * once.
 */
package cn.zenmedor.edr_t.modules.course.summary.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class ChooseDateDialog_ViewBinding implements Unbinder {
  private ChooseDateDialog target;

  private View view7f0900be;

  private View view7f0900c2;

  private View view7f0901d4;

  private View view7f090204;

  @UiThread
  public ChooseDateDialog_ViewBinding(ChooseDateDialog target) {
    // Uses the window's decor view as the search root, so the dialog content must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDateDialog_ViewBinding(final ChooseDateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must stay in step.
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    target.llWeeks = Utils.findRequiredViewAsType(source, R.id.ll_weeks, "field 'llWeeks'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_previous_page, "method 'onViewClicked'");
    // Each clickable view is kept so unbind can detach its listener; view7f0900c2 holds the
    // previous button and view7f0900be holds the next button.
    view7f0900c2 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset has run on the main
    // thread, so a fast double tap moves only one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_next_page, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_cancel, "method 'onViewClicked'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    view7f090204 = view;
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
    ChooseDateDialog target = this.target;
    // target is nulled just below, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYearMonth = null;
    target.llWeeks = null;
    target.recyclerView = null;

    // The listeners capture target, so detaching them stops the views from keeping the dialog
    // reachable after unbinding.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}

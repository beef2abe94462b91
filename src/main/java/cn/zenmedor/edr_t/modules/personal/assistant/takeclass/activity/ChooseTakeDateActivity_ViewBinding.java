/*
 * Connects ChooseTakeDateActivity's annotated fields and its onViewClicked handler to views found
 * under a root view, and undoes this in unbind. The constructor looks up every view by id through
 * Utils, which fails if a view is missing or has the wrong type. tb_sure and ib_back both call
 * onViewClicked through debouncing listeners. Those two views are kept in fields so unbind can
 * detach their listeners.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class ChooseTakeDateActivity_ViewBinding implements Unbinder {
  private ChooseTakeDateActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tbSureView;

  private View ibBackView;

  public ChooseTakeDateActivity_ViewBinding(ChooseTakeDateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTakeDateActivity_ViewBinding(final ChooseTakeDateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    target.tbSure = Utils.castView(view, R.id.tb_sure, "field 'tbSure'", TextView.class);
    tbSureView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so a rapid double tap on confirm does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    target.recyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.recycler_view_week, "field 'recyclerViewWeek'", RecyclerView.class);
    target.recyclerTimeRange = Utils.findRequiredViewAsType(source, R.id.recycler_time_range, "field 'recyclerTimeRange'", RecyclerView.class);
    // ib_back has no field in the activity, only the click handler, so only the listener is
    // attached.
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
  public void unbind() {
    ChooseTakeDateActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbSure = null;
    target.layoutTitle = null;
    target.recyclerViewWeek = null;
    target.recyclerTimeRange = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    tbSureView.setOnClickListener(null);
    tbSureView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

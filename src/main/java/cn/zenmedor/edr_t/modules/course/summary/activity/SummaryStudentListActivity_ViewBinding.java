/*
 * Wires a SummaryStudentListActivity to its layout with ButterKnife. The constructor finds the
 * title, list, refresh layout and date-chooser views and stores them in the activity's fields.
 * Clicks on the date chooser and the back button are routed to the activity's single
 * onViewClicked. Lookups start from the window's decor view, so binding must happen after the
 * content view is set, and unbind may run only once.
 */
package cn.zenmedor.edr_t.modules.course.summary.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SummaryStudentListActivity_ViewBinding implements Unbinder {
  private SummaryStudentListActivity target;

  /**
   * Held only so unbind can detach the listener; the activity reaches the same view through its
   * own tbChooseDate field.
   */
  private View tbChooseDateView;

  private View ibBackView;

  public SummaryStudentListActivity_ViewBinding(SummaryStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SummaryStudentListActivity_ViewBinding(final SummaryStudentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tb_choose_date, "field 'tbChooseDate' and method 'onViewClicked'");
    target.tbChooseDate = Utils.castView(view, R.id.tb_choose_date, "field 'tbChooseDate'", TextView.class);
    tbChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field on the activity; it is looked up only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryStudentListActivity target = this.target;
    // A second unbind call fails here instead of silently clearing references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tbChooseDate = null;

    tbChooseDateView.setOnClickListener(null);
    tbChooseDateView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

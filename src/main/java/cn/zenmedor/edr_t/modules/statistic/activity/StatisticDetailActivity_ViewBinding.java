/*
 * Binds eleven views of StatisticDetailActivity: nine TextViews, the SmartRefreshLayout and the
 * RecyclerView. It also routes back-button taps to onViewClicked through a debouncing listener.
 * Only the back button is kept in a field, because unbind needs it to remove the listener. unbind
 * nulls every bound field and the activity reference, and throws if it is called twice.
 */
package cn.zenmedor.edr_t.modules.statistic.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatisticDetailActivity_ViewBinding implements Unbinder {
  private StatisticDetailActivity target;

  private View viewIbBack;

  public StatisticDetailActivity_ViewBinding(StatisticDetailActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticDetailActivity_ViewBinding(final StatisticDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGrossIncome = Utils.findRequiredViewAsType(source, R.id.tv_gross_income, "field 'tvGrossIncome'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvClassHourCount = Utils.findRequiredViewAsType(source, R.id.tv_class_hour_count, "field 'tvClassHourCount'", TextView.class);
    target.tvClassHourIncome = Utils.findRequiredViewAsType(source, R.id.tv_class_hour_income, "field 'tvClassHourIncome'", TextView.class);
    target.tvTakeIncome = Utils.findRequiredViewAsType(source, R.id.tv_take_income, "field 'tvTakeIncome'", TextView.class);
    target.tvStudentRenewIncome = Utils.findRequiredViewAsType(source, R.id.tv_student_renew_income, "field 'tvStudentRenewIncome'", TextView.class);
    target.tvPurchasingNum = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_num, "field 'tvPurchasingNum'", TextView.class);
    target.tvPurchasingIncome = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_income, "field 'tvPurchasingIncome'", TextView.class);
    // initView dereferences refreshLayout and recyclerView, so this binding must have run before
    // initView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Throws if the layout has no ib_back, the same as the field lookups above.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticDetailActivity target = this.target;
    // Guards against a second unbind touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so its show and error callbacks must not
    // run after unbind.
    target.tvTitle = null;
    target.tvGrossIncome = null;
    target.tvRank = null;
    target.tvClassHourCount = null;
    target.tvClassHourIncome = null;
    target.tvTakeIncome = null;
    target.tvStudentRenewIncome = null;
    target.tvPurchasingNum = null;
    target.tvPurchasingIncome = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener releases the anonymous class that holds target.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}

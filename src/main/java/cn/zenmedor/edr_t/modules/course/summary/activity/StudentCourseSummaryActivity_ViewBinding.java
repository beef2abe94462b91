/*
 * Connects StudentCourseSummaryActivity to its layout. The constructor finds the title, refresh
 * layout and list by id and assigns them to the activity, then routes clicks on the back and share
 * buttons to onViewClicked. unbind clears all of these and throws IllegalStateException if it is
 * called a second time.
 */
package cn.zenmedor.edr_t.modules.course.summary.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentCourseSummaryActivity_ViewBinding implements Unbinder {
  private StudentCourseSummaryActivity target;

  private View view7f0900b2;

  private View view7f0900c4;

  @UiThread
  public StudentCourseSummaryActivity_ViewBinding(StudentCourseSummaryActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCourseSummaryActivity_ViewBinding(final StudentCourseSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f0900b2 = view;
    // The debouncing listener drops quick repeated taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onViewClicked'");
    view7f0900c4 = view;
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
    StudentCourseSummaryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}

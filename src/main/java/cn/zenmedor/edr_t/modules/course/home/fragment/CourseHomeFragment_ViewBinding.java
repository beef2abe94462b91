/*
 * Connects CourseHomeFragment's annotated view fields to views found in its inflated layout. It
 * also wires the clock button's click to onViewClicked through a debouncing listener. The
 * constructor fills every field and fails if a required view is missing. unbind clears those
 * fields and the click listener and may run only once.
 */
package cn.zenmedor.edr_t.modules.course.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseHomeFragment_ViewBinding implements Unbinder {
  private CourseHomeFragment target;

  private View ibClockView;

  public CourseHomeFragment_ViewBinding(CourseHomeFragment target, View source) {
    this.target = target;

    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'tvDateRange'", TextView.class);
    View view;
    // The clock view is looked up once, cast into the field, and kept in ibClockView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_clock, "field 'ibClock' and method 'onViewClicked'");
    target.ibClock = Utils.castView(view, R.id.ib_clock, "field 'ibClock'", ImageView.class);
    ibClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewCourseCount = Utils.findRequiredViewAsType(source, R.id.recycler_view_course_count, "field 'recyclerViewCourseCount'", RecyclerView.class);
    target.recyclerViewCourseHour = Utils.findRequiredViewAsType(source, R.id.recycler_view_course_hour, "field 'recyclerViewCourseHour'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseHomeFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateRange = null;
    target.ibClock = null;
    target.recyclerViewCourseCount = null;
    target.recyclerViewCourseHour = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    ibClockView.setOnClickListener(null);
    ibClockView = null;
  }
}

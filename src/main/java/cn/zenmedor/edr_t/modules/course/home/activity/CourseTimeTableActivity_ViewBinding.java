/*
 * Binds CourseTimeTableActivity's back button, title, list and refresh layout from a source view,
 * and sends back button clicks to onViewClicked through a debouncing listener. unbind clears every
 * bound field and the listener. The one-argument constructor uses the activity window's decor view
 * as the source.
 */
package cn.zenmedor.edr_t.modules.course.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseTimeTableActivity_ViewBinding implements Unbinder {
  private CourseTimeTableActivity target;

  private View ibBackView;

  public CourseTimeTableActivity_ViewBinding(CourseTimeTableActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CourseTimeTableActivity_ViewBinding(final CourseTimeTableActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if ib_back is absent, and castView throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseTimeTableActivity target = this.target;
    // Unbind may run only once. The second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the back button's reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

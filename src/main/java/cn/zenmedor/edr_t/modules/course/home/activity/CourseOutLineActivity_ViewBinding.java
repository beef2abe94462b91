/*
 * Binds CourseOutLineActivity's title and list from a source view and sends back button clicks to
 * onViewClicked through a debouncing listener. unbind clears the bound fields and the listener.
 * The one-argument constructor uses the activity window's decor view as the source.
 */
package cn.zenmedor.edr_t.modules.course.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CourseOutLineActivity_ViewBinding implements Unbinder {
  private CourseOutLineActivity target;

  private View ibBackView;

  public CourseOutLineActivity_ViewBinding(CourseOutLineActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CourseOutLineActivity_ViewBinding(final CourseOutLineActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseOutLineActivity target = this.target;
    // Unbind may run only once. After target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listener drops the back button's reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

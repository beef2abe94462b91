/*
 * Binds CourseTimeFrameActivity's back button, title and list from a source view and routes back
 * button clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener. The one-argument constructor uses the activity window's decor view.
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

public class CourseTimeFrameActivity_ViewBinding implements Unbinder {
  private CourseTimeFrameActivity target;

  private View ibBackView;

  public CourseTimeFrameActivity_ViewBinding(CourseTimeFrameActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CourseTimeFrameActivity_ViewBinding(final CourseTimeFrameActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ibBack field and the click listener. A missing view, or one that
    // is not an ImageView, throws here.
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
  }

  @Override
  public void unbind() {
    CourseTimeFrameActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

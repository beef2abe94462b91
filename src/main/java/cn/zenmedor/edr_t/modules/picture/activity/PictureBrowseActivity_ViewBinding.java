/*
 * Binds PictureBrowseActivity's annotated fields and back-button click through ButterKnife. The
 * constructor looks up each required view by id and stores it on the activity. unbind clears those
 * references and the click listener.
 */
package cn.zenmedor.edr_t.modules.picture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class PictureBrowseActivity_ViewBinding implements Unbinder {
  private PictureBrowseActivity target;

  private View ibBackView;

  @UiThread
  public PictureBrowseActivity_ViewBinding(PictureBrowseActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBrowseActivity_ViewBinding(final PictureBrowseActivity target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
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
  @CallSuper
  public void unbind() {
    PictureBrowseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.viewPager = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

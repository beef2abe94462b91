/*
 * Fills the activity's five @BindView fields from its layout and routes clicks on the back and
 * class buttons to onViewClicked. unbind reverses both by clearing the fields and the listeners,
 * and it may run only once.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.google.android.material.tabs.TabLayout;

public class AllHomeworkActivity_ViewBinding implements Unbinder {
  private AllHomeworkActivity target;

  /**
   * Held apart from target.ibBack because unbind nulls the activity's fields before it clears
   * these listeners.
   */
  private View view7f0900b2;

  private View view7f0901db;

  @UiThread
  public AllHomeworkActivity_ViewBinding(AllHomeworkActivity target) {
    // The one-argument form looks views up under the window's decor view, so the activity's
    // content view must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllHomeworkActivity_ViewBinding(final AllHomeworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails, naming the field in its message,
    // when the layout holds a different view type.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tb_class, "field 'tbClass' and method 'onViewClicked'");
    target.tbClass = Utils.castView(view, R.id.tb_class, "field 'tbClass'", TextView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // has been nulled.
    AllHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tabLayout = null;
    target.tbClass = null;
    target.layoutTitle = null;
    target.viewPager = null;

    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
  }
}

/*
 * Connects TakeClassActivity's annotated fields and its onViewClicked handler to views found under
 * a root view, and undoes this in unbind. The constructor looks up each view by id through Utils,
 * which fails if a view is missing or has the wrong type. ib_back and tb_submit are each stored
 * both as an activity field and as a local reference, and both call onViewClicked through
 * debouncing listeners. The tab-selection listener is not set here; TakeClassActivity adds it
 * itself in initData.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.google.android.material.tabs.TabLayout;

public class TakeClassActivity_ViewBinding implements Unbinder {
  private TakeClassActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ibBackView;

  private View tbSubmitView;

  public TakeClassActivity_ViewBinding(TakeClassActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeClassActivity_ViewBinding(final TakeClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so one
    // quick double tap on tb_submit does not open two apply screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_submit, "field 'tbSubmit' and method 'onViewClicked'");
    target.tbSubmit = Utils.castView(view, R.id.tb_submit, "field 'tbSubmit'", TextView.class);
    tbSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    // The tab layout and pager are bound here, but they are only wired to each other later, in the
    // activity's initData.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TakeClassActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.tbSubmit = null;
    target.layoutTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners breaks the link from the views back to the activity once it is
    // unbound.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tbSubmitView.setOnClickListener(null);
    tbSubmitView = null;
  }
}

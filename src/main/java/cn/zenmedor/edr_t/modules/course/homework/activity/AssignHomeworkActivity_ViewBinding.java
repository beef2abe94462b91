/*
 * Binds the homework image and explanation text fields and wires the back, reassign and assign
 * buttons to onViewClicked, which tells them apart by id. unbind clears the two fields and the
 * three listeners, and it throws if called again.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class AssignHomeworkActivity_ViewBinding implements Unbinder {
  private AssignHomeworkActivity target;

  /**
   * The three view fields keep the clicked views only so that unbind can detach their listeners;
   * none of these buttons has a matching field on the activity.
   */
  private View view7f0900b2;

  private View view7f0901f7;

  private View view7f0901d0;

  @UiThread
  public AssignHomeworkActivity_ViewBinding(AssignHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignHomeworkActivity_ViewBinding(final AssignHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail at bind time when the layout lacks the id or holds a different view type,
    // rather than later when showSystemHomework uses the fields.
    target.ivImageHomework = Utils.findRequiredViewAsType(source, R.id.iv_image_homework, "field 'ivImageHomework'", ImageView.class);
    target.tvExplaining = Utils.findRequiredViewAsType(source, R.id.tv_explaining, "field 'tvExplaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_reassign, "method 'onViewClicked'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_assign_system, "method 'onViewClicked'");
    view7f0901d0 = view;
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
    AssignHomeworkActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageHomework = null;
    target.tvExplaining = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
  }
}

/*
 * Finds the assistant dialog's title and buttons, stores them in the dialog's fields, and sets a
 * debounced listener on each of the five clickable views, all calling onViewClicked. It keeps
 * references to those views so unbind can clear the dialog's fields and then detach every
 * listener. The binding works once; after that, unbind throws.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class TeachAssistantDialog_ViewBinding implements Unbinder {
  private TeachAssistantDialog target;

  private View tbHomeworkView;
  private View tbTakeClassView;
  private View tbCourseRecordView;
  private View tbCloseView;
  private View tbPrepareLessonsView;

  @UiThread
  public TeachAssistantDialog_ViewBinding(TeachAssistantDialog target) {
    // Views are resolved from the window's decor view, so this must run after the dialog's layout
    // is on the window; any missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachAssistantDialog_ViewBinding(final TeachAssistantDialog target, View source) {
    this.target = target;

    View view;
    // The title is only stored and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_homework, "field 'tbHomework' and method 'onViewClicked'");
    target.tbHomework = Utils.castView(view, R.id.tb_homework, "field 'tbHomework'", TextView.class);
    tbHomeworkView = view;
    // DebouncingOnClickListener calls doClick with the tapped view, so onViewClicked can switch on
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_take_class, "field 'tbTakeClass' and method 'onViewClicked'");
    target.tbTakeClass = Utils.castView(view, R.id.tb_take_class, "field 'tbTakeClass'", TextView.class);
    tbTakeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_course_record, "field 'tbCourseRecord' and method 'onViewClicked'");
    target.tbCourseRecord = Utils.castView(view, R.id.tb_course_record, "field 'tbCourseRecord'", TextView.class);
    tbCourseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_close, "field 'tbClose' and method 'onViewClicked'");
    target.tbClose = Utils.castView(view, R.id.tb_close, "field 'tbClose'", TextView.class);
    tbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tb_prepare_lessons has no matching field in the dialog, so it is looked up only to attach
    // its click listener and is kept in tbPrepareLessonsView for unbind.
    view = Utils.findRequiredView(source, R.id.tb_prepare_lessons, "method 'onViewClicked'");
    tbPrepareLessonsView = view;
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
    TeachAssistantDialog target = this.target;
    // target also serves as the bound flag: it is nulled first, so a repeat call fails here before
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbHomework = null;
    target.tbTakeClass = null;
    target.tbCourseRecord = null;
    target.tbClose = null;

    // Each listener is removed before its reference is dropped, and this includes the
    // prepare-lessons view even though no dialog field points at it.
    tbHomeworkView.setOnClickListener(null);
    tbHomeworkView = null;
    tbTakeClassView.setOnClickListener(null);
    tbTakeClassView = null;
    tbCourseRecordView.setOnClickListener(null);
    tbCourseRecordView = null;
    tbCloseView.setOnClickListener(null);
    tbCloseView = null;
    tbPrepareLessonsView.setOnClickListener(null);
    tbPrepareLessonsView = null;
  }
}

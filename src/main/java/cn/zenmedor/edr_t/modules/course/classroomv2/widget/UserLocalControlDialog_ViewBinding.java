/*
 * Binds UserLocalControlDialog's tbUp and tbMute fields and attaches debounced click listeners to
 * five buttons, each calling target.onViewClicked. The cancel, switch-camera and upload-log
 * buttons are looked up only to receive clicks and have no field on the dialog. Their views are
 * kept here so unbind can remove the listeners and clear the references, once.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class UserLocalControlDialog_ViewBinding implements Unbinder {

  private UserLocalControlDialog target;

  private View tbUpView;

  private View tbMuteView;

  private View tbCancelView;

  private View tbSwitchCameraView;

  private View tbUploadLogView;

  public UserLocalControlDialog_ViewBinding(UserLocalControlDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserLocalControlDialog_ViewBinding(final UserLocalControlDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException, using the description in
    // the message.
    view = Utils.findRequiredView(source, R.id.tb_up, "field 'tbUp' and method 'onViewClicked'");
    target.tbUp = Utils.castView(view, R.id.tb_up, "field 'tbUp'", TextView.class);
    tbUpView = view;
    // Debounced so a burst of taps fires onViewClicked once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_mute, "field 'tbMute' and method 'onViewClicked'");
    target.tbMute = Utils.castView(view, R.id.tb_mute, "field 'tbMute'", TextView.class);
    tbMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view; the id is still
    // required.
    view = Utils.findRequiredView(source, R.id.tb_cancel, "method 'onViewClicked'");
    tbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_switch_camera, "method 'onViewClicked'");
    tbSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_upload_log, "method 'onViewClicked'");
    tbUploadLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLocalControlDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two dialog fields were assigned during binding, so only they are cleared.
    target.tbUp = null;
    target.tbMute = null;

    // Each listener captured the dialog; detaching it lets the dialog be released while the views
    // live on.
    tbUpView.setOnClickListener(null);
    tbUpView = null;
    tbMuteView.setOnClickListener(null);
    tbMuteView = null;
    tbCancelView.setOnClickListener(null);
    tbCancelView = null;
    tbSwitchCameraView.setOnClickListener(null);
    tbSwitchCameraView = null;
    tbUploadLogView.setOnClickListener(null);
    tbUploadLogView = null;
  }
}

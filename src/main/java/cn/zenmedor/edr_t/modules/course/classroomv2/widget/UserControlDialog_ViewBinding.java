/*
 * Binds a UserControlDialog's views and clicks. It looks up required views under a source view,
 * which by default is the dialog window's decor view, and stores them in the dialog's fields. It
 * attaches debounced click listeners to seven buttons, all routed to target.onViewClicked. The
 * clickable views are also kept here so unbind can detach their listeners and null every field.
 * unbind may run once per binding; a second call throws.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class UserControlDialog_ViewBinding implements Unbinder {

  /**
   * Held until unbind; null afterwards marks the binding as cleared, which is what the guard in
   * unbind checks.
   */
  private UserControlDialog target;

  /**
   * These view fields exist only so unbind can reach each clickable view again to remove its
   * listener.
   */
  private View tbUpView;

  private View tbPriseView;

  private View tbMuteView;

  private View tbCaptureView;

  private View tbLookHeView;

  private View tbHeLookView;

  private View tbCancelView;

  public UserControlDialog_ViewBinding(UserControlDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set; otherwise the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserControlDialog_ViewBinding(final UserControlDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the quoted
    // description names the field in that message, so a layout missing any of these ids fails at
    // bind time rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewDividerName = Utils.findRequiredView(source, R.id.view_divider_name, "field 'viewDividerName'");
    view = Utils.findRequiredView(source, R.id.tb_up, "field 'tbUp' and method 'onViewClicked'");
    target.tbUp = Utils.castView(view, R.id.tb_up, "field 'tbUp'", TextView.class);
    tbUpView = view;
    // DebouncingOnClickListener collapses rapid repeated taps so onViewClicked is not fired
    // several times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prise, "field 'tbPrise' and method 'onViewClicked'");
    target.tbPrise = Utils.castView(view, R.id.tb_prise, "field 'tbPrise'", TextView.class);
    tbPriseView = view;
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
    view = Utils.findRequiredView(source, R.id.tb_capture, "field 'tbCapture' and method 'onViewClicked'");
    target.tbCapture = Utils.castView(view, R.id.tb_capture, "field 'tbCapture'", TextView.class);
    tbCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_look_he, "field 'tbLookHe' and method 'onViewClicked'");
    target.tbLookHe = Utils.castView(view, R.id.tb_look_he, "field 'tbLookHe'", TextView.class);
    tbLookHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_he_look, "field 'tbHeLook' and method 'onViewClicked'");
    target.tbHeLook = Utils.castView(view, R.id.tb_he_look, "field 'tbHeLook'", TextView.class);
    tbHeLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dividers are bound as plain Views with no listener, so unbind only nulls them.
    target.viewDividerCancel = Utils.findRequiredView(source, R.id.view_divider_cancel, "field 'viewDividerCancel'");
    view = Utils.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
    target.tbCancel = Utils.castView(view, R.id.tb_cancel, "field 'tbCancel'", TextView.class);
    tbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserControlDialog target = this.target;
    // Guards against double unbind; the local copy lets this.target be cleared first while the
    // fields are still reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the view tree.
    target.tvName = null;
    target.viewDividerName = null;
    target.tbUp = null;
    target.tbPrise = null;
    target.tbMute = null;
    target.tbCapture = null;
    target.tbLookHe = null;
    target.tbHeLook = null;
    target.viewDividerCancel = null;
    target.tbCancel = null;

    // Removing each listener breaks the view-to-dialog reference held by the anonymous listener,
    // which captured target.
    tbUpView.setOnClickListener(null);
    tbUpView = null;
    tbPriseView.setOnClickListener(null);
    tbPriseView = null;
    tbMuteView.setOnClickListener(null);
    tbMuteView = null;
    tbCaptureView.setOnClickListener(null);
    tbCaptureView = null;
    tbLookHeView.setOnClickListener(null);
    tbLookHeView = null;
    tbHeLookView.setOnClickListener(null);
    tbHeLookView = null;
    tbCancelView.setOnClickListener(null);
    tbCancelView = null;
  }
}

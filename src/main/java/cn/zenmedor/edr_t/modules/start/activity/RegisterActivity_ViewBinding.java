/*
 * Connects RegisterActivity to its layout. The constructor fills the phone, code and password
 * EditTexts and the get-code TextView. It wires back, get-code and register to onViewClicked
 * through debouncing listeners. The three clickable views are kept in fields only for unbind,
 * which removes their listeners, nulls the four bound fields and drops the activity reference. A
 * second unbind throws.
 */
package cn.zenmedor.edr_t.modules.start.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ibBackView;

  private View tbGetCodeView;

  private View tbRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // tb_get_code serves two roles: this field, which the SMS timer updates, and the get-code
    // click target bound below.
    target.tbGetCode = Utils.findRequiredViewAsType(source, R.id.tb_get_code, "field 'tbGetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_get_code, "method 'onViewClicked'");
    tbGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_register, "method 'onViewClicked'");
    tbRegisterView = view;
    // The register button shares onViewClicked with the other two; the activity branches on the
    // view id.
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
    RegisterActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.tbGetCode = null;

    // Clearing the listeners lets the views drop the anonymous classes that capture target.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tbGetCodeView.setOnClickListener(null);
    tbGetCodeView = null;
    tbRegisterView.setOnClickListener(null);
    tbRegisterView = null;
  }
}

/*
 * Binds the input screen's back button, title, menu text, edit field and confirm button into the
 * activity's fields, with debounced listeners on back and confirm that call onViewClicked. unbind
 * clears those fields and detaches both listeners, and it throws if called twice.
 */
package cn.zenmedor.edr_t.modules.personal.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class PersonInputDataActivity_ViewBinding implements Unbinder {
  private PersonInputDataActivity target;

  private View ivBackView;
  private View btSureView;

  @UiThread
  public PersonInputDataActivity_ViewBinding(PersonInputDataActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set; each id is required and a missing one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInputDataActivity_ViewBinding(final PersonInputDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMenu and tvInput are bound as fields only, with no click handling.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // The type must match the layout: if tv_input is not an AppCompatEditText, the lookup throws.
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", TextView.class);
    btSureView = view;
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
    PersonInputDataActivity target = this.target;
    // target is nulled before any field, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.tvInput = null;
    target.btSure = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}

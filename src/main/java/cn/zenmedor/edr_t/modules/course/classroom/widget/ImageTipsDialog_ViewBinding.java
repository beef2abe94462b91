/*
 * Connects ImageTipsDialog to its layout. It fills the content text field and sends taps on the
 * pack-up button to onViewClicked. unbind clears the field and the listener, and a second call
 * throws.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class ImageTipsDialog_ViewBinding implements Unbinder {
  private ImageTipsDialog target;

  private View ibPackUpView;

  @UiThread
  public ImageTipsDialog_ViewBinding(ImageTipsDialog target) {
    // Views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTipsDialog_ViewBinding(final ImageTipsDialog target, View source) {
    this.target = target;

    // Throws if tv_content is missing or is not a TextView. The dialog constructor uses this field
    // right away.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_pack_up, "method 'onViewClicked'");
    ibPackUpView = view;
    // A debouncing listener, so a quick second tap does not call dismiss again.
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
    ImageTipsDialog target = this.target;
    // This guard rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Removing the listener stops the pack-up button from holding a reference to the dialog.
    ibPackUpView.setOnClickListener(null);
    ibPackUpView = null;
  }
}

package cn.zenmedor.edr_t.modules.album.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Butter Knife binding for the crop screen. The constructor finds the PhotoView and assigns it to
 * the activity's ivImage, and wires the confirm and back views so a click calls onViewClicked.
 * unbind reverses this once, nulling the activity field and removing both listeners; a second call
 * throws IllegalStateException.
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View tbSureView;

  private View ibBackView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // The decor view is the root searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a PhotoView; the
    // quoted text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    tbSureView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the IllegalStateException check
    // above.
    this.target = null;

    target.ivImage = null;

    tbSureView.setOnClickListener(null);
    tbSureView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

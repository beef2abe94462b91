package cn.zenmedor.edr_t.modules.album.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

/**
 * Butter Knife binding for the album screen. It finds tbSure and recyclerView in the given root,
 * sets them on the activity, and gives the confirm and back views listeners that call
 * onViewClicked. The confirm view is both a field and a click target, so it is looked up once and
 * then cast. unbind nulls both activity fields and removes both listeners; a second call throws
 * IllegalStateException.
 */
public class MultipleAlbumsActivity_ViewBinding implements Unbinder {
  private MultipleAlbumsActivity target;

  private View tbSureView;

  private View ibBackView;

  @UiThread
  public MultipleAlbumsActivity_ViewBinding(MultipleAlbumsActivity target) {
    // The decor view is the root searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleAlbumsActivity_ViewBinding(final MultipleAlbumsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found under tb_sure is not a TextView.
    target.tbSure = Utils.castView(view, R.id.tb_sure, "field 'tbSure'", TextView.class);
    tbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if recycler_view is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    MultipleAlbumsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSure = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    tbSureView.setOnClickListener(null);
    tbSureView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}

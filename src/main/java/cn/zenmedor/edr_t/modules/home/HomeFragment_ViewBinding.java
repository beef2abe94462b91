/*
 * Binds HomeFragment's recyclerView after the base class binds its own fields, and on unbind
 * clears it before handing over to the base; a second unbind throws IllegalStateException.
 */
package cn.zenmedor.edr_t.modules.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazyStatusList_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragmentLazyStatusList_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks recycler_view or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

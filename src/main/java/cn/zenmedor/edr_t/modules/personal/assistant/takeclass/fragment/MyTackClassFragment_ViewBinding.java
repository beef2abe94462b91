/*
 * ButterKnife binding for MyTackClassFragment: the constructor looks up recycler_view and
 * refresh_layout in the given view and assigns them to the fragment's fields. It fails if either
 * view is missing or has the wrong type. unbind nulls both fields and works only once; a second
 * call throws IllegalStateException.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTackClassFragment_ViewBinding implements Unbinder {
  private MyTackClassFragment target;

  public MyTackClassFragment_ViewBinding(MyTackClassFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTackClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

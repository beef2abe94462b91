/*
 * Links BasePlayerActivity's mSuperPlayerView field to the view with id player. The view is looked
 * up under the given root, or under the window's decor view by default. unbind clears that field.
 */
package cn.zenmedor.edr_t.modules.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

import com.tencent.liteav.demo.play.SuperPlayerView;

public class BasePlayerActivity_ViewBinding implements Unbinder {
  private BasePlayerActivity target;

  public BasePlayerActivity_ViewBinding(BasePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayerActivity_ViewBinding(BasePlayerActivity target, View source) {
    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    BasePlayerActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;
  }
}

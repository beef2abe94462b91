/*
 * Binds the invite activity's title, back button, content, invite image, invite layout and four
 * share buttons from a root view into the activity's fields, and sends clicks on the back button
 * and the share buttons to the activity's single onViewClicked method. The constructor looks up
 * each view by id and casts it to the field's type. It also keeps each clickable view in a private
 * field so that unbind can detach its listener after the activity's fields have been nulled.
 * unbind works only once, because it clears target first and throws if target is already null.
 */
package cn.zenmedor.edr_t.modules.home.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class InviteCourtesyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private InviteCourtesyActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity's own
   * fields are nulled before that happens.
   */
  private View view7f0900e2;

  private View view7f090299;

  private View view7f09029a;

  private View view7f090298;

  private View view7f090297;

  @UiThread
  public InviteCourtesyActivity_ViewBinding(InviteCourtesyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCourtesyActivity_ViewBinding(final InviteCourtesyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is not under source; the description string is used only
    // to build that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900e2 = view;
    // The debouncing listener filters out clicks that arrive in quick succession before forwarding
    // one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell the buttons apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.lyInvite = Utils.findRequiredViewAsType(source, R.id.ly_invite, "field 'lyInvite'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_we_chat, "field 'tvShareWeChat' and method 'onViewClicked'");
    target.tvShareWeChat = Utils.castView(view, R.id.tv_share_we_chat, "field 'tvShareWeChat'", TextView.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_friends, "field 'tvShareWxFriends' and method 'onViewClicked'");
    target.tvShareWxFriends = Utils.castView(view, R.id.tv_share_wx_friends, "field 'tvShareWxFriends'", TextView.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onViewClicked'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_download, "field 'tvShareDownload' and method 'onViewClicked'");
    target.tvShareDownload = Utils.castView(view, R.id.tv_share_download, "field 'tvShareDownload'", TextView.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCourtesyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvContent = null;
    target.ivInvite = null;
    target.lyInvite = null;
    target.tvShareWeChat = null;
    target.tvShareWxFriends = null;
    target.tvShareQq = null;
    target.tvShareDownload = null;

    // Detaching each listener drops the anonymous listener's captured reference to target from the
    // view.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}

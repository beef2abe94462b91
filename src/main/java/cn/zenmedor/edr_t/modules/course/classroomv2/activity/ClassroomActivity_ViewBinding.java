/*
 * Binds views under a root view into fields of a ClassroomActivity and sends clicks on three views
 * to the activity's onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each view by id. The three clickable views are
 * also kept in private fields, so that unbind can detach their listeners. unbind clears every
 * field it set and may run only once, because a second call throws.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.BoardView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.MenuView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewGroup;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewUp;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.VideoView;

/**
 * <p>
 * 课堂授课模块
 * <p>
 */
public class ClassroomActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, and a null value here is how unbind spots that the bindings
   * were already cleared.
   */
  private ClassroomActivity target;

  /**
   * Views held only so unbind can remove their click listeners; the activity itself has no field
   * for the exit and bell views.
   */
  private View ibBackPlaceHolderView;
  private View tbExitView;
  private View tbBellClassroomView;

  public ClassroomActivity_ViewBinding(ClassroomActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClassroomActivity_ViewBinding(ClassroomActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.userViewGroup = Utils.findRequiredViewAsType(source, R.id.user_view_group, "field 'userViewGroup'", UserViewGroup.class);
    target.userViewUp = Utils.findRequiredViewAsType(source, R.id.user_view_up, "field 'userViewUp'", UserViewUp.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", MenuView.class);
    target.recyclerViewOutline = Utils.findRequiredViewAsType(source, R.id.recycler_view_outline, "field 'recyclerViewOutline'", RecyclerView.class);
    target.textureViewUpLocal = Utils.findRequiredViewAsType(source, R.id.texture_view_up_local, "field 'textureViewUpLocal'", TextureView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", BoardView.class);
    target.viewPlaceHolder = Utils.findRequiredViewAsType(source, R.id.view_placeholder, "field 'viewPlaceHolder'", FrameLayout.class);
    View view;
    // This view is both a field and a click source, so it is found once untyped, cast for the
    // field, and the same View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ib_back_placeholder, "field 'ibBackPlaceHolder' and method 'onViewClicked'");
    target.ibBackPlaceHolder = Utils.castView(view, R.id.ib_back_placeholder, "field 'ibBackPlaceHolder'", ImageView.class);
    ibBackPlaceHolderView = view;
    // All three listeners call the same onViewClicked, which has to tell the clicks apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_hint_placeholder, "field 'tvHintPlaceHolder'", TextView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The exit and bell views get click handlers only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tb_exit, "method 'onViewClicked'");
    tbExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_bell_classroom, "method 'onViewClicked'");
    tbBellClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userViewGroup = null;
    target.userViewUp = null;
    target.menuView = null;
    target.recyclerViewOutline = null;
    target.textureViewUpLocal = null;
    target.videoView = null;
    target.boardView = null;
    target.viewPlaceHolder = null;
    target.ibBackPlaceHolder = null;
    target.tvHintPlaceHolder = null;
    target.ivGuide = null;
    target.flMessage = null;
    target.tvMessage = null;

    // Dropping the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    ibBackPlaceHolderView.setOnClickListener(null);
    ibBackPlaceHolderView = null;
    tbExitView.setOnClickListener(null);
    tbExitView = null;
    tbBellClassroomView.setOnClickListener(null);
    tbBellClassroomView = null;
  }
}

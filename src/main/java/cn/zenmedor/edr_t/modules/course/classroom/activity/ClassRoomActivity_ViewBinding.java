/*
 * Binds the classroom activity's layout views to the activity's fields and sends clicks on three
 * views to its onViewClicked handler. The one-argument constructor searches from the window's
 * decor view, so it must run after the activity's content view is set. The two-argument
 * constructor looks up each id through Utils, which throws if a view is missing or has the wrong
 * type. The clickable views are kept in private fields so that unbind can detach their listeners.
 * unbind also clears every bound field on the activity.
 */
package cn.zenmedor.edr_t.modules.course.classroom.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.BoardView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.MediaPlayerView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserFillSeatView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewGroup;

public class ClassRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ClassRoomActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View ibBackView;

  private View tbSwitchAssistView;

  private View ibBackPlaceholderView;

  /**
   * Uses the whole window as the search root, so any id in the activity's content view can be
   * found.
   */
  public ClassRoomActivity_ViewBinding(ClassRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomActivity_ViewBinding(final ClassRoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    // Each listener forwards the clicked view, so onViewClicked must tell the three buttons apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step and are not kept here.
    target.tvStepDuration = Utils.findRequiredViewAsType(source, R.id.tv_step_duration, "field 'tvStepDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_switch_assist, "field 'tbSwitchAssist' and method 'onViewClicked'");
    target.tbSwitchAssist = Utils.castView(view, R.id.tb_switch_assist, "field 'tbSwitchAssist'", TextView.class);
    tbSwitchAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewOutline = Utils.findRequiredViewAsType(source, R.id.recycler_view_outline, "field 'recyclerViewOutline'", RecyclerView.class);
    target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", BoardView.class);
    target.mediaPlayerView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mediaPlayerView'", MediaPlayerView.class);
    target.userFillSeatView = Utils.findRequiredViewAsType(source, R.id.user_fill_seat_view, "field 'userFillSeatView'", UserFillSeatView.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", ImageView.class);
    target.tvHintPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_hint_placeholder, "field 'tvHintPlaceholder'", TextView.class);
    target.viewPlaceholder = Utils.findRequiredViewAsType(source, R.id.view_placeholder, "field 'viewPlaceholder'", ConstraintLayout.class);
    target.userSeatViewGroup = Utils.findRequiredViewAsType(source, R.id.user_seat_view_group, "field 'userSeatViewGroup'", UserSeatViewGroup.class);
    target.textureViewLocal = Utils.findRequiredViewAsType(source, R.id.texture_view_local, "field 'textureViewLocal'", TextureView.class);
    // ib_back_placeholder has no field on the activity; it is looked up only to attach the click
    // handler, so a failure message names just the method.
    view = Utils.findRequiredView(source, R.id.ib_back_placeholder, "method 'onViewClicked'");
    ibBackPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassRoomActivity target = this.target;
    // A second unbind call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the bindings are gone.
    target.ibBack = null;
    target.tvStepDuration = null;
    target.tbSwitchAssist = null;
    target.recyclerViewOutline = null;
    target.boardView = null;
    target.mediaPlayerView = null;
    target.userFillSeatView = null;
    target.ivPlaceholder = null;
    target.tvHintPlaceholder = null;
    target.viewPlaceholder = null;
    target.userSeatViewGroup = null;
    target.textureViewLocal = null;

    // Removing the listeners breaks the reference that each anonymous listener holds on the
    // activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tbSwitchAssistView.setOnClickListener(null);
    tbSwitchAssistView = null;
    ibBackPlaceholderView.setOnClickListener(null);
    ibBackPlaceholderView = null;
  }
}

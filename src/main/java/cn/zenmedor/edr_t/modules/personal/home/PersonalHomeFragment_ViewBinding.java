/*
 * Wires PersonalHomeFragment's views and clicks to the inflated layout. The constructor finds each
 * required view, assigns the typed ones to the fragment's fields, and gives each of the nine
 * clickable views a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fragment's fields and every listener, and it may run only once. The ids and fields
 * here must stay in step with the fragment's @BindView fields and @OnClick list.
 */
package cn.zenmedor.edr_t.modules.personal.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.widget.CircleImageView;
import cn.zenmedor.edr_t.widget.MenuNextItemView;

public class PersonalHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which is how a second unbind is detected.
   */
  private PersonalHomeFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners. This includes views that have
   * no field in the fragment.
   */
  private View cirHeadView;
  private View layoutMineWalletView;
  private View menuClassHourSettingView;
  private View layoutEdrShareView;
  private View menuSceneView;
  private View layoutSystemSettingView;
  private View vHeadBgView;
  private View menuCourseDownloadView;
  private View teachAssistantView;

  public PersonalHomeFragment_ViewBinding(final PersonalHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.cir_head, "field 'cirHead' and method 'onViewClicked'");
    // castView checks the found view against the field's type before assigning it.
    target.cirHead = Utils.castView(view, R.id.cir_head, "field 'cirHead'", CircleImageView.class);
    cirHeadView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: they are assigned to fields but get no click listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvTeacherLevel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_level, "field 'tvTeacherLevel'", AppCompatTextView.class);
    target.tvHourSurplus = Utils.findRequiredViewAsType(source, R.id.tv_hour_surplus, "field 'tvHourSurplus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_wallet, "field 'layoutMineWallet' and method 'onViewClicked'");
    target.layoutMineWallet = Utils.castView(view, R.id.layout_mine_wallet, "field 'layoutMineWallet'", LinearLayout.class);
    layoutMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_class_hour_setting, "field 'menuClassHourSetting' and method 'onViewClicked'");
    target.menuClassHourSetting = Utils.castView(view, R.id.menu_class_hour_setting, "field 'menuClassHourSetting'", MenuNextItemView.class);
    menuClassHourSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edr_share, "field 'layoutEdrShare' and method 'onViewClicked'");
    target.layoutEdrShare = Utils.castView(view, R.id.layout_edr_share, "field 'layoutEdrShare'", LinearLayout.class);
    layoutEdrShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_scene, "field 'menuScene' and method 'onViewClicked'");
    target.menuScene = Utils.castView(view, R.id.menu_scene, "field 'menuScene'", MenuNextItemView.class);
    menuSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_system_setting, "field 'layoutSystemSetting' and method 'onViewClicked'");
    target.layoutSystemSetting = Utils.castView(view, R.id.layout_system_setting, "field 'layoutSystemSetting'", LinearLayout.class);
    layoutSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Used only for clicks, so it is kept here and never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.v_head_bg, "method 'onViewClicked'");
    vHeadBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only as well; the fragment decides there whether the download screen may open.
    view = Utils.findRequiredView(source, R.id.menu_course_download, "method 'onViewClicked'");
    menuCourseDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only; the fragment creates or reuses the assistant dialog on this tap.
    view = Utils.findRequiredView(source, R.id.teach_assistant, "method 'onViewClicked'");
    teachAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHomeFragment target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirHead = null;
    target.tvName = null;
    target.ivNext = null;
    target.tvTeacherLevel = null;
    target.tvHourSurplus = null;
    target.layoutMineWallet = null;
    target.menuClassHourSetting = null;
    target.layoutEdrShare = null;
    target.menuScene = null;
    target.layoutSystemSetting = null;

    // Listeners are removed so the views no longer hold the fragment through these anonymous
    // classes; each view reference is then dropped.
    cirHeadView.setOnClickListener(null);
    cirHeadView = null;
    layoutMineWalletView.setOnClickListener(null);
    layoutMineWalletView = null;
    menuClassHourSettingView.setOnClickListener(null);
    menuClassHourSettingView = null;
    layoutEdrShareView.setOnClickListener(null);
    layoutEdrShareView = null;
    menuSceneView.setOnClickListener(null);
    menuSceneView = null;
    layoutSystemSettingView.setOnClickListener(null);
    layoutSystemSettingView = null;
    vHeadBgView.setOnClickListener(null);
    vHeadBgView = null;
    menuCourseDownloadView.setOnClickListener(null);
    menuCourseDownloadView = null;
    teachAssistantView.setOnClickListener(null);
    teachAssistantView = null;
  }
}

/*
 * Connects a CameraTestFragment to its layout. The constructor fills container,
 * viewCameraBackground, both answer buttons and tvHint by id, and sends clicks on the two buttons
 * to onViewClicked(View). unbind clears every field and both listeners. initData depends on
 * container and viewCameraBackground being set here, since it reads the size of one and adds the
 * preview to the other.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CameraTestFragment_ViewBinding implements Unbinder {
  private CameraTestFragment target;

  private View view7f0901e7;

  private View view7f090210;

  public CameraTestFragment_ViewBinding(final CameraTestFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // Kept as a plain View because the fragment only reads its measured size.
    target.viewCameraBackground = Utils.findRequiredView(source, R.id.view_camera_background, "field 'viewCameraBackground'");
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; both error messages use the description string.
    view = Utils.findRequiredView(source, R.id.tb_invisible, "field 'tbInvisible' and method 'onViewClicked'");
    target.tbInvisible = Utils.castView(view, R.id.tb_invisible, "field 'tbInvisible'", TextView.class);
    view7f0901e7 = view;
    // Debounced clicks, so a rapid double tap does not send two answers to DeviceTestActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_visible, "field 'tbVisible' and method 'onViewClicked'");
    target.tbVisible = Utils.castView(view, R.id.tb_visible, "field 'tbVisible'", TextView.class);
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewCameraBackground = null;
    target.tbInvisible = null;
    target.tbVisible = null;
    target.tvHint = null;

    // Detaching both click listeners stops the retained button views from reaching the fragment
    // after unbind.
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
  }
}

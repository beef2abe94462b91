/*
 * Shows HTML-formatted tips in a scrollable text view inside a panel that slides from the top.
 * show(String) sets the text and then shows the dialog. The pack-up button dismisses it.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

public class ImageTipsDialog extends BaseDialog {
  @BindView(R.id.tv_content)
  TextView tvContent;

  public ImageTipsDialog(@NonNull Context context) {
    super(context);
    // With a scrolling movement method, text taller than the view can be scrolled inside the
    // TextView. tvContent must already be bound by this point.
    tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  @Override
  protected int initLayoutId() {
    return R.layout.dialog_image_tips;
  }

  @Override
  protected int initGravity() {
    return Gravity.TOP;
  }

  @Override
  protected int initWindowAnimations() {
    return R.style.AppAnim_DialogTop;
  }

  @Override
  protected boolean clearAlpha() {
    return true;
  }

  public void show(String content) {
    // If parsing or setting the text throws, the stack trace is printed and the dialog still opens
    // with whatever text it had before.
    try {
      tvContent.setText(Html.fromHtml(content));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The dialog is shown even when setting the text failed.
    this.show();
  }

  @OnClick(R.id.ib_pack_up)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_pack_up:
        dismiss();
        break;
    }
  }
}

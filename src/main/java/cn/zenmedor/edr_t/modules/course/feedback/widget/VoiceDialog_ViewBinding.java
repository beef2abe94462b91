/*
 * Binds VoiceDialog's fields from a source view and routes clicks on the record and close buttons
 * to onViewClicked through debouncing listeners. unbind reverses this. The one-argument
 * constructor uses the dialog window's decor view as the source, so the content must be set before
 * it runs.
 */
package cn.zenmedor.edr_t.modules.course.feedback.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class VoiceDialog_ViewBinding implements Unbinder {
  private VoiceDialog target;

  private View tbRecordView;
  private View ibCloseView;

  public VoiceDialog_ViewBinding(VoiceDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public VoiceDialog_ViewBinding(final VoiceDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. A layout without tb_record or
    // ib_close therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.tb_record, "field 'tbRecord' and method 'onViewClicked'");
    target.tbRecord = Utils.castView(view, R.id.tb_record, "field 'tbRecord'", TextView.class);
    tbRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceDialog target = this.target;
    // A binding can be cleared only once. A second unbind throws, which VoiceDialog.unBind
    // catches.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbRecord = null;
    target.tvHint = null;
    target.ivAudio = null;
    target.tvTitle = null;

    tbRecordView.setOnClickListener(null);
    tbRecordView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}

/*
 * Connects an AudioRecordTestFragment to its layout. The constructor fills tbRecord, tvHint and
 * ivAudio by id and sends record-button clicks to the no-argument onViewClicked(). unbind clears
 * those fields and removes the listener.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class AudioRecordTestFragment_ViewBinding implements Unbinder {
  private AudioRecordTestFragment target;

  private View view7f0901f8;

  public AudioRecordTestFragment_ViewBinding(final AudioRecordTestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_record, "field 'tbRecord' and method 'onViewClicked'");
    target.tbRecord = Utils.castView(view, R.id.tb_record, "field 'tbRecord'", TextView.class);
    view7f0901f8 = view;
    // Debounced, so a rapid double tap does not reach onViewClicked twice before the first call
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioRecordTestFragment target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbRecord = null;
    target.tvHint = null;
    target.ivAudio = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}

/*
 * Connects an AudioPlayTestFragment to its layout. The constructor finds four views by id, writes
 * them into the fragment's package-private fields and sends clicks on the yes and no buttons to
 * onViewClicked(View). unbind undoes all of this. The two button views are also kept here so that
 * unbind can remove their listeners.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class AudioPlayTestFragment_ViewBinding implements Unbinder {
  private AudioPlayTestFragment target;

  private View view7f0901ed;

  private View view7f090211;

  public AudioPlayTestFragment_ViewBinding(final AudioPlayTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no such id; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tb_no, "field 'tbNo' and method 'onViewClicked'");
    target.tbNo = Utils.castView(view, R.id.tb_no, "field 'tbNo'", TextView.class);
    view7f0901ed = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the previous
    // one, so a fast double tap does not report two answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_yes, "field 'tbYes' and method 'onViewClicked'");
    target.tbYes = Utils.castView(view, R.id.tb_yes, "field 'tbYes'", TextView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioPlayTestFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNo = null;
    target.tbYes = null;
    target.tvHint = null;
    target.ivAudio = null;

    // Clearing the listeners stops the retained button views from holding references back to the
    // fragment.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}

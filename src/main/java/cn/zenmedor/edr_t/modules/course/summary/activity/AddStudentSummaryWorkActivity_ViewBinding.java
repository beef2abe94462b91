/*
 * Connects AddStudentSummaryWorkActivity to its layout. The constructor finds the title, comment
 * field and grid by id and assigns them to the activity's fields, then routes clicks on the back
 * and confirm buttons to onViewClicked. unbind clears those fields and listeners and may run only
 * once.
 */
package cn.zenmedor.edr_t.modules.course.summary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class AddStudentSummaryWorkActivity_ViewBinding implements Unbinder {
  private AddStudentSummaryWorkActivity target;

  private View view7f0900b2;

  private View view7f090204;

  @UiThread
  public AddStudentSummaryWorkActivity_ViewBinding(AddStudentSummaryWorkActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentSummaryWorkActivity_ViewBinding(final AddStudentSummaryWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f0900b2 = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentSummaryWorkActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so these buttons no longer
    // call into the activity.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}

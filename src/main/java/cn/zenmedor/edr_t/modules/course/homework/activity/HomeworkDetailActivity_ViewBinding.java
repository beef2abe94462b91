/*
 * Connects HomeworkDetailActivity's views under a root view. Four required views are stored in the
 * activity's fields, and four buttons get debounced click listeners that all call onViewClicked
 * with the tapped view. The button views are kept in fields so that unbind can detach their
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind clears
 * target first, so a second call throws, and then nulls the activity fields and removes every
 * listener.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title, the message list, the input and routes back, voice, picture and send taps to
 * onViewClicked.
 */
public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  private View ibBackView;

  private View ibVoiceView;

  private View ibImageView;

  private View tbSendView;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // The debouncing listener drops rapid repeat taps, so one press does not send a message or
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_voice, "method 'onViewClicked'");
    ibVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_image, "method 'onViewClicked'");
    ibImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_send, "method 'onViewClicked'");
    tbSendView = view;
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
    HomeworkDetailActivity target = this.target;
    // A second unbind fails here rather than touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's view fields are null, which is why its errorData checks
    // them.
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.etContent = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibVoiceView.setOnClickListener(null);
    ibVoiceView = null;
    ibImageView.setOnClickListener(null);
    ibImageView = null;
    tbSendView.setOnClickListener(null);
    tbSendView = null;
  }
}

/*
 * Connects FeedbackQuestionListActivity to its layout. The constructors look up the title label
 * and recycler view into the activity's fields, and they route clicks on the back and submit
 * buttons to onViewClicked through debounced listeners. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
 */
package cn.zenmedor.edr_t.modules.course.feedback.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class FeedbackQuestionListActivity_ViewBinding implements Unbinder {
    private FeedbackQuestionListActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View view7f0900b2;
    private View view7f090203;

    @UiThread
    public FeedbackQuestionListActivity_ViewBinding(FeedbackQuestionListActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackQuestionListActivity_ViewBinding(FeedbackQuestionListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view7f0900b2 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps
        // a quick double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_submit, "method 'onViewClicked'");
        view7f090203 = view;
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
        FeedbackQuestionListActivity target = this.target;
        // target is cleared first, so a second unbind fails here rather than touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
    }
}

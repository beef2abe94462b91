/*
 * Connects FeedbackStudentListActivity to its layout. It looks up the recycler view into the
 * activity's field and routes debounced clicks on the back button to onViewClicked. unbind clears
 * the field and the listener, and it throws if it is called again.
 */
package cn.zenmedor.edr_t.modules.course.feedback.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class FeedbackStudentListActivity_ViewBinding implements Unbinder {
    private FeedbackStudentListActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View view7f0900b2;

    @UiThread
    public FeedbackStudentListActivity_ViewBinding(FeedbackStudentListActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackStudentListActivity_ViewBinding(FeedbackStudentListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view7f0900b2 = view;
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
        FeedbackStudentListActivity target = this.target;
        // target is cleared first, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}

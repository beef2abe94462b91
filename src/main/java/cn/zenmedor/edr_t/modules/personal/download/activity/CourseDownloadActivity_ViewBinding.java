/*
 * Connects CourseDownloadActivity's annotated view fields and its onViewClicked handler to the
 * views of the activity layout, and disconnects them in unbind. The constructor looks up each view
 * by id with Utils and casts it to the field's type. The pause-all, clear and back views get
 * DebouncingOnClickListener instances that forward to onViewClicked, and those three views are
 * kept in the view7f fields so unbind can detach their listeners. unbind nulls the activity's
 * fields and the stored views. A second unbind call throws IllegalStateException, because target
 * is already null.
 */
package cn.zenmedor.edr_t.modules.personal.download.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CourseDownloadActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CourseDownloadActivity target;

    private View view7f0900b2;

    private View view7f0901dc;

    private View view7f0901f0;

    public CourseDownloadActivity_ViewBinding(CourseDownloadActivity target) {
        // Uses the window's decor view as the root to search, so every view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDownloadActivity_ViewBinding(final CourseDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        // tb_pause_all is both a field and a click source, so one lookup serves both and the view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tb_pause_all, "field 'tbPauseAll' and method 'onViewClicked'");
        target.tbPauseAll = Utils.castView(view, R.id.tb_pause_all, "field 'tbPauseAll'", TextView.class);
        view7f0901f0 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tb_clear, "field 'tbClear' and method 'onViewClicked'");
        target.tbClear = Utils.castView(view, R.id.tb_clear, "field 'tbClear'", TextView.class);
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
        target.progressBarStorage = Utils.findRequiredViewAsType(source, R.id.progress_bar_storage, "field 'progressBarStorage'", ProgressBar.class);
        target.tvStorageSpace = Utils.findRequiredViewAsType(source, R.id.tv_storage_space, "field 'tvStorageSpace'", TextView.class);
        // The back button has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDownloadActivity target = this.target;
        // Stops a second unbind from running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourseName = null;
        target.tbPauseAll = null;
        target.recyclerView = null;
        target.tbClear = null;
        target.tvCourseDate = null;
        target.progressBarStorage = null;
        target.tvStorageSpace = null;

        // Removing the listeners drops their references to the activity, then the stored views are
        // released.
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}

package cn.zenmedor.edr_t.course.summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import cn.zenmedor.edr_t.AppTestBase;

/** Shared steps of the lesson-record, feedback, album and homework-conversation tests. */
public abstract class SummaryTestBase extends AppTestBase {

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The laid-out row at an adapter position of a list. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view inside that row. */
    protected static <V extends View> V in(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }
}

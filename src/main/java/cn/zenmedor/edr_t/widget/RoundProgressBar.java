package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lzy.okgo.model.Progress;

/**
 * Download ring: a grey track and an arc from 12 o'clock for progress 0..100. The arc is green
 * while loading or done, red after an error, and grey while waiting or paused.
 */
public class RoundProgressBar extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    protected int progress;
    private int status = Progress.NONE;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * One of OkGo's Progress states (NONE, WAITING, LOADING, PAUSE, ERROR, FINISH).
     */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = (Math.min(getWidth(), getHeight()) - ringWidth) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setColor(trackColor());
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(arcColor());
        canvas.drawArc(oval, -90, sweepAngle(), false, paint);
    }

    protected int trackColor() {
        return Color.parseColor("#DDE3E6");
    }

    protected int arcColor() {
        if (status == Progress.ERROR) {
            return Color.parseColor("#FF0000");
        } else if (status == Progress.LOADING || status == Progress.FINISH) {
            return Color.parseColor("#46B82E");
        }
        return Color.parseColor("#ABBAC1");
    }

    /**
     * Whole degrees: progress 1 gives 3.
     */
    protected float sweepAngle() {
        return status == Progress.FINISH ? 360 : progress * 360 / 100;
    }
}

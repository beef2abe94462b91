package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload ring for the dark overlay of an image cell: a faint white track and a white arc from
 * 12 o'clock for progress 0..100.
 */
public class RoundProgressBar1 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public RoundProgressBar1(Context context) {
        this(context, null);
    }

    public RoundProgressBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = (Math.min(getWidth(), getHeight()) - ringWidth) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}

package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Upload ring for the dark overlay of an image cell: a faint white track and a white arc from
 * 12 o'clock for progress 0..100 (the download ring with other colours, flat ends and no status).
 */
public class RoundProgressBar1 extends RoundProgressBar {

    public RoundProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected int trackColor() {
        return Color.argb(80, 255, 255, 255);
    }

    @Override
    protected int arcColor() {
        return Color.WHITE;
    }

    @Override
    protected float sweepAngle() {
        return progress * 360 / 100f;
    }
}

/*
 * Draws a row of five step markers joined by lines, sized from the measured width and height. Each
 * circle, and the line leading into it, turns green once its index is at or below currentItem. A
 * step's inner dot turns green only when its checked flag is set through updateCurrentItemState.
 * onMeasure feeds the view size into measureSteps, whose values onDraw uses.
 */
package cn.zenmedor.edr_t.modules.personal.test.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DeviceTestIndicator extends View {

    /**
     * Per-step result shown as the inner dot's colour; the constructor creates one per item.
     */
    public class IndicatorStep {
        public boolean checked;
    }

    private int itemCount = 5;
    private int currentItem = 0;
    private float outsideRadius;
    private float insideRadius;
    private float lineStrokeWidth = 10;
    private float cy;
    private float lineWidth;
    private int checkedColor = Color.argb(255, 70, 184, 46);
    private int uncheckedColor = Color.argb(255, 213, 220, 224);
    private int insideNormalColor = Color.argb(255, 255, 255, 255);
    List<IndicatorStep> indicatorStepList = new ArrayList<>();
    private Paint paint = new Paint();
    private int viewMeasuredWidth;
    private int viewMeasuredHeight;

    public DeviceTestIndicator(Context context) {
        this(context, null);
    }

    public DeviceTestIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceTestIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setAntiAlias(true);
        while (indicatorStepList.size() < itemCount) {
            indicatorStepList.add(new IndicatorStep());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewMeasuredWidth = getMeasuredWidth();
        viewMeasuredHeight = getMeasuredHeight();
        measureSteps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A currentItem past the last step wraps back to the first when drawing.
        if (currentItem >= itemCount) {
            currentItem = 0;
        }
        for (int i = 0; i < itemCount; i++) {
            if (i > 0) {
                paint.setColor(i > currentItem ? uncheckedColor : checkedColor);
                float startX = (outsideRadius * 2) * i + lineWidth * (i - 1);
                float startY = cy;
                float stopX = startX + lineWidth;
                float stopY = cy;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
            paint.setColor(i > currentItem ? uncheckedColor : checkedColor);
            float centerX = (outsideRadius * 2) * i + lineWidth * i + outsideRadius;
            canvas.drawCircle(centerX, cy, outsideRadius, paint);
            paint.setColor(indicatorStepList.get(i).checked ? checkedColor : insideNormalColor);
            canvas.drawCircle(centerX, cy, insideRadius, paint);
        }
    }

    public void setCurrentItem(int currentItem) {
        // Only values of itemCount or more are clamped, to the last step.
        if (currentItem >= itemCount) {
            currentItem = itemCount - 1;
        }
        this.currentItem = currentItem;
        invalidate();
    }

    public void updateCurrentItemState(boolean isOk) {
        // Records the result for whichever step is current, so setCurrentItem must come first to
        // target another step.
        indicatorStepList.get(currentItem).checked = isOk;
        invalidate();
    }

    public void measureSteps() {
        int width = viewMeasuredWidth;
        int height = viewMeasuredHeight;
        // Integer division: a height of 41 gives cy and outsideRadius 20, and insideRadius 16.
        cy = height / 2;
        outsideRadius = height / 2;
        insideRadius = outsideRadius * 0.8f;
        // The width left after all circles is split evenly into itemCount-1 lines: width 400 and
        // height 40 give (400 - 200) / 4 = 50.
        lineWidth = (width - itemCount * (outsideRadius * 2)) / (itemCount - 1);
        invalidate();
    }

    /**
     * Returns the live list; changes to checked appear only after something invalidates the view.
     */
    public List<IndicatorStep> getIndicatorSteps() {
        return indicatorStepList;
    }
}

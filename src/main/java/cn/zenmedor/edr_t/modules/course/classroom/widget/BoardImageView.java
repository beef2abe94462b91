package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Whiteboard image: shows a picture and lets the teacher draw strokes over it with the current
 * pen colour, width and transparency. In zoom mode one finger pans and two fingers pinch
 * (1x to 4x) instead of drawing; the strokes move with the picture. Mirroring flips the view
 * around its vertical axis, and BoardView reads it back from getRotationY().
 */
public class BoardImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * One finished or running stroke with the pen it was drawn with.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke currentStroke;
    private int paintColor = Color.RED;
    private int paintWidth = 2;
    /**
     * Pen transparency in percent: 0 is opaque, 100 invisible.
     */
    private int drawAlpha;
    private boolean zoomable;
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final float[] point = new float[2];
    private final ScaleGestureDetector scaleGestureDetector;
    private float lastX, lastY;
    private int lastPointerCount;

    public BoardImageView(Context context) {
        this(context, null);
    }

    public BoardImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The factor is limited so the total scale stays within 1x..4x.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintWidth(int width) {
        paintWidth = width;
    }

    /**
     * Transparency of the following strokes in percent, 0 (opaque) to 100.
     */
    public void setDrawAlpha(int alpha) {
        drawAlpha = Math.max(0, Math.min(100, alpha));
    }

    /**
     * zoomable switches between zoom mode (pan and pinch) and draw mode. resetZoom also returns
     * the picture to its unzoomed place.
     */
    public void setZoomable(boolean zoomable, boolean resetZoom) {
        this.zoomable = zoomable;
        if (resetZoom) {
            zoomMatrix.reset();
            invalidate();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setMirror(boolean mirror) {
        setRotationY(mirror ? 180f : 0f);
    }

    /**
     * Clears every stroke and the zoom.
     */
    public void reset() {
        strokes.clear();
        currentStroke = null;
        zoomMatrix.reset();
        invalidate();
    }

    /**
     * Removes the last stroke; does nothing when there is none.
     */
    public void revoke() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            currentStroke = null;
            invalidate();
        }
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (zoomable) {
            onZoomTouch(event);
        } else {
            onDrawTouch(event);
        }
        return true;
    }

    private void onZoomTouch(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        // Pans by the move of the first finger; a change in finger count starts a new pan.
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointerCount == lastPointerCount && pointerCount == 1) {
            zoomMatrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_UP ? 0 : pointerCount;
    }

    private void onDrawTouch(MotionEvent event) {
        // Strokes are kept in picture coordinates, so they follow later zooming.
        zoomMatrix.invert(inverseMatrix);
        point[0] = event.getX();
        point[1] = event.getY();
        inverseMatrix.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(paintColor);
                paint.setAlpha(255 * (100 - drawAlpha) / 100);
                // The width is in dp as seen on screen at the current zoom.
                paint.setStrokeWidth(paintWidth * getResources().getDisplayMetrics().density / getScale());
                currentStroke = new Stroke(paint);
                currentStroke.path.moveTo(x, y);
                // A tap without a move still leaves a dot.
                currentStroke.path.lineTo(x + 0.1f, y);
                strokes.add(currentStroke);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke = null;
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
    }
}

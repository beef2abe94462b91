/*
 * An animation that applies a Y-axis camera rotation around a pivot taken from the view's size:
 * 180 degrees when mirror is true, none otherwise. initialize, which the framework calls before
 * frames are drawn, computes the pivot, and applyTransformation reads it on every frame.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotationAnimation extends Animation {
    /**
     * 围绕Y轴旋转
     */
    private boolean mirror;

    /**
     * 中心点
     */
    private int centerX, centerY;
    /**
     * One Camera is reused across frames; the save and restore calls in applyTransformation keep
     * its rotation from building up.
     */
    private Camera camera = new Camera();

    public RotationAnimation(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // Pivot from the animated view's size. For example, a 200 px wide view gives 100.
        centerX = width / 2;
        centerY = width / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final Matrix matrix = transformation.getMatrix();
        camera.save();
        // 这里的距离，决定翻动的时候，翻转的速度和大小，所以z值越小，翻动效果和速度越明显
        camera.setLocation(0, 0, 180);
        if (mirror) {//围绕Y轴旋转
            camera.rotateY(180);
        } else {
            camera.rotateY(0);
        }
        // Copies the camera's projection into the frame matrix. interpolatedTime is not read, so
        // every frame gets the same matrix.
        camera.getMatrix(matrix);
        // preTranslate moves the pivot to the origin before the camera transform, and
        // postTranslate moves it back, so the flip turns about the pivot instead of the top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

}

/*
 * Shows the first front-facing camera's preview clipped to a circle, using the legacy Camera API.
 * Layout records the view's width-to-height ratio. When the surface texture becomes available, the
 * supported size closest to that ratio is applied and the camera is bound to the texture. Frames
 * begin only when the owner calls startPreview.
 */
package cn.zenmedor.edr_t.modules.personal.test.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.List;

/**
 * Circular front-camera preview. The camera is opened in the constructor and released when the
 * surface texture is destroyed or cannot be set up. After that, every method here does nothing.
 */
public class CameraTextureView extends TextureView implements View.OnLayoutChangeListener, TextureView.SurfaceTextureListener {

    /**
     * Lets startPreview start the camera at most once; no method here sets it back to false.
     */
    private boolean previewStarted = false;
    int mWidth = 0;
    int mHeight = 0;
    public Camera mCamera;
    /**
     * Width divided by height of the laid-out view; it stays 1, a square, until the first layout.
     */
    double aspectRatio = 1;

    public CameraTextureView(Context context) {
        this(context, null);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The circular outline and clipping need API 21; on older releases the preview stays
        // rectangular.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The oval is a circle as wide as the view, centred vertically: for a 300x400
                    // view it spans y 50 to 350.
                    outline.setOval(0, (view.getHeight() - view.getWidth()) / 2, view.getWidth(), (view.getHeight() - view.getWidth()) / 2 + view.getWidth());
                }
            });
            setClipToOutline(true);
        }
        int numberOfCameras = Camera.getNumberOfCameras();//获取摄像头个数
        // Only the first camera reporting front facing is opened; with none, mCamera stays null
        // and the other methods skip their work.
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCamera = Camera.open(cameraId);
                mCamera.setDisplayOrientation(90);
                break;
            }
        }
        setSurfaceTextureListener(this);
        addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        mWidth = right - left;
        mHeight = bottom - top;
        aspectRatio = 1.0 * mWidth / mHeight;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                // Video sizes are tried first; the preview size list is used only when that call
                // returns null.
                List<Camera.Size> sizes = params.getSupportedVideoSizes();
                if (sizes == null) {
                    sizes = params.getSupportedPreviewSizes();
                }
                // An empty size list makes getOptimalSize return null, and the exception on the
                // next line then goes to the catch below.
                Camera.Size size = getOptimalSize(sizes);
                params.setPreviewSize(size.width, size.height);
                mCamera.setParameters(params);
                mCamera.setPreviewTexture(surface);
            } catch (Exception e) {
                e.printStackTrace();
                // Without its texture the preview shows nothing: the camera is let go.
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            previewStarted = true;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Returns the first size whose width/height ratio is closest to aspectRatio, stopping early on
     * an exact match. With aspectRatio 0.75 and sizes 1920x1080 (1.78) and 640x480 (1.33), the
     * distances are 1.03 and 0.58, so 640x480 wins; equal distances keep the earlier entry.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> list) {
        //获取最符合手机尺寸比例的摄像头参数
        double minDis = Double.MAX_VALUE;
        Camera.Size outSize = null;
        double tempDis = 0;
        for (Camera.Size size : list) {
            tempDis = Math.abs((1.0 * size.width / size.height) - aspectRatio);
            if (tempDis < minDis) {
                outSize = size;
                minDis = tempDis;
                if (minDis == 0) {
                    break;
                }
            }
        }
        return outSize;
    }

    public void startPreview() {
        if (mCamera != null && previewStarted != true) {
            setBackgroundDrawable(null);
            mCamera.startPreview();
            previewStarted = true;
        }
    }

    /**
     * previewStarted is not cleared here, so a later startPreview call leaves the camera stopped.
     */
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}

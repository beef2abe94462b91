/*
 * Shows a live camera preview as a device-test step and asks whether the picture is visible.
 * initData builds a CameraTextureView in code, places it over view_camera_background beneath the
 * container's other children and starts the preview. The preview stops on pause or when the page
 * is no longer visible, and restarts on resume. onDestroyView stops it and removes the view. The
 * two answer buttons report true or false to DeviceTestActivity.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.personal.test.widget.CameraTextureView;

public class CameraTestFragment extends BaseFragmentLazy {
    @BindView(R.id.view_camera_background)
    View viewCameraBackground;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.container)
    ConstraintLayout container;
    //是
    @BindView(R.id.tb_visible)
    TextView tbVisible;
    //否
    @BindView(R.id.tb_invisible)
    TextView tbInvisible;

    /**
     * Non-null only between initData and onDestroyView; the lifecycle methods check for null, so
     * they do nothing outside that window.
     */
    CameraTextureView textureViewCamera;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_camera;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        textureViewCamera = new CameraTextureView(getContext());

        //添加到container 的index = 0
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                viewCameraBackground.getMeasuredWidth(), viewCameraBackground.getMeasuredHeight());
        // If the background view has not been measured yet, both sizes are 0. ConstraintLayout
        // treats 0 as match-constraint, so these four edge constraints still stretch the preview
        // over the background view.
        layoutParams.startToStart = R.id.view_camera_background;
        layoutParams.topToTop = R.id.view_camera_background;
        layoutParams.rightToRight = R.id.view_camera_background;
        layoutParams.bottomToBottom = R.id.view_camera_background;
        // Index 0 draws the preview beneath every other child, keeping the hint and the buttons on
        // top of it.
        container.addView(textureViewCamera, 0, layoutParams);

        textureViewCamera.startPreview();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (textureViewCamera != null) {
                // Only stops the preview; becoming visible again does not restart it here, and
                // onResume is the only restart path.
                textureViewCamera.stopPreview();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (textureViewCamera != null) {
            textureViewCamera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureViewCamera != null) {
            textureViewCamera.startPreview();
        }
    }

    @OnClick({R.id.tb_visible, R.id.tb_invisible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_visible:
                if (getActivity() instanceof DeviceTestActivity) {
                    ((DeviceTestActivity) getActivity()).nextStep(true);
                }
                break;
            case R.id.tb_invisible:
                if (getActivity() instanceof DeviceTestActivity) {
                    ((DeviceTestActivity) getActivity()).nextStep(false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (textureViewCamera != null) {
                textureViewCamera.stopPreview();
                // Removing and nulling the view means a later onResume finds null and does
                // nothing. Any failure is swallowed so that super.onDestroyView still runs.
                container.removeView(textureViewCamera);
                textureViewCamera = null;
            }
        } catch (Exception ignored) {
        }
        super.onDestroyView();
    }
}

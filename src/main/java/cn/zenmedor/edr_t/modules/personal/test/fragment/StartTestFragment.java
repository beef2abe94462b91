/*
 * First step of the device test: its start button makes sure the CAMERA permission is granted
 * before moving on. If the permission is already held, it calls nextStep(true) at once. Otherwise
 * it requests the permission with code 201, and onRequestPermissionsResult advances only if that
 * request is granted, showing a toast if not.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;

import java.util.Objects;

public class StartTestFragment extends BaseFragmentLazy {
    //提示语
    @BindView(R.id.tv_hint)
    TextView tvHint;
    //开始
    @BindView(R.id.tb_start)
    TextView tbStart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_start;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tb_start)
    public void onViewClicked() {
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        // Objects.requireNonNull throws if the fragment is not attached to an activity.
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    201);
        } else {
            if (getActivity() instanceof DeviceTestActivity) {
                ((DeviceTestActivity) getActivity()).nextStep(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // An empty result array counts as a denial. Results with any other request code fall
            // through untouched.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (getActivity() instanceof DeviceTestActivity) {
                    ((DeviceTestActivity) getActivity()).nextStep(true);
                }
            } else {
                showToast("请先打开相机权限");
            }
        }
    }
}

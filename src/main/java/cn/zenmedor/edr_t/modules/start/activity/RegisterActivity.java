/*
 * Registration with phone, SMS code and password. Get-code works as on the SMS-login screen: the
 * presenter's reply in showSmsCodeSuccess starts the timer only on success. The register tap
 * checks just the password locally with RegularUtils.isPassword; on failure it shows the password
 * rule and stops. Otherwise phone, code and password go to the presenter with the loading dialog
 * shown. showRegisterResult hides the dialog, shows the message and, on success, leaves through
 * LoginActivity.startMain, because a new account counts as logged in.
 */
package cn.zenmedor.edr_t.modules.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.start.presenter.RegisterPresenter;
import cn.zenmedor.edr_t.modules.start.viewfeatures.RegisterView;
import cn.zenmedor.edr_t.modules.start.widget.SmsCodeTimer;
import cn.zenmedor.edr_t.utils.RegularUtils;

/**
 * 注册：手机号 + 短信验证码 + 密码，成功后即为登录状态。
 */
public class RegisterActivity extends BaseCompatActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tb_get_code)
    TextView tbGetCode;

    private SmsCodeTimer smsCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created after binding, because the timer needs the tbGetCode view.
        smsCodeTimer = new SmsCodeTimer(tbGetCode);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ib_back, R.id.tb_get_code, R.id.tb_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tb_get_code:
                mPresenter.getSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.tb_register:
                String password = etPassword.getText().toString().trim();
                // This is the screen's only input check; an empty phone or code is passed through
                // to the presenter unchanged.
                if (!RegularUtils.isPassword(password)) {
                    showToast(getString(R.string.password_rule));
                    return;
                }
                showAppLoadingDialog(false);
                // The argument order is phone, code, password; the password is the already-trimmed
                // value that was validated above.
                mPresenter.register(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), password);
                break;
        }
    }

    @Override
    public void showSmsCodeSuccess(boolean isSuccess, String msg) {
        showToast(msg);
        // On failure the timer is not started, so the button stays enabled for another try.
        if (isSuccess) smsCodeTimer.begin();
    }

    @Override
    public void showRegisterResult(boolean isSuccess, String msg) {
        hideAppLoadingDialog();
        showToast(msg);
        if (isSuccess) LoginActivity.startMain(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a pending tick cannot update the button of a
        // finished screen.
        smsCodeTimer.cancel();
        super.onDestroy();
    }
}

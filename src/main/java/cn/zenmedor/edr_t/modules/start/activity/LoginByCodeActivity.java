/*
 * SMS-code login. The get-code tap sends the trimmed phone to the presenter. Its reply,
 * showSmsCodeSuccess, starts the 60-second SmsCodeTimer on the button only when the send
 * succeeded. The login tap demands a non-empty code, shows the loading dialog and calls login with
 * a null password. showLoginResult or errorData then hides the dialog, and a successful login
 * leaves through LoginActivity.startMain. The timer is built in initView and cancelled in
 * onDestroy, so no tick reaches the button after the screen is gone.
 */
package cn.zenmedor.edr_t.modules.start.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.start.presenter.LoginByCodePresenter;
import cn.zenmedor.edr_t.modules.start.viewfeatures.LoginByCodeView;
import cn.zenmedor.edr_t.modules.start.widget.SmsCodeTimer;

/**
 * 短信验证码登录。
 */
public class LoginByCodeActivity extends BaseCompatActivity<LoginByCodePresenter> implements LoginByCodeView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_get_code)
    TextView tbGetCode;

    private SmsCodeTimer smsCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // tbGetCode has to be bound before the timer can hold it, which is why this can't be a
        // field initializer.
        smsCodeTimer = new SmsCodeTimer(tbGetCode);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ib_back, R.id.tb_get_code, R.id.tb_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tb_get_code:
                // The phone is not checked on this screen; any rejection comes back as the message
                // in showSmsCodeSuccess.
                mPresenter.getSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.tb_login:
                String code = etCode.getText().toString().trim();
                // 验证码为空时 presenter 会按密码登录，所以先拦下
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.hint_code));
                    return;
                }
                showAppLoadingDialog(false);
                // A null password together with a code selects SMS login in the presenter.
                mPresenter.login(etPhone.getText().toString().trim(), null, code);
                break;
        }
    }

    @Override
    public void showSmsCodeSuccess(boolean isSuccess, String msg) {
        showToast(msg);
        if (isSuccess) smsCodeTimer.begin();
    }

    @Override
    public void showLoginResult(boolean isSuccess, String msg) {
        hideAppLoadingDialog();
        showToast(msg);
        if (isSuccess) LoginActivity.startMain(this);
    }

    @Override
    public void errorData(boolean isShow) {
        // Only the loading dialog is reset; isShow is not used here.
        hideAppLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any pending tick from rewriting the button while the activity is
        // torn down.
        smsCodeTimer.cancel();
        super.onDestroy();
    }
}

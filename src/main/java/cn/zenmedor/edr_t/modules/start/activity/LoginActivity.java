/*
 * Password login screen that doubles as the launch screen: initData skips the form and goes to
 * MainActivity whenever the inherited user is non-null. The login tap shows the loading dialog and
 * passes the trimmed phone and password to the presenter with a null code. The presenter answers
 * through showLoginResult, which hides the dialog, shows the message and, on success, calls
 * startMain. startMain is static and package-visible so the SMS-login and register screens can
 * leave to the home page the same way.
 */
package cn.zenmedor.edr_t.modules.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.AppManager;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.start.presenter.LoginPresenter;
import cn.zenmedor.edr_t.modules.start.viewfeatures.LoginView;

/**
 * 启动页 + 密码登录。本地已保存登录的老师时直接进入主页。
 */
public class LoginActivity extends BaseCompatActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // user is inherited from BaseCompatActivity; when it is already set, the form is never
        // used.
        if (user != null) {
            startMain(this);
        }
    }

    @OnClick({R.id.tb_login, R.id.tv_login_by_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_login:
                showAppLoadingDialog(false);
                // The null third argument (the code) is what makes this a password login;
                // LoginByCodeActivity instead passes a null password and a code.
                mPresenter.login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(), null);
                break;
            case R.id.tv_login_by_code:
                startActivity(new Intent(this, LoginByCodeActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void showLoginResult(boolean isSuccess, String msg) {
        hideAppLoadingDialog();
        showToast(msg);
        if (isSuccess) startMain(this);
    }

    /**
     * 打开主页，并关闭登录、短信登录、注册页。
     */
    static void startMain(Activity activity) {
        // The new activity is started from the caller before AppManager.finishAllActivity runs, so
        // the start request goes out while the caller is still running.
        activity.startActivity(new Intent(activity, MainActivity.class));
        AppManager.getInstance().finishAllActivity();
    }
}

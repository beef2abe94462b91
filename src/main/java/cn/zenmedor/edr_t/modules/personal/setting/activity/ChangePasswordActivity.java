/*
 * Screen for changing the password. The confirm button checks the new password locally, then
 * passes the old and new ones to ChangePasswordPresenter, which reports back through
 * showChangeResult or errorData.
 */
package cn.zenmedor.edr_t.modules.personal.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.setting.presenter.ChangePasswordPresenter;
import cn.zenmedor.edr_t.modules.personal.setting.viewfeatures.ChangePasswordView;
import cn.zenmedor.edr_t.utils.RegularUtils;

/**
 * 修改密码：原密码 + 两次新密码，成功后本地保存的密码随之更新（presenter 完成）并关闭页面。
 */
public class ChangePasswordActivity extends BaseCompatActivity<ChangePasswordPresenter> implements ChangePasswordView {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tb_sure:
                // Both new-password fields are trimmed, so leading or trailing spaces are neither
                // checked nor sent.
                String newPassword = etNewPassword.getText().toString().trim();
                // The rule check comes before the match check, so a weak password gets the rule
                // message even when the two entries differ.
                if (!RegularUtils.isPassword(newPassword)) {
                    showToast(getString(R.string.password_rule));
                    return;
                }
                if (!newPassword.equals(etConfirmPassword.getText().toString().trim())) {
                    showToast(getString(R.string.password_not_same));
                    return;
                }
                // The loading dialog stays up until showChangeResult or errorData hides it.
                showAppLoadingDialog(false);
                mPresenter.changePassword(etOldPassword.getText().toString().trim(), newPassword);
                break;
        }
    }

    @Override
    public void showChangeResult(boolean success, String msg) {
        hideAppLoadingDialog();
        showToast(msg);
        // On failure the screen stays open with the typed values, so the user can retry.
        if (success) finish();
    }

    @Override
    public void errorData(boolean isShow) {
        // Only hides the loading dialog; no toast is shown here.
        hideAppLoadingDialog();
    }
}

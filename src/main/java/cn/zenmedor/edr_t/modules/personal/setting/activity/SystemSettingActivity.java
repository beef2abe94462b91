/*
 * Settings screen that shows the installed version name and offers an update check and a link to
 * the password screen. An update check goes to SystemSettingPresenter, and showVersionInfo
 * compares the server's edition with the local version code. When the server's edition is newer,
 * it asks through CheckVersionDialog. Confirming starts the download: progress comes back through
 * updateProgress, and the result arrives in downLoad, which hands the file to the system
 * installer. errorData hides both the loading dialog and the progress bar.
 */
package cn.zenmedor.edr_t.modules.personal.setting.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;
import cn.zenmedor.edr_t.modules.personal.setting.presenter.SystemSettingPresenter;
import cn.zenmedor.edr_t.modules.personal.setting.viewfeatures.SystemSettingView;
import cn.zenmedor.edr_t.modules.personal.setting.widget.CheckVersionDialog;
import cn.zenmedor.edr_t.utils.AppVersionUtils;

import java.io.File;

/**
 * 系统设置：检查更新（有新版本时下载安装包并打开安装），进入修改密码。
 */
public class SystemSettingActivity extends BaseCompatActivity<SystemSettingPresenter> implements SystemSettingView {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // If the package lookup fails, the version text keeps its layout value.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getString(R.string.current_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ib_back, R.id.layout_check_update, R.id.layout_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.layout_check_update:
                // Hidden again in showVersionInfo or errorData.
                showAppLoadingDialog(true);
                mPresenter.checkUpdate();
                break;
            case R.id.layout_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    public void showVersionInfo(VersionEntity data) {
        hideAppLoadingDialog();
        // presenter 不判断 code，失败时 data 为空
        int edition = 0;
        // A missing or unparseable edition stays 0, so it reads as not newer. With local code 5,
        // edition "7" opens the dialog, while "5", "abc" or null data show the latest-version
        // toast.
        try {
            if (data != null) edition = Integer.parseInt(data.edition);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (edition <= AppVersionUtils.getVersionCode(this)) {
            showToast(getString(R.string.latest_version));
            return;
        }
        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(this);
        checkVersionDialog.setOnDialogViewClickListener(v -> {
            // Only the confirm view starts the download; other clicks in the dialog do nothing
            // here.
            if (v.getId() == R.id.tv_sure) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // getExternalFilesDir returns null when external storage is not available, so the
                // app's internal files directory is used instead.
                File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                mPresenter.downApk(data.file, dir == null ? getFilesDir().getAbsolutePath() : dir.getAbsolutePath());
            }
        });
        checkVersionDialog.show();
    }

    @Override
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void downLoad(boolean success, File file) {
        // The bar is hidden on both outcomes; a failed download just ends here.
        progressBar.setVisibility(View.GONE);
        if (!success) return;
        // 打开系统安装界面；7.0 起须经 FileProvider 授权读取
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start as its own task, and the read grant lets it open the
        // FileProvider URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void errorData(boolean isShow) {
        hideAppLoadingDialog();
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Shows the system homework linked to a student's homework and lets the user either assign it or
 * go to the homework detail screen. initData reads the UserHomework extra and asks the presenter
 * for the system homework. The presenter answers through showSystemHomework, which stores the
 * homework and fills the text and image. Assigning shows a loading dialog that
 * assignHomeworkResult hides, and the screen is left on success.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.homework.entity.SystemHomework;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.presenter.AssignHomeworkPresenter;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.AssignHomeworkView;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

public class AssignHomeworkActivity extends BaseCompatActivity<AssignHomeworkPresenter> implements AssignHomeworkView {
    @BindView(R.id.iv_image_homework)
    ImageView ivImageHomework;
    @BindView(R.id.tv_explaining)
    TextView tvExplaining;
    private UserHomework userHomework;
    /**
     * Stays null until showSystemHomework runs, which keeps the assign button inactive until the
     * presenter has answered.
     */
    private SystemHomework systemHomework;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assign_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Without a "userHomework" extra nothing is loaded, and every button except back does
        // nothing.
        userHomework = (UserHomework) getIntent().getSerializableExtra("userHomework");
        if (userHomework != null) {
            mPresenter.getSystemHomework(userHomework.curriculum_homework_id);

        }
    }

    @OnClick({R.id.ib_back, R.id.tb_reassign, R.id.tb_assign_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_reassign:
                if (userHomework != null) {
                    startActivity(new Intent(this, HomeworkDetailActivity.class).putExtra("userHomework", userHomework));
                    // finish removes this screen, so pressing back on the detail screen does not
                    // return here.
                    finish();
                }
                break;
            case R.id.tb_assign_system:
                if (systemHomework != null && userHomework != null) {
                    // assignHomeworkResult hides this dialog for both outcomes.
                    showAppLoadingDialog(false);
                    mPresenter.assignSystemHomework(userHomework.curriculum_homework_id, userHomework.student_user_id);
                }
                break;
                default:
                    break;
        }
    }

    @Override
    public void showSystemHomework(SystemHomework systemHomework) {
        // A null reply is ignored, which leaves the fields empty and the assign button inactive.
        if (systemHomework == null) return;
        this.systemHomework = systemHomework;
        tvExplaining.setText(systemHomework.describe);

        GlideApp.with(ivImageHomework)
                .load(ImageUrlUtils.getImageUrlWithWidth(systemHomework.curriculum_task_path, 640))
                .apply(RequestOptionsFactory.radiusSquareOptions(5))
                .into(ivImageHomework);
    }

    @Override
    public void assignHomeworkResult(boolean isSuccess) {
        hideAppLoadingDialog();
        if (isSuccess) {
            onBackPressed();
        }
    }
}

/*
 * Personal home tab: loads the user's profile through the presenter when its data is initialised
 * and again on each user event, fills the header in showPersonData, and routes taps on header and
 * menu entries to their screens. The is_autition_teacher value from the profile is kept in a field
 * and gates the course download entry. That entry opens only after a profile with a non-empty
 * value has arrived, and it passes the value on. The teach-assistant dialog is built on first tap,
 * reused afterwards, and unbound in onDestroy.
 */
package cn.zenmedor.edr_t.modules.personal.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.AllHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.SummaryStudentListActivity;
import cn.zenmedor.edr_t.modules.home.share.activity.InviteCourtesyActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.TakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.widget.TeachAssistantDialog;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonalDataActivity;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import cn.zenmedor.edr_t.modules.personal.home.presenter.PersonalHomePresenter;
import cn.zenmedor.edr_t.modules.personal.home.viewfreatures.PersonalHomeView;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.MineWalletActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.DensityUtil;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;
import cn.zenmedor.edr_t.widget.CircleImageView;
import cn.zenmedor.edr_t.widget.MenuNextItemView;

public class PersonalHomeFragment extends BaseFragmentLazy<PersonalHomePresenter> implements PersonalHomeView {

    @BindView(R.id.cir_head)
    CircleImageView cirHead;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_teacher_level)
    AppCompatTextView tvTeacherLevel;
    @BindView(R.id.tv_hour_surplus)
    AppCompatTextView tvHourSurplus;
    @BindView(R.id.layout_mine_wallet)
    LinearLayout layoutMineWallet;
    @BindView(R.id.menu_class_hour_setting)
    MenuNextItemView menuClassHourSetting;
    @BindView(R.id.layout_edr_share)
    LinearLayout layoutEdrShare;
    @BindView(R.id.menu_scene)
    MenuNextItemView menuScene;
    @BindView(R.id.layout_system_setting)
    LinearLayout layoutSystemSetting;
    /**
     * Stays empty until a profile arrives; while empty, taps on the course download entry do
     * nothing.
     */
    String is_autition_teacher = "";
    /**
     * Created lazily on the first teach-assistant tap, then reused until onDestroy unbinds and
     * clears it.
     */
    TeachAssistantDialog teachAssistantDialog;

    /**
     * Any user event triggers a fresh profile request, and the header is refilled when the result
     * returns through showPersonData.
     */
    @Override
    public void onUserEvent(UserEvent event) {
        super.onUserEvent(event);
        mPresenter.getPersonData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_hone;
    }

    /**
     * Left empty; views and click handling are wired by the generated binding class.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The result arrives asynchronously through showPersonData, which also sets the flag the
        // download entry needs.
        mPresenter.getPersonData();
    }

    /**
     * Every id listed here must also have a case below; the avatar and the header background both
     * lead to profile editing.
     */
    @OnClick({R.id.cir_head, R.id.v_head_bg, R.id.layout_mine_wallet, R.id.menu_course_download, R.id.layout_system_setting, R.id.teach_assistant, R.id.menu_class_hour_setting, R.id.menu_scene, R.id.layout_edr_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_edr_share:
                startActivity(new Intent(getContext(), InviteCourtesyActivity.class));
                break;
            case R.id.menu_scene:
                startActivity(new Intent(getContext(), DeviceTestActivity.class));
                break;
            case R.id.menu_class_hour_setting:
                startActivity(new Intent(getContext(), CourseTimeTableActivity.class));
                break;
            case R.id.layout_system_setting:
                startActivity(new Intent(getContext(), SystemSettingActivity.class));
                break;
            case R.id.layout_mine_wallet:
                startActivity(new Intent(getContext(), MineWalletActivity.class));
                break;
            case R.id.cir_head:
            case R.id.v_head_bg:
                startActivity(new Intent(getContext(), PersonalDataActivity.class));
                break;
            case R.id.teach_assistant:
                // The listener is attached once, on creation. It opens the screen for the tapped
                // button and then dismisses the dialog for any tap, including ids not listed.
                if (teachAssistantDialog == null) {
                    teachAssistantDialog = new TeachAssistantDialog(getContext());
                    teachAssistantDialog.setOnDialogViewClickListener(v -> {
                        switch (v.getId()) {
                            case R.id.tb_take_class:
                                startActivity(new Intent(getContext(), TakeClassActivity.class));
                                break;
                            case R.id.tb_course_record:
                                startActivity(new Intent(getContext(), SummaryStudentListActivity.class));
                                break;
                            case R.id.tb_homework:
                                startActivity(new Intent(getContext(), AllHomeworkActivity.class));
                                break;
                            case R.id.tb_prepare_lessons:
                                // Passes the curriculum id as the string "3" under the extra key
                                // the outline screen reads.
                                startActivity(new Intent(getContext(), CourseOutLineActivity.class)
                                        .putExtra("curriculum_id", "3"));
                                break;
                        }
                        teachAssistantDialog.dismiss();
                    });
                }
                teachAssistantDialog.show();
                break;
            case R.id.menu_course_download:
                // Blocks the download screen until the profile has supplied a non-empty value,
                // since that screen needs it for its request.
                if (!TextUtils.isEmpty(is_autition_teacher)) {
                    startActivity(new Intent(getContext(), CourseDownloadActivity.class).putExtra("is_autition_teacher", is_autition_teacher));
                }
                break;
        }
    }

    @Override
    public void showPersonData(User user) {
        // A null user leaves the header and the stored flag as they were.
        if (user != null) {
            is_autition_teacher = user.is_autition_teacher;
            // The avatar URL is requested at the pixel width of 200dp for this device, and the
            // head options are applied before loading into the circle view.
            GlideApp.with(mActivity).load(ImageUrlUtils.getImageUrlWithWidth(user.head_portrait, (int) DensityUtil.dip2px(200))).apply(RequestOptionsFactory.headOptions()).into(cirHead);
            // A missing or empty true name is replaced by the prompt string asking the user to
            // edit their info.
            tvName.setText(!TextUtils.isEmpty(user.true_name) ? user.true_name : getString(R.string.edit_person_info));
            // An empty rank shows the not-yet-rated label; otherwise the rank is placed into the
            // level text, e.g. rank "A" gives "当前A级".
            if (TextUtils.isEmpty(user.rank)) {
                tvTeacherLevel.setText("还未评级");
            } else {
                tvTeacherLevel.setText(String.format("当前%s级", user.rank));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is unbound and dropped before the base teardown runs, so a new fragment
        // instance builds its own.
        if (teachAssistantDialog != null) {
            teachAssistantDialog.unbind();
            teachAssistantDialog = null;
        }
        super.onDestroy();
    }

}

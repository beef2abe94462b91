/*
 * Single-field edit screen for one personal detail, chosen by the InputTypeEnum passed in the
 * intent extra "what". initData reads that type, sets the title, hint, line limit and length limit
 * through showTitleAndHint and setTextLimit, and fills in any "input" extra. Tapping confirm shows
 * a loading dialog, checkInfo trims the text into inputContent, and submit sends it to the
 * presenter method for that type. The presenter answers through showChangeResult.
 */
package cn.zenmedor.edr_t.modules.personal.data.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.modules.personal.data.entity.EmergencyContactEntity;
import cn.zenmedor.edr_t.modules.personal.data.entity.InputTypeEnum;
import cn.zenmedor.edr_t.modules.personal.data.presenter.PersonalInputPresenter;
import cn.zenmedor.edr_t.modules.personal.data.viewfeatures.PersonalInputView;
import cn.zenmedor.edr_t.utils.BtnQuickClickUtil;

import org.greenrobot.eventbus.EventBus;

public class PersonInputDataActivity extends BaseCompatActivity<PersonalInputPresenter> implements PersonalInputView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_input)
    AppCompatEditText tvInput;//输入事项
    @BindView(R.id.bt_sure)
    TextView btSure;



    /**
     * Holds the trimmed text set by checkInfo and read by submit, so checkInfo must run first.
     */
    String inputContent;
    /**
     * 毕业院校
     */
    int graduatedID;
    /**
     * Filled from the intent only for the two emergency types; submit skips saving when it is
     * null.
     */
    EmergencyContactEntity emergencyContactEntity;

    /**
     * 输入内容  限制最大输入字数
     */
    int maxLength = 10;
    private InputTypeEnum typeEnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_input_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The caller must put an InputTypeEnum under "what", because a switch on a null enum
        // throws NullPointerException.
        typeEnum = (InputTypeEnum) getIntent().getSerializableExtra("what");
        showTitleAndHint(typeEnum);
        final String input = getIntent().getStringExtra("input");
        // This runs after showTitleAndHint has installed the length filter, which TextView also
        // applies to setText, so a longer starting value is cut to the limit.
        if (!TextUtils.isEmpty(input)) {
            tvInput.setText(input);
        }
    }

    /**
     * 显示标题
     */
    public void showTitleAndHint(InputTypeEnum type) {
        switch (type) {
            // EMERGENCY_NAME reads the contact entity and then falls through to use REAL_NAME's
            // limits of one line and 18 characters.
            case EMERGENCY_NAME:
                emergencyContactEntity = (EmergencyContactEntity) getIntent().getSerializableExtra("emergencyContactEntity");
            case REAL_NAME:
                setTextLimit(type, 1, 18);
                break;
            case ID_CARD_NUM:
                setTextLimit(type, 1, 30);
                break;
            case NATIVE_PLACE:
                setTextLimit(type, 2, 100);
                break;
            case GRADUATED_FROM:
                // Defaults to 0 when the caller gives no graduated_id, and is passed unchanged to
                // saveEducation.
                graduatedID = getIntent().getIntExtra("graduated_id", 0);
                setTextLimit(type, 2, 60);
                break;
            case EMERGENCY_TEL:
                setTextLimit(type, 1, 20);
                emergencyContactEntity = (EmergencyContactEntity) getIntent().getSerializableExtra("emergencyContactEntity");
                // Only this type switches the field to a numeric keyboard.
                tvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

    }

    /**
     * 根据上级界面传值来决定的
     *
     * @param type
     * @param maxLines
     * @param maxLength
     */
    public void setTextLimit(InputTypeEnum type, int maxLines, int maxLength) {
        // The LengthFilter is what enforces the character cap; for example, NATIVE_PLACE allows
        // two lines and 100 characters.
        tvInput.setMaxLines(maxLines);
        this.maxLength = maxLength;
        tvInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)});
        tvTitle.setText(type.getDesc());
        tvInput.setHint(type.getHint());
    }

    /**
     * 提交数据
     */
    public void submit() {
        // When the inherited user field is null, nothing is sent.
        if (user != null) {
            switch (typeEnum) {
                case EMERGENCY_NAME:
                    if (emergencyContactEntity != null) {
                        // Both emergency cases pass the contact's emergency_contact_id along with
                        // the text.
                        mPresenter.saveEmergencyName(inputContent, emergencyContactEntity.emergency_contact_id);
                    }
                    break;
                case REAL_NAME:
                    mPresenter.changeInfo(inputContent);
                    break;
                case ID_CARD_NUM:
                    mPresenter.saveIdCardNum(inputContent);
                    break;
                case NATIVE_PLACE:
                    mPresenter.saveNativePlace(inputContent);
                    break;
                case GRADUATED_FROM:
                    mPresenter.saveEducation(inputContent, graduatedID);
                    break;
                case EMERGENCY_TEL:
                    if (emergencyContactEntity != null) {
                        mPresenter.saveEmergencyTel(inputContent, emergencyContactEntity.emergency_contact_id);
                    }
                    break;
            }
        }
    }

    /**
     * 检查信息
     */
    public boolean checkInfo() {

        // Because the text is trimmed, input made only of whitespace counts as empty.
        inputContent = tvInput.getText().toString().trim();

        if (TextUtils.isEmpty(inputContent)) {
            // Hides the loading dialog that onViewClicked showed before this check, since a
            // rejected input leads to no result callback.
            showToast("什么都没改!");
            hideAppLoadingDialog();
            return false;
        }
        return true;
    }


    @OnClick({R.id.iv_back, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.bt_sure:
                // Goes on only when BtnQuickClickUtil.isFastClick() returns true; the loading
                // dialog is shown before validation.
                if (BtnQuickClickUtil.isFastClick()) {
                    showAppLoadingDialog(true);
                    if (checkInfo()) {
                        submit();
                    }
                }
                break;
        }
    }

    @Override
    public void showChangeResult(boolean isSuccess) {
        // Behaves the same whatever isSuccess is: hides the loading dialog, posts UserEvent to EventBus
        // subscribers, then closes the screen.
        hideAppLoadingDialog();
        EventBus.getDefault().post(new UserEvent());
        finish();
    }


}

/*
 * Collects a bank card number, opening bank and holder name, validates them, and submits them
 * through the presenter. Save shows a loading dialog. On a validated tap, addCard passes the
 * values that checkInfo stored in fields. The showAddResult or errorData callback then hides the
 * dialog. showAddResult also posts AddBankCardEvent on EventBus and closes the screen.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.entity.event.AddBankCardEvent;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankAddCardPresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankAddCardView;
import cn.zenmedor.edr_t.utils.BtnQuickClickUtil;
import cn.zenmedor.edr_t.widget.BankCardNumEditText;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class BankAddCardActivity extends BaseCompatActivity<BankAddCardPresenter> implements BankAddCardView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * Filled by checkInfo and read by addCard, so addCard sends whatever the last check stored.
     */
    String bankCard;
    String bankHolder;
    String bankOpening;
    @BindView(R.id.et_card_num)
    BankCardNumEditText etCardNum;
    @BindView(R.id.et_bank)
    AppCompatEditText etBank;
    @BindView(R.id.et_bank_holder_name)
    AppCompatEditText etBankHolderName;
    @BindView(R.id.bt_save)
    TextView btSave;

    @Override
    public void errorData(boolean hideLoading) {
        super.errorData(hideLoading);
        hideAppLoadingDialog();
    }

    @Override
    public void showAddResult(boolean result, String reason) {
        hideAppLoadingDialog();
        showToast(reason);
        EventBus.getDefault().post(new AddBankCardEvent());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_add_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.add_bank_card));
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks the card number, then the bank, then the holder name, storing each as it goes. It
     * stops at the first empty one with a toast. The card number is read without spaces and the
     * other two are trimmed.
     */
    public boolean checkInfo() {
        bankCard = etCardNum.getTextWithoutSpace();
        if (TextUtils.isEmpty(bankCard)) {
            showToast("请输入银行卡");
            hideAppLoadingDialog();
            return false;
        }
        // Objects.requireNonNull throws if the edit text returns null instead of an empty
        // Editable.
        bankOpening = Objects.requireNonNull(etBank.getText()).toString().trim();
        if (TextUtils.isEmpty(bankOpening)) {
            showToast("请输入开户行");
            hideAppLoadingDialog();
            return false;
        }
        bankHolder = Objects.requireNonNull(etBankHolderName.getText()).toString().trim();
        if (TextUtils.isEmpty(bankHolder)) {
            showToast("请输入持卡人姓名");
            hideAppLoadingDialog();
            return false;
        }
        return true;
    }

    public void addCard() {
        // With no inherited user, nothing is submitted.
        if (user != null) {
            mPresenter.addBankCard(bankCard, bankHolder, bankOpening);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_save:
                // Shown before validation; a throttled tap or a failing check hides it again.
                showAppLoadingDialog(true);
                // The && short-circuits, so checkInfo runs only when
                // BtnQuickClickUtil.isFastClick() returns true.
                if (BtnQuickClickUtil.isFastClick() && checkInfo()) {
                    //提交数据
                    addCard();
                } else {
                    hideAppLoadingDialog();
                }
                break;
        }
    }
}

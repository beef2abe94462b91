/*
 * Lets the user withdraw part or all of their wallet balance to a bank card. initData asks the
 * presenter for the balance and the default card; showBankBalanceInfo receives them and fills
 * balanceMoney and bankEntity. A text watcher on the amount field shows a warning while the typed
 * amount exceeds that balance. The submit button validates amount, balance and card in checkInfo
 * before calling getApplyCashOut, and a successful apply opens the cash-out record list and closes
 * this screen. The card can be picked from BankCardListActivity, which returns it through
 * onActivityResult, or added when there is none.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.entity.event.AddBankCardEvent;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCardEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankCashOutPresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCashOutView;
import cn.zenmedor.edr_t.utils.BtnQuickClickUtil;
import cn.zenmedor.edr_t.utils.EditTextUtil;
import cn.zenmedor.edr_t.widget.TextWatcherCommon;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现操作
 */
public class BankCashOutActivity extends BaseCompatActivity<BankCashOutPresenter> implements BankCashOutView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_balance_money)
    AppCompatTextView tvBalanceMoney;
    @BindView(R.id.et_money)
    AppCompatEditText etMoney;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_all_cash_out)
    AppCompatTextView tvAllCashOut;
    @BindView(R.id.tv_bank_card)
    AppCompatTextView tvBankCard;
    @BindView(R.id.tv_bank_change)
    AppCompatTextView tvBankChange;
    @BindView(R.id.bt_sure)
    TextView btSure;

    //切换银行卡
    private static final int CHANGE_BANK_CARD = 323;

    /**
     * Null until the balance reply arrives, or when the account has no default card; checkInfo and
     * the card-row click both branch on null.
     */
    private BankCardEntity bankEntity;
    //当前余额
    double balanceMoney;
    //提现金额
    Double cashOutMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_cash_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        // Allows only digits and a decimal point, so no sign can be typed.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.addTextChangedListener(new TextWatcherCommon(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // A lone "." is rewritten to "0." so the parse below gets a number; setText
                    // runs this watcher again with "0.".
                    if (s.length() == 1 && ".".contentEquals(s)) {
                        s = "0.";
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                    EditTextUtil.keepTwoDecimals(etMoney,8);
                    float money = Float.parseFloat(s.toString());
                    // The float goes through its decimal string into BigDecimal, so the typed
                    // digits are compared as written; for example, 100.1 against a balance of
                    // 100.1 subtracts to 0 and hides the warning.
                    BigDecimal amount = new BigDecimal(Float.toString(money));
                    BigDecimal balance = new BigDecimal(Double.toString(balanceMoney));
                    tvWarn.setVisibility(amount.subtract(balance).floatValue()>0? View.VISIBLE: View.GONE);
                } else {
                    tvWarn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The result arrives later in showBankBalanceInfo; until then balanceMoney is 0.
        mPresenter.getBankBalanceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCardEvent(AddBankCardEvent event) {
        mPresenter.getBankBalanceInfo();
    }

    @OnClick({R.id.iv_back, R.id.bt_sure, R.id.tv_all_cash_out,R.id.tv_bank_change,R.id.tv_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_sure:
                // Validation and the request run only when BtnQuickClickUtil.isFastClick() returns
                // true; otherwise the tap is ignored.
                if (BtnQuickClickUtil.isFastClick()) {
                    if (checkInfo()) {
                        showAppLoadingDialog(true);
                        // bankEntity is non-null here because checkInfo rejects a missing card.
                        mPresenter.getApplyCashOut(cashOutMoney, bankEntity.bank_card_id);
                    }
                }
                break;
            case R.id.tv_all_cash_out:
                // Fills in the full balance with two decimals; for example, a balance of 1234.5
                // becomes "1234.50", and the text watcher then runs on it.
                etMoney.setText(String.format(Locale.CHINA, "%.2f", balanceMoney));
                //设置光标到最后面
                if (etMoney.getText() != null) {
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                }
                break;
            case R.id.tv_bank_change :
            case R.id.tv_bank_card :
                // With no card the user goes straight to adding one; with a card, the list opens
                // in pick mode and the choice comes back through onActivityResult.
                if (bankEntity == null){
                    Intent bankAddCardIntent = new Intent();
                    bankAddCardIntent.setClass(this,BankAddCardActivity.class);
                    startActivity(bankAddCardIntent);
                }else{
                    Intent intent = new Intent(this, BankCardListActivity.class);
                    intent.putExtra("CASH_OUT_CHANG_BANK", true);
                    startActivityForResult(intent, CHANGE_BANK_CARD);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查金额和银行卡等信息
     *
     * @return true 可以提现
     */
    private boolean checkInfo() {
        //检测金额
        String inputMoney = Objects.requireNonNull(etMoney.getText()).toString().trim();
        // Empty input or a value of zero or less fails first; for example, "0.00" parses to 0 and
        // is rejected.
        if (TextUtils.isEmpty(inputMoney) || Double.parseDouble(inputMoney) <= 0) {
            showToast("请输入提现金额");
            hideAppLoadingDialog();
            return false;
        }
        //检测余额
        cashOutMoney = Double.valueOf(inputMoney);
        // A zero or negative balance is rejected before any comparison, whatever the amount.
        if (balanceMoney <= 0) {
            hideAppLoadingDialog();
            showToast("余额不足");
            return false;
        } else {
            //提现金额大于余额
            BigDecimal amount = new BigDecimal(Double.toString(cashOutMoney));
            BigDecimal balance = new BigDecimal(Double.toString(balanceMoney));
            if (amount.subtract(balance).floatValue() > 0) {
                showToast(getString(R.string.excess_balance));
                hideAppLoadingDialog();
                return false;
            }
        }
        //检测银行卡
        if (bankEntity == null || bankEntity.bank_card_id <= 0) {
            showToast("请添加银行卡");
            hideAppLoadingDialog();
            return false;
        }
        return true;
    }

    /**
     * 申请结果
     */
    @Override
    public void showApplyCashOut(boolean applySuccess, String message) {
        hideAppLoadingDialog();
        // On failure the message is not shown and the user stays on the form.
        if (applySuccess) {
            Intent intent = new Intent();
            intent.setClass(this, BankCashOutRecordListActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void errorData(boolean networkError) {
        super.errorData(networkError);
        hideAppLoadingDialog();
    }


    @Override
    public void showBankBalanceInfo(BankBalanceEntity bankBalanceEntity) {
        if (bankBalanceEntity != null) {
            // A null reply leaves the previous balance and card unchanged.
            balanceMoney = bankBalanceEntity.balance;
            tvBalanceMoney.setText(String.format(Locale.CHINA, "当前余额: %.2f元", bankBalanceEntity.balance));
            // A null default card clears bankEntity and switches the row to the add-card prompt.
            showCard(bankBalanceEntity.default_bank_card);
        }
    }

    /**
     *显示银行卡信息
     */
    private void showCard(BankCardEntity bankCardEntity){
        this.bankEntity = bankCardEntity;
        // In this branch tvBankCard keeps whatever text it already had.
        if (bankCardEntity == null) {
            tvBankChange.setText(getString(R.string.add_bank_card));
        } else {
            tvBankChange.setText("更改");
            tvBankCard.setText(bankCardEntity.bank_card_name);
            String cardNum = bankCardEntity.card_num;
            // A card number shorter than four characters shows only the bank name; otherwise the
            // text becomes "提取至" plus the name, a tab, and the masked last four digits, for
            // example "(*6789)" for a number ending in 6789.
            if (cardNum != null && cardNum.length() >= 4) {
                String lastFourText = cardNum.substring(cardNum.length() - 4);
                tvBankCard.setText(String.format("%s\t(%s)", ("提取至" + bankCardEntity.bank_card_name) , ("*" + lastFourText)));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换银行卡
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The key must match the one written by BankCardListActivity.changeBank.
            bankEntity = (BankCardEntity) data.getSerializableExtra("bankCardEntity");
            // A result without the extra gives null, which resets the row to the add-card prompt.
            showCard(bankEntity);
        }
    }

}

/*
 * Shows the wallet balance, the next withdrawal time and a withdrawal button, and reloads through
 * the presenter on start and on pull-to-refresh. Each refresh rereads the saved show-balance
 * preference before the request. showBankBalanceInfo then ends the spinner, stores the entity and
 * redraws. The eye icon switches between the formatted balance and a mask and saves the choice
 * under OPEN_EYE. Other taps open the withdrawal record list or the withdrawal screen, or dial the
 * number shown in tvPhone.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankBalancePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankBalanceView;
import cn.zenmedor.edr_t.utils.PrefUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Locale;

/**
 * 余额和银行卡信息
 */
public class BankBalanceActivity extends BaseCompatActivity<BankBalancePresenter> implements BankBalanceView,
        OnRefreshListener {

    @BindView(R.id.tv_call)
    AppCompatTextView tvCall;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_total_money)
    AppCompatTextView tvTotalMoney;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.tv_cash_out_title)
    TextView tvCashOutTitle;
    @BindView(R.id.tv_cash_out_tips)
    TextView tvCashOutTips;
    @BindView(R.id.tv_cash_out_next_time)
    AppCompatTextView tvCashOutNextTime;
    @BindView(R.id.bt_apply_cash_out)
    TextView btApplyCashOut;
    @BindView(R.id.tv_phone_tips)
    AppCompatTextView tvPhoneTips;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_total_sum)
    AppCompatTextView tvTotalSum;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * True shows the balance, false masks it; loaded from preferences on each refresh.
     */
    public boolean isOpenEye = false;
    /**
     * Latest data from the presenter; null until the first load, and until then the balance text
     * is left unchanged.
     */
    BankBalanceEntity bankBalanceEntity;

    @Override
    protected void initImmersionBar() {
        // Green status bar with dark icons, with the layout fitted below it.
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorGreen46B82E)
                .statusBarDarkFont(true);
        immersionBar.init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_balance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText(getString(R.string.balance));
        tvMenu.setText(getString(R.string.cash_out_record));
        refreshLayout.setOnRefreshListener(this);

    }


    @Override
    protected void initData() {
        // The first load takes the same path as a pull: read the preference, then request data.
        onRefresh(refreshLayout);
    }

    public void showEyeState() {
        if (isOpenEye) {
            // The icon is selected when the balance is hidden, the opposite of isOpenEye.
            ivEyes.setSelected(false);
            if(bankBalanceEntity != null){
                // Two decimals with a dot separator: a balance of 1234.5 reads 1234.50.
                tvTotalMoney.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(bankBalanceEntity.balance)));
            }
        } else {
            ivEyes.setSelected(true);
            if(bankBalanceEntity != null){
                tvTotalMoney.setText("****");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_menu, R.id.iv_eyes, R.id.bt_apply_cash_out, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_menu:
                startActivity(new Intent(this, BankCashOutRecordListActivity.class));
                break;
            case R.id.iv_eyes:
                isOpenEye = !isOpenEye;
                showEyeState();
                // Saved at once, so the next refresh reads back the same state.
                PrefUtils.putOpenEyeBoolean(this, "OPEN_EYE", isOpenEye);
                break;
            case R.id.bt_apply_cash_out:
                Intent intent = new Intent();
                intent.setClass(this, BankCashOutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_call:
                callPhone(tvPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * @param bankBalanceEntity 银行卡余额信息
     */
    @Override
    public void showBankBalanceInfo(BankBalanceEntity bankBalanceEntity) {
        refreshLayout.finishRefresh();
        this.bankBalanceEntity = bankBalanceEntity;
        showEyeState();
        tvCashOutNextTime.setText(String.format("下次提现时间: %s", bankBalanceEntity.next_time));
        String day = bankBalanceEntity.day;
        // Withdrawal is enabled only when day is exactly the string "10" or "25"; any other value,
        // including null, leaves the button gray and disabled.
        if ("10".equals(day) || "25".equals(day)) {
            btApplyCashOut.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_btn_green));
            btApplyCashOut.setEnabled(true);
            btApplyCashOut.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        } else {
            btApplyCashOut.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_btn_gray));
            btApplyCashOut.setEnabled(false);
            btApplyCashOut.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteAABAC1ALPHA66));
        }

    }

    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Read before the request, so showEyeState, run when data arrives, uses the saved state.
        isOpenEye = PrefUtils.getOpenEyeBoolean(this, "OPEN_EYE");
        mPresenter.getBankBalanceInfo();
    }
}

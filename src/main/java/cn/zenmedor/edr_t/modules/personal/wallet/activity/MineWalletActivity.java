/*
 * Wallet home that shows the balance and the withdrawal count from one BankBalancePresenter
 * request. The request runs when the screen opens, on pull-to-refresh and each time the activity
 * restarts. Clicks lead to the record list, the bank card list or the balance page. The balance is
 * masked or shown according to the shared OPEN_EYE preference, so a change made on the balance
 * page shows up when this screen restarts.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankBalancePresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankBalanceView;
import cn.zenmedor.edr_t.utils.PrefUtils;
import cn.zenmedor.edr_t.widget.MenuNextItemView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Locale;

/**
 * 我的钱包：余额、银行卡、提现记录入口（概况与余额页同一请求，用 BankBalancePresenter）
 */
public class MineWalletActivity extends BaseCompatActivity<BankBalancePresenter> implements BankBalanceView,
        OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;
    @BindView(R.id.tv_balance_money)
    AppCompatTextView tvBalanceMoney;
    @BindView(R.id.item_card)
    MenuNextItemView itemCard;
    @BindView(R.id.item_cash_out)
    TextView itemCashOut;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.mine_wallet));
        tvMenu.setText(getString(R.string.cash_out_record));
        // Pulling down calls onRefresh, the same method used on open and on restart.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        onRefresh(refreshLayout);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 提现、显示/隐藏余额后回到这里时刷新
        onRefresh(refreshLayout);
    }

    @OnClick({R.id.iv_back, R.id.tv_menu, R.id.item_card, R.id.item_cash_out, R.id.layout_wallet_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The title-bar menu and the cash-out item both open the record list.
            case R.id.tv_menu:
            case R.id.item_cash_out:
                startActivity(new Intent(this, BankCashOutRecordListActivity.class));
                break;
            case R.id.item_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.layout_wallet_balance:
                startActivity(new Intent(this, BankBalanceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showBankBalanceInfo(BankBalanceEntity entity) {
        refreshLayout.finishRefresh();
        // A null entity ends the refresh and leaves the old values on screen.
        if (entity == null) {
            return;
        }
        // 与余额页同一个"OPEN_EYE"设置：隐藏时显示****
        boolean isOpenEye = PrefUtils.getOpenEyeBoolean(this, "OPEN_EYE");
        // The icon is selected while the balance is hidden, so its look follows the masked state.
        ivBalance.setSelected(!isOpenEye);
        if (isOpenEye) {
            // Locale.CHINA keeps a dot as the decimal separator on any device; a balance of 12.5
            // shows as 12.50.
            tvBalanceMoney.setText(String.format(Locale.CHINA, "%.2f", entity.balance));
        } else {
            tvBalanceMoney.setText("****");
        }
        // A count of 3 shows as 3笔.
        tvCashNum.setText(String.format(Locale.CHINA, "%d笔", entity.cash_out_unm));
    }

    @Override
    public void errorData(boolean networkError) {
        super.errorData(networkError);
        // The spinner stops on failure too, after the base error handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Loads the balance and the count in one request; the result comes back in
        // showBankBalanceInfo or errorData.
        mPresenter.getBankBalanceInfo();
    }
}

/*
 * Shows the user's bank cards in a pull-to-refresh list and lets them add a card, toggle a card's
 * default status or remove it. When opened with the CASH_OUT_CHANG_BANK extra, a tap instead hands
 * the card back as the activity result. onRefresh asks the presenter for the list, and the
 * presenter answers through showBankList, showDefaultCard, onRefreshFinish or errorData. Default
 * toggling and removal both call setDefaultBankCard with different codes, and a successful reply
 * reloads the list. An AddBankCardEvent from the event bus starts an automatic refresh so a newly
 * added card appears.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivityStatusList;
import cn.zenmedor.edr_t.entity.event.AddBankCardEvent;
import cn.zenmedor.edr_t.modules.personal.wallet.adapter.BankCardAdapter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCardEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankCardListPresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCardListView;
import cn.zenmedor.edr_t.modules.personal.wallet.widget.RemoveBankCardDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardListActivity extends BaseCompatActivityStatusList<BankCardListPresenter, BankCardAdapter> implements BankCardListView, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bt_add_bank_card)
    TextView btAddBankCard;

    /**
     * Kept as a field so showRemoveDialog can close the sheet that opened it.
     */
    BottomSheetDialog cardOperateBottomSheetDialog;
    /**
     * Set in initData from the launching intent; true makes item taps return the card instead of
     * opening the operations sheet.
     */
    private boolean isChangeBank = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(getString(R.string.wallet_bank_card));
        // The adapter starts with no data; showBankList fills it once the presenter answers.
        mAdapter = new BankCardAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BankCardEntity bankCardEntity = mAdapter.getItem(position);
            // An item without a card number is neither operated on nor returned; the user only
            // sees a toast.
            if (bankCardEntity!= null && !TextUtils.isEmpty(bankCardEntity.card_num)) {
                if (!isChangeBank){
                    showCardOperate(bankCardEntity);
                }else{
                    changeBank(bankCardEntity);
                }
            }else{
                showToast("没有卡号信息");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // BankCashOutActivity writes this extra as true when it opens this screen to change the
        // cash-out card; the default is false.
        isChangeBank = getIntent().getBooleanExtra("CASH_OUT_CHANG_BANK",false);
        // Calls the refresh handler directly, so the first load is requested without driving the
        // refresh layout.
        onRefresh(refreshLayout);
    }

    @OnClick({R.id.iv_back, R.id.bt_add_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The list is not reloaded here; it refreshes when an AddBankCardEvent arrives.
            case R.id.bt_add_bank_card:
                Intent intent = new Intent();
                intent.setClass(this, BankAddCardActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBankList(List<BankCardEntity> bankCardEntityList) {
        refreshLayout.finishRefresh();
        // Null and empty lists are handled alike: pull-to-refresh is turned off and the adapter
        // shows mEmptyView with no rows.
        if (bankCardEntityList == null || bankCardEntityList.size() <= 0) {
            refreshLayout.setEnabled(false);
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.setNewData(null);
        } else {
            refreshLayout.setEnabled(true);
            mAdapter.setNewData(bankCardEntityList);
        }
    }

    /**
     * 更改银行卡
     */
    public void changeBank(BankCardEntity bankCardEntity){
        // The card is returned under the key "bankCardEntity", which
        // BankCashOutActivity.onActivityResult reads back with getSerializableExtra.
        Intent intent = new Intent();
        intent.putExtra("bankCardEntity", bankCardEntity);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 银行卡相关操作
     */
    public void showCardOperate(BankCardEntity bankCardEntity){
        // A new sheet is built on every call, replacing the field's previous reference.
        cardOperateBottomSheetDialog = new BottomSheetDialog(this);
        cardOperateBottomSheetDialog.setContentView(R.layout.dialog_card_operate);
        Window window = cardOperateBottomSheetDialog.getWindow();
        if (window != null) {
            //背景色透明
            View bottomSheets = window.findViewById(R.id.design_bottom_sheet);
            bottomSheets.setBackgroundResource(android.R.color.transparent);
        }
        AppCompatTextView tvCancel = cardOperateBottomSheetDialog.findViewById(R.id.tv_cancel);
        AppCompatTextView tvBankCard = cardOperateBottomSheetDialog.findViewById(R.id.tv_bank_card);
        AppCompatTextView tvBankDefault = cardOperateBottomSheetDialog.findViewById(R.id.tv_bank_default);
        if (tvBankDefault != null) {
            // is_default equal to 1 marks the current default, so for that card the same row
            // offers to cancel the default instead of setting it.
            tvBankDefault.setText(1 == bankCardEntity.is_default ? getString(R.string.cancel_default_bank) : getString(R.string.setting_default_bank));
        }
        AppCompatTextView tvBankRemove = cardOperateBottomSheetDialog.findViewById(R.id.tv_bank_remove);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> cardOperateBottomSheetDialog.dismiss());
        }
        if (tvBankCard != null) {
            tvBankCard.setText(bankCardEntity.bank_card_name);
        }
        if (tvBankDefault != null) {
            tvBankDefault.setOnClickListener(v -> {
                if (user != null) {
                    showAppLoadingDialog(true);
                    // Sends code 3 when the card is already the default and 2 otherwise; for
                    // example, a card with is_default 0 sends 2. The reply arrives in
                    // showDefaultCard. Without a user the tap does nothing and the sheet stays
                    // open.
                    mPresenter.setDefaultBankCard(bankCardEntity.bank_card_id, 1 == bankCardEntity.is_default ? 3 : 2);
                    cardOperateBottomSheetDialog.dismiss();
                }
            });
        }
        if (tvBankRemove != null) {
            tvBankRemove.setOnClickListener(v -> showRemoveDialog(bankCardEntity));
        }
        cardOperateBottomSheetDialog.show();
    }

    /**
     * 删除银行卡
     */

    public void showRemoveDialog(BankCardEntity bankCardEntity){
        // The dialog's callback receives isAgree; only a confirmed removal shows loading and
        // closes the operations sheet if it is still open.
        new RemoveBankCardDialog(BankCardListActivity.this, bankCardEntity.card_num, isAgree -> {
            if (isAgree) {
                showAppLoadingDialog(true);
                if (cardOperateBottomSheetDialog != null && cardOperateBottomSheetDialog.isShowing()) {
                    cardOperateBottomSheetDialog.dismiss();
                }
                // Removal reuses setDefaultBankCard with code 1, so its reply also lands in
                // showDefaultCard and reloads the list on success.
                mPresenter.setDefaultBankCard(bankCardEntity.bank_card_id, 1);
            }
        }).show();
    }

    /**
     * 刷新完成
     */
    @Override
    public void onRefreshFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDefaultCard(boolean success, String message) {
        // The message is not shown; on failure only the loading dialog closes and the list stays
        // as it was.
        hideAppLoadingDialog();
        if (success) {
            mPresenter.getBankCardList();
        }
    }

    @Override
    public void errorData(boolean networkError) {
        // Hides the loading dialog on top of the base handling, so a failed default or removal
        // request does not leave it on screen.
        super.errorData(networkError);
        hideAppLoadingDialog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no user, no request is sent and this method does not finish the refresh indicator.
        if (user != null) {
            mPresenter.getBankCardList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCardEvent(AddBankCardEvent event) {
        // The null check covers an event delivered while refreshLayout is not set.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}

/*
 * View callbacks for the card list screen: delivering the cards, reporting a default-card result
 * with a message, and ending a refresh.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCardEntity;

import java.util.List;

/**
 * 银行卡列表
 */
public interface BankCardListView extends BaseView {

    void showDefaultCard(boolean success, String message);

    void showBankList(List<BankCardEntity> data);

    void onRefreshFinish();

}

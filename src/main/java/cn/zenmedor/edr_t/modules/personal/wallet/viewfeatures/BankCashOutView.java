/*
 * View callbacks for the cash-out screen: showing a loaded balance and reporting whether a
 * cash-out application succeeded, with a message.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;

/**
 * 提现页面
 */
public interface BankCashOutView extends BaseView {

    void showBankBalanceInfo(BankBalanceEntity entity);

    void showApplyCashOut(boolean success, String message);
}

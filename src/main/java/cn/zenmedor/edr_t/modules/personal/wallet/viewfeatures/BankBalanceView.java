/*
 * View callback that hands a loaded BankBalanceEntity to the screen so it can show the balance.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;

/**
 * 余额信息展示
 */
public interface BankBalanceView extends BaseView {

    void showBankBalanceInfo(BankBalanceEntity entity);
}

package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankBalanceEntity;

/**
 * 我的钱包
 */
public interface MineWalletView extends BaseView {

    /**
     * 钱包概况：余额与提现次数
     */
    void showWalletInfo(BankBalanceEntity entity);
}

/*
 * View callback through which the add-card result, a success flag with a message, reaches the
 * screen.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

/**
 * 银行卡添加结果
 */
public interface BankAddCardView extends BaseView {

    void showAddResult(boolean success, String message);
}

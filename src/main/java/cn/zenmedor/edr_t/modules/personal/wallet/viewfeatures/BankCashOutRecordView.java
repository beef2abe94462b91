package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCashOutEntity;

import java.util.List;

/**
 * 银行提现记录
 */
public interface BankCashOutRecordView extends BaseView {

    /**
     * success tells whether the withdrawal records loaded; data holds those records.
     */
    void showCashOutList(boolean success, List<BankCashOutEntity> data);

}

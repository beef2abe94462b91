package cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCashOutEntity;

import java.util.List;

/**
 * 银行提现记录
 */
public interface BankCashOutRecordView extends BaseView {

    /**
     * isLoadMore is passed back as requested; data is null on a network error.
     */
    void showCashOutList(boolean isLoadMore, List<BankCashOutEntity> data);

}

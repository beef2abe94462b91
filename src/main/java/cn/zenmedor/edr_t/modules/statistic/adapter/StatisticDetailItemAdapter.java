/*
 * Supplies the item_statistic_detail row layout to the shared quick-adapter base class for a list
 * of StatisticDetail entries.
 */
package cn.zenmedor.edr_t.modules.statistic.adapter;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticDetail;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StatisticDetailItemAdapter extends BaseAppQuickAdapter<StatisticDetail, BaseViewHolder> {
    public StatisticDetailItemAdapter(List<StatisticDetail> data) {
        super(R.layout.item_statistic_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticDetail item) {
    }
}

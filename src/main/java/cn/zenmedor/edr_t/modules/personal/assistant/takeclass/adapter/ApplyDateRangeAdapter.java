/*
 * Renders one time interval as an hour-minute start-end label, with a delete button whose clicks
 * ApplyDateAdapter forwards to its own listener.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplyDateRangeAdapter extends BaseAppQuickAdapter<TakeClassDate.TimeIntervalBean, BaseViewHolder> {

    public ApplyDateRangeAdapter(List<TakeClassDate.TimeIntervalBean> data) {
        super(R.layout.item_take_class_apply_date_range, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassDate.TimeIntervalBean item) {
        helper.addOnClickListener(R.id.ib_delete);

        // Both values default to 0. If the start parses but the end does not, the start is kept
        // and only the end falls back to 0 before formatting.
        long start = 0;
        long end = 0;
        try {
            start = Long.parseLong(item.start_time_interval_data);
            end = Long.parseLong(item.end_time_interval_data);
        } catch (NumberFormatException e) {
        }
        String dateRange = String.format("%s-%s", Formatter.formatDate_HH_mm(start), Formatter.formatDate_HH_mm(end));
        helper.setText(R.id.tv_date_range, dateRange);
    }
}

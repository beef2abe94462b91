/*
 * Renders a time interval as an hour-minute start-end label plus a switch icon chosen from the
 * item's checked flag. This code only reads the flag, so the icon changes only after checked is
 * altered elsewhere and the row is rebound.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakeClassDateRangeAdapter extends BaseAppQuickAdapter<TakeClassDate.TimeIntervalBean, BaseViewHolder> {

    public TakeClassDateRangeAdapter(List<TakeClassDate.TimeIntervalBean> data) {
        super(R.layout.item_take_class_date_range, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassDate.TimeIntervalBean item) {
        helper.addOnClickListener(R.id.ib_switch);

        // Each field falls back to 0 on a parse failure, so a bad end still shows the parsed
        // start.
        long start = 0;
        long end = 0;
        try {
            start = Long.parseLong(item.start_time_interval_data);
            end = Long.parseLong(item.end_time_interval_data);
        } catch (NumberFormatException e) {
        }
        String dateRange = String.format("%s-%s", Formatter.formatDate_HH_mm(start), Formatter.formatDate_HH_mm(end));
        helper.setText(R.id.tv_time_range, dateRange);

        ImageView imageView = helper.getView(R.id.ib_switch);
        // Both branches set an image, so a recycled view never keeps the previous row's switch
        // state.
        imageView.setImageResource(item.checked ? R.drawable.icon_control_button_turn_on : R.drawable.icon_control_button_turn_off);
    }
}

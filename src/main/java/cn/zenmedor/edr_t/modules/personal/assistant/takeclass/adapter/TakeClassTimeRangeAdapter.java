/*
 * Renders one TakeRange as a weekday-and-start-time line, an hour-minute start-end range, and a
 * status label derived from replace_state.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassRecord;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakeClassTimeRangeAdapter extends BaseAppQuickAdapter<TakeClassRecord.TakeRange, BaseViewHolder> {

    public TakeClassTimeRangeAdapter(List<TakeClassRecord.TakeRange> data) {
        super(R.layout.item_take_class_time_range, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassRecord.TakeRange item) {
        // A failed parse leaves 0 for that field and the bind carries on. For example, a bad end
        // still shows the real start in both text views.
        long start = 0;
        long end = 0;
        try {
            start = Long.parseLong(item.start_time_interval_data);
            end = Long.parseLong(item.end_time_interval_data);
        } catch (NumberFormatException e) {
        }
        // The week value is inserted raw after the prefix, without the week-1 lookup the other
        // adapters apply.
        helper.setText(R.id.tv_date, String.format("周%s %s", item.week, Formatter.formatDate_HH_mm(start)));

        String timeRange = String.format("%s-%s", Formatter.formatDate_HH_mm(start), Formatter.formatDate_HH_mm(end));
        helper.setText(R.id.tv_time_range, timeRange);

        TextView textView = helper.getView(R.id.tv_status);
        // Comparing the literal with equals means a null replace_state falls through to the last
        // branch instead of throwing.
        if ("1".equals(item.replace_state)) {//1通过，2驳回，3申请中
            textView.setText("已通过");
            textView.setBackgroundResource(R.drawable.shape_label1_solid_green_46b82e);
        } else if ("2".equals(item.replace_state)) {
            textView.setText("驳回");
            textView.setBackgroundResource(R.drawable.shape_label1_solid_red_fa1934);
        } else if ("3".equals(item.replace_state)) {
            textView.setText("申请中");
            textView.setBackgroundResource(R.drawable.shape_label1_solid_yellow_ffc80b);
        } else {
            // Both the background and the text are cleared because views are recycled; without
            // this, an unlisted state would keep the previous row's label.
            textView.setBackgroundResource(0);
            textView.setText("");
        }
    }
}

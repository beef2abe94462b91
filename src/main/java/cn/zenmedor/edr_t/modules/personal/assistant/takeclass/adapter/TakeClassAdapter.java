/*
 * Binds one row per MyTakeClass: the month-day of the start time, an hour-minute start-end range,
 * the applicant's name, and a status button. The button's text, background and clickability come
 * from my_substitute_state. Each text block catches its own parse failure, so a bad end time
 * blanks only the range while the date still shows.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.MyTakeClass;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakeClassAdapter extends BaseAppQuickAdapter<MyTakeClass, BaseViewHolder> {

    public TakeClassAdapter(List<MyTakeClass> data) {
        super(R.layout.item_take_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTakeClass item) {
        // Registered before the state switch, so the setClickable calls below decide whether this
        // row's button responds.
        helper.addOnClickListener(R.id.tb_status);

        {
            // The empty default keeps a recycled row from showing a previous item's date when the
            // start time fails to parse.
            String date = "";
            try {
                long start = Long.parseLong(item.start_time_interval_data);
                date = Formatter.formatDate_mm_dd(start);
            } catch (NumberFormatException e) {
            }
            helper.setText(R.id.tv_date, date);
        }

        {
            // Stays empty unless both times parse; for example, a valid start with a non-numeric
            // end leaves the range blank.
            String timeRange = "";
            try {
                long start = Long.parseLong(item.start_time_interval_data);
                long end = Long.parseLong(item.end_time_interval_data);
                timeRange = String.format("%s-%s", Formatter.formatDate_HH_mm(start), Formatter.formatDate_HH_mm(end));
            } catch (NumberFormatException e) {
            }
            helper.setText(R.id.tv_time_range, timeRange);
        }

        helper.setText(R.id.tv_username, item.apply_true_name);

        int my_substitute_state = item.my_substitute_state;
        TextView textView = helper.getView(R.id.tb_status);
        // Only a request still waiting for confirmation can be tapped
        textView.setClickable(false);
        // State codes 1 to 4 each pick their own label and background. Any other value, including
        // 0, gets the fallback label with the same gray background as state 2.
        if (my_substitute_state == 1) {
            textView.setText("已确认");
            textView.setBackgroundResource(R.drawable.shape_radius4_solid_green_46b82e);
        } else if (my_substitute_state == 2) {
            textView.setText("已取消");
            textView.setBackgroundResource(R.drawable.shape_radius4_solid_gray_a4afb3);
        } else if (my_substitute_state == 3) {
            textView.setText("待确认");
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.shape_radius4_solid_yellow_ffc80b);
        } else if (my_substitute_state == 4) {
            textView.setText("已失效");
            textView.setBackgroundResource(R.drawable.shape_radius4_solid_red_ff0000);
        } else {
            textView.setText("未知");
            textView.setBackgroundResource(R.drawable.shape_radius4_solid_gray_a4afb3);
        }
    }
}

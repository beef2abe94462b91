/*
 * Shows one row per weekday with its label, its lesson count and its time slots, one slot per
 * line. When a day's slot list is null or empty, the slot text is hidden and a hint view is shown
 * instead.
 */
package cn.zenmedor.edr_t.modules.course.home.adapter;

import android.view.View;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.entity.TimeTable;
import cn.zenmedor.edr_t.utils.CommonUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseTimeTableAdapter extends BaseAppQuickAdapter<TimeTable, BaseViewHolder> {

    public CourseTimeTableAdapter(List<TimeTable> data) {
        super(R.layout.item_course_time_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTable item) {

        // week is 1-based, so the weekday string at position week - 1 is prefixed with 周, and the
        // count gets the suffix 课时.
        helper.setText(R.id.tv_week, String.format("%s%s", "周", CommonUtil.getWeekStringForPosition(item.week - 1)))
                .setText(R.id.tv_count, String.format("%s%s", item.count, "课时"));
        TextView tvTimeFrame = helper.getView(R.id.tv_time_frame);
        // The two visibility tests are exact complements, so one of the slot text and the hint is
        // visible at a time.
        tvTimeFrame.setVisibility(item.list != null && item.list.size() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_hint).setVisibility(item.list == null || item.list.size() <= 0 ? View.VISIBLE : View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        if (item.list != null && item.list.size() > 0) {
            for (int i = 0; i < item.list.size(); i++) {
                CourseHour courseHour = item.list.get(i);
                stringBuilder.append(courseHour.start_time_inter)
                        .append("-")
                        .append(courseHour.end_time_inter);
                // A newline goes between slots but not after the last, so two slots give
                // "start1-end1\nstart2-end2".
                if (i != item.list.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
        }
        // An empty list still sets an empty string, so a recycled row does not keep an earlier
        // day's slots.
        tvTimeFrame.setText(stringBuilder.toString());
    }
}

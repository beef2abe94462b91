/*
 * Lists time slots as "start - end" rows, each with a switch icon. The icon shows on when
 * t_time_interval_id is non-empty and off when it is null or empty.
 */
package cn.zenmedor.edr_t.modules.course.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseSetTimeFrameAdapter extends BaseAppQuickAdapter<CourseHour, BaseViewHolder> {

    public CourseSetTimeFrameAdapter(List<CourseHour> data) {
        super(R.layout.item_course_set_time_frame, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseHour item) {
        // The range is the two time strings joined by " - ", so a slot from A to B reads "A - B".
        helper.setText(R.id.tv_time_range, String.format("%s%s%s", item.start_time_inter, " - ", item.end_time_inter));
        ((ImageView) helper.getView(R.id.iv_switch)).setImageResource(TextUtils.isEmpty(item.t_time_interval_id) ? R.drawable.icon_switch_no : R.drawable.icon_switch_yes);
    }
}

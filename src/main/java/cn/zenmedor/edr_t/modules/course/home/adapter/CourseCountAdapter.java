/*
 * Binds one row per weekday course count. The row whose week equals todayWeek is labelled 今天, and
 * the row whose week equals checkedWeek gets white text on a green oval. The host sets both week
 * fields, and each setter redraws every row through notifyDataSetChanged.
 */
package cn.zenmedor.edr_t.modules.course.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseCount;
import cn.zenmedor.edr_t.utils.CommonUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseCountAdapter extends BaseAppQuickAdapter<CourseCount, BaseViewHolder> {
    private int todayWeek;
    private int checkedWeek;

    public CourseCountAdapter(List<CourseCount> data) {
        super(R.layout.item_course_schedule_count, data);
    }

    /**
     * checkedWeek starts at 0, so the first call also selects today. A later call keeps a
     * selection already made: setCheckedWeek(3) followed by setTodayWeek(5) leaves week 3
     * highlighted.
     */
    public void setTodayWeek(int todayWeek) {
        this.todayWeek = todayWeek;
        if (checkedWeek <= 0) {
            checkedWeek = todayWeek;
        }
        notifyDataSetChanged();
    }

    public void setCheckedWeek(int checkedWeek) {
        this.checkedWeek = checkedWeek;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCount item) {
        // week is 1-based here, so week 1 reads position 0 of the weekday strings.
        helper.setText(R.id.tv_week, item.week == todayWeek ? "今天" : CommonUtil.getWeekStringForPosition(item.week - 1));
        TextView tvCourseCount = helper.getView(R.id.tv_count);
        tvCourseCount.setText(String.valueOf(item.count));
        tvCourseCount.setTextColor(checkedWeek == item.week ? Color.WHITE : ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
        // Resource 0 clears the background, so a recycled row that was highlighted loses its green
        // oval.
        tvCourseCount.setBackgroundResource(checkedWeek == item.week ? R.drawable.shape_oval_solid_green_46b82e : 0);
    }

}

/*
 * Holds a row of days for a week-style strip: each row shows a weekday label and a count, and the
 * row whose date equals the checked date is drawn highlighted. The caller picks the highlighted
 * day through setCheckedDate, which redraws every row.
 */
package cn.zenmedor.edr_t.modules.course.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaySummary;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DaySummaryAdapter extends BaseAppQuickAdapter<DaySummary, BaseViewHolder> {
    /**
     * Compared against each item's int date. It starts at 0, so no row is highlighted until a date
     * is set, unless an item's date is 0.
     */
    private long checkedDate;

    public DaySummaryAdapter(List<DaySummary> dataList) {
        super(R.layout.item_homework_day_summary, dataList);
    }

    public void setCheckedDate(long checkedDate) {
        this.checkedDate = checkedDate;
        // The whole list is redrawn because both the previously checked row and the new one must
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DaySummary item) {
        helper.setText(R.id.tv_week, item.week);
        TextView tvNum = helper.getView(R.id.tv_num);
        tvNum.setText(String.valueOf(item.nums));
        // When the dates match, the oval background and white text mark the selection. Otherwise
        // the background is cleared and the color reset, so a recycled row keeps no highlight.
        tvNum.setBackgroundResource(checkedDate == item.date ? R.drawable.shape_oval_solid_green_46b82e : 0);
        tvNum.setTextColor(checkedDate == item.date ? Color.WHITE : ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
    }
}

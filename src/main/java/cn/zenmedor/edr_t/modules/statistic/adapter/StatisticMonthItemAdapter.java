/*
 * Renders one row per StatisticMonth, showing the lesson count, the money value and the month
 * number. The month is worked out from the entry's seconds timestamp through one Calendar that
 * every row bind reuses.
 */
package cn.zenmedor.edr_t.modules.statistic.adapter;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticMonth;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

public class StatisticMonthItemAdapter extends BaseAppQuickAdapter<StatisticMonth, BaseViewHolder> {
    /**
     * Shared by every convert call and overwritten on each bind, so it holds only the most recent
     * row's time. Calls to it must stay on the thread that binds rows.
     */
    Calendar calendar = Calendar.getInstance();

    public StatisticMonthItemAdapter(List<StatisticMonth> data) {
        super(R.layout.item_statistic_month, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticMonth item) {
        helper.setText(R.id.tv_course_num, String.valueOf(item.count))
                .setText(R.id.tv_income, String.valueOf(item.money));
        // year_month is in seconds
        calendar.setTimeInMillis(item.year_month * 1000L);
        // Calendar.MONTH counts from zero, so the +1 is needed. For example, a March timestamp
        // gives MONTH 2, and the row shows "3" followed by the suffix. The default time zone
        // decides which month a boundary timestamp falls in.
        helper.setText(R.id.tv_time, String.format("%s%s", calendar.get(Calendar.MONTH) + 1, "月"));

    }
}

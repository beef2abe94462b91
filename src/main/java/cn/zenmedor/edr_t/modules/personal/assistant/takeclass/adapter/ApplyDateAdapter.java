/*
 * Binds one row per TakeClassDate: a weekday label, the date of the row's first time interval, and
 * a nested two-column grid of that row's intervals drawn by ApplyDateRangeAdapter. Child clicks
 * from the nested grid are relayed to this adapter's own child-click listener. As a result, one
 * listener receives both the row's clear button and the buttons inside the grid.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.utils.CommonUtil;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplyDateAdapter extends BaseAppQuickAdapter<TakeClassDate, BaseViewHolder> {

    public ApplyDateAdapter(List<TakeClassDate> data) {
        super(R.layout.item_take_class_apply_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassDate item) {
        helper.addOnClickListener(R.id.tb_clear);

        // The week is shifted down by one before the lookup, so a week value of 1 maps to position
        // 0.
        helper.setText(R.id.tv_week, "周" + CommonUtil.getWeekStringForPosition(item.week-1));

        // Starts empty so a recycled row never keeps an earlier item's date when the list is empty
        // or its first start time is not a number.
        String date = "";
        List<TakeClassDate.TimeIntervalBean> list = item.time_interval;
        if (list != null && list.size() > 0) {
            try {
                date = Formatter.formatDate_yyyy_mm_dd(Long.parseLong(list.get(0).start_time_interval_data));
            } catch (NumberFormatException e) {
            }
        }
        helper.setText(R.id.tv_date, date);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new inner adapter and layout manager are built on every bind, so the grid always shows
        // the current item's intervals.
        ApplyDateRangeAdapter applyDateRangeAdapter = new ApplyDateRangeAdapter(list);
        recyclerView.setAdapter(applyDateRangeAdapter);
        // The relay passes the inner adapter and the position inside the grid, not the outer row
        // position, so the listener must tell the two sources apart by adapter or view id.
        applyDateRangeAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(adapter, view, position);
            }
        }));
    }
}

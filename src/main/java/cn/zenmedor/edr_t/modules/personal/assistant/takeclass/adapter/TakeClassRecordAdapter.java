/*
 * Binds one row per TakeClassRecord: its class-hour total, the formatted add_time, and a nested
 * two-column grid of the record's TakeRange entries that shows only when expand is set. A click on
 * the detail button is registered for the adapter's listener.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassRecord;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakeClassRecordAdapter extends BaseAppQuickAdapter<TakeClassRecord, BaseViewHolder> {

    public TakeClassRecordAdapter(List<TakeClassRecord> data) {
        super(R.layout.item_take_class_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassRecord item) {
        helper.addOnClickListener(R.id.tb_detail);

        // %s accepts total_class_hours whatever its type, and a fixed suffix follows it.
        helper.setText(R.id.tv_course, String.format("%s课时", item.total_class_hours));
        // add_time goes to the formatter as it is, without the Long parsing the other adapters
        // apply.
        helper.setText(R.id.tv_date, Formatter.formatDate_mm_dd_hh_ss2(item.add_time));

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_time_ranges);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Visibility is set on every bind, so a recycled row follows the current item's expand
        // flag. The grid is still filled with item.list even while hidden.
        recyclerView.setVisibility(item.expand ? View.VISIBLE : View.GONE);
        TakeClassTimeRangeAdapter takeClassTimeRangeAdapter = new TakeClassTimeRangeAdapter(item.list);
        recyclerView.setAdapter(takeClassTimeRangeAdapter);
    }
}

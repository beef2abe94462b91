/*
 * Shows one cell per TakeClassDate with its weekday label and count. The cell whose week equals
 * the value passed to setCheckedWeek is highlighted.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.utils.CommonUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TakeClassDateWeekAdapter extends BaseAppQuickAdapter<TakeClassDate, BaseViewHolder> {

    /**
     * Compared with item.week, not the list position. It starts at 0, so no cell is highlighted
     * before a selection is set unless some item has week 0.
     */
    private int checkedWeek;

    public TakeClassDateWeekAdapter(List<TakeClassDate> data) {
        super(R.layout.item_take_class_date_week, data);
    }

    public void setCheckedWeek(int checkedWeek) {
        this.checkedWeek = checkedWeek;
        // A full refresh rebinds both the previously highlighted cell and the newly selected one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeClassDate item) {
        helper.setText(R.id.tv_week, CommonUtil.getWeekStringForPosition(item.week-1));

        TextView numTextView = helper.getView(R.id.tv_num);
        numTextView.setText(String.valueOf(item.count));
        // Resource 0 removes the background, which undoes the highlight on recycled cells.
        numTextView.setBackgroundResource(checkedWeek == item.week ? R.drawable.shape_oval_solid_green_46b82e : 0);
        numTextView.setTextColor(checkedWeek == item.week ? 0xFFFFFFFF : ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346));
    }
}

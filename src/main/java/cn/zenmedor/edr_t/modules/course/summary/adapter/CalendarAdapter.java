/*
 * Renders calendar day cells. A checked day gets a green oval background and bold white 15sp text.
 * Other days get no background and 14sp text, darker when the day belongs to the month given to
 * setMonth and grey otherwise.
 */
package cn.zenmedor.edr_t.modules.course.summary.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.CalendarDay;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CalendarAdapter extends BaseAppQuickAdapter<CalendarDay, BaseViewHolder> {

  /**
   * Compared against each CalendarDay's month. It stays 0 until setMonth is called, and a new
   * value affects only rows bound after the call.
   */
  private int month;

  public CalendarAdapter(List<CalendarDay> data) {
    super(R.layout.item_calendar_day, data);
  }

  public void setMonth(int month) {
    this.month = month;
  }

  @Override
  protected void convert(BaseViewHolder holder, CalendarDay item) {
    TextView tvDay = holder.getView(R.id.tv_day);

    if (item.checked) {
      tvDay.setBackgroundResource(R.drawable.shape_oval_solid_green_46b82e);
    } else {
      // Resource 0 clears the background, so a recycled cell does not keep the checked oval.
      tvDay.setBackgroundResource(0);
    }

    tvDay.setTypeface(item.checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

    tvDay.setTextSize(item.checked ? 15 : 14);

    if (item.month == month) {
      tvDay.setTextColor(!item.checked ? ContextCompat.getColor(App.getInstance(), R.color.colorBlack293346) : Color.WHITE);
    } else {
      tvDay.setTextColor(!item.checked ? ContextCompat.getColor(App.getInstance(), R.color.colorGrayABBAC1) : Color.WHITE);
    }

    tvDay.setText(String.valueOf(item.day));
  }
}

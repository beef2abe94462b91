/*
 * Bottom-anchored dialog that shows one month as a grid of 42 CalendarDay cells starting on a
 * Monday, lets the user mark one day, and hands that day to an OnDateChooseListener on confirm.
 * The calendar field holds the shown month. The previous and next buttons shift it, redraw the
 * header and rebuild the grid. checkedDay tracks the single marked cell across taps and rebuilds.
 * Today's cell starts marked whenever it falls inside the grid.
 */
package cn.zenmedor.edr_t.modules.course.summary.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.summary.adapter.CalendarAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseDateDialog extends BaseDialog {
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.ll_weeks)
    LinearLayout llWeeks;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The one cell currently marked; null means nothing is chosen, and confirm is then refused.
     */
    private CalendarDay checkedDay;
    /**
     * Month being shown. Grid building works on a clone set to day 1, so only its year and month
     * matter.
     */
    private Calendar calendar = Calendar.getInstance();
    private CalendarAdapter calendarAdapter;
    /**
     * Today's year, 0-based month and day, taken once at construction and compared against each
     * cell to pre-mark today.
     */
    private int nowYear = calendar.get(Calendar.YEAR);//获取现在年
    private int nowMonth = calendar.get(Calendar.MONTH);//获取现在月份
    private int nowDay = calendar.get(Calendar.DATE);//获取现在几日
    private OnDateChooseListener onDateChooseListener;

    public ChooseDateDialog(@NonNull Context context) {
        super(context);
        showYearMonthText();
        // Seven columns, one per weekday, Monday to Sunday.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        calendarAdapter = new CalendarAdapter(null);
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));


        recyclerView.setAdapter(calendarAdapter);
        // The old mark is cleared before the new one is set, so at most one cell has checked true;
        // notifyDataSetChanged redraws both cells.
        calendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (checkedDay != null) {
                checkedDay.checked = false;
                checkedDay=null;
            }
            CalendarDay item = calendarAdapter.getItem(position);
            if (item != null) {
                item.checked = true;
                checkedDay = item;
                calendarAdapter.notifyDataSetChanged();
            }
        });
        calendarAdapter.setNewData(createScheduleDayOfMonth());
    }


    private void showYearMonthText() {
        int chooseYear = calendar.get(Calendar.YEAR);
        // MONTH is 0-based, so adding 1 gives the calendar month: index 0 shows as 1月.
        int chooseMonth = calendar.get(Calendar.MONTH) + 1;
        tvYearMonth.setText(String.format("%s%s%s%s", chooseYear, "年", chooseMonth, "月"));
    }

    /**
     * 生成排课日历数据
     */
    private List<CalendarDay> createScheduleDayOfMonth() {
        // Reset so that a mark from another month does not survive; it is set again below only if
        // today lies in the new grid.
        checkedDay = null;
        //从当月1日所在周的周一开始
        Calendar clone =(Calendar)calendar.clone();
        clone.set(Calendar.DATE, 1);
        int weekFirstDay = Calendar.MONDAY;
        int weekOfFirstDay = clone.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7 and MONDAY is 2. A Wednesday 1st (4) gives
        // gap -2, landing in the previous month; a Sunday 1st (1) gives +1, landing on the 2nd.
        int gap = weekFirstDay - weekOfFirstDay;
        clone.add(Calendar.DATE, gap);
        // 日历显示共计42天，分为6行
        List<CalendarDay> list = new ArrayList<>();
        int firstDayOfTheMonth = clone.get(Calendar.DAY_OF_MONTH);
        // Only a Sunday 1st lands after the 1st while staying in the same month. Stepping back 7
        // days moves the start to the Monday six days before, so the 1st is always in the first
        // row; a Monday 1st gives gap 0 and is kept.
        if ((clone.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) && firstDayOfTheMonth != 1) {
            clone.add(Calendar.DATE, -7);
        }
        // Exactly 42 cells, 6 rows of 7, covering the whole month plus leading and trailing days
        // of the neighbouring months.
        while (list.size() < 7 * 6) {
            CalendarDay date = new CalendarDay();
            date.year = clone.get(Calendar.YEAR);
            date.month = clone.get(Calendar.MONTH);
            date.day = clone.get(Calendar.DATE);
            // Today is pre-marked and recorded as checkedDay, so confirm works without a tap when
            // today is visible.
            boolean checked = date.year == nowYear && date.month == nowMonth && date.day == nowDay;
            date.checked = checked;
            if (checked){
                checkedDay=date;
            }
            list.add(date);
            clone.add(Calendar.DATE, 1);
        }
        return list;
    }

    private void previousMonth() {
        checkedDay = null;
        // Calendar.add rolls the year over, so month index 0 minus one becomes index 11 of the
        // previous year.
        calendar.add(Calendar.MONTH, -1);
        showYearMonthText();
        // Rebuilding clears checkedDay, then the adapter receives the new cells and the new
        // 0-based month.
        calendarAdapter.setNewData(createScheduleDayOfMonth());
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));
    }

    private void nextMonth() {
        checkedDay = null;
        calendar.add(Calendar.MONTH, 1);
        showYearMonthText();
        calendarAdapter.setNewData(createScheduleDayOfMonth());
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_choose_date;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }


    /**
     * Cancel just dismisses. Confirm shows a toast and stays open while nothing is marked;
     * otherwise it reports the marked day to the listener, if one is set, and dismisses.
     */
    @OnClick({R.id.ib_previous_page, R.id.ib_next_page, R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_previous_page:
                previousMonth();
                break;
            case R.id.ib_next_page:
                nextMonth();
                break;
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                if (checkedDay==null){
                    Toast.makeText(getContext(),"请选择日期",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onDateChooseListener!=null){
                    onDateChooseListener.onDateChoose(checkedDay);
                }
                dismiss();
                break;
        }
    }

    /**
     * Optional; with no listener set, confirm still dismisses.
     */
    public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
    }

    /**
     * Receives the marked CalendarDay, whose month field is 0-based.
     */
    public interface OnDateChooseListener {
        void onDateChoose(CalendarDay calendarDay);
    }

    /**
     * Releases the view bindings held in unbinder, if any were made.
     */
    @Override
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

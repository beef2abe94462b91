/*
 * Lets the user pick time slots, day by day, and returns the picked slots to the calling screen.
 * initData asks the presenter for the schedule, and the answer arrives later in showTakeClassDate,
 * which fills the seven-column day grid and shows the first day's slots. Tapping a day hands that
 * day's own interval list to the slot list, so toggling a slot flips `checked` directly on the
 * objects the day grid still holds. On confirm, only the checked slots of each day are copied and
 * returned with RESULT_OK under the key "dates".
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.TakeClassDateRangeAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.TakeClassDateWeekAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDateRoot;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter.ChooseTakeDatePresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.ChooseTakeDateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseTakeDateActivity extends BaseCompatActivity<ChooseTakeDatePresenter> implements ChooseTakeDateView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_sure)
    TextView tbSure;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.recycler_view_week)
    RecyclerView recyclerViewWeek;
    @BindView(R.id.recycler_time_range)
    RecyclerView recyclerTimeRange;

    /**
     * The week adapter owns the day list; the range adapter only shows one day's interval list at
     * a time, so the confirm step reads all selections back from this adapter.
     */
    TakeClassDateWeekAdapter takeClassDateWeekAdapter;
    TakeClassDateRangeAdapter takeClassDateRangeAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Seven columns, so the day cells wrap into week rows.
        recyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 7));

        takeClassDateWeekAdapter = new TakeClassDateWeekAdapter(null);
        recyclerViewWeek.setAdapter(takeClassDateWeekAdapter);
        // The listener reads takeClassDateRangeAdapter, which is assigned further down; this works
        // because no click can arrive before initView returns.
        takeClassDateWeekAdapter.setOnItemClickListener((adapter, view, position) -> {
            TakeClassDate takeClassDate = takeClassDateWeekAdapter.getItem(position);
            if (takeClassDate == null) return;
            takeClassDateWeekAdapter.setCheckedWeek(takeClassDate.week);
            // The same list object is passed, not a copy, so checks made on one day are kept after
            // switching to another day and back.
            takeClassDateRangeAdapter.setNewData(takeClassDate.time_interval);
        });

        recyclerTimeRange.setLayoutManager(new LinearLayoutManager(this));
        // Without this, notifyItemChanged on a toggled row would run the default cross-fade change
        // animation.
        RecyclerView.ItemAnimator animator = recyclerTimeRange.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        takeClassDateRangeAdapter = new TakeClassDateRangeAdapter(null);
        recyclerTimeRange.setAdapter(takeClassDateRangeAdapter);
        takeClassDateRangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TakeClassDate.TimeIntervalBean timeInterval = takeClassDateRangeAdapter.getItem(position);
            if (timeInterval == null) return;
            if (view.getId() == R.id.ib_switch) {
                // Only is_sure "1" can be toggled; "2" and "3" show a message and leave the slot
                // unchanged, and any other value is ignored.
                if ("1".equals(timeInterval.is_sure)) {
                    timeInterval.checked = !timeInterval.checked;
                    try {
                        // If the refresh throws, the flag stays flipped but the row is not
                        // redrawn.
                        takeClassDateRangeAdapter.notifyItemChanged(position);
                    } catch (Exception ignored) {
                    }
                } else if ("2".equals(timeInterval.is_sure)) {
                    showToast("该时段不满足设置条件!");
                } else if ("3".equals(timeInterval.is_sure)) {
                    showToast("该时段已申请!");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Asynchronous: the adapters stay empty until showTakeClassDate is called.
        mPresenter.getTakeClassDate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_take_date;
    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                super.onBackPressed();
                break;
            case R.id.tb_sure:
                // Returns silently if no data has loaded yet.
                if (takeClassDateWeekAdapter == null) return;
                List<TakeClassDate> useDates = takeClassDateWeekAdapter.getData();
                if (useDates.size() <= 0) return;
                // Builds new day objects holding only checked slots, so the loaded data is left
                // unchanged. Example: Monday with A checked and B unchecked, and Tuesday with
                // nothing checked, gives [Monday: [A]].
                List<TakeClassDate> allDates = new ArrayList<>();
                for (TakeClassDate week : useDates) {
                    List<TakeClassDate.TimeIntervalBean> weekIntervals = week.time_interval;
                    if (weekIntervals != null && weekIntervals.size() > 0) {
                        List<TakeClassDate.TimeIntervalBean> checkIntervals = new ArrayList<>();
                        for (TakeClassDate.TimeIntervalBean interval : weekIntervals) {
                            if (interval.checked) checkIntervals.add(interval);
                        }
                        // Days with no checked slot are dropped, and so are days whose interval
                        // list is null or empty.
                        if (checkIntervals.size() <= 0) continue;
                        TakeClassDate takeClassDate = new TakeClassDate();
                        takeClassDate.week = week.week;
                        takeClassDate.time_interval = checkIntervals;
                        allDates.add(takeClassDate);
                    }
                }
                if (allDates.size() <= 0) {
                    showToast("请选择您要申请代课的时段!");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the result in onActivityResult under "dates"; the cast lets the
                // list travel as a Serializable extra.
                intent.putExtra("dates", (Serializable) allDates);
                setResult(RESULT_OK, intent);
                ChooseTakeDateActivity.this.finish();
                break;
        }
    }

    @Override
    public void showTakeClassDate(TakeClassDateRoot data) {
        // A null response keeps whatever the adapters already show.
        if (data == null) return;
        takeClassDateWeekAdapter.setNewData(data.list);
        tvTitle.setText(data.section_data);
        // Selects the first day by default; an empty list leaves the slot list empty.
        if (data.list != null && data.list.size() > 0) {
            takeClassDateWeekAdapter.setCheckedWeek(data.list.get(0).week);
            takeClassDateRangeAdapter.setNewData(data.list.get(0).time_interval);
        }
    }
}

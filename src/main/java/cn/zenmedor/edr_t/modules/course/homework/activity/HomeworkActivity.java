/*
 * Shows the homework list for one selected day of a week and filters it by publish state. initData
 * passes the incoming millisecond timestamp, as seconds, to the presenter's getWeeks. showDays
 * then picks the checked day, fills the seven-column week strip and starts a refresh. That
 * refresh's onRefresh asks getHomeworksByDateType for the current type and checkedDate, and
 * showHomeworks or errorData end it. The date dialog restarts this chain from getWeeks, while
 * tapping a day or changing the type only triggers a new refresh, so timestamp, checkedDate and
 * type are the state every reload reads.
 */
package cn.zenmedor.edr_t.modules.course.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.homework.adapter.DaySummaryAdapter;
import cn.zenmedor.edr_t.modules.course.homework.adapter.HomeworkAdapter;
import cn.zenmedor.edr_t.modules.course.homework.adapter.HomeworkRootAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaySummary;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaysRoot;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkRoot;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.presenter.HomeworkPresenter;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkView;
import cn.zenmedor.edr_t.modules.course.homework.widget.ChooseTypeDialog;
import cn.zenmedor.edr_t.modules.course.summary.entity.CalendarDay;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 作业列表
 *
 */
public class HomeworkActivity extends BaseCompatActivity<HomeworkPresenter> implements HomeworkView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view_week)
    RecyclerView recyclerViewWeek;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tb_type)
    TextView tbType;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;

    /**
     * Both dialogs are created on the first click, reused afterwards and unbound in onDestroy.
     */
    private ChooseDateDialog chooseDateDialog;
    private ChooseTypeDialog chooseTypeDialog;
    private DaySummaryAdapter daySummaryAdapter;
    private HomeworkRootAdapter homeworkRootAdapter;
    /**
     * Reference time in milliseconds; it is divided by 1000 before every presenter call and when
     * matching days.
     */
    private long timestamp;
    /**
     * Start of the selected day in seconds, as held in DaySummary.date; it stays zero until a day
     * is chosen.
     */
    private long checkedDate;
    /**
     * Publish-state filter sent with each homework request: 0 not published, 1 published, -1 all.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        // Seven columns lay the DaySummary items out so that each row holds seven days.
        recyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false));
        recyclerViewWeek.setAdapter(daySummaryAdapter = new DaySummaryAdapter(null));
        daySummaryAdapter.setOnItemClickListener((adapter, view, position) -> {
            DaySummary daySummary = daySummaryAdapter.getItem(position);
            if (daySummary == null) return;
            // Tapping the day already checked does nothing; a new day clears the old list first,
            // so its items are not shown while the new day loads.
            if (checkedDate != daySummary.date) {
                checkedDate = daySummary.date;
                daySummaryAdapter.setCheckedDate(checkedDate);
                homeworkRootAdapter.setNewData(null);
                refreshLayout.autoRefresh();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(homeworkRootAdapter = new HomeworkRootAdapter(null));
        // Item clicks from this adapter land in onItemClick, which acts only when the source is a
        // HomeworkAdapter.
        homeworkRootAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra is read as milliseconds and defaults to 0 when absent; the presenter receives
        // seconds.
        timestamp = getIntent().getLongExtra("timestamp", 0);
        mPresenter.getWeeks(timestamp / 1000L);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Runs on every autoRefresh and on onRestart, always with the current type and
        // checkedDate.
        mPresenter.getHomeworksByDateType(type, checkedDate);
    }

    @Override
    public void showDays(DaysRoot daysRoot) {
        // The title opens the date dialog, so it becomes clickable once any response arrives, even
        // one with no days.
        tvTitle.setClickable(true);
        if (daysRoot != null && daysRoot.data != null && daysRoot.data.size() > 0) {
            tvTitle.setText(daysRoot.date);
            // Milliseconds to seconds. DaySummary.date is the day's midnight, so any time within
            // that day (e.g. the current time passed on the first open) checks it.
            long timestampSeconds = timestamp / 1000L;
            for (DaySummary daySummary : daysRoot.data) {
                if (timestampSeconds >= daySummary.date && timestampSeconds < daySummary.date + 24 * 3600L) {
                    checkedDate = daySummary.date;
                    break;
                }
            }
            // When the loop finds no matching day and checkedDate is still 0, the first day of the
            // returned data is checked instead.
            if (checkedDate <= 0) {
                checkedDate = daysRoot.data.get(0).date;
            }
            daySummaryAdapter.setCheckedDate(checkedDate);
            daySummaryAdapter.setNewData(daysRoot.data);
            // Loads the homework for the checked day through onRefresh.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void errorData(boolean isCache) {
        super.errorData(isCache);
        // Only a failure that is not a cache one ends the refresh; the null check covers a call
        // after unbind has cleared refreshLayout.
        if (!isCache && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showHomeworks(List<HomeworkRoot> homeworkRoots) {
        // Ends the refresh and replaces the whole list with the new result.
        refreshLayout.finishRefresh();
        homeworkRootAdapter.setNewData(homeworkRoots);
    }

    @OnClick({R.id.ib_back, R.id.tv_title, R.id.tb_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_title:
                if (chooseDateDialog == null) {
                    chooseDateDialog = new ChooseDateDialog(this);
                    chooseDateDialog.setOnDateChooseListener((CalendarDay day) -> {
                        // The chosen day is formatted and parsed back in the default time zone,
                        // giving that day's midnight in milliseconds. The month is increased by
                        // one, so a month value of 0 becomes 1.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        try {
                            Date chosenDate = format.parse(String.format("%s年%s月%s日", String.valueOf(day.year), String.valueOf(day.month + 1), String.valueOf(day.day)));
                            if (chosenDate != null) {
                                timestamp = chosenDate.getTime();
                                homeworkRootAdapter.setNewData(null);
                                // A new date reloads the week from getWeeks; showDays then checks
                                // the day that contains the new timestamp.
                                mPresenter.getWeeks(timestamp / 1000L);
                            }
                        } catch (Exception ignored) {
                        }
                    });
                }
                chooseDateDialog.show();
                break;
            case R.id.tb_type:
                if (chooseTypeDialog == null) {
                    chooseTypeDialog = new ChooseTypeDialog(this);
                    chooseTypeDialog.setOnDialogViewClickListener(typeView -> {
                        int newType;
                        // Each option maps to a type code and sets the button text; an unknown id
                        // falls back to -1 and keeps the current text.
                        switch (typeView.getId()) {
                            case R.id.tb_not_published:
                                newType = 0;
                                tbType.setText("未发布");
                                break;
                            case R.id.tb_published:
                                newType = 1;
                                tbType.setText("已发布");
                                break;
                            case R.id.tb_all:
                                newType = -1;
                                tbType.setText("类型");
                                break;
                            default:
                                newType = -1;
                                break;
                        }
                        // Only a changed filter triggers a reload; the dialog is dismissed in both
                        // cases.
                        if (type != newType) {
                            type = newType;
                            refreshLayout.autoRefresh();
                        }
                        chooseTypeDialog.dismiss();
                    });
                }
                chooseTypeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are unbound and released before super.onDestroy runs.
        if (chooseTypeDialog != null) {
            chooseTypeDialog.unbind();
            chooseTypeDialog = null;
        }

        if (chooseDateDialog != null) {
            chooseDateDialog.unbind();
            chooseDateDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items from a HomeworkAdapter open a screen; clicks coming from other adapters are
        // ignored.
        if (adapter instanceof HomeworkAdapter) {
            UserHomework userHomework = ((HomeworkAdapter) adapter).getItem(position);
            if (userHomework == null) return;
            // Status 0 opens AssignHomeworkActivity and any other status opens
            // HomeworkDetailActivity; both receive the item as the userHomework extra.
            if (userHomework.status == 0) {
                startActivity(new Intent(this, AssignHomeworkActivity.class).putExtra("userHomework", userHomework));
            } else {
                startActivity(new Intent(this, HomeworkDetailActivity.class).putExtra("userHomework", userHomework));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list for the current type and date whenever the activity restarts, calling
        // onRefresh directly instead of autoRefresh.
        onRefresh(refreshLayout);
    }
}

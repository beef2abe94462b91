/*
 * Lists the students of the lessons on one chosen day and opens a student's comment records when
 * tapped. Nothing loads until a day is picked in ChooseDateDialog. The pick sets the title, stores
 * that day's midnight as epoch seconds in date, clears the list and starts a refresh. onRefresh
 * then passes date to the presenter, whose answer arrives in showStudentList or errorData.
 */
package cn.zenmedor.edr_t.modules.course.summary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.summary.adapter.SummaryStudentAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.modules.course.summary.presenter.SummaryStudentListPresenter;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.SummaryStudentListView;
import cn.zenmedor.edr_t.modules.course.summary.widget.ChooseDateDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 上课点评课次学生列表
 */
public class SummaryStudentListActivity extends BaseCompatActivity<SummaryStudentListPresenter> implements SummaryStudentListView,
        OnRefreshListener {

    @BindView(R.id.tb_choose_date)
    TextView tbChooseDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    SummaryStudentAdapter summaryStudentAdapter;
    ChooseDateDialog chooseDateDialog;

    /**
     * Epoch seconds of the chosen day's midnight in the device time zone, kept as text; null until
     * a day is chosen.
     */
    String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summary_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        tvTitle.setText("请先选择时间");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(summaryStudentAdapter = new SummaryStudentAdapter(null));
        summaryStudentAdapter.setOnItemClickListener((adapter, view, position) -> {
            SummaryStudent summaryStudent = summaryStudentAdapter.getItem(position);
            if (summaryStudent != null) {
                // The whole SummaryStudent is passed as a serializable extra, which
                // StudentCourseSummaryActivity reads under the key student.
                startActivity(new Intent(this, StudentCourseSummaryActivity.class)
                        .putExtra("student", summaryStudent));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getStudentList(date);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void showStudentList(List<SummaryStudent> list) {
        refreshLayout.finishRefresh();
        // Replaces the whole list, since this screen has no paging.
        summaryStudentAdapter.setNewData(list);
    }

    @OnClick({R.id.ib_back, R.id.tb_choose_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_choose_date:
                // The dialog and its listener are built on the first tap and reused after that.
                if (chooseDateDialog == null) {
                    chooseDateDialog = new ChooseDateDialog(this);
                    chooseDateDialog.setOnDateChooseListener(dateSelect -> {
                        // The picked fields are turned into text and parsed back with this
                        // pattern, which gives a Date at midnight in the default time zone.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        try {
                            // One is added to month before formatting, so a month value of 0
                            // becomes 1月; the title shows only the month and day.
                            String date = String.format("%s年%s月%s日", String.valueOf(dateSelect.year),
                                    String.valueOf(dateSelect.month + 1), String.valueOf(dateSelect.day));
                            String showDate = String.format("%s月%s日",
                                    String.valueOf(dateSelect.month + 1), String.valueOf(dateSelect.day));
                            tvTitle.setText(showDate);
                            Date time = dateFormat.parse(date);
                            if (time != null) {
                                // Dividing getTime() by 1000 turns milliseconds into seconds; a
                                // parse failure jumps to the catch and skips the clear and refresh
                                // below.
                                this.date = String.valueOf(time.getTime() / 1000);
                            }
                            // Clearing first keeps the previous day's students off screen while
                            // the new list loads.
                            summaryStudentAdapter.setNewData(null);
                            refreshLayout.autoRefresh();
                        } catch (Exception e) {
                        }
                    });
                }
                chooseDateDialog.show();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is unbound and dropped before super.onDestroy so it no longer keeps this
        // activity.
        if (chooseDateDialog != null) {
            chooseDateDialog.unbind();
            chooseDateDialog = null;
        }
        super.onDestroy();
    }
}

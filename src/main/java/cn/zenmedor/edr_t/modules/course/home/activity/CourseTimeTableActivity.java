/*
 * Screen that shows the user's weekly course timetable with pull-to-refresh. initData starts an
 * automatic refresh, and its callback asks the presenter for the data. showTimeTableData and
 * errorData both end the refresh, so the indicator stops on success or failure. A tap on a day
 * opens CourseTimeFrameActivity for that week, and onRestart reloads the table.
 */
package cn.zenmedor.edr_t.modules.course.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.home.adapter.CourseTimeTableAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.TimeTable;
import cn.zenmedor.edr_t.modules.course.home.presenter.CourseTimeTablePresenter;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseTimeTableView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CourseTimeTableActivity extends BaseCompatActivity<CourseTimeTablePresenter> implements CourseTimeTableView, OnRefreshListener {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    CourseTimeTableAdapter courseTimeTableAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_time_table;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.course_time_table));
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseTimeTableAdapter = new CourseTimeTableAdapter(null);
        courseTimeTableAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimeTable timeTable = courseTimeTableAdapter.getItem(position);
            if(timeTable != null) {
                // Only the week number is passed; the frame screen loads its own data from it.
                startActivity(new Intent(this, CourseTimeFrameActivity.class).putExtra("week", timeTable.week));
            }
        });
        courseTimeTableAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        // Loading goes through the refresh layout, so the indicator shows and onRefresh fetches
        // the data.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getTimeTableData(user.user_id);
    }

    @Override
    public void errorData(boolean isShow) {
        super.errorData(isShow);
        // Ends the refresh so the indicator stops after a failed load.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        if(view.getId() == ibBack.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void showTimeTableData(List<TimeTable> timeTableList) {
        refreshLayout.finishRefresh();
        courseTimeTableAdapter.setNewData(timeTableList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns to the foreground, for example from the frame
        // screen, so changed frames show up. Exceptions are printed and ignored.
        try {
            mPresenter.getTimeTableData(user.user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Screen that lists the time frames of one weekday and toggles each for the user. initData reads
 * week from the intent, defaulting to 0, and loads the frames. A tap on a row sends a toggle
 * request. showSetTimeFrameResult flips that row's local state on success, so the list redraws
 * without reloading.
 */
package cn.zenmedor.edr_t.modules.course.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.home.adapter.CourseSetTimeFrameAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.presenter.CourseTimeFramePresenter;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseTimeFrameView;

import java.util.List;

public class CourseTimeFrameActivity extends BaseCompatActivity<CourseTimeFramePresenter> implements CourseTimeFrameView {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CourseSetTimeFrameAdapter setTimeFrameAdapter;
    /**
     * Set in initData. The tap handler sends it with each request.
     */
    int week;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_course_time_frame;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.set_course_time_frame));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setTimeFrameAdapter = new CourseSetTimeFrameAdapter(null);
        setTimeFrameAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseHour courseHour = setTimeFrameAdapter.getItem(position);
            if(courseHour != null) {
                // An empty or null t_time_interval_id sends 1, and any other value sends 2. The
                // position is sent along so the result can find the row.
                int isClass = TextUtils.isEmpty(courseHour.t_time_interval_id) ? 1 : 2;
                mPresenter.setTimeFrame(user.user_id, courseHour.time_inter_id, isClass, week, position);
            }
        });
        setTimeFrameAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        week = getIntent().getIntExtra("week", 0);
        mPresenter.getCourseTimeFrameData(user.user_id, week);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        if(view.getId() == ibBack.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void showTimeFrameData(List<CourseHour> courseHourList) {
        setTimeFrameAdapter.setNewData(courseHourList);
    }

    @Override
    public void showSetTimeFrameResult(boolean success, int position) {
        if(success) {
            CourseHour courseHour = setTimeFrameAdapter.getItem(position);
            if(courseHour != null) {
                // Flips the row locally: an empty id becomes "1" and a non-empty one becomes
                // empty, so the next tap sends the opposite value. A failed request leaves the row
                // as it was.
                courseHour.t_time_interval_id = TextUtils.isEmpty(courseHour.t_time_interval_id) ? "1" : "";
                setTimeFrameAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows a teacher's course home screen: a seven-column strip of per-day lesson counts above that
 * day's lessons, inside pull-to-refresh. Every reload goes through onRefresh, which asks the
 * presenter for the schedule of checkedWeek. Reloads come from a pull, initData, tapping a day, or
 * a successful substitute request. The presenter answers through showCourseScheduleData or
 * errorData, and both stop the spinner. Taps on a lesson's start button route by its substitution
 * and status codes to the classroom or to student feedback.
 */
package cn.zenmedor.edr_t.modules.course.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackStudentListActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.home.adapter.CourseCountAdapter;
import cn.zenmedor.edr_t.modules.course.home.adapter.CourseHourAdapter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseCount;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseSchedule;
import cn.zenmedor.edr_t.modules.course.home.presenter.CourseHomePresenter;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseHomeView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CourseHomeFragment extends BaseFragmentLazy<CourseHomePresenter> implements CourseHomeView, OnRefreshListener {
    private CourseCountAdapter courseCountAdapter;
    private CourseHourAdapter courseHourAdapter;

    @BindView(R.id.tv_date_range)
    TextView tvDateRange;
    @BindView(R.id.ib_clock)
    ImageView ibClock;
    @BindView(R.id.recycler_view_course_count)
    RecyclerView recyclerViewCourseCount;
    @BindView(R.id.recycler_view_course_hour)
    RecyclerView recyclerViewCourseHour;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * todayWeek comes from the reply's week_several and marks the current day. checkedWeek is the
     * day the user picked and is sent with each request. Both start at 0, so the first request
     * sends 0.
     */
    private int todayWeek;
    private int checkedWeek;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected void initView() {
        // Seven columns give one cell per weekday when the reply holds seven counts.
        recyclerViewCourseCount.setLayoutManager(new GridLayoutManager(getContext(), 7));
        courseCountAdapter = new CourseCountAdapter(null);
        // Picking a day stores its week value, moves the highlight and empties the lesson list so
        // old lessons do not show while the chosen day loads.
        courseCountAdapter.setOnItemClickListener((adapter, view, position) -> {
            //条目被点击
            final CourseCount courseCount = courseCountAdapter.getItem(position);
            if (courseCount != null) {
                checkedWeek = courseCount.week;
                courseCountAdapter.setCheckedWeek(checkedWeek);
                courseHourAdapter.setNewData(null);
                refreshLayout.autoRefresh();
            }
        });
        courseCountAdapter.bindToRecyclerView(recyclerViewCourseCount);

        recyclerViewCourseHour.setLayoutManager(new LinearLayoutManager(getContext()));
        //修复notifyItemChanged闪烁
        RecyclerView.ItemAnimator itemAnimator = recyclerViewCourseHour.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        courseHourAdapter = new CourseHourAdapter(null);
        // Child clicks are dispatched by view id, and a position with no item is ignored.
        courseHourAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final CourseHour courseHour = courseHourAdapter.getItem(position);
            if (courseHour == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_student_number:
                    // Flipping unfold and redrawing only that row expands or collapses its student
                    // list. A notify failure is logged rather than crashing.
                    courseHour.unfold = !courseHour.unfold;
                    try{
                        adapter.notifyItemChanged(position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.tb_start:
                    final String is_replace = courseHour.is_replace;//替课状态
                    final String state = courseHour.state;//课程状态 0-未上课 1-未上课-是上课时间 2-正在上课，3：上课中断 4-已下课

                    // Both is_replace "2" and "3" route on state. State "2" or "3" opens the
                    // classroom with the whole lesson as an extra. State "1" opens feedback for
                    // teacher_curriculum_id, unless user.is_autition_teacher is "1", which shows a
                    // toast instead. Any other is_replace value or state does nothing; for
                    // example, is_replace "3" with state "4" returns early.
                    if ("2".equals(is_replace)){
                        //2：替课中
                        if ("2".equals(state) || "3".equals(state)) {
                            //上课
                            final Intent intent = new Intent(getContext(), ClassroomActivity.class);
                            intent.putExtra("courseHour", courseHour);
                            startActivity(intent);
                        } else if ("1".equals(state)) {
                            //是上课时间
                            if (user != null && "1".equals(user.is_autition_teacher)) {//试课：1-试课 2-非试课，如果是试课就不能去填写反馈信息
                                showToast("正式课请到\"我的\"-\"教务助手\"-\"学员档案\"中添加课程反馈");
                            } else {
                                startActivity(new Intent(getContext(), FeedbackStudentListActivity.class)
                                        .putExtra("teacher_curriculum_id", courseHour.teacher_curriculum_id));
                            }
                        }
                    } else if ("3".equals(is_replace)) {
                        //3：被替
                        if ("4".equals(state)) {
                            //已下课
                            return;
                        }
                        if ("2".equals(state) || "3".equals(state)) {
                            //上课中
                            final Intent intent = new Intent(getContext(), ClassroomActivity.class);
                            intent.putExtra("courseHour", courseHour);
                            startActivity(intent);
                        } else if ("1".equals(state)) {
                            //是上课时间
                            if (user != null && "1".equals(user.is_autition_teacher)) {//试课：1-试课 2-非试课，如果是试课就不能去填写反馈信息
                                showToast("正式课请到\"我的\"-\"教务助手\"-\"学员档案\"中添加课程反馈");
                            } else {
                                startActivity(new Intent(getContext(), FeedbackStudentListActivity.class)
                                        .putExtra("teacher_curriculum_id", courseHour.teacher_curriculum_id));
                            }
                        }
                    }

            }
        });
        courseHourAdapter.bindToRecyclerView(recyclerViewCourseHour);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The null check skips the reload when the layout is not bound.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // The result arrives later through showCourseScheduleData or errorData; with no
            // presenter, no request is sent.
            mPresenter.getCourseSchedule(user.user_id, checkedWeek);
        }
    }

    @Override
    public void errorData(boolean isShow) {
        super.errorData(isShow);
        // Ends the spinner so a failed load does not leave it spinning.
        refreshLayout.finishRefresh();

    }

    @Override
    public void showCourseScheduleData(CourseSchedule courseSchedule) {
        // The spinner stops first, so it ends even if a later step throws.
        refreshLayout.finishRefresh();

        try {
            // week_several arrives as text, so "3" sets todayWeek to 3. A null or non-numeric
            // value is logged, and todayWeek keeps its previous value, which is 0 on the first
            // load.
            todayWeek = Integer.valueOf(courseSchedule.week_several);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        courseCountAdapter.setTodayWeek(todayWeek);
        // An empty section_data keeps the previous date label instead of blanking it.
        if (!TextUtils.isEmpty(courseSchedule.section_data)) {
            tvDateRange.setText(courseSchedule.section_data);
        }
        // Both adapters are replaced wholesale with the reply's lists.
        courseCountAdapter.setNewData(courseSchedule.list);
        courseHourAdapter.setNewData(courseSchedule.that_very_day_data);
    }

    //弹窗提示
    private void alertApplyDialog(CourseHour courseHour) {
        // Only the positive button shows a loading dialog and sends the lesson's curriculum id,
        // slot id and start and end times. The presenter reports back through
        // applySubstituteResult.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否申请由其他老师代课")
                .setPositiveButton("确定", (dialog, which) -> {
                    showAppLoadingDialog(false);
                    if (mPresenter != null) {
                        mPresenter.applySubstitute(courseHour.curriculum_id, courseHour.t_time_interval_id, courseHour.start_time_interval_data, courseHour.end_time_interval_data);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void applySubstituteResult(boolean succeed) {
        // The loading dialog closes on either outcome. Only success reloads, so the lesson's new
        // substitution state appears.
        hideAppLoadingDialog();
        if (succeed){
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ib_clock)
    public void onViewClicked() {
        // The clock button opens the full timetable screen.
        startActivity(new Intent(getContext(), CourseTimeTableActivity.class));
    }
}

/*
 * Shows one student's lesson comment records in pages and lets the teacher view their images, add
 * a comment or delete one. The student arrives as a serializable intent extra, and its
 * student_user_id is sent with every page request. Pull-to-refresh asks the presenter for the
 * first page and reaching the end asks for the next, with answers arriving in showStudentSummaries
 * or errorData. Tapping add or comment saves the row's record in StudentCourseSummaryDataHolder
 * and opens AddStudentSummaryWorkActivity, while updatePosition remembers that row so onRestart
 * can redraw it on return. Delete goes through a confirmation dialog and then the presenter, which
 * answers in deleteResult.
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
import cn.zenmedor.edr_t.modules.course.summary.adapter.StudentCourseSummaryAdapter;
import cn.zenmedor.edr_t.modules.course.summary.adapter.StudentWorkAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.modules.course.summary.presenter.StudentCourseSummaryPresenter;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.StudentCourseSummaryView;
import cn.zenmedor.edr_t.modules.course.summary.widget.CourseSummaryWorkDataHolder;
import cn.zenmedor.edr_t.modules.course.summary.widget.StudentCourseSummaryDataHolder;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.PictureType;
import cn.zenmedor.edr_t.widget.HintDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 学员点评记录页面
 */
public class StudentCourseSummaryActivity extends BaseCompatActivity<StudentCourseSummaryPresenter> implements StudentCourseSummaryView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    StudentCourseSummaryAdapter studentCourseSummaryAdapter;
    /**
     * Null when the intent carries no student; then no page request is ever sent.
     */
    SummaryStudent summaryStudent;

    /**
     * Row whose record was handed to the add page; -1 means none, and it keeps its value after the
     * return.
     */
    int updatePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_summary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        summaryStudent = (SummaryStudent) getIntent().getSerializableExtra("student");
        if (summaryStudent != null) {
            tvTitle.setText(String.format("%s(%s)", summaryStudent.true_name, summaryStudent.phone));
        }
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; the first page arrives through the refresh that initData starts.
        recyclerView.setAdapter(studentCourseSummaryAdapter = new StudentCourseSummaryAdapter(null));
        studentCourseSummaryAdapter.setOnLoadMoreListener(this, recyclerView);
        studentCourseSummaryAdapter.setOnItemClickListener(this);
        studentCourseSummaryAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, which requests the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // false asks for the first page, which replaces the list; onLoadMoreRequested passes true
        // to append the next page.
        if (summaryStudent != null)
            mPresenter.getStudentCourseSummaries(summaryStudent.student_user_id, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (summaryStudent != null)
            mPresenter.getStudentCourseSummaries(summaryStudent.student_user_id, true);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);
        // Stops only the indicator that started the failed request: the load-more footer or the
        // pull-to-refresh header.
        if (isLoadMore) {
            if (studentCourseSummaryAdapter != null)
                studentCourseSummaryAdapter.loadMoreFail();
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showStudentSummaries(List<StudentCourseSummary> list, boolean isLoadMore) {
        // Setting the empty view only once an answer arrives keeps the empty state hidden during
        // the first load.
        studentCourseSummaryAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        if (isLoadMore) {
            studentCourseSummaryAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                studentCourseSummaryAdapter.addData(list);
            }
        } else {
            refreshLayout.finishRefresh();
            studentCourseSummaryAdapter.setNewData(list);
        }
        // A short or missing page ends paging: 20 items leave load-more on, while 7 items turn it
        // off.
        if (list == null || list.size() < 20) studentCourseSummaryAdapter.loadMoreEnd();
    }

    @Override
    public void deleteResult(boolean isSuccess, int index) {
        hideAppLoadingDialog();
        // index is the position given to deleteCourseSummary; a failure leaves the row as it was.
        if (isSuccess) {
            try {
                if (studentCourseSummaryAdapter != null) {
                    studentCourseSummaryAdapter.notifyItemChanged(index);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.ib_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles only clicks raised by a StudentWorkAdapter: all of its images go into
        // CourseSummaryWorkDataHolder, and the browser opens at the tapped position.
        if (adapter instanceof StudentWorkAdapter) {
            StudentWorkAdapter workAdapter = (StudentWorkAdapter) adapter;
            List<WorksBean> worksBeans = workAdapter.getData();
            CourseSummaryWorkDataHolder.getInstance().save(worksBeans);
            startActivity(new Intent(this, PictureBrowseActivity.class)
                    .putExtra("type", PictureType.COURSE_SUMMARY_WORK)
                    .putExtra("position", position));
        }
    }

    /**
     * Created on the first delete tap and reused after that; released in onDestroy.
     */
    HintDialog hintDialog;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_add:
            case R.id.tv_comment:
                // Remembered so onRestart can redraw this row once the add page closes.
                updatePosition = position;
                StudentCourseSummary studentSummary = studentCourseSummaryAdapter.getItem(position);
                if (studentSummary != null) {
                    StudentCourseSummaryDataHolder.getInstance().save(studentSummary);
                    startActivity(new Intent(this, AddStudentSummaryWorkActivity.class)
                            .putExtra("student_user_id", summaryStudent.student_user_id));
                }
                break;
            case R.id.ib_delete:
                if (hintDialog == null) {
                    hintDialog = new HintDialog(this);
                    hintDialog.setMessage("确定删除该学员作品指导记录?");
                }
                // The listener is replaced on each delete tap so that it holds the current
                // position; only the tb_end button confirms.
                hintDialog.setOnDialogViewClickListener(clickedView -> {
                    if (clickedView.getId() == R.id.tb_end) {
                        StudentCourseSummary summary = studentCourseSummaryAdapter.getItem(position);
                        // A row with no saved comment has nothing to delete, so confirming does
                        // nothing for it.
                        if (summary != null && summary.student_works_comment != null) {
                            showAppLoadingDialog(false);
                            mPresenter.deleteCourseSummary(summary, position);
                        }
                    }
                });
                hintDialog.show();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the row opened on the add page so a newly saved comment shows; any exception is
        // ignored.
        if (updatePosition >= 0 && studentCourseSummaryAdapter != null) {
            try {
                studentCourseSummaryAdapter.notifyItemChanged(updatePosition);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is unbound and dropped before super.onDestroy so it no longer keeps this
        // activity.
        if (hintDialog != null) {
            hintDialog.unbind();
            hintDialog = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows the paged list of students for list type 1 and lets the teacher open one student's
 * homework or remind that student's parents. initData starts the refresh layout's auto refresh,
 * whose onRefresh asks the presenter for the first page, and scrolling to the end asks for the
 * next page through onLoadMoreRequested. The presenter answers through showHomeworks or errorData,
 * each told whether the call was a load-more, which decides between the adapter's load-more state
 * and the refresh header. The remind button opens a loading dialog that only remindParentsResult
 * hides.
 */
package cn.zenmedor.edr_t.modules.course.homework.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.adapter.NotSubmittedHomeworkUserAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.presenter.HomeworkStatePresenter;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeworkNotSubmittedFragment extends BaseFragmentLazy<HomeworkStatePresenter> implements HomeworkStateView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private NotSubmittedHomeworkUserAdapter notSubmittedHomeworkUserAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_not_submitted;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with no data, and the first refresh fills it through setNewData.
        notSubmittedHomeworkUserAdapter = new NotSubmittedHomeworkUserAdapter(null);
        recyclerView.setAdapter(notSubmittedHomeworkUserAdapter);
        // Binds load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        notSubmittedHomeworkUserAdapter.setOnLoadMoreListener(this, recyclerView);

        notSubmittedHomeworkUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserHomework userHomework = notSubmittedHomeworkUserAdapter.getItem(position);
            if (userHomework == null) {
                return;
            }
            // The whole UserHomework goes to the detail screen under the key userHomework, so the
            // entity has to be a type an Intent extra can carry.
            startActivity(new Intent(getContext(), HomeworkDetailActivity.class).putExtra("userHomework", userHomework));
        });

        notSubmittedHomeworkUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserHomework userHomework = notSubmittedHomeworkUserAdapter.getItem(position);
            if (userHomework == null) {
                return;
            }
            // Only the remind button is handled here, and clicks on any other child view do
            // nothing.
            if (view.getId() == R.id.tb_remind_parents) {
                // The dialog stays open until remindParentsResult hides it, whatever the outcome
                // of the request.
                showAppLoadingDialog(false);
                mPresenter.remindParents(userHomework.student_user_id);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more both ask for list type 1, and the boolean tells the presenter
        // whether to start paging again or fetch the next page.
        mPresenter.getUserHomeworkList(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getUserHomeworkList(1, true);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);

        // The null checks cover a failure that arrives after the adapter or views are gone, for
        // example once unbind has cleared refreshLayout.
        if (isLoadMore) {
            if (notSubmittedHomeworkUserAdapter != null) {
                notSubmittedHomeworkUserAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showHomeworks(boolean isLoadMore, List<UserHomework> userHomeworks) {
        if (isLoadMore) {
            notSubmittedHomeworkUserAdapter.loadMoreComplete();
            if (userHomeworks != null && userHomeworks.size() > 0) {
                notSubmittedHomeworkUserAdapter.addData(userHomeworks);
            }
        } else {
            // A refresh replaces the whole list, so rows from earlier pages are dropped.
            refreshLayout.finishRefresh();
            notSubmittedHomeworkUserAdapter.setNewData(userHomeworks);
        }

        // A page of fewer than 20 rows is taken as the last one, so load-more is switched off. A
        // refresh that returns 7 rows shows them and ends paging, 20 rows leave load-more open for
        // one more request, and a null list also ends paging.
        if (userHomeworks == null || userHomeworks.size() < 20) {
            notSubmittedHomeworkUserAdapter.loadMoreEnd();
        }
    }

    @Override
    public void remindParentsResult(boolean success) {
        hideAppLoadingDialog();
    }
}

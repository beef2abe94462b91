/*
 * Shows a two-column grid of submitted homework for a list type read from the fragment arguments,
 * with pull-to-refresh, paging and a tap that opens the homework detail. initData reads the type
 * before the auto refresh, and onRefresh and onLoadMoreRequested both send that type to the
 * presenter. Results come back through showHomeworks or errorData, which update either the
 * adapter's load-more state or the refresh header.
 */
package cn.zenmedor.edr_t.modules.course.homework.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.course.homework.activity.HomeworkDetailActivity;
import cn.zenmedor.edr_t.modules.course.homework.adapter.HomeworkAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.presenter.HomeworkStatePresenter;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeworkSubmittedFragment extends BaseFragmentLazy<HomeworkStatePresenter> implements HomeworkStateView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private HomeworkAdapter homeworkAdapter;
    /**
     * The list type sent with every request. initData sets it from the "type" argument and uses 2
     * when the key is absent, and it stays 0 when the fragment has no arguments at all.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_submitted;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,false));

        // The list starts empty until the first refresh fills it.
        homeworkAdapter = new HomeworkAdapter(null, true);
        recyclerView.setAdapter(homeworkAdapter);
        homeworkAdapter.setOnLoadMoreListener(this, recyclerView);
        homeworkAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserHomework userHomework = homeworkAdapter.getItem(position);
            if (userHomework == null) {
                return;
            }
            startActivity(new Intent(getContext(), HomeworkDetailActivity.class).putExtra("userHomework", userHomework));
        });
        homeworkAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The type has to be set before autoRefresh, because onRefresh reads it for the first
        // request.
        if (arguments != null) {
            type = arguments.getInt("type", 2);
        }

        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getUserHomeworkList(type, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getUserHomeworkList(type, true);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);

        if (isLoadMore) {
            // The null checks cover failures that arrive after the adapter or views are gone.
            if (homeworkAdapter != null) {
                homeworkAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showHomeworks(boolean isLoadMore, List<UserHomework> userHomeworks) {
        // A load-more appends a page only when it is non-empty, while a refresh replaces the list.
        if (isLoadMore) {
            homeworkAdapter.loadMoreComplete();
            if (userHomeworks != null && userHomeworks.size() > 0) {
                homeworkAdapter.addData(userHomeworks);
            }
        } else {
            refreshLayout.finishRefresh();
            homeworkAdapter.setNewData(userHomeworks);
        }

        // A page shorter than 20 rows, or a null page, ends paging, and exactly 20 rows keeps
        // load-more available.
        if (userHomeworks == null || userHomeworks.size() < 20) {
            homeworkAdapter.loadMoreEnd();
        }
    }
    /**
     * This fragment never calls remindParents, so the callback is left empty.
     */
    @Override
    public void remindParentsResult(boolean success) {
    }
}

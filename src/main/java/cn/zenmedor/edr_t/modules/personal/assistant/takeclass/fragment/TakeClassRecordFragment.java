/*
 * Fragment that lists TakeClassRecord entries with pull-to-refresh and paged load-more, and
 * expands or collapses a record when its tb_detail child is tapped. Refresh and load-more both
 * call the presenter's getTakeClassRecordData with a flag. showTakeClassRecordData and errorData
 * take the same flag to choose between replacing and appending the adapter data. The expanded
 * state lives on each record's expand field rather than in the fragment, so it stays with the
 * record while the list scrolls.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.TakeClassRecordAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassRecord;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter.TakeClassRecordPresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.TakeClassRecordView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TakeClassRecordFragment extends BaseFragmentLazy<TakeClassRecordPresenter> implements
        TakeClassRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TakeClassRecordAdapter takeClassRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_class_record;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; the first refresh fills it through setNewData.
        takeClassRecordAdapter = new TakeClassRecordAdapter(null);
        recyclerView.setAdapter(takeClassRecordAdapter);
        // Binding to the RecyclerView makes the adapter call onLoadMoreRequested when the user
        // reaches the end of the list.
        takeClassRecordAdapter.setOnLoadMoreListener(this, recyclerView);
        takeClassRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TakeClassRecord record = takeClassRecordAdapter.getItem(position);
            if (record == null) { //异常处理
                return;
            }
            switch (view.getId()) {
                case R.id.tb_detail:
                    // The flag is flipped on the data object itself, and redrawing the row lets
                    // the adapter read the new value when it binds the row again.
                    record.expand = !record.expand;
                    // Any exception from the redraw is swallowed, so a failed redraw leaves the
                    // flag flipped but the row unchanged until its next bind.
                    try {
                        takeClassRecordAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        //ignore
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Auto-refresh shows the spinner and runs onRefresh, which starts the first page load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // False marks a full reload, which showTakeClassRecordData handles by replacing all
        // records.
        mPresenter.getTakeClassRecordData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // True marks a next-page request, which showTakeClassRecordData handles by appending
        // records.
        mPresenter.getTakeClassRecordData(true);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);
        // A failed load-more keeps the loaded records and marks the load-more as failed; a failed
        // refresh only stops the spinner.
        if(isLoadMore) {
            if (takeClassRecordAdapter != null) {
                takeClassRecordAdapter.loadMoreFail();
            }
        }else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showTakeClassRecordData(boolean isLoadMore, List<TakeClassRecord> list) {
        if (isLoadMore) {
            takeClassRecordAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                takeClassRecordAdapter.addData(list);
            }
        } else {
            refreshLayout.finishRefresh();
            takeClassRecordAdapter.setNewData(list);
        }
        // A null page or one with fewer than 20 records ends load-more. For example, 20 keeps it
        // on and 19 ends it, so a full last page needs one more empty reply.
        if (list == null || list.size() < 20) {
            takeClassRecordAdapter.loadMoreEnd();
        }
    }
}

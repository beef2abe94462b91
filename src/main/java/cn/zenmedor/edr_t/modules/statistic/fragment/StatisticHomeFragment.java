/*
 * Lazy fragment that lists monthly statistics with pull-to-refresh and load-more. It sends both
 * gestures to StatisticHomePresenter with the user id and a loadMore flag. The presenter calls
 * back showStatisticListData or errorData with the same flag, and that flag decides which
 * indicator is reset. Tapping a row opens the detail screen for that month.
 */
package cn.zenmedor.edr_t.modules.statistic.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.statistic.activity.StatisticDetailActivity;
import cn.zenmedor.edr_t.modules.statistic.adapter.StatisticMonthItemAdapter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticMonth;
import cn.zenmedor.edr_t.modules.statistic.presenter.StatisticHomePresenter;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StatisticHomeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StatisticHomeFragment extends BaseFragmentLazy<StatisticHomePresenter> implements StatisticHomeView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView. It stays null until then, so the callbacks must not run before the view
     * is built.
     */
    StatisticMonthItemAdapter monthItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistic_home;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // Starts with null data and is filled by the first refresh result.
        recyclerView.setAdapter(monthItemAdapter = new StatisticMonthItemAdapter(null));
        // Attaches load-more to this RecyclerView. Scrolling near the end calls
        // onLoadMoreRequested, until loadMoreEnd is called.
        monthItemAdapter.setOnLoadMoreListener(this, recyclerView);
        monthItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            StatisticMonth statisticMonth = monthItemAdapter.getItem(position);
            // getItem returns null for a position outside the data, so a stale click opens
            // nothing.
            if (statisticMonth != null) {
                // Passes year_month as a long extra in seconds under the key "yearMonth".
                startActivity(new Intent(getContext(), StatisticDetailActivity.class)
                        .putExtra("yearMonth", statisticMonth.year_month));
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the refresh header and fires onRefresh, which makes the first page request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // user comes from the base fragment. false asks the presenter for page 1.
        mPresenter.getStatisticIndexData(user.user_id, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getStatisticIndexData(user.user_id, true);
    }

    @Override
    public void errorData(boolean loadMore) {
        super.errorData(loadMore);
        // loadMore means the failed request was a load-more, so only the load-more footer is reset.
        // Otherwise the refresh spinner is stopped.
        if (loadMore) {
            monthItemAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showStatisticListData(List<StatisticMonth> statisticMonths, boolean loadMore) {
        // Set when a result arrives, not in initView, so the empty layout cannot appear before the
        // first response.
        monthItemAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        // On load-more, the footer is released and any rows are appended. On refresh, the list is
        // replaced, including with null or an empty list.
        if (loadMore) {
            monthItemAdapter.loadMoreComplete();
            if (statisticMonths != null && statisticMonths.size() > 0) {
                monthItemAdapter.addData(statisticMonths);
            }
        } else {
            refreshLayout.finishRefresh();
            monthItemAdapter.setNewData(statisticMonths);
        }
        // A page shorter than the presenter's limit of 20 means there is no further page. For
        // example, 13 rows or a null list call loadMoreEnd, and no more load-more requests are
        // made.
        if (statisticMonths == null || statisticMonths.size() < 20) monthItemAdapter.loadMoreEnd();
    }
}

/*
 * Builds on the lazy fragment: initView inflates the loading, empty and error views, wires both
 * status views to reload and registers this fragment as the refresh listener; initData shows the
 * loading view; errorData routes failures either to the load-more footer or to the refresh layout
 * and error view. Subclasses that override initView must call super for these views and the
 * listener to exist.
 */
package cn.zenmedor.edr_t.base;

import android.view.View;

import cn.zenmedor.edr_t.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新 + 加载更多的懒加载列表页。refreshLayout 由 BaseFragmentLazyStatusList_ViewBinding 绑定
 * （R.id.refresh_layout）；子类在 initView 中创建 mAdapter，在 onRefresh 中请求第一页。
 * 加载中、空、失败三个状态页可交给 mAdapter.setEmptyView 显示。
 */
public abstract class BaseFragmentLazyStatusList<P extends BasePresenter, A extends BaseQuickAdapter> extends BaseFragmentLazy<P>
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected A mAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected View mEmptyView;//状态页
    protected View mErrorView;
    protected View mLoadingView;

    @Override
    protected void initView() {
        // Inflated without a parent because each view is later handed to the adapter as its empty
        // view.
        mLoadingView = View.inflate(getContext(), R.layout.layout_task_loading, null);
        mEmptyView = View.inflate(getContext(), R.layout.layout_status_empty, null);
        mEmptyView.setOnClickListener(v -> reload());
        mErrorView = View.inflate(getContext(), R.layout.layout_status_failed, null);
        mErrorView.setOnClickListener(v -> reload());
        // refreshLayout is already bound here: binding happens in onCreateView, before
        // onViewCreated calls initView.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 首次加载前先显示加载中。
     */
    @Override
    protected void initData() {
        if (mAdapter != null) mAdapter.setEmptyView(mLoadingView);
    }

    /**
     * 点击空页面或失败页面：显示加载中并重新请求第一页。
     */
    private void reload() {
        mAdapter.setEmptyView(mLoadingView);
        // Calls the subclass's onRefresh directly, so the first page is requested without going
        // through the refresh layout.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMoreRequested() {
        // 子类在 super 之后请求下一页
    }

    /**
     * 加载更多失败时让底部显示失败可重试；刷新失败时结束刷新，列表为空则显示失败页面。
     */
    @Override
    public void errorData(boolean loadMore) {
        super.errorData(loadMore);
        // A load-more failure only switches the footer to its failed, tap-to-retry state; the rows
        // already shown are untouched.
        if (loadMore) {
            mAdapter.loadMoreFail();
        } else {
            // Stops the refresh header, which otherwise keeps spinning after the failed request.
            refreshLayout.finishRefresh();
            if (mAdapter.getData().isEmpty()) mAdapter.setEmptyView(mErrorView);
        }
    }
}

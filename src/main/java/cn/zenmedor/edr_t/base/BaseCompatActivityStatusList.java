/*
 * A pull-to-refresh list activity built on the status activity. Before the first load, the
 * adapter's empty view is the loading view. After an error with no rows, it is the error view.
 * Tapping the empty or error view shows loading again and starts a programmatic refresh, which
 * calls the refresh listener the subclass set.
 */
package cn.zenmedor.edr_t.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新列表页。refreshLayout 由 BaseCompatActivityStatusList_ViewBinding 绑定（R.id.refresh_layout）；
 * 子类在 initView 中创建 mAdapter 并设置刷新监听。点击空页面或失败页面会自动刷新。
 */
public abstract class BaseCompatActivityStatusList<P extends BasePresenter, A extends BaseQuickAdapter> extends BaseCompatActivityStatus<P> {

    protected A mAdapter;
    protected SmartRefreshLayout refreshLayout;

    /**
     * 首次加载前先显示加载中。
     */
    @Override
    protected void initData() {
        if (mAdapter != null) mAdapter.setEmptyView(mLoadingView);
    }

    /**
     * 请求失败且列表为空时显示失败页面。
     */
    @Override
    public void errorData(boolean isShow) {
        super.errorData(isShow);
        // Only an empty list switches to the error view, so a failed refresh keeps rows that are
        // already shown.
        if (mAdapter != null && mAdapter.getData().isEmpty()) mAdapter.setEmptyView(mErrorView);
    }

    @Override
    protected void onEmptyViewClick(View v) {
        reload();
    }

    @Override
    protected void onErrorViewClick(View v) {
        reload();
    }

    private void reload() {
        mAdapter.setEmptyView(mLoadingView);
        // Pull-to-refresh is re-enabled first, then autoRefresh starts a refresh, which reaches
        // the subclass's refresh listener.
        refreshLayout.setEnabled(true);
        refreshLayout.autoRefresh();
    }
}

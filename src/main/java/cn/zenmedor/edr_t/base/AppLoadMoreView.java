/*
 * Supplies the layout for the list's load-more footer and the ids of its three child views, which
 * the adapter library shows for the loading, failed-retry and no-more states.
 */
package cn.zenmedor.edr_t.base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.zenmedor.edr_t.R;

/**
 * 列表底部的加载更多：正在加载 / 加载失败，点击重试 / 没有更多了
 */
public class AppLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_app_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

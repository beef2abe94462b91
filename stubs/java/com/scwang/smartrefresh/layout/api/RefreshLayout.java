/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry in this form (the served 2.x needs the old support library): the layout's interface. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * What the app calls on a pull-to-refresh layout.
 */
public interface RefreshLayout {

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Shows the header and calls onRefresh (posted on the main thread).
     *
     * @return false if a refresh is already running
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();
}

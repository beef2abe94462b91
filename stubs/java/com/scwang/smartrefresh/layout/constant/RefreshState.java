/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry in this form (the served 2.x needs the old support library): the refresh states. */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of the pull-to-refresh layout, in the order a refresh goes through them.
 */
public enum RefreshState {
    None,//静止
    PullDownToRefresh,//下拉中，未过阈值
    ReleaseToRefresh,//下拉过阈值，松手即刷新
    Refreshing,//刷新中
    RefreshFinish//刷新完成，头部即将收起
}

/*
 * Contract for a month-list screen: pages of StatisticMonth arrive through one callback, and
 * loadMore decides whether the page is appended or replaces the list.
 */
package cn.zenmedor.edr_t.modules.statistic.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticMonth;

import java.util.List;

public interface StatisticHomeView extends BaseView {
    /**
     * 月统计列表的一页；loadMore 表示这是加载更多（否则是刷新后的第一页）。
     */
    void showStatisticListData(List<StatisticMonth> statisticMonths, boolean loadMore);
}

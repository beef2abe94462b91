/*
 * View contract for the month's income summary; StatisticDetailActivity implements it and fills
 * its summary views from the single callback.
 */
package cn.zenmedor.edr_t.modules.statistic.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticDetail;

public interface StatisticDetailView extends BaseView {
    /**
     * 某月的统计明细。
     */
    void showStatisticDetailData(StatisticDetail statisticDetail);
}

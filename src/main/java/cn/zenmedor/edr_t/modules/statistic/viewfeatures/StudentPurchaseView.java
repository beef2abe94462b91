/*
 * Contract for paged student purchases. StatisticDetailActivity implements it alongside
 * StatisticDetailView and passes itself to StudentPurchasePresenter.
 */
package cn.zenmedor.edr_t.modules.statistic.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;

import java.util.List;

public interface StudentPurchaseView extends BaseView {
    /**
     * 某月学员购课的一页；loadMore 表示这是加载更多（否则是第一页）。
     */
    void showStudentPurchaseList(List<ClassUser> classUsers, boolean loadMore);
}

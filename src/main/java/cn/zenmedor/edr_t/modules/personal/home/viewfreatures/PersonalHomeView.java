/*
 * View contract for the personal page: the presenter pushes one User profile into it.
 */
package cn.zenmedor.edr_t.modules.personal.home.viewfreatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.start.entity.User;

public interface PersonalHomeView extends BaseView {
    /**
     * 个人页的老师资料（头像、姓名、等级、是否试听老师）。
     */
    void showPersonData(User user);
}

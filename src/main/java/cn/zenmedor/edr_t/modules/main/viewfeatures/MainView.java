/*
 * Lets the presenter ask the screen to show an available update.
 */
package cn.zenmedor.edr_t.modules.main.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;

public interface MainView extends BaseView {

    void showUpdate(VersionEntity versionEntity);

}

package cn.zenmedor.edr_t.modules.personal.data.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.data.entity.PersonDataEntity;

/**
 * View for the personal data screen: profile contents and whether an image or header change was saved.
 */
public interface PersonalDataView extends BaseView
{
    void showPersonalInfo(boolean isRefresh, PersonDataEntity personDataEntity);

    void showChangeImg(boolean success);

    void showHead(boolean success);
}

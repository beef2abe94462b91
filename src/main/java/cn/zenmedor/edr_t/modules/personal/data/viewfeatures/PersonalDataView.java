package cn.zenmedor.edr_t.modules.personal.data.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.data.entity.PersonDataEntity;

/**
 * View for the personal data screen: profile contents, image-change state and header visibility.
 */
public interface PersonalDataView extends BaseView
{
    void showPersonalInfo(boolean isRefresh, PersonDataEntity personDataEntity);

    void showChangeImg(boolean showChangeImg);

    void showHead(boolean isShow);
}

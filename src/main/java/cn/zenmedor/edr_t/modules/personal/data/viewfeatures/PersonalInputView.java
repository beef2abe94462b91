/*
 * View contract for screens editing one profile field.
 */
package cn.zenmedor.edr_t.modules.personal.data.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

public interface PersonalInputView extends BaseView
{
    void showChangeResult(boolean isSuccess);
}

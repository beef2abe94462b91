/*
 * View callbacks for the change-password screen: a success flag plus the server message.
 */
package cn.zenmedor.edr_t.modules.personal.setting.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void showChangeResult(boolean success, String msg);
}

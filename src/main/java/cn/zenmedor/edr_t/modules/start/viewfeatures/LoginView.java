package cn.zenmedor.edr_t.modules.start.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

/**
 * 登录 View
 */
public interface LoginView extends BaseView {

    /**
     * 显示登录的结果
     *
     * @param isSuccess 是否成功
     * @param msg 结果
     */
    void showLoginResult(boolean isSuccess, String msg);
}

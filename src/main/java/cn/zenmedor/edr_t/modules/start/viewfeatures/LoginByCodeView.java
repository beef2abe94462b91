package cn.zenmedor.edr_t.modules.start.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

/**
 * 短信登录 View
 */
public interface LoginByCodeView extends BaseView {

    /**
     * 显示登录的结果
     *
     * @param isSuccess 是否成功
     * @param msg 结果
     */
    void showLoginResult(boolean isSuccess, String msg);

    /**
     * 是否获取验证码成功
     * @param isSuccess 是否成功
     * @param msg 结果
     */
    void showSmsCodeSuccess(boolean isSuccess, String msg);
}

package cn.zenmedor.edr_t.modules.start.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;

/**
 * 注册 View
 */
public interface RegisterView extends BaseView {

    /**
     * 是否获取验证码成功
     *
     * @param isSuccess 是否成功
     * @param msg       结果
     */
    void showSmsCodeSuccess(boolean isSuccess, String msg);

    /**
     * 显示注册结果
     *
     * @param isSuccess 是否成功
     * @param msg       结果
     */
    void showRegisterResult(boolean isSuccess, String msg);
}

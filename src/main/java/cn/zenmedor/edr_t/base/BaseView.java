/*
 * Contract shared by pages and presenters: failures arrive through errorData, and text for the
 * user through message.
 */
package cn.zenmedor.edr_t.base;

/**
 * 所有页面契约的公共部分：出错回调与提示文字。
 */
public interface BaseView {

    /**
     * 请求失败或没有数据。参数由调用方决定，常见为是否加载更多。
     */
    void errorData(boolean b);

    void message(String msg);
}

/* Stand-in for the Umeng push service (com.umeng.message), not served by any registry: plain code, no real push channel. */
package com.umeng.message;

/** 推送注册的结果：成功时带设备 token。 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}

/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.callback;

/** 日志钩子的类型；应用只交出 null，这里不会调用它。 */
public interface IZegoLogHookCallback {
}

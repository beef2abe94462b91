/* Stand-in for the SuperPlayer video player UI (com.tencent.liteav.demo.play), not served by any registry: a plain view that keeps the model, mode and state; no real video. */
package com.tencent.liteav.demo.play;

/** 播放器的全局设置（进程内共享一份）。 */
public class SuperPlayerGlobalConfig {
    private static SuperPlayerGlobalConfig instance;

    /** 是否允许切换到悬浮窗播放 */
    public boolean enableFloatWindow = true;
    /** 是否使用硬件解码 */
    public boolean enableHWAcceleration = true;

    public static synchronized SuperPlayerGlobalConfig getInstance() {
        if (instance == null) instance = new SuperPlayerGlobalConfig();
        return instance;
    }
}

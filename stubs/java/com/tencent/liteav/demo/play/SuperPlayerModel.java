/* Stand-in for the SuperPlayer video player UI (com.tencent.liteav.demo.play), not served by any registry: a plain view that keeps the model, mode and state; no real video. */
package com.tencent.liteav.demo.play;

/** 要播放的视频：标题与地址。 */
public class SuperPlayerModel {
    public String title;
    public String url;
}

/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.entity;

/** 推流质量：quality 0 优、1 良、2 中、3 差；width、height 为推流分辨率。 */
public class ZegoPublishStreamQuality {
    public int quality;
    public int width;
    public int height;
}

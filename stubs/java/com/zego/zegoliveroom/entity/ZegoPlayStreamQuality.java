/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.entity;

/** 拉流质量：quality 0 优、1 良、2 中、3 差。 */
public class ZegoPlayStreamQuality {
    public int quality;
}

package cn.zenmedor.edr_t.modules.player.entity;

import java.io.Serializable;

/**
 * The video the player opens, passed as the "video" extra.
 */
public class VideoEntity implements Serializable {
    public String title;
    public String url;

    public VideoEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }
}

/*
 * Wraps a bare URL as a serializable EntityImage that reports zero height and width and returns
 * false for both flags.
 */
package cn.zenmedor.edr_t.modules.picture.entity;

import java.io.Serializable;

public class ImageEntity implements EntityImage, Serializable {
    private static final long serialVersionUID = -5002013997611627754L;
    public String url;

    public ImageEntity(String url) {
        this.url = url;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    /**
     * Zero means no size is known; only the URL is kept.
     */
    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public boolean ossCrop() {
        return false;
    }

    @Override
    public boolean policyImage() {
        return false;
    }
}

/*
 * Holds invite setup data as received, with its numeric values (QR code position and size, image
 * size) kept as strings and parsed on demand. It exposes its image to picture code through
 * EntityImage. Each int getter parses its string with Integer.valueOf, prints the stack trace and
 * returns 0 when the string is null or not a whole number.
 */
package cn.zenmedor.edr_t.modules.home.share.entity;

import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

import java.io.Serializable;

public class InviteEntity implements Serializable, EntityImage {
    public int id;
    public String share_links;
    public String title;
    public int is_share_links;
    public String content;

    /**
     * QR code placement and size as text; the getQr_code_* getters turn them into ints.
     */
    public String qr_code_x;
    public String qr_code_y;
    public String qr_code_width;
    public String qr_code_height;

    public int getQr_code_width() {
        try {
            // Example: "120" returns 120, while null or "12.5" throws inside the try and the
            // method falls through to 0.
            return Integer.valueOf(qr_code_width);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public int getQr_code_height() {
        try {
            return Integer.valueOf(qr_code_height);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public int getQr_code_x() {
        try {
            return Integer.valueOf(qr_code_x);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public int getQr_code_y() {
        try {
            return Integer.valueOf(qr_code_y);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getImageUrl() {
        // img is declared further down, after the EntityImage overrides.
        return img;
    }

    @Override
    public boolean ossCrop() {
        return false;
    }

    @Override
    public boolean policyImage() {
        return false;
    }

    public String img;
    public String img_width;
    public String img_height;

    @Override
    public int getImageWidth() {
        try {
            return Integer.valueOf(img_width);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        try {
            return Integer.valueOf(img_height);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}

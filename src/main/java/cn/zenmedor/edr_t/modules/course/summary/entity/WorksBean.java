package cn.zenmedor.edr_t.modules.course.summary.entity;

import android.graphics.BitmapFactory;

import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One student work image. Type 0 is the add tile of the upload grid and type 1 an image. path
 * is the local file picked for upload, url the public address after upload or from the server.
 */
public class WorksBean implements MultiItemEntity, EntityImage, Serializable {
    public int type;
    public String path;
    public String url;
    public int width;
    public int height;
    /**
     * 1 while uploading, 0 otherwise.
     */
    public int uploadState;
    /**
     * Upload progress, 0..100.
     */
    public int progress;

    /**
     * Reads the width of the local image at path without decoding its pixels; 0 if it cannot be
     * read.
     */
    public void optionWidth() {
        width = Math.max(0, decodeBounds().outWidth);
    }

    /**
     * Reads the height of the local image at path the same way; 0 if it cannot be read.
     */
    public void optionHeight() {
        height = Math.max(0, decodeBounds().outHeight);
    }

    private BitmapFactory.Options decodeBounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public int getImageHeight() {
        return height;
    }

    @Override
    public int getImageWidth() {
        return width;
    }

    @Override
    public boolean ossCrop() {
        return true;
    }

    @Override
    public boolean policyImage() {
        return false;
    }
}

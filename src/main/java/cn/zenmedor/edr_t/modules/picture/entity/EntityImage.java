/*
 * Describes an image by its URL, pixel height and width, and two boolean flags.
 */
package cn.zenmedor.edr_t.modules.picture.entity;

public interface EntityImage {
    String getImageUrl();

    int getImageHeight();

    int getImageWidth();

    boolean ossCrop();

    boolean policyImage();
}

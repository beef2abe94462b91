/*
 * Certificate image path and pixel size, which PersonalDataPresenter uploads and then sends to the
 * server as JSON.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;

public class EducationImage implements Serializable {
    /**
     * 证书路径
     */
    public String education_img_path;
    /**
     * 证书宽度px
     */
    public int width;
    /**
     * 证书高度px
     */
    public int height;
}

/*
 * Pairs an education display name with an integer type code, and EducationAdapter shows only the
 * name.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;

public class EducationEntity implements Serializable {

    private static final long serialVersionUID = -4818021427288271982L;

    public String name;

    public int type;

    public EducationEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

}

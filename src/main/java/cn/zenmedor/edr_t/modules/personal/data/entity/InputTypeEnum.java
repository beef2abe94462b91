/*
 * Lists the editable text fields of the personal data screen, each with a string type code from
 * "1" to "6", a label and an input hint. Enum constants are single shared instances, so setType or
 * setDesc changes that value for every user of the constant in the process.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;

//输入类型
public enum InputTypeEnum implements Serializable {
    REAL_NAME("1", "真实姓名", "请输入真实姓名"),
    ID_CARD_NUM("2", "身份证号码", "请输入身份证号码"),
    NATIVE_PLACE("3", "地址", "请输入地址"),
    GRADUATED_FROM("4", "毕业院校", "请输入毕业院校"),
    EMERGENCY_NAME("5", "紧急联系人姓名", "请输入紧急联系人姓名"),
    EMERGENCY_TEL("6", "紧急联系人电话", "请输入紧急联系人电话");

    InputTypeEnum(String type, String desc, String hint) {
        this.type = type;
        this.desc = desc;
        this.hint = hint;
    }

    private String type;

    private String desc;

    private String hint;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

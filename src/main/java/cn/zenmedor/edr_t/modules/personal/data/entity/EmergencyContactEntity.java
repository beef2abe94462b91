/*
 * One emergency contact, an id with a name and phone, listed in PersonDataEntity's
 * emergency_contact field.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;

public class EmergencyContactEntity implements Serializable {
    private static final long serialVersionUID = 7057668242269881053L;

    public int emergency_contact_id;
    public String urgent_name;
    public String urgent_phone;
}

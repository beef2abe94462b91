/*
 * Serializable record of an app version returned by the update check, with its edition, file, type
 * and mandatory-update flag.
 */
package cn.zenmedor.edr_t.modules.personal.setting.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    private static final long serialVersionUID = 8639681341802458247L;
    public int add_time;
    public String edition;
    public String file;
    public int is_mandatory_update;
    public String name;
    public int type;

}

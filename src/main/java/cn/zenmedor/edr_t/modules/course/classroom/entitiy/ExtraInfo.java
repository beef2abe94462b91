/*
 * Carries free-form room extension data sent as JSON; at present that is only the raised-hand
 * flag.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 房间自由扩展信息
 */

public class ExtraInfo implements Serializable {
    /** 用户举手 0-未举手 1->举手*/
    public int up;

    public ExtraInfo(int up) {
        this.up = up;
    }

    /**
     * Returns null when parsing throws, after printing the stack trace; Gson also returns null for
     * a null or empty string, so callers must check for null.
     */
    public static ExtraInfo format(String extraInfo) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(extraInfo, ExtraInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * A serializable record of one classroom operation log entry. The four-argument constructor stamps
 * a new entry with the current time in seconds, a formatted copy of that time, the device model,
 * the app version code and the network type. The ten-argument constructor copies back every field,
 * including the storage id, without computing anything. The presenter in this document stores
 * these records through CourseLogDaoHelper, reads them back in batches, sends them as Gson JSON
 * and then deletes the same objects.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.entity;

import android.os.Build;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.utils.AppVersionUtils;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.NetworkState;

import java.io.Serializable;

public class CourseLog implements Serializable {
    private static final long serialVersionUID = 7822450688177138270L;
    /**
     * Boxed so it can be null: the four-argument and no-argument constructors leave it unset.
     */
    public Long id;
    public long user_id;
    public String teacher_curriculum_id;
    public long add_time;
    public String record_time;
    public String content;
    public String device_name;
    public int version_num;

    public String network_quality;
    public String network_type;

    /**
     * Only the caller's four values come from outside; each other field is read from the clock,
     * the device, the app or the network state at the moment the entry is created.
     */
    public CourseLog(long userId, String teacher_curriculum_id, String content, String network_quality) {
        this.user_id = userId;
        this.teacher_curriculum_id = teacher_curriculum_id;
        this.content = content;
        this.network_quality = network_quality;
        // Integer division drops the milliseconds, so 12,345 ms becomes 12; add_time holds whole
        // seconds.
        this.add_time = System.currentTimeMillis() / 1000;
        // Built from the add_time just stored, not from a second clock read, so both time fields
        // come from one reading.
        this.record_time = Formatter.formatDate_yyyy_mm_dd_hh_mm_ss(add_time);
        this.device_name = Build.MODEL;
        this.version_num = AppVersionUtils.getVersionCode(App.getInstance());
        this.network_type = NetworkState.getNetworkType();
    }

    /**
     * Every field, id included, is taken as given, so a stored entry keeps its original time,
     * device and version.
     */
    public CourseLog(Long id, long user_id, String teacher_curriculum_id, long add_time, String record_time, String content, String device_name, int version_num, String network_quality, String network_type) {
        this.id = id;
        this.user_id = user_id;
        this.teacher_curriculum_id = teacher_curriculum_id;
        this.add_time = add_time;
        this.record_time = record_time;
        this.content = content;
        this.device_name = device_name;
        this.version_num = version_num;
        this.network_quality = network_quality;
        this.network_type = network_type;
    }

    public CourseLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Two setUser_id overloads exist; this one widens an int into the long field, and the one
     * below takes a long directly.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTeacher_curriculum_id() {
        return teacher_curriculum_id;
    }

    public void setTeacher_curriculum_id(String teachter_curriculum_id) {
        this.teacher_curriculum_id = teachter_curriculum_id;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getVersion_num() {
        return version_num;
    }

    public void setVersion_num(int version_num) {
        this.version_num = version_num;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNetwork_quality() {
        return network_quality;
    }

    public void setNetwork_quality(String network_quality) {
        this.network_quality = network_quality;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }
}

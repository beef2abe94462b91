/*
 * Contract for a seat view tied to one user. It reports the user id and whether audio and video
 * devices are usable, and it receives stream extra-info text.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

public interface IUserSeatView {

    String getUserId();

    /**
     * 麦克风可用
     */
    boolean micEnable();

    /**
     * 摄像头可用
     */
    boolean cameraEnable();

    boolean up();

    void onStreamExtraInfoUpdated(String extraInfo);
}

/*
 * Wraps a message inside the room, pairing a type code with a payload of any type. The constants
 * below give four distinct codes, 1 to 4.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

public class RoomMessage<T> {

    /**更新举手学生列表*/
    public static final int UPDATE_UP_USER = 0x01;
    /**更新用户信息*/
    public static final int UPDATE_USER_INFO = 0x02;
    /**收到"点赞"通知*/
    public static final int PRISE = 0x03;
    /**请进教室*/
    public static final int SCHOOL_BELL = 0x04;

    public int type;

    public T data;

    public RoomMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }
}

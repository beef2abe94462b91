package cn.zenmedor.edr_t.modules.course.classroom.viewfeatures;

import android.graphics.Bitmap;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewLocal;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewOther;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Screen-side contract of the classroom. AssistViewPortDialog drives its toolbar through it.
 * showContentDialog receives 1 for image handouts and 2 for courseware videos. showHomeworkDialog,
 * sendSchoolBellMessage and showBoardView take no arguments. Join outcomes arrive in one of two
 * ways. onJoinRoomCompletion gets the room ID and the Zego stream list. onJoinRoomError gets a
 * code and a message, both as strings. The onXxxResult methods carry a success flag, so
 * implementations must handle the failure branch as well. The mute and visibility settings the
 * dialog changes are ClassUser flags where 1 means switched on.
 */
public interface ClassRoomView extends BaseView {
    /**
     * 显示课程大纲数据
     *
     * @param classRoomIndex
     */
    void showClassRoomIndexData(ClassRoomIndex classRoomIndex);

    /**
     * 获取课程实体
     *
     * @return
     */
    CourseHour getCourseHour();

    /**
     * 显示图片讲义
     *
     * @param outLineContent
     */
    void showImageContent(OutLineContent outLineContent);

    /**
     * 显示图片讲义提示窗口
     *
     * @param fileName
     */
    void showImageTipsDialog(String fileName);

    /**
     * 显示内容选择窗口
     *
     * @param mediaType
     */
    void showContentDialog(int mediaType);

    /**
     * 更新老师全体禁言
     *
     * @param is_mute
     */
    void updateTeacherMuteSet(int is_mute);

    /**
     * 截取老师视频流
     */
    void captureTeacherStream(boolean isStreamPublishMain);

    /**
     * 显示课件资料
     *
     * @param outLineContent
     * @param curriculumIntro
     * @param courseVideoType
     */
    void showVideoContent(OutLineContent outLineContent, String curriculumIntro, int courseVideoType);

    /**
     * 显示作业窗口
     */
    void showHomeworkDialog();

    /**
     * 显示截图信息
     *
     * @param bitmap
     */
    void showStreamSnapshot(Bitmap bitmap);

    /**
     * 截图
     *
     * @param classUser
     */
    void captureSnapshotOfStream(ClassUser classUser);

    /**
     * 加入课堂
     *
     * @param roomID
     * @param streamInfo
     */
    void onJoinRoomCompletion(String roomID, ZegoStreamInfo[] streamInfo);

    /**
     * 加入课堂错误
     *
     * @param errorCode
     * @param errorMsg
     */
    void onJoinRoomError(String errorCode, String errorMsg);

    /**
     * 打开白板
     */
    void showBoardView();

    /**
     * 举手
     *
     * @param uid
     */
    void sendUserUpMessage(int uid);

    /**
     * 学生上麦更新
     *
     * @param userSeatViewOther
     */
    void onUserUpUpdate(UserSeatViewOther userSeatViewOther);

    /**
     * 老师上麦更补位新
     *
     * @param userSeatViewLocal
     */
    void onTeacherUpFillUpdate(UserSeatViewLocal userSeatViewLocal);

    /**
     * 老师挂断连麦
     */
    void sendTeacherUpMessage();

    /**
     * 发送个人信息更新
     *
     * @param userUpdate
     */
    void sendUserInfoUpdateMessage(ClassUser userUpdate);

    /**
     * 上麦用户流删除
     *
     * @param userSeatViewOther
     */
    void onUpUserStreamDeleted(UserSeatViewOther userSeatViewOther);

    /**
     * 更新麦克风状态
     *
     * @param open
     */
    void updateMicEnable(boolean open);

    /**
     * 老师控制弹窗
     */
    void showTeacherControlDialog(UserSeatViewLocal userSeatViewLocal);

    /**
     * 学生控制弹窗
     */
    void showUserControlDialog(UserSeatViewOther userSeatViewOther);

    /**
     * 设置老师设置响应
     *
     * @param isTeacherUserSet
     * @param classUser
     */
    void onUserSetResult(boolean isTeacherUserSet, ClassUser classUser);

    /**
     * 点赞响应
     *
     * @param success
     * @param userId
     */
    void onPriseResult(boolean success, String userId);

    /**
     * 发送上课铃响
     */
    void sendSchoolBellMessage();

    /**
     * 显示当前学生的作业
     */
    void showStudentHomeworkImage(StudentHomework item);

    /**
     * 显示当前作业图片
     */
    void showHomeworkImage(HomeWork item);

    /**
     * 显示当前作业视频
     */
    void showHomeworkVideo(HomeWork item);

    /**
     * 显示下课方式选择窗口结果
     * @param success
     */
    void showFinishClassResult(boolean success);
}

/*
 * Declares the screen-side operations of a live classroom, which BaseView is extended with. They
 * cover room join results carrying Zego stream info, updates to users' stream views, showing
 * images, homework, video and snapshots, sending classroom messages such as raise, praise and
 * bell, and opening control, user, album and homework dialogs. Only getCourseHour returns a value.
 * Every other method is a command or callback whose effect belongs to the implementation.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures;

import android.graphics.Bitmap;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewLocal;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface ClassroomView extends BaseView {

    /**
     * Receives the joined room id and the stream array as the Zego SDK reports them. Any handling
     * of a null or empty array is up to the implementation.
     */
    void onJoinRoomCompletion(String roomID, ZegoStreamInfo[] listStream);

    void onJoinRoomFailed(String errorMsg);

    void onUpUserStreamDeleted(UserView userView);

    void onUserUpUpdate(UserView userView);

    /**
     * The boolean tells a change made by the teacher apart from one made by someone else. The
     * changed user arrives as a ClassUser, not as a UserView.
     */
    void onUserSetUpdate(boolean isTeacherSet, ClassUser user);

    void onLocalUpFillUpdate(UserViewLocal userView);

    void showNativeImage(String path);

    void captureTeacherStream(boolean toTeacherVideo);

    void uploadZegoLog();

    void insertLog(String logMessage);

    void showStudentHomeworkImage(StudentHomework homework);

    void showHomeworkImage(HomeWork homeWork);

    void showHomeworkVideo(HomeWork homeWork);

    void showStreamSnapshot(Bitmap bitmap);

    /**
     * muteSet is an int whose values are defined by the implementation, not by this interface.
     */
    void updateTeacherMuteSet(int muteSet);

    void sendTeacherUpMessage();

    /**
     * The user id is an int here, but sendPriseMessage and onPriseResult take it as a String, so
     * callers must convert between the two.
     */
    void sendUserUpMessage(int userId);

    void sendPriseMessage(String userId);

    void sendBellMessage();

    void onPriseResult(boolean success, String userID);

    void showBoardView();

    void showUserControlDialog(UserView userView);

    void showLocalControlDialog(UserViewLocal userView);

    void sendUserInfoUpdateMessage(ClassUser user);

    void captureSnapshotOfStream(ClassUser user);

    void switchCamera();

    void showFinishClassResult(boolean success);

    //展示用户列表
    void showUsersDialog(int target);

    /**
     * playerType is passed through as a plain int, so the implementation decides what each value
     * means.
     */
    void showVideoContent(OutLineContent content, String curriculumContent, int playerType);

    void updateLocalVoiceEnable(boolean enable);

    void showImageContent(OutLineContent content);

    void showStreamQualityMessage(String streamId, int quality);

    void updateAuxStreamExtraInfo(String extraInfo);

    void showAlbumDialog();

    void showClassroomIndexData(ClassRoomIndex data);

    /**
     * This is the only query in the interface, so callers can read the current course hour from
     * the view.
     */
    CourseHour getCourseHour();

    void showHomeworkDialog();
}

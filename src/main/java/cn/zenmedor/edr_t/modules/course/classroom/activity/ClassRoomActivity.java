/*
 * Runs the teacher's side of a live class. After camera and microphone permissions are granted,
 * the presenter joins the room; on completion the screen publishes two streams, plays the
 * students' streams and shows up to four student seats. The main stage shows one of four things:
 * the media player, the board view, the teacher's full-size preview in textureViewLocal, or a
 * student's stream in the fill seat. Most stage switches first tear down whichever other stage is
 * showing, then broadcast the current up user as a room message and tag the stream extra info.
 * Failed room messages are retried through retryHandler, and onDestroy cancels those retries
 * before it logs out and releases the SDK.
 */
package cn.zenmedor.edr_t.modules.course.classroom.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.classroom.adapter.CourseOutlineAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.RoomMessage;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroom.presenter.ClassRoomPresenter;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.AssistViewPortDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.BoardView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.CourseContentDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.FinishClassHintDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.HomeworkDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.ImageTipsDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.MediaPlayerView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.TeacherControlDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserControlDialog;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserFillSeatView;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewGroup;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewLocal;
import cn.zenmedor.edr_t.modules.course.classroom.widget.UserSeatViewOther;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureDevice;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureFactory;
import cn.zenmedor.edr_t.modules.course.feedback.activity.FeedbackStudentListActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.Timer;

import com.google.gson.Gson;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.List;

/**
 * Implements ClassRoomView so the presenter, dialogs and seat widgets can call back into it. The
 * room and IM callback interfaces are registered only in onJoinRoomCompletion, so no room events
 * reach this class before the join succeeds.
 */
public class ClassRoomActivity extends BaseCompatActivity<ClassRoomPresenter> implements ClassRoomView, IZegoRoomCallback, IZegoIMCallback {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.recycler_view_outline)
    RecyclerView recyclerViewOutline;
    @BindView(R.id.tb_switch_assist)
    TextView tbSwitchAssist;
    @BindView(R.id.media_view)
    MediaPlayerView mediaPlayerView;
    @BindView(R.id.board_view)
    BoardView boardView;
    @BindView(R.id.user_fill_seat_view)
    UserFillSeatView userFillSeatView;
    @BindView(R.id.user_seat_view_group)
    UserSeatViewGroup userSeatViewGroup;
    @BindView(R.id.tv_step_duration)
    TextView tvStepDuration;
    @BindView(R.id.texture_view_local)
    TextureView textureViewLocal;
    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceholder;
    @BindView(R.id.tv_hint_placeholder)
    TextView tvHintPlaceholder;
    @BindView(R.id.view_placeholder)
    ConstraintLayout viewPlaceholder;

    /**
     * Created in initData only when a courseHour extra is present; otherwise it stays null, which
     * onDestroy checks before any SDK teardown.
     */
    ZegoLiveRoom zegoLiveRoom;
    /**
     * Set on join completion. The kick-out and stream callbacks compare the incoming room id
     * against it and ignore events from any other room.
     */
    String roomId;
    Gson gson;
    CourseHour courseHour;
    ClassRoomIndex classRoomIndex;
    ClassUser userTeacher;
    /**
     * Trimmed to its first four entries by subList, so only those students get seats.
     */
    List<ClassUser> userStudentList;
    AssistViewPortDialog assistViewPortDialog;
    UserControlDialog userControlDialog;
    TeacherControlDialog teacherControlDialog;
    CourseContentDialog courseContentDialog;
    HomeworkDialog homeworkDialog;
    ImageTipsDialog imageTipsDialog;

    /**
     * Milliseconds left in the current outline step, counted down by stepDurationTimer one second
     * per tick.
     */
    long stepDuration;
    /**
     * Built once, on the first timed step, and reused for later steps; onDestroy cancels it and
     * sets it to null.
     */
    Timer stepDurationTimer;
    /**
     * Wraps zegoLiveRoom and is shared with boardView and mediaPlayerView, so both can push frames
     * through the same external capture device.
     */
    VideoCaptureDevice videoCaptureDevice;
    /**
     * Registered with ZegoExternalVideoCapture in initData, before the join, so the external
     * capture is in place before publishing starts in onJoinRoomCompletion.
     */
    VideoCaptureFactory videoCaptureFactory;
    /**
     * The last id passed to sendUserUpMessage. Retries and stream-add updates resend this field
     * instead of the id they were first given.
     */
    int upUserId;
    /** Resends a refused or failed room message a second later, until it goes out; cleared at destroy. */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());


    @Override
    protected int getLayoutId(){
        return R.layout.activity_class_room;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        recyclerViewOutline.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until the join completes, because the assist dialog needs userTeacher.
        tbSwitchAssist.setVisibility(View.GONE);
        // The player, the board and the fill seat get this activity so they can call ClassRoomView
        // methods.
        mediaPlayerView.setClassRoomView(this);
        boardView.setClassRoomView(this);
        userFillSeatView.setClassRoomView(this);
    }

    @Override
    protected void initData(){
        // Serializes each RoomMessage into the JSON text sent with sendRoomMessage.
        gson = new Gson();
        // Runs before the courseHour check, so the fill seat has the presenter even when the
        // screen returns early.
        userFillSeatView.setPresenter(mPresenter);
        courseHour = (CourseHour) getIntent().getSerializableExtra("courseHour");
        // With no courseHour extra, no room object, capture device or permission request is
        // created, and the screen stays on its placeholder.
        if(courseHour == null)return;
        zegoLiveRoom = new ZegoLiveRoom();
        videoCaptureDevice = new VideoCaptureDevice(zegoLiveRoom);
        videoCaptureFactory = new VideoCaptureFactory(videoCaptureDevice);
        ZegoExternalVideoCapture.setVideoCaptureFactory(videoCaptureFactory, 1);
        boardView.setVideoCaptureDevice(videoCaptureDevice);
        mediaPlayerView.setVideoCaptureDevice(videoCaptureDevice);
        // Joining waits on permissions. If both are already granted it happens at once; otherwise
        // it happens in onRequestPermissionsResult.
        checkCameraPermission();
    }

    private void checkCameraPermission(){
        int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPermission = ActivityCompat.checkSelfPermission(this,  Manifest.permission.RECORD_AUDIO);
        boolean hasPermission = hasCameraPermission == PackageManager.PERMISSION_GRANTED;
        boolean audioHasPermission = audioPermission == PackageManager.PERMISSION_GRANTED;
        // If either permission is missing, both are requested together under request code 201,
        // which onRequestPermissionsResult matches.
        if(!hasPermission || !audioHasPermission){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 201);
        }else{
            // The presenter reports back through onJoinRoomCompletion or onJoinRoomError.
            mPresenter.joinRoom(zegoLiveRoom, user.user_id, courseHour.curriculum_id, courseHour.start_time_interval_data, courseHour.end_time_interval_data, courseHour.t_time_interval_id);

        }
    }

    @Override
    public void onJoinRoomError(String errorCode, String errorMessage){
        // The placeholder stays visible and shows the error icon plus the join_error text with the
        // server message appended.
        ivPlaceholder.setImageResource(R.drawable.icon_join_room_error);
        tvHintPlaceholder.setText(String.format("%s%s", getString(R.string.join_error), errorMessage));
    }

    @Override
    public void showClassRoomIndexData(ClassRoomIndex classRoomIndex){
        // Kept for later use: the content dialogs, the homework dialog and finishing the class all
        // read fields from this index.
        this.classRoomIndex = classRoomIndex;
        userTeacher = classRoomIndex.teacher_room_set;

        this.userStudentList = classRoomIndex.student_room_set;
        // A null list skips the trim and is passed to showOtherUsers as it is.
        if(userStudentList != null && userStudentList.size() > 4)
            userStudentList = userStudentList.subList(0, 4);
        userSeatViewGroup.showOtherUsers(userStudentList);
        // All seats are shown muted when the teacher's is_mute equals 1.
        userSeatViewGroup.updateAllMute(userTeacher.is_mute == 1);

        CourseOutlineAdapter courseOutlineAdapter = new CourseOutlineAdapter(this, this, classRoomIndex.curriculum_list);
        courseOutlineAdapter.bindToRecyclerView(recyclerViewOutline);
    }

    @Override
    public void showContentDialog(int contentFileType){
        // Created on first use and reused afterwards.
        if(courseContentDialog == null)courseContentDialog = new CourseContentDialog(this, this);
        // 1: images, 2: videos
        if(contentFileType == 1){
            // Any contentFileType other than 1 or 2 shows no dialog.
            courseContentDialog.showContent(classRoomIndex.curriculum_img, contentFileType);
            courseContentDialog.show();
        }else if(contentFileType == 2){
            courseContentDialog.showContent(classRoomIndex.curriculum_video, contentFileType);
            courseContentDialog.show();
        }
    }

    @Override
    public void onJoinRoomCompletion(String roomId, ZegoStreamInfo[] playStreamList){
        // The seat group must have the room object before the local preview and stream playback
        // below use it.
        userSeatViewGroup.init(zegoLiveRoom, this);
        this.roomId = roomId;
        // The mic is switched on and the seat icons are updated to match.
        zegoLiveRoom.enableMic(true);
        userSeatViewGroup.updateMicEnable(true);
        // Hiding the placeholder changes what back does: onBackPressed now opens the finish-class
        // dialog instead of leaving straight away.
        viewPlaceholder.setVisibility(View.GONE);
        tbSwitchAssist.setVisibility(View.VISIBLE);
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoIMCallback(this);
        zegoLiveRoom.setVideoMirrorMode(1, 0);

        // One config is built and applied to both publish channels, so the main and auxiliary
        // streams share the 960x540 capture and encode size, bitrate and frame rate.
        ZegoAvConfig avConfig = new ZegoAvConfig(3);
        avConfig.setVideoBitrate(ZegoAvConfig.VIDEO_BITRATES[2]);
        avConfig.setVideoCaptureResolution(960, 540);
        avConfig.setVideoEncodeResolution(960, 540);
        avConfig.setVideoFPS(ZegoAvConfig.VIDEO_FPSS[3]);
        // channel 0: main stream, channel 1: auxiliary stream
        zegoLiveRoom.setAVConfig(avConfig, 0);
        zegoLiveRoom.setAVConfig(avConfig, 1);

        // The teacher's camera preview starts in the teacher's seat, not on the main stage.
        userSeatViewGroup.startLocalPreview(userTeacher);


        // Plays the streams that were already in the room at join time; later additions and
        // removals arrive through onStreamUpdated.
        userSeatViewGroup.playUserStreams(playStreamList);


        // The teacher is announced as the up user before publishing starts.
        sendUserUpMessage(userTeacher.user_id);

        // The main stream is published under stream_name_1, and stream_name_2 goes out on the
        // auxiliary channel; each name is used as both stream id and title.
        zegoLiveRoom.startPublishing(userTeacher.stream_name_1, userTeacher.stream_name_1, 0);
        zegoLiveRoom.startPublishing2(userTeacher.stream_name_2, userTeacher.stream_name_2, 0, 1);
    }

    @Override
    public void onKickOut(int errorCode, String roomId, String customReason){
        // The toast is shown and the screen finished only when the kick-out is for this room.
        if(roomId.equals(this.roomId)){
            showToast("您已被踢出房间");
            finish();
        }
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId){
        if(roomId.equals(this.roomId) && streamList != null){
            // For update type 2001, the stored upUserId is broadcast again before the seats are
            // updated.
            if(type == 2001)sendUserUpMessage(upUserId);
            userSeatViewGroup.updateUserStreams(streamList, type);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId){
        if(roomId.equals(this.roomId) && streamList != null){
            userSeatViewGroup.updateUserStreamsExtraInfo(streamList);
        }
    }

    @Override
    public void showVideoContent(OutLineContent outLineContent, String curriculumIntro, int courseVideoType){
        // A courseVideoType of 0 makes the teacher the up user; any other type sends 0.
        sendUserUpMessage(courseVideoType == 0 ? userTeacher.user_id : 0);
        // The other stages are torn down first. A visible textureViewLocal means the teacher's
        // preview is on the main stage, so the preview is stopped and moved back into the
        // teacher's seat.
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(boardView.getVisibility() == View.VISIBLE){
            boardView.stopPushCapture();
            boardView.restore();
            boardView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }

        if(mediaPlayerView.getVisibility() != View.VISIBLE)
            mediaPlayerView.setVisibility(View.VISIBLE);
        // The player is shown even when the file path is empty, but playback starts only when the
        // path is non-empty.
        if(outLineContent != null && !TextUtils.isEmpty(outLineContent.content_file)){
            mediaPlayerView.setPlayerType(courseVideoType);
            mediaPlayerView.start(outLineContent.content_file, curriculumIntro);
        }
        if(outLineContent != null && outLineContent.hour > 0){
            // hour is turned into milliseconds. For example, hour = 5 gives 5 × 60 × 1000 = 300000
            // ms, which is shown at once as the formatted start value.
            stepDuration = outLineContent.hour * 60 * 1000;
            tvStepDuration.setText(Formatter.formatDuration(stepDuration, true));
            // A running countdown is cancelled and the same Timer is restarted. Because
            // stepDuration was just reassigned, the countdown restarts from the new step's length.
            if(stepDurationTimer != null)stepDurationTimer.cancel();
            if(stepDurationTimer == null){
                stepDurationTimer = new Timer(1000, true){
                    @Override
                    public void onFinish(){
                        // Each tick takes off 1000 ms. Starting from 2000, the first tick shows
                        // 1000 and the second reaches 0, cancels the timer and clears the label.
                        stepDuration -= 1000;
                        if(stepDuration <= 0){
                            stepDurationTimer.cancel();
                            tvStepDuration.setText("");
                        }else{
                            tvStepDuration.setText(Formatter.formatDuration(stepDuration, true));
                        }
                    }
                };
            }
            stepDurationTimer.start();
        }
        // Tags the published stream's extra info as "video", which onStreamExtraInfoUpdated passes
        // on to the seat group.
        zegoLiveRoom.updateStreamExtraInfo("video", 1);
    }

    @Override
    public void showImageContent(OutLineContent outLineContent){
        // Sends 0 as the up id. Unless the local user's id is 0, the local seat state becomes 2.
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
            mediaPlayerView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        // The content is set on every call. Visibility and push capture are changed only when the
        // board was hidden, so showing a second image just swaps the content.
        boardView.setImageContent(outLineContent);
        if(boardView.getVisibility() != View.VISIBLE){
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        // Tagged "image", while the player paths tag "video".
        zegoLiveRoom.updateStreamExtraInfo("image", 1);
    }

    @Override
    public void showHomeworkImage(HomeWork homeWork){
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
            mediaPlayerView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        // Same stage switch as showImageContent; only the content set on the board differs.
        boardView.setHomeworkImage(homeWork);
        if(boardView.getVisibility() != View.VISIBLE){
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        zegoLiveRoom.updateStreamExtraInfo("image", 1);
    }

    @Override
    public void showStudentHomeworkImage(StudentHomework studentHomework){
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
            mediaPlayerView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        // Same stage switch as showImageContent, with a student's homework as the board content.
        boardView.setStudentHomework(studentHomework);
        if(boardView.getVisibility() != View.VISIBLE){
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        zegoLiveRoom.updateStreamExtraInfo("image", 1);
    }

    @Override
    public void showHomeworkVideo(HomeWork homeWork){
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(boardView.getVisibility() == View.VISIBLE){
            boardView.stopPushCapture();
            boardView.restore();
            boardView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        if(mediaPlayerView.getVisibility() != View.VISIBLE)
            mediaPlayerView.setVisibility(View.VISIBLE);
        // Homework video plays with player type 1, with an empty string as the intro.
        if(homeWork != null && !TextUtils.isEmpty(homeWork.curriculum_task_path)){
            mediaPlayerView.setPlayerType(1);
            mediaPlayerView.start(homeWork.curriculum_task_path, "");
        }
        zegoLiveRoom.updateStreamExtraInfo("video", 1);
    }

    /**
     * 捕捉到的学生快照信息
     * @param bitmap 图片bitmap
     */
    @Override
    public void showStreamSnapshot(Bitmap bitmap){
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
            mediaPlayerView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        // The captured bitmap is drawn onto the board, reusing the image stage switch.
        boardView.setImageBitmap(bitmap);
        if(boardView.getVisibility() != View.VISIBLE){
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        zegoLiveRoom.updateStreamExtraInfo("image", 1);
    }

    @Override
    public void showBoardView(){
        sendUserUpMessage(0);
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
        if(mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
            mediaPlayerView.setVisibility(View.GONE);
        }
        if(textureViewLocal.getVisibility() == View.VISIBLE){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewGroup.updateLocalUpFillState(false);
            textureViewLocal.setVisibility(View.GONE);
        }
        if(boardView.getVisibility() != View.VISIBLE){
            boardView.setVisibility(View.VISIBLE);
        }
        // Unlike the image paths, the board is restored and push capture is started on every call,
        // even when the board was already visible.
        boardView.restore();
        boardView.startPushCapture();
        zegoLiveRoom.updateStreamExtraInfo("image", 1);
    }

    @Override
    public void showUserControlDialog(UserSeatViewOther userSeatViewOther){
        // Created once and reused; each call refreshes it with the tapped seat.
        if(userControlDialog == null)userControlDialog = new UserControlDialog(this, mPresenter, this);
        userControlDialog.showControlInfo(userSeatViewOther);
        userControlDialog.show();

    }

    @Override
    public void showTeacherControlDialog(UserSeatViewLocal userSeatViewLocal){
        if(teacherControlDialog == null)teacherControlDialog = new TeacherControlDialog(this, this);
        teacherControlDialog.showControlInfo(userSeatViewLocal);
        teacherControlDialog.show();
    }

    @Override
    public void onTeacherUpFillUpdate(UserSeatViewLocal userSeatViewLocal){
        if(userSeatViewLocal == null)return;
        // Whenever the teacher's seat is not up, the teacher is announced as the up user before
        // the stage is toggled.
        if(!userSeatViewLocal.isUp())sendUserUpMessage(userTeacher.user_id);
        // Acts as a toggle. If the teacher's preview already fills the stage, it goes back into
        // the seat; otherwise the other stages are torn down and the preview is moved onto
        // textureViewLocal.
        if(userSeatViewLocal.isUpFill()){
            zegoLiveRoom.stopPreview();
            userSeatViewGroup.startLocalPreview(userTeacher);
            userSeatViewLocal.updateLocalUpFill(false);
            if(textureViewLocal.getVisibility() == View.VISIBLE)textureViewLocal.setVisibility(View.GONE);
        }else{
            if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.unUp(zegoLiveRoom);
            if(mediaPlayerView.getVisibility() == View.VISIBLE){
                mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
                mediaPlayerView.setVisibility(View.GONE);
            }
            if(boardView.getVisibility() == View.VISIBLE){
                boardView.stopPushCapture();
                boardView.restore();
                boardView.setVisibility(View.GONE);
            }
            // The preview is stopped before its view and mode are changed, then started again on
            // the new view.
            zegoLiveRoom.stopPreview();
            zegoLiveRoom.setPreviewViewMode(1, 0);
            zegoLiveRoom.setPreviewView(textureViewLocal, 0);
            zegoLiveRoom.startPreview();
            if(textureViewLocal.getVisibility() == View.GONE)textureViewLocal.setVisibility(View.VISIBLE);
            userSeatViewLocal.updateLocalUpFill(true);
        }
    }

    @Override
    public void showHomeworkDialog(){
        if(homeworkDialog == null){
            // The task images and last student task are read only when the dialog is first built.
            // Later calls show the same dialog with that data.
            homeworkDialog = new HomeworkDialog(this, this, classRoomIndex.curriculum_task_img, classRoomIndex.last_student_task);
        }
        homeworkDialog.show();
    }

    @Override
    public void showImageTipsDialog(String imagePath){
        if(imageTipsDialog == null)imageTipsDialog = new ImageTipsDialog(this);
        imageTipsDialog.show(imagePath);
    }

    @Override
    public void onUserSetResult(boolean isTeacherUserSet, ClassUser classUser){
        if(classUser == null)return;
        // The new settings are broadcast before anything local is updated, whether the teacher or
        // a student changed.
        sendUserInfoUpdateMessage(classUser);
        if(isTeacherUserSet){
            this.userTeacher = classUser;
            userSeatViewGroup.updateAllMute(this.userTeacher.is_mute == 1);
        }else{
            userSeatViewGroup.updateUserSet(classUser);
            if(userFillSeatView.getVisibility() == View.VISIBLE){
                // When the changed student is the one in the fill seat and is_see_he or is_no_see
                // equals 1, the teacher is announced as up again and the fill seat takes the new
                // settings.
                if(userFillSeatView.getClassUser().user_id == classUser.user_id){
                    if(classUser.is_see_he == 1 || classUser.is_no_see == 1)sendUserUpMessage(userTeacher.user_id);
                    userFillSeatView.setClassUser(classUser);
                }
            }
        }
    }

    @Override
    public void onUserUpUpdate(UserSeatViewOther userSeatViewOther){
        if(userSeatViewOther == null)return;
        // When the seat reports isUp, the stream is moved back from the fill seat by
        // updateStreamByUpView and the teacher is announced. Otherwise the other stages are torn
        // down and the student's stream moves into the fill seat.
        if(userSeatViewOther.isUp()){
            userSeatViewOther.updateStreamByUpView(zegoLiveRoom, userFillSeatView, true);
            sendUserUpMessage(userTeacher.user_id);
        }else{
            if(mediaPlayerView.getVisibility() == View.VISIBLE){
                mediaPlayerView.pause(MediaPlayerView.PauseMode.CONTROL);
                mediaPlayerView.setVisibility(View.GONE);
            }
            if(boardView.getVisibility() == View.VISIBLE){
                boardView.stopPushCapture();
                boardView.restore();
                boardView.setVisibility(View.GONE);
            }
            if(textureViewLocal.getVisibility() == View.VISIBLE){
                zegoLiveRoom.stopPreview();
                userSeatViewGroup.startLocalPreview(userTeacher);
                userSeatViewGroup.updateLocalUpFillState(false);
                textureViewLocal.setVisibility(View.GONE);
            }
            userFillSeatView.updateUserStreamBySeatView(zegoLiveRoom, userSeatViewOther);
            // Any exception while reading the seat's user is only printed, so no up message goes
            // out for that student.
            try{
                sendUserUpMessage(userSeatViewOther.getClassUser().user_id);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpUserStreamDeleted(UserSeatViewOther userSeatViewOther){
        // When the up student's stream is removed, the fill seat is restored and the teacher
        // becomes the up user again.
        if(userFillSeatView.getVisibility() == View.VISIBLE)userFillSeatView.reStore(true);
        sendUserUpMessage(userTeacher.user_id);
    }

    /**
     * Message type 1 carries the up user's ID as a string. The value is stored before sending, so
     * a send that is refused, or later fails, resends this.upUserId a second later: if another call
     * has happened since, its newer value is what goes out.
     */
    @Override
    public void sendUserUpMessage(int upUserId){
        // Stored before sending, so retries pick up the latest value.
        this.upUserId = upUserId;
        // 1: the local user is up, 2: another user is up
        userSeatViewGroup.updateLocalUpState(upUserId == user.user_id ? 1 : 2);
        // Room message types used by this screen: 1 = up user, 2 = user settings (a ClassUser), 3
        // = praised user id, 4 = school bell with "0".
        RoomMessage<String> roomMessage = new RoomMessage<>(RoomMessage.UPDATE_UP_USER, String.valueOf(upUserId));
        if(!zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(roomMessage), (int errorCode, String messageRoomId, long messageId) -> {
            LogUtil.w("onSendRoomMessage", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if(errorCode != 0){
                retryHandler.postDelayed(() -> sendUserUpMessage(this.upUserId), 1000);
            }
        })){
            retryHandler.postDelayed(() -> sendUserUpMessage(this.upUserId), 1000);
        }
    }

    @Override
    public void sendTeacherUpMessage(){
        // Does nothing until the room index has set userTeacher.
        if(userTeacher != null)sendUserUpMessage(userTeacher.user_id);
    }

    @Override
    public void sendUserInfoUpdateMessage(ClassUser classUser){
        // Retries resend the same ClassUser reference that this call captured.
        RoomMessage<ClassUser> roomMessage = new RoomMessage<>(RoomMessage.UPDATE_USER_INFO, classUser);
        if(!zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(roomMessage), (int errorCode, String messageRoomId, long messageId) -> {
            LogUtil.w("onSendRoomMessage userUpdate", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if(errorCode != 0){
                retryHandler.postDelayed(() -> sendUserInfoUpdateMessage(classUser), 1000);
            }
        })){
            retryHandler.postDelayed(() -> sendUserInfoUpdateMessage(classUser), 1000);
        }
    }

    @Override
    public void sendSchoolBellMessage(){
        RoomMessage<String> roomMessage = new RoomMessage<>(RoomMessage.SCHOOL_BELL, "0");
        // A refused or failed send is retried a second later with the same payload.
        if(!zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(roomMessage), (int errorCode, String messageRoomId, long messageId) -> {
            LogUtil.w("onSendRoomMessage schoolBell", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if(errorCode != 0){
                retryHandler.postDelayed(() -> sendSchoolBellMessage(), 1000);
            }
        })){
            retryHandler.postDelayed(() -> sendSchoolBellMessage(), 1000);
        }
    }

    @Override
    public CourseHour getCourseHour(){
        return courseHour;
    }

    @Override
    public void showFinishClassResult(boolean result){
        // The loading dialog is closed on either result. On failure the teacher stays in the
        // class.
        hideAppLoadingDialog();
        if(result){
            Intent intent = new Intent(ClassRoomActivity.this, FeedbackStudentListActivity.class);
            // On success, the feedback list opens for this class's teacher_curriculum_id and this
            // screen finishes.
            intent.putExtra("teacher_curriculum_id", classRoomIndex.teacher_curriculum_id);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void captureSnapshotOfStream(ClassUser classUser){
        if(classUser == null)return;
        // The user id is sent as a string together with the student's stream name and the course
        // id.
        mPresenter.captureSnapshotOfStream(String.valueOf(classUser.user_id), classUser.stream_name, courseHour.curriculum_id);
    }

    @Override
    public void updateMicEnable(boolean enable){
        zegoLiveRoom.enableMic(enable);
        userSeatViewGroup.updateMicEnable(enable);
    }

    @Override
    public void captureTeacherStream(boolean isStreamPublishMain){
        // true picks the main stream name (stream_name_1) and false the auxiliary one
        // (stream_name_2).
        String streamName = isStreamPublishMain ? userTeacher.stream_name_1 : userTeacher.stream_name_2;
        mPresenter.captureTeacherStream(String.valueOf(user.user_id), streamName, courseHour.curriculum_id, classRoomIndex.teacher_curriculum_id);
    }

    @Override
    public void onPriseResult(boolean result, String userId){
        // Praise is shown and broadcast only on success with a non-empty user id.
        if(result && !TextUtils.isEmpty(userId)){
            userSeatViewGroup.showPrise(userId);
            sendPriseMessage(userId);
        }
    }

    @Override
    public void updateTeacherMuteSet(int teacherMuteSet){
        // Only the mute value changes; the room set id and is_students_see are passed on from the
        // current userTeacher.
        mPresenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, userTeacher.is_students_see, teacherMuteSet);
    }

    private void sendPriseMessage(String userId){
        // Uses the same retry pattern as the other room messages, keeping the same user id.
        RoomMessage<String> roomMessage = new RoomMessage<>(RoomMessage.PRISE, userId);
        // A refused or failed send is retried a second later with the same user id.
        if(!zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(roomMessage), (int errorCode, String messageRoomId, long messageId) -> {
            LogUtil.w("onSendRoomMessage prise", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if(errorCode != 0){
                retryHandler.postDelayed(() -> sendPriseMessage(userId), 1000);
            }
        })){
            retryHandler.postDelayed(() -> sendPriseMessage(userId), 1000);
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_switch_assist, R.id.ib_back_placeholder})
    public void onViewClicked(View view){
        switch(view.getId()){
            // The placeholder's back button finishes at once, while ib_back goes through
            // onBackPressed and its finish-class dialog.
            case R.id.ib_back_placeholder:
                finish();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_switch_assist:
                // Created once and reused, but refreshed with the current userTeacher on each tap.
                if(assistViewPortDialog == null)assistViewPortDialog = new AssistViewPortDialog(this, mPresenter, this);
                assistViewPortDialog.showControlInfo(userTeacher);
                assistViewPortDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // While the placeholder is visible (before a join or after a failed one), back leaves the
        // screen without asking.
        if(viewPlaceholder.getVisibility() == View.VISIBLE){
            super.onBackPressed();
            return;
        }
        // A new dialog is built on each back press. tb_start just leaves; tb_end asks the
        // presenter to end the class, and the answer comes through showFinishClassResult.
        FinishClassHintDialog dialog = new FinishClassHintDialog(this);
        dialog.setOnDialogViewClickListener(view -> {
            switch(view.getId()){
                case R.id.tb_start:
                    finish();
                    break;
                case R.id.tb_end:
                    showAppLoadingDialog(false);
                    mPresenter.finishClass(user.user_id, classRoomIndex.teacher_curriculum_id);
                    break;
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Pauses with USER mode, as opposed to the CONTROL mode used when a stage switch hides the
        // player.
        if(mediaPlayerView != null && mediaPlayerView.getVisibility() == View.VISIBLE){
            mediaPlayerView.pause(MediaPlayerView.PauseMode.USER);
        }
    }

    @Override
    protected void onDestroy(){
        if(stepDurationTimer != null){
            stepDurationTimer.cancel();
            stepDurationTimer = null;
        }
        if(mediaPlayerView != null)mediaPlayerView.destroy();
        // Pending retries are removed before the room is released, so no queued resend runs
        // against a logged-out room.
        retryHandler.removeCallbacksAndMessages(null);
        if(zegoLiveRoom != null){
            // Teardown runs in order: stop publishing on both channels, stop the preview, stop
            // playing student streams, then log out and release the SDK.
            zegoLiveRoom.stopPublishing(1);
            zegoLiveRoom.stopPublishing(0);
            zegoLiveRoom.stopPreview(0);
            userSeatViewGroup.stopPlayStreams();
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 201){
            // Both results must be granted. The length check covers result arrays with fewer than
            // two entries, such as an empty one.
            if(grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                mPresenter.joinRoom(zegoLiveRoom, user.user_id, courseHour.curriculum_id, courseHour.start_time_interval_data, courseHour.end_time_interval_data, courseHour.t_time_interval_id);
            }else{
                // A denial shows the error on the placeholder with code "-1" and keeps the teacher
                // out of the room.
                onJoinRoomError("-1", "请先打开相机,录音权限");
                showToast("进入课堂需要相机,录音权限,请先打开权限后再进入房间");
            }
        }
    }

    /**
     * This and the other room and IM callbacks below are empty, so disconnects, temporary breaks,
     * reconnects, incoming messages, custom commands, user updates and online counts change
     * nothing on this screen.
     */
    @Override
    public void onDisconnect(int errorCode, String roomId){

    }

    @Override
    public void onRecvCustomCommand(String userId, String userName, String roomId, String msgContent){

    }

    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList){

    }

    @Override
    public void onTempBroken(int errorCode, String roomId){

    }

    @Override
    public void onReconnect(int errorCode, String roomId){

    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList){

    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStateList, int updateType){

    }

    @Override
    public void onUpdateOnlineCount(String roomId, int count){

    }
}

/*
 * Runs the teacher side of a live classroom. After an optional walkthrough of guide images and a
 * check for camera, microphone and storage permissions, it has the presenter join a room. Once
 * joined, it publishes two streams through ZegoLiveRoom: the camera on channel 0, and channel 1
 * fed by one external capture device shared by the board and video views. Most show methods clear
 * the other main-stage modes before showing their own. These modes are the video player, the
 * board, a student's stream in the up view and the full-size local preview. Stage changes go out
 * as JSON room messages, and a failed send is retried a second later on a main-thread handler.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.RoomMessage;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureDevice;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureFactory;
import cn.zenmedor.edr_t.modules.course.classroom.widget.listener.ZegoLivePlayerCallback;
import cn.zenmedor.edr_t.modules.course.classroom.widget.listener.ZegoLivePublisherCallback;
import cn.zenmedor.edr_t.modules.course.classroomv2.adapter.CourseOutlineAdapter;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.BoardView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.FinishClassHintDialogV2;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.HomeworkDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.MenuView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.NativeAlbumDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.NetworkHintDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserControlDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserLocalControlDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewGroup;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewLocal;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewUp;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UsersDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.VideoView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import cn.zenmedor.edr_t.utils.AssetsUtils;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.PreUtils;

import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogInfoCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.File;
import java.util.List;

public class ClassroomActivity extends BaseCompatActivity<ClassroomPresenter> implements ClassroomView, IZegoRoomCallback,
        IZegoIMCallback {
    /**
     * Covers the classroom until the join completes; onJoinRoomCompletion hides it, and
     * onJoinRoomFailed puts the error icon and text on the hint view inside it.
     */
    @BindView(R.id.tv_hint_placeholder)
    TextView tvHintPlaceHolder;
    @BindView(R.id.view_placeholder)
    FrameLayout viewPlaceHolder;
    @BindView(R.id.ib_back_placeholder)
    ImageView ibBackPlaceHolder;

    /**
     * Board on the main stage; while it is shown, startPushCapture sends its frames through the
     * shared capture device into the channel 1 stream.
     */
    @BindView(R.id.board_view)
    BoardView boardView;
    /**
     * Course outline list; showClassroomIndexData attaches a new adapter each time the index data
     * arrives.
     */
    @BindView(R.id.recycler_view_outline)
    RecyclerView recyclerViewOutline;
    /**
     * Video player for outline and homework videos; it shares the capture device with the board.
     */
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Seats holding the local preview and the students' small stream windows.
     */
    @BindView(R.id.user_view_group)
    UserViewGroup userViewGroup;
    /**
     * Large view for a student brought on stage; `unUp` returns that student's stream to their
     * seat.
     */
    @BindView(R.id.user_view_up)
    UserViewUp userViewUp;
    /**
     * Full-size surface for the local camera preview, used when the local seat is filled up;
     * otherwise GONE.
     */
    @BindView(R.id.texture_view_up_local)
    TextureView textureViewUpLocal;
    @BindView(R.id.menu_view)
    MenuView menuView;

    /**
     * Full-screen guide image; while it is visible, back presses are ignored.
     */
    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    /**
     * Callback that may be pending on flMessage; onDestroy removes it so it cannot run after
     * teardown.
     */
    Runnable messageRunnable;

    /**
     * Read from the launching intent; when absent, initData returns before the SDK, guide or join
     * are set up.
     */
    CourseHour courseHour;
    Gson gson;
    /**
     * Room id reported on join completion; the kick-out and stream callbacks ignore events for any
     * other room.
     */
    String roomId;
    /**
     * Id of the user currently announced on stage, with 0 meaning nobody. Retries and new-stream
     * events resend this value instead of the id they were first given.
     */
    int upUserId;
    /** Resends a refused or failed room message a second later, until it goes out; cleared at destroy. */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Last quality reported for a published stream; it stays -1 until the first report and is
     * stamped on every log record.
     */
    int publishStreamQuality = -1;
    /**
     * Mirrors which camera is active; it flips only when the SDK confirms the switch.
     */
    boolean frontCamera = true;

    /**
     * Guide images are numbered guide_1.jpg to guide_17.jpg, and guideIndex is the one currently
     * displayed.
     */
    int guideIndex = 1, maxGuideIndex = 17;

    /**
     * Stays null until the presenter delivers the index. insertLog and the end-class path tolerate
     * null; the homework dialog and the capture methods read it directly.
     */
    ClassRoomIndex classRoomIndex;
    /**
     * At most the first six students from the index; this same list feeds the seats and the users
     * dialog.
     */
    List<ClassUser> userStudentList;
    /**
     * Teacher room settings, replaced whenever onUserSetUpdate reports a teacher change; many
     * stage paths read its user_id and stream names.
     */
    ClassUser userTeacher;

    /**
     * Created in initData only when courseHour is present; onDestroy tears it down behind a null
     * check.
     */
    ZegoLiveRoom zegoLiveRoom;
    VideoCaptureFactory videoCaptureFactory;
    VideoCaptureDevice videoCaptureDevice;

    /**
     * The dialogs are created lazily on first use and reused afterwards.
     */
    HomeworkDialog homeworkDialog;
    UsersDialog usersDialog;
    UserControlDialog userControlDialog;
    UserLocalControlDialog userLocalControlDialog;

    NetworkHintDialog networkHintDialog;

    NativeAlbumDialog nativeAlbumDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classroom;
    }

    @Override
    protected void initImmersionBar() {
        // 不设置状态栏沉浸式,全屏
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        recyclerViewOutline.setLayoutManager(new LinearLayoutManager(this));
        // The up view, board and video view report back to this activity through the ClassroomView
        // interface.
        userViewUp.setClassRoomView(this);
        boardView.setClassRoomView(this);
        videoView.setClassRoomView(this);
    }

    @Override
    protected void initData() {
        gson = new Gson();

        courseHour = (CourseHour) getIntent().getSerializableExtra("courseHour");
        // Without a course hour the placeholder stays up and nothing joins; the back button on the
        // placeholder still finishes.
        if (courseHour == null) {
            return;
        }

        // Presenter and menu are wired first, so the seats and the up view can call into them once
        // the room exists.
        userViewUp.setPresenter(mPresenter);
        menuView.init(mPresenter, this);
        //初始化 ZegoLiveRoom
        zegoLiveRoom = new ZegoLiveRoom();

        //初始化UserViewGroup
        userViewGroup.init(zegoLiveRoom, this, mPresenter);

        // One capture device is shared by the board and the video view, and the factory is
        // registered for channel 1. Whichever of the two is pushing therefore supplies the frames
        // of the stream started by startPublishing2 on channel 1.
        videoCaptureDevice = new VideoCaptureDevice(zegoLiveRoom);
        videoCaptureFactory = new VideoCaptureFactory(videoCaptureDevice);
        ZegoExternalVideoCapture.setVideoCaptureFactory(videoCaptureFactory, 1);
        boardView.setVideoCaptureDevice(videoCaptureDevice);
        videoView.setVideoCaptureDevice(videoCaptureDevice);

        // The join starts only after the guide has been finished or skipped and the permissions
        // check passes.
        checkGuide();
    }

    /**
     * 检查是否需要引导页面
     */
    private void checkGuide() {
        // The flag is persisted after the last guide image, so later visits go straight to the
        // permission check.
        if (PreUtils.getBoolean(this, "key_guide_classroom", false)) {
            checkCameraPermission();
        } else {
            ivGuide.setVisibility(View.VISIBLE);
            ivGuide.setImageBitmap(AssetsUtils.getBitmap(this, "guide_image/guide_" + guideIndex + ".jpg"));
            // Each tap advances one image. For example, taps 1 to 16 move from guide_1 to
            // guide_17, and the tap on guide_17 marks the guide as seen, hides it and continues to
            // permissions.
            ivGuide.setOnClickListener(v -> {
                if (guideIndex >= maxGuideIndex) {
                    PreUtils.putBoolean(this, "key_guide_classroom", true);
                    ivGuide.setVisibility(View.GONE);
                    checkCameraPermission();
                } else {
                    guideIndex++;
                    ivGuide.setImageBitmap(AssetsUtils.getBitmap(this, "guide_image/guide_" + guideIndex + ".jpg"));
                }
            });
        }
    }

    /**
     * 检查权限
     */
    private void checkCameraPermission() {
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int microphonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If any of the three permissions is missing, all three are requested again, and the
        // result arrives in onRequestPermissionsResult under the same request code.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || microphonePermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 0xC9);
        } else
            mPresenter.joinRoom(zegoLiveRoom, user.user_id, courseHour.curriculum_id, courseHour.start_time_interval_data, courseHour.end_time_interval_data, courseHour.t_time_interval_id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass only.
        if (requestCode == 0xC9) {
            // All three results must be present and granted in request order: camera, microphone,
            // storage. An interrupted request gives an empty array and is treated as a denial.
            if (grantResults.length <= 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                //请求摄像头/麦克风/存储 调用结果
                onJoinRoomFailed("请先打开相机,录音,存储权限");
                // The placeholder keeps showing the failure; the user must grant the permissions
                // and enter the room again.
                showToast("进入课堂需要相机,录音,存储权限,请先打开权限后再进入房间");
            } else {
                mPresenter.joinRoom(zegoLiveRoom, user.user_id, courseHour.curriculum_id, courseHour.start_time_interval_data, courseHour.end_time_interval_data, courseHour.t_time_interval_id);
            }
        }
    }

    @Override
    public void onJoinRoomFailed(String error) {
        // The failure is logged, and the placeholder stays visible, showing the error.
        insertLog("加入房间 失败 " + error);
        Drawable icon = getResources().getDrawable(R.drawable.icon_join_room_error);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its intrinsic
        // minimum first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tvHintPlaceHolder.setCompoundDrawables(null, icon, null, null);
        tvHintPlaceHolder.setText(String.format("%s%s", getString(R.string.join_error), error));
    }

    @Override
    public void showClassroomIndexData(ClassRoomIndex classRoomIndex) {
        // The teacher settings drive both the menu and the room-wide mute state of the seats.
        this.classRoomIndex = classRoomIndex;
        userTeacher = classRoomIndex.teacher_room_set;
        menuView.updateRoomSet(userTeacher);

        userStudentList = classRoomIndex.student_room_set;
        // Only six student seats are shown. With 9 students, indices 0 to 5 are kept and the other
        // 3 are dropped.
        if (userStudentList != null && userStudentList.size() > 6) {
            userStudentList = userStudentList.subList(0, 6);
        }
        userViewGroup.showOtherUsers(userStudentList);
        userViewGroup.updateRoomMuteState(userTeacher.is_mute == 1);

        CourseOutlineAdapter outlineAdapter = new CourseOutlineAdapter(this, this, classRoomIndex.curriculum_list);
        outlineAdapter.bindToRecyclerView(recyclerViewOutline);

        // Checks outlines of content type 2 in list order, looking only at the first file of each.
        // An outline with no file is skipped.
        if (classRoomIndex.curriculum_list != null) {
            for (CourseOutline outline : classRoomIndex.curriculum_list) {
                if (outline.curriculum_content_type != 2) {
                    continue;
                }
                OutLineContent content = null;
                if (outline.content_file_s != null && outline.content_file_s.size() > 0) {
                    content = outline.content_file_s.get(0);
                }
                if (content == null) {
                    continue;
                }
                // The download manager's record is keyed by the file URL.
                Progress progress = DownloadManager.getInstance().get(content.content_file);
                boolean isDownloaded = false;
                if (progress != null && progress.status == Progress.FINISH) {
                    String path = progress.filePath;
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // A download counts only if it finished, its path is set, the file exists
                        // and its length equals totalSize; a truncated file does not count.
                        isDownloaded = file.exists() && file.length() == progress.totalSize;
                    }
                }
                // The first outline that is not downloaded triggers one prompt, and the loop
                // stops, so the user is never asked twice.
                if (!isDownloaded) {
                    alertToDownloadCourse();
                    break;
                }

            }
        }
    }

    /**
     * The positive button opens the download screen, passing the audition flag ("2" when no user
     * is loaded), and closes the classroom; the negative button only dismisses.
     */
    private void alertToDownloadCourse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您当前未下载视频课件，系统将播放网络课件，对您的网路要求会变高，建议立即下载视频课件");
        builder.setPositiveButton("立即去下载", (dialog, which) -> {
            startActivity(new Intent(this, CourseDownloadActivity.class)
                    .putExtra("is_autition_teacher", user == null ? "2" : user.is_autition_teacher));
            finish();
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public CourseHour getCourseHour() {
        return courseHour;
    }

    @Override
    public void onJoinRoomCompletion(String roomId, ZegoStreamInfo[] streams) {
        // The log timer starts only after a successful join.
        insertLog("加入房间 成功");
        mPresenter.startLogTimer();
        this.roomId = roomId;

        //进入课堂后，麦克风默认开启，允许老师说话
        zegoLiveRoom.enableMic(true);
        // Keeps the local seat's microphone indicator in step with the SDK state just set.
        userViewGroup.updateLocalVoiceEnable(true);

        viewPlaceHolder.setVisibility(View.GONE);
        // Room and IM callbacks are registered only after the join, and onDestroy clears them.
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoIMCallback(this);
        //前置摄像头镜像--后置摄像头不镜像
        zegoLiveRoom.setVideoMirrorMode(1, 0);

        //录制参数: 960x540
        ZegoAvConfig avConfig = new ZegoAvConfig(3);
        // Bitrate and frame rate are picked from the SDK's preset tables by index.
        avConfig.setVideoBitrate(ZegoAvConfig.VIDEO_BITRATES[2]);

        avConfig.setVideoCaptureResolution(960, 540);
        avConfig.setVideoEncodeResolution(960, 540);
        avConfig.setVideoFPS(ZegoAvConfig.VIDEO_FPSS[3]);
        // The same configuration is applied to channel 0 and channel 1, so the camera and
        // auxiliary streams share resolution, bitrate and frame rate.
        zegoLiveRoom.setAVConfig(avConfig, 0);
        zegoLiveRoom.setAVConfig(avConfig, 1);
        //预览
        userViewGroup.startLocalPreview();

        //播放房间内其他人的流
        userViewGroup.playUserStreams(streams);

        // The teacher is announced on stage before publishing starts.
        sendUserUpMessage(userTeacher.user_id);
        //推流
        zegoLiveRoom.startPublishing(userTeacher.stream_name_1, userTeacher.stream_name_1, 0);
        // Channel 1 publishes under stream_name_2 from the teacher settings; each stream uses its
        // own name as its title too.
        zegoLiveRoom.startPublishing2(userTeacher.stream_name_2, userTeacher.stream_name_2, 0, 1);
        /*
         * 监听网络 推流 拉流 质量
         */
        zegoLiveRoom.setZegoLivePlayerCallback(new ZegoLivePlayerCallback() {
            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                // Play quality is only passed to the network hint; unlike publish quality it is
                // neither logged nor stored.
                showStreamQualityMessage(streamID, zegoPlayStreamQuality.quality);
            }
        });

        zegoLiveRoom.setZegoLivePublisherCallback(new ZegoLivePublisherCallback() {
            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {
                LogUtil.w("onPublishQualityUpdate", "onPublishQualityUpdate() streamId:" + streamID + " quality:" + zegoPublishStreamQuality.quality
                        + " width:" + zegoPublishStreamQuality.width + " height:" + zegoPublishStreamQuality.height);
                // Only non-zero quality values are logged, but every value is stored, so later log
                // records carry the latest reading.
                if (zegoPublishStreamQuality.quality > 0) {
                    insertLog(String.format("网络质量波动%s", zegoPublishStreamQuality.quality));
                }
                publishStreamQuality = zegoPublishStreamQuality.quality;
                showStreamQualityMessage(streamID, zegoPublishStreamQuality.quality);
            }
        });
    }

    @Override
    public void showFinishClassResult(boolean success) {
        // The loading dialog closes either way; the classroom closes only when finishing
        // succeeded.
        hideAppLoadingDialog();
        if (success) {
            finish();
        }
    }

    @Override
    public void onUserSetUpdate(boolean isTeacherSet, ClassUser user) {
        if (user == null) {
            return;
        }
        // Every non-null change is broadcast to the room before the local views are updated.
        sendUserInfoUpdateMessage(user);
        if (isTeacherSet) {
            userTeacher = user;
            userViewGroup.updateRoomMuteState(userTeacher.is_mute == 1);
            menuView.updateRoomSet(userTeacher);
        } else {
            userViewGroup.updateUserSet(user);
            if (userViewUp.getVisibility() == View.VISIBLE) {
                ClassUser upUser = userViewUp.getUser();
                // If the updated student is the one on stage and is_see_he or is_no_see is 1, the
                // stage is announced back to the teacher. The up view then rebinds to the new
                // settings.
                if (upUser != null && upUser.user_id == user.user_id) {
                    //以下情况暂停播放指定学生端的流
                    if (user.is_see_he == 1 || user.is_no_see == 1) {
                        sendUserUpMessage(userTeacher.user_id);
                    }
                    userViewUp.bindUser(user);

                }
            }
        }
    }

    @Override
    public void showVideoContent(OutLineContent content, String curriculumContent, int playerType) {
        insertLog("视频 课纲 " + (content == null ? "null" : content.content_file));
        // Player type 0 puts the teacher on stage; any other type announces nobody.
        sendUserUpMessage(playerType == 0 ? userTeacher.user_id : 0);

        // The other stage modes are cleared first. The board stops pushing into channel 1, and the
        // full-size local preview is returned to its seat.
        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }

        if (boardView.getVisibility() == View.VISIBLE) {
            boardView.stopPushCapture();
            boardView.restore();
            boardView.setVisibility(View.GONE);
        }

        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }

        if (content != null && !TextUtils.isEmpty(content.content_file)) {
            videoView.setPlayerType(playerType);
            String source = content.content_file;
            // A complete download is preferred, using the same checks as the outline scan;
            // otherwise the remote URL plays.
            Progress progress = DownloadManager.getInstance().get(content.content_file);
            if (progress != null && progress.status == Progress.FINISH) {
                String path = progress.filePath;
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.length() == progress.totalSize) {
                        source = ImageUrlUtils.getImageUrlWithFile(file.getAbsolutePath());
                        showToast("该课件已下载,直接加载本地文件");
                    }
                }
            }
            videoView.start(source, curriculumContent);
        }

        if (content != null && content.hour > 0) {
            //设置课堂计时
            menuView.startDurationTimer(content.hour * 60 * 1000);
        }

        // Only player type 1 tags the auxiliary stream as video; type 0 leaves the extra info
        // unchanged.
        if (playerType == 1) {
            updateAuxStreamExtraInfo("video");
        }
    }

    @Override
    public void showBoardView() {
        insertLog("白板");
        // With the board on stage, nobody is announced as the up user.
        sendUserUpMessage(0);

        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }

        if (videoView.getVisibility() == View.VISIBLE) {
            // The video is paused in CONTROL mode and hidden, which leaves the board as the only
            // thing pushing into the capture device.
            videoView.pause(VideoView.PauseMode.CONTROL);
            videoView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }

        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
        }
        // Unlike the other board paths, this one always restores and restarts the push, even when
        // the board was already showing.
        boardView.restore();
        boardView.onlyShow();

        boardView.startPushCapture();

        // Channel 1's extra info is set to "image" while the board is on stage.
        updateAuxStreamExtraInfo("image");
    }

    @Override
    public void showStreamSnapshot(Bitmap bitmap) {
        insertLog("白板 截屏");
        sendUserUpMessage(0);
        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause(VideoView.PauseMode.CONTROL);
            videoView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }
        // The bitmap is set first; push capture starts only when the board was hidden, since a
        // visible board is already pushing.
        boardView.setImageBitmap(bitmap);
        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }

        updateAuxStreamExtraInfo("image");
    }

    @Override
    public void showImageContent(OutLineContent content) {
        insertLog("白板 课纲");
        sendUserUpMessage(0);

        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }

        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause(VideoView.PauseMode.CONTROL);
            videoView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }
        // Works like the snapshot path, but loads an outline image onto the board.
        boardView.setImageContent(content);
        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        updateAuxStreamExtraInfo("image");
    }

    @Override
    public void showHomeworkImage(HomeWork homeWork) {
        insertLog("白板 课程作业");
        sendUserUpMessage(0);

        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }

        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause(VideoView.PauseMode.CONTROL);
            videoView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }
        // Works like the snapshot path, but loads the course homework image onto the board.
        boardView.setHomeworkImage(homeWork);
        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        updateAuxStreamExtraInfo("image");
    }

    @Override
    public void showNativeImage(String path) {
        insertLog("白板 本地图片");
        // Only the board's image changes; stage state, messages and the auxiliary extra info are
        // left untouched.
        boardView.setNativeImage(path);
    }

    @Override
    public void showStudentHomeworkImage(StudentHomework studentHomework) {
        insertLog("白板 学生作业");
        sendUserUpMessage(0);

        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }

        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause(VideoView.PauseMode.CONTROL);
            videoView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }
        // Works like the snapshot path, but loads a student's submitted homework onto the board.
        boardView.setStudentHomework(studentHomework);
        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
            boardView.startPushCapture();
        }
        updateAuxStreamExtraInfo("image");
    }

    @Override
    public void showHomeworkVideo(HomeWork homeWork) {
        insertLog("视频 作业 " + (homeWork == null ? "null" : homeWork.curriculum_task_path));
        // Clears the stage the same way as showVideoContent, with nobody announced on stage.
        sendUserUpMessage(0);
        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.unUp(zegoLiveRoom);
        }
        if (boardView.getVisibility() == View.VISIBLE) {
            boardView.stopPushCapture();
            boardView.restore();
            boardView.setVisibility(View.GONE);
        }
        if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewGroup.updateLocalUpFillState(false);
            textureViewUpLocal.setVisibility(View.GONE);
        }

        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        if (homeWork != null && !TextUtils.isEmpty(homeWork.curriculum_task_path)) {
            videoView.setPlayerType(1);
            // Homework video always plays with player type 1 and an empty description.
            videoView.start(homeWork.curriculum_task_path, "");
        }
        // The "video" tag is set even when the homework has no path and nothing starts playing.
        updateAuxStreamExtraInfo("video");
    }

    @Override
    public synchronized void sendUserUpMessage(int userId) {
        insertLog("发送消息 用户上台 " + userId);
        // Any real user going on stage sets channel 1's extra info to "empty"; 0 leaves it
        // unchanged.
        if (userId > 0) {
            updateAuxStreamExtraInfo("empty");
        }
        upUserId = userId;
        // The local seat shows state 1 only when the logged-in user is the one announced.
        if (upUserId == user.user_id) {
            userViewGroup.updateLocalUpState(1);
        } else {
            //上台的是其他学生--本地小窗需要显示为等候状态
            userViewGroup.updateLocalUpState(2);
        }
        RoomMessage message = new RoomMessage(RoomMessage.UPDATE_UP_USER, String.valueOf(userId));
        // A send can fail in two ways: the SDK refuses it up front (result false), or the callback
        // reports a non-zero error. Each case schedules a retry.
        boolean result = zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(message), (errorCode, messageRoomId, messageId) -> {
            LogUtil.w("onSendRoomMessage", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                // Retries, a second later, send the current upUserId rather than the original
                // argument, so a newer target set in between wins.
                retryHandler.postDelayed(() -> sendUserUpMessage(upUserId), 1000);
            }
        });
        if (!result) {
            retryHandler.postDelayed(() -> sendUserUpMessage(upUserId), 1000);
        }
    }

    @Override
    public void sendTeacherUpMessage() {
        // Does nothing when the teacher settings have not loaded yet.
        if (userTeacher != null) {
            sendUserUpMessage(userTeacher.user_id);
        }
    }

    @Override
    public void sendUserInfoUpdateMessage(ClassUser user) {
        RoomMessage message = new RoomMessage(RoomMessage.UPDATE_USER_INFO, user);
        boolean result = zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(message), (errorCode, messageRoomId, messageId) -> {
            LogUtil.w("onSendRoomMessage userUpdate", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                // The retry resends the same user object; only a confirmed send is logged, with
                // the user as JSON.
                retryHandler.postDelayed(() -> sendUserInfoUpdateMessage(user), 1000);
            } else {
                insertLog("发送消息 用户信息变更 " + gson.toJson(user));
            }
        });
        if (!result) {
            retryHandler.postDelayed(() -> sendUserInfoUpdateMessage(user), 1000);
        }
    }

    @Override
    public void sendBellMessage() {
        insertLog("发送消息 上课铃声");
        RoomMessage message = new RoomMessage(RoomMessage.SCHOOL_BELL, "0");
        boolean result = zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(message), (errorCode, messageRoomId, messageId) -> {
            LogUtil.w("onSendRoomMessage schoolBell", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                // Retries until the send is confirmed; the success toast appears only after
                // confirmation.
                retryHandler.postDelayed(() -> sendBellMessage(), 1000);
            } else {
                showToast("播放成功");
            }
        });
        if (!result) {
            retryHandler.postDelayed(() -> sendBellMessage(), 1000);
        }
    }

    @Override
    public void sendPriseMessage(String userId) {
        insertLog("发送消息 点赞 " + userId);
        // Message type 3 carries the praised student's user id.
        RoomMessage message = new RoomMessage(RoomMessage.PRISE, userId);
        boolean result = zegoLiveRoom.sendRoomMessage(1, 100, gson.toJson(message), (errorCode, messageRoomId, messageId) -> {
            LogUtil.w("onSendRoomMessage prise", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                // The retry resends the same user id.
                retryHandler.postDelayed(() -> sendPriseMessage(userId), 1000);
            }
        });
        if (!result) {
            retryHandler.postDelayed(() -> sendPriseMessage(userId), 1000);
        }
    }

    @Override
    public void onUpUserStreamDeleted(UserView userView) {
        // The up view is restored to the seat before the stage goes back to the teacher.
        if (userViewUp.getVisibility() == View.VISIBLE) {
            userViewUp.reStore(true);
        }
        //暂时强制默认老师上台
        sendUserUpMessage(userTeacher.user_id);
    }

    @Override
    public void showUsersDialog(int target) {
        // setUsers runs only when the dialog is first created, so it keeps the student list from
        // that moment.
        if (usersDialog == null) {
            usersDialog = new UsersDialog(this, this, mPresenter);
            usersDialog.setUsers(userStudentList);
        }
        usersDialog.show(target);
    }

    @Override
    public void showUserControlDialog(UserView userView) {
        // Reused across calls; each show reloads the info for the tapped seat.
        if (userControlDialog == null) {
            userControlDialog = new UserControlDialog(this, this, mPresenter);
        }
        userControlDialog.showControlInfo(userView);
        userControlDialog.show();
    }

    @Override
    public void showLocalControlDialog(UserViewLocal userViewLocal) {
        if (userLocalControlDialog == null) {
            userLocalControlDialog = new UserLocalControlDialog(this, this, mPresenter);
        }
        userLocalControlDialog.showControlInfo(userViewLocal);
        userLocalControlDialog.show();
    }

    @Override
    public void showHomeworkDialog() {
        if (homeworkDialog == null) {
            // Built once from the index's homework images and last student tasks, so the index
            // must already be loaded.
            homeworkDialog = new HomeworkDialog(this, this, classRoomIndex.curriculum_task_img, classRoomIndex.last_student_task);
        }
        homeworkDialog.show();
    }

    @Override
    public void onPriseResult(boolean success, String userId) {
        // Only a successful praise with a non-empty id animates the seat and is broadcast.
        if (success && !TextUtils.isEmpty(userId)) {
            userViewGroup.showPrise(userId);
            sendPriseMessage(userId);
        }
    }

    @Override
    public void onUserUpUpdate(UserView userView) {
        if (userView == null) {
            return;
        }
        // An up student is sent back to their seat, and the stage is announced to the teacher.
        if (userView.isUp()) {
            userView.updateStreamByUpView(zegoLiveRoom, userViewUp, true);
            sendUserUpMessage(userTeacher.user_id);//暂时
        } else {
            // Bringing a student up clears the other stage modes first, then moves their stream
            // into the up view.
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.pause(VideoView.PauseMode.CONTROL);
                videoView.setVisibility(View.GONE);
            }

            if (boardView.getVisibility() == View.VISIBLE) {
                boardView.stopPushCapture();
                boardView.restore();
                boardView.setVisibility(View.GONE);
            }

            if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
                zegoLiveRoom.stopPreview();
                userViewGroup.startLocalPreview();
                userViewGroup.updateLocalUpFillState(false);
                textureViewUpLocal.setVisibility(View.GONE);
            }

            userViewUp.updateUserStreamBySeatView(zegoLiveRoom, userView);
            // Any exception while reading the user or sending is printed and swallowed, leaving
            // the stage switched without an announcement.
            try {
                sendUserUpMessage(userView.getUser().user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocalUpFillUpdate(UserViewLocal userViewLocal) {
        if (userViewLocal == null) {
            return;
        }
        // Whenever the local seat is not up, the teacher is announced on stage.
        if (!userViewLocal.isUp()) {
            sendUserUpMessage(userTeacher.user_id);
        }

        // Toggles the full-size state: a filled view returns the preview to its seat, and an
        // unfilled one takes over the stage.
        if (userViewLocal.isUpFill()) {
            zegoLiveRoom.stopPreview();
            userViewGroup.startLocalPreview();
            userViewLocal.updateUpFillState(false);
            if (textureViewUpLocal.getVisibility() == View.VISIBLE) {
                textureViewUpLocal.setVisibility(View.GONE);
            }
        } else {
            if (userViewUp.getVisibility() == View.VISIBLE) {
                userViewUp.unUp(zegoLiveRoom);
            }
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.pause(VideoView.PauseMode.CONTROL);
                videoView.setVisibility(View.GONE);
            }
            if (boardView.getVisibility() == View.VISIBLE) {
                boardView.stopPushCapture();
                boardView.restore();
                boardView.setVisibility(View.GONE);
            }
            // The preview is stopped before it is rebound to the full-size surface, then restarted
            // there.
            zegoLiveRoom.stopPreview();
            //本地流镜像
            zegoLiveRoom.setPreviewViewMode(1, 0);
            zegoLiveRoom.setPreviewView(textureViewUpLocal, 0);
            zegoLiveRoom.startPreview();
            if (textureViewUpLocal.getVisibility() == View.GONE) {
                textureViewUpLocal.setVisibility(View.VISIBLE);
            }
            userViewLocal.updateUpFillState(true);
        }
    }

    @Override
    public void updateLocalVoiceEnable(boolean isAudioEnable) {
        // The SDK microphone and the seat's indicator are switched together.
        zegoLiveRoom.enableMic(isAudioEnable);
        userViewGroup.updateLocalVoiceEnable(isAudioEnable);
    }

    @Override
    public void switchCamera() {
        //前置true
        if (zegoLiveRoom.setFrontCam(!frontCamera, 0)) {//切换成功
            // Flipped only after a successful switch; the mirror mode is then set for the camera
            // now in use.
            frontCamera = !frontCamera;
            if (frontCamera) {
                //前置摄像头镜像--后置摄像头不镜像
                zegoLiveRoom.setVideoMirrorMode(1, 0);
            } else {
                //前置摄像头镜像--后置摄像头不镜像
                zegoLiveRoom.setVideoMirrorMode(2, 0);
            }
        }
    }

    @Override
    public void captureSnapshotOfStream(ClassUser streamUser) {
        if (streamUser == null) return;

        String teacherCurriculumId = "";
        // Prefers the index's teacher curriculum id and falls back to the course hour's when it is
        // empty.
        if (!TextUtils.isEmpty(classRoomIndex.teacher_curriculum_id)) {
            teacherCurriculumId = classRoomIndex.teacher_curriculum_id;
        } else {
            teacherCurriculumId = courseHour.teacher_curriculum_id;
        }
        mPresenter.captureSnapshotOfStream(String.valueOf(streamUser.user_id), streamUser.stream_name, courseHour.curriculum_id, teacherCurriculumId);
    }

    @Override
    public void captureTeacherStream(boolean isStreamOne) {
        String streamName;
        if (isStreamOne) {
            streamName = userTeacher.stream_name_1;
        } else {
            streamName = userTeacher.stream_name_2;
        }

        mPresenter.captureTeacherStream(String.valueOf(user.user_id), streamName, courseHour.curriculum_id, classRoomIndex.teacher_curriculum_id);
    }

    @Override
    public void updateTeacherMuteSet(int mute) {
        // Only the mute value varies; the other two setting slots are always passed as -1.
        mPresenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, -1, mute, -1);
    }


    //辅助流 扩展信息 更新
    @Override
    public void updateAuxStreamExtraInfo(String extraInfo) {
        insertLog("辅助流扩展信息更新 " + extraInfo);
        // Extra info is set on channel 1; the values used here are "video", "image" and "empty".
        zegoLiveRoom.updateStreamExtraInfo(extraInfo, 1);
    }

    /**
     * Starts at 0, so the first poor-quality report can show the hint at once.
     */
    long lastNetworkHintTime;

    @Override
    public void showStreamQualityMessage(String streamId, int quality) {
        // Values of 0 and 1 never show the hint.
        if (quality <= 1) {
            return;
        }
        if (networkHintDialog == null) {
            networkHintDialog = new NetworkHintDialog(this);
        }
        long timeMillis = System.currentTimeMillis();
        // 最多每 3 分钟提示一次
        if ((timeMillis - lastNetworkHintTime > 1000 * 60 * 3) && !networkHintDialog.isShowing()) {
            networkHintDialog.setStatus(quality);
            networkHintDialog.show();
            lastNetworkHintTime = timeMillis;
        }
    }

    /**
     * 上传zego日志
     */
    @Override
    public void uploadZegoLog() {
        // The loading dialog stays up until the log callback reports a result.
        showAppLoadingDialog(false, "正在上传日志");
        ZegoLiveRoom.uploadLog();
        zegoLiveRoom.setZegoLogInfoCallback(new IZegoLogInfoCallback() {
            @Override
            public void onLogUploadResult(int errorCode) {
                hideAppLoadingDialog();
                if (errorCode == 0) {
                    showToast("日志上传完成");
                } else {
                    showToast("日志上传失败:" + errorCode);
                }
            }

            @Override
            public void onLogWillOverwrite() {

            }
        });
    }

    // 当前登录用户被其它终端踢出房间时的回调
    @Override
    public void onKickOut(int errorCode, String roomId, String customReason) {
        // Kicks for any other room are ignored.
        if (roomId.equals(this.roomId)) {
            //提示用户被踢出房间
            showToast("您已被踢出房间");
            finish();
        }
    }

    // 与 ZegoLiveRoom 断线相关，暂不处理
    @Override
    public void onDisconnect(int errorCode, String roomId) {
    }

    // 与 ZegoLiveRoom 重连相关，暂不处理
    @Override
    public void onReconnect(int errorCode, String roomId) {

    }

    // 用户与房间连接状态更新时的回调
    @Override
    public void onTempBroken(int errorCode, String roomId) {
    }

    // 房间内流信息更新的通知
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
        // Events for other rooms or with no list are ignored.
        if (roomId.equals(this.roomId) && streamList != null) {
            // 2001: 新增流
            if (type == 2001) {
                // When a stream is added, the current stage user is announced again, so the new
                // stream's side receives the state.
                sendUserUpMessage(upUserId);
            }
            userViewGroup.updateUserStreams(streamList, type);
        }
    }

    // Zego SDK 暂时用不到
    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {
    }

    // 监听房间内用户更新消息
    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStateList, int updateType) {

    }

    @Override
    public void onRecvCustomCommand(String userId, String userName, String roomId, String msgContent) {
    }

    @Override
    public void onUpdateOnlineCount(String roomId, int count) {
    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList) {
    }

    // 对应 sendBigRoomMessage 方法调用
    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList) {
    }

    @OnClick({R.id.tb_bell_classroom, R.id.tb_exit, R.id.ib_back_placeholder})
    public void onViewClicked(View view) {
        // The bell sends a room message, exit goes through the end-class dialog, and the
        // placeholder back button closes at once.
        switch (view.getId()) {
            case R.id.tb_bell_classroom:
                sendBellMessage();
                break;
            case R.id.tb_exit:
                onBackPressed();
                break;
            case R.id.ib_back_placeholder:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the guide is showing.
        if (ivGuide.getVisibility() == View.VISIBLE) {
            return;
        }
        FinishClassHintDialogV2 classDialog = new FinishClassHintDialogV2(this);
        classDialog.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_end) {
                // end_time_interval_data is in seconds, so 3600 becomes 3,600,000 ms. At or past
                // the end the presenter finishes the class; earlier, the end button just closes
                // the screen.
                if (System.currentTimeMillis() >= 1000 * Long.parseLong(courseHour.end_time_interval_data)) {
                    showAppLoadingDialog(false);
                    // "0" is sent as the teacher curriculum id when the index never loaded.
                    mPresenter.finishClass(user.user_id, classRoomIndex != null ? classRoomIndex.teacher_curriculum_id : "0");
                } else {
                    finish();
                }
            }
        });
        // If the end time does not parse, the dialog is not shown and back does nothing.
        try {
            classDialog.show(1000 * Long.parseLong(courseHour.end_time_interval_data));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertLog(String content) {
        LogUtil.w("--- EDR ---", "insertLog:" + content);
        // Before the index loads, records use "0" for the curriculum id; the quality field is -1
        // until the first publish report.
        String teacherCurriculumId = "0";
        if (classRoomIndex != null) {
            teacherCurriculumId = classRoomIndex.teacher_curriculum_id;
        }
        CourseLog courseLog = new CourseLog(user.user_id, teacherCurriculumId, content, String.valueOf(publishStreamQuality));
        mPresenter.insertLog(courseLog);
    }

    @Override
    public void showAlbumDialog() {
        // Created once and reused; onDestroy detaches it.
        if (nativeAlbumDialog == null) {
            nativeAlbumDialog = new NativeAlbumDialog(this, this);
        }
        nativeAlbumDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending message callback, so it cannot touch views after destroy.
        if (flMessage != null && flMessage.getHandler() != null && messageRunnable != null) {
            flMessage.removeCallbacks(messageRunnable);
        }
        if (menuView != null) {
            menuView.cancelDurationTimer();
        }
        // Clears queued send retries, so none reach the SDK after it is uninitialized.
        retryHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.destroy();
        }
        // Null when initData returned early. Otherwise both channels stop publishing, the preview
        // stops, and all callbacks are cleared so none reach this activity. The seats then stop
        // playing, and only after that does the room log out and the SDK uninitialize.
        if (zegoLiveRoom != null) {
            zegoLiveRoom.stopPublishing(1);
            zegoLiveRoom.stopPublishing(0);
            zegoLiveRoom.stopPreview(0);
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoIMCallback(null);
            userViewGroup.stopPlayStreams();
            userViewGroup.detach();
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
        }
        // Both dialogs are detached and dropped before the superclass finishes destroying.
        if (nativeAlbumDialog != null) {
            nativeAlbumDialog.detach();
            nativeAlbumDialog = null;
        }

        if (networkHintDialog != null) {
            networkHintDialog.unbind();
            networkHintDialog = null;
        }

        super.onDestroy();
    }

}

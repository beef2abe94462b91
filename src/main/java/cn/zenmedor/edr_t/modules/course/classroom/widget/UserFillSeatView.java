/*
 * Large "filled" seat that takes over the video of one UserSeatViewOther.
 * updateUserStreamBySeatView first hands the previous seat back, then renders the new seat's
 * stream into this view's TextureView through ZegoLiveRoom and marks that seat as up. The seat,
 * its ClassUser and its stream info are held together and cleared together by reStore, and
 * showUserInfo calls reStore when the user's viewing flags block video. The buttons toggle the
 * mute and video flags through the presenter or send snapshots to ClassRoomView, and the capture
 * path allows at most one call per second.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.presenter.ClassRoomPresenter;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class UserFillSeatView extends FrameLayout implements View.OnClickListener {
    private TextureView textureView;
    private ImageView ibSwitchVideo, ibSwitchMute;

    private ZegoStreamInfo zegoStreamInfo;
    private ClassUser classUser;
    private ClassRoomPresenter presenter;
    /**
     * Holds the seat last passed in, even when that seat then fails the room, user or stream
     * check. A later call or unUp therefore hands the stream back to it.
     */
    private UserSeatViewOther userSeatViewOther;
    private ClassRoomView classRoomView;

    public UserFillSeatView(Context context) {
        this(context, null);
    }

    public UserFillSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFillSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_classroom_set_fill, this, true);
        textureView = findViewById(R.id.texture_view);
        ibSwitchVideo = findViewById(R.id.ib_switch_video);
        ibSwitchVideo.setOnClickListener(this);
        ibSwitchMute = findViewById(R.id.ib_switch_mute);
        ibSwitchMute.setOnClickListener(this);
        findViewById(R.id.ib_capture).setOnClickListener(this);
        findViewById(R.id.ib_explain).setOnClickListener(this);
    }

    public void updateUserStreamBySeatView(ZegoLiveRoom zegoLiveRoom, UserSeatViewOther userSeatViewOther) {
        // The previous seat gets updateStreamByUpView with false before it is replaced; unUp makes
        // the same call with true.
        if (this.userSeatViewOther != null) {
            this.userSeatViewOther.updateStreamByUpView(zegoLiveRoom, this, false);
        }
        this.userSeatViewOther = userSeatViewOther;
        // Returning here keeps classUser and zegoStreamInfo from the previous seat, and the view's
        // visibility is left unchanged.
        if (userSeatViewOther == null || !userSeatViewOther.isInRoom()) {
            return;
        }
        classUser = userSeatViewOther.getClassUser();
        if (classUser == null) {
            return;
        }
        zegoStreamInfo = userSeatViewOther.getZegoStreamInfo();
        if (zegoStreamInfo == null) {
            return;
        }


        // Both the texture and this view are made visible before binding. Because
        // setVisibility(VISIBLE) starts the scale-in animation, the check stops the animation from
        // replaying when the view is already shown.
        if (textureView.getVisibility() != VISIBLE) {
            textureView.setVisibility(VISIBLE);
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // Redirects playback of this stream into this texture.
        zegoLiveRoom.updatePlayView(zegoStreamInfo.streamID, textureView);
        // view mode 1: aspect fill
        zegoLiveRoom.setViewMode(1, zegoStreamInfo.streamID);

        userSeatViewOther.onUserUp();
        showUserInfo();
    }

    public void setPresenter(ClassRoomPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Hands the current stream back with true. The fields are not cleared here; reStore does that.
     */
    public void unUp(ZegoLiveRoom zegoLiveRoom) {
        if (userSeatViewOther != null) {
            userSeatViewOther.updateStreamByUpView(zegoLiveRoom, this, true);
        }
    }

    public void setClassRoomView(ClassRoomView classRoomView) {
        this.classRoomView = classRoomView;
    }

    public ClassUser getClassUser() {
        return classUser;
    }

    /**
     * Setting a user refreshes the icons, which may clear all state and hide the view.
     */
    public void setClassUser(ClassUser classUser) {
        this.classUser = classUser;
        showUserInfo();
    }

    private void showUserInfo() {
        if (classUser == null) return;
        // If either viewing flag is 1 the user has no video, so the seat is emptied and hidden
        // instead of having its icons updated.
        if (classUser.is_see_he == 1 || classUser.is_no_see == 1) {
            reStore(true);
            return;
        }
        ibSwitchMute.setImageResource(classUser.is_forbidden_words == 1 ? R.drawable.icon_seat_fill_mute_visible : R.drawable.icon_seat_fill_unmute_visible);
        ibSwitchVideo.setImageResource(classUser.is_see_he == 1 || classUser.is_no_see == 1 ? R.drawable.icon_seat_fill_video_invisible : R.drawable.icon_seat_fill_video_visible);
    }

    /**
     * With storeView false, only the references are cleared and the view stays on screen.
     */
    public void reStore(boolean storeView) {
        classUser = null;
        zegoStreamInfo = null;
        userSeatViewOther = null;
        if (storeView) {
            textureView.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    /**
     * Every VISIBLE call attaches a new scale-in animation, while GONE and INVISIBLE simply hide
     * the view.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.scale_in_2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_switch_video:
                if (presenter != null && classUser != null) {
                    // Same toggle rule as the dialog: 1 is sent as 2, anything else as 1. The
                    // video button flips only is_no_see.
                    presenter.updateStudentRoomSet(classUser, classUser.student_room_set_id, classUser.is_forbidden_words, classUser.is_screenshot, classUser.is_see_he, classUser.is_no_see == 1 ? 2 : 1);
                }
                break;
            case R.id.ib_switch_mute:
                if (presenter != null && classUser != null) {
                    presenter.updateStudentRoomSet(classUser, classUser.student_room_set_id, classUser.is_forbidden_words == 1 ? 2 : 1, classUser.is_screenshot, classUser.is_see_he, classUser.is_no_see);
                }
                break;
            case R.id.ib_capture:
                captureSnapshotOfStream();
                break;
            case R.id.ib_explain:
                takeSnapshotOfStream();
                break;
            default:
                break;
        }

    }

    /**
     * Time of the last accepted capture. It starts at 0, so the first capture always passes.
     */
    private long lastCaptureTimeMillis = 0;

    public void captureSnapshotOfStream() {

        long curTimeMillis = System.currentTimeMillis();
        // Example: with captures at 10000 ms and 10600 ms, the second comes 600 ms later and is
        // rejected with a toast. lastCaptureTimeMillis stays at 10000, so a try at 11000 passes.
        if (curTimeMillis - lastCaptureTimeMillis < 1000) {
            Toast.makeText(getContext(), "两次截屏时间过短,请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        lastCaptureTimeMillis = curTimeMillis;
        if (classRoomView != null) {
            classRoomView.captureSnapshotOfStream(classUser);
        }
    }

    /**
     * Grabs the current frame from the TextureView locally instead of asking ClassRoomView to
     * capture. getBitmap gives null when the surface is not available, and that null is passed on.
     */
    private void takeSnapshotOfStream() {
        Bitmap bitmap = textureView.getBitmap();
        if (classRoomView != null) {
            classRoomView.showStreamSnapshot(bitmap);
        }
    }
}

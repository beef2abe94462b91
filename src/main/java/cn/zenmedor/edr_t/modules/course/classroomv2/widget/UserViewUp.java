/*
 * Shows one staged user by taking over the video of a seat tile: the seat's stream is redrawn into
 * this view's own TextureView, and the previously held seat gets its stream back first. The held
 * user, stream info and seat stay set until reStore clears them. Buttons here toggle the user's
 * mute and video flags through the presenter, or ask the classroom view to capture or show a
 * frame, with captures limited to one per second.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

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
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * 用于展示上台用户的信息
 */
public class UserViewUp extends FrameLayout implements View.OnClickListener {
    private ClassUser user;
    /**
     * Stream borrowed from the seat in userView; its streamID is what updatePlayView retargets to
     * this view.
     */
    private ZegoStreamInfo zegoStreamInfo;
    private ClassroomPresenter presenter;
    private ImageView ibSwitchVideo;
    private ImageView ibSwitchMute;
    private ClassroomView classroomView;
    /**
     * Seat whose stream is currently drawn here; it gets the stream back on unUp or when another
     * seat is staged.
     */
    private UserView userView;
    private TextureView textureView;
    private long lastCaptureTimeMillis = 0;

    public UserViewUp(Context context) {
        this(context, null);
    }

    public UserViewUp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserViewUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_user_view_up, this, true);
        textureView = findViewById(R.id.texture_view);
        ibSwitchVideo = findViewById(R.id.ib_switch_video);
        ibSwitchVideo.setOnClickListener(this);
        ibSwitchMute = findViewById(R.id.ib_switch_mute);
        ibSwitchMute.setOnClickListener(this);
        findViewById(R.id.ib_capture).setOnClickListener(this);
        findViewById(R.id.ib_explain).setOnClickListener(this);
    }

    public void bindUser(ClassUser user) {
        this.user = user;
        showUserInfo();
    }

    public ClassUser getUser() {
        return user;
    }

    public void setPresenter(ClassroomPresenter presenter) {
        this.presenter = presenter;
    }

    public void setClassRoomView(ClassroomView view) {
        this.classroomView = view;
    }

    /**
     * The new seat is stored before the checks, so an early return for a missing user or stream
     * info still leaves it held, and a later swap or unUp will hand its stream back. The
     * visibility checks mean the scale-in animation only runs when the view was hidden.
     */
    public void updateUserStreamBySeatView(ZegoLiveRoom zegoLiveRoom, UserView userView) {
        //上台时把原先的保存的UserView 再次释放UserView流
        if (this.userView != null) {
            this.userView.updateStreamByUpView(zegoLiveRoom, this, false);
        }
        this.userView = userView;
        if (userView != null && userView.isInRoom()) {
            user = userView.getUser();
            if (user == null) return;
            zegoStreamInfo = userView.getZegoStreamInfo();
            if (zegoStreamInfo == null) return;
            if (textureView.getVisibility() != VISIBLE) textureView.setVisibility(VISIBLE);
            if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
            zegoLiveRoom.updatePlayView(zegoStreamInfo.streamID, textureView);
            zegoLiveRoom.setViewMode(1, zegoStreamInfo.streamID);
            userView.onUserUp();
            showUserInfo();
        }
    }

    /**
     * A user with is_see_he or is_no_see set to 1 clears this view and hides it instead of
     * updating the icons.
     */
    private void showUserInfo() {
        if (user == null) return;
        if (user.is_see_he == 1 || user.is_no_see == 1) {
            reStore(true);
        } else {
            ibSwitchMute.setImageResource(user.is_forbidden_words == 1 ? R.drawable.icon_seat_fill_mute_visible : R.drawable.icon_seat_fill_unmute_visible);
            ibSwitchVideo.setImageResource(user.is_see_he == 1 || user.is_no_see == 1 ? R.drawable.icon_seat_fill_video_invisible : R.drawable.icon_seat_fill_video_visible);
        }
    }

    /**
     * Only returns the stream to the seat; the fields here stay set until reStore.
     */
    public void unUp(ZegoLiveRoom zegoLiveRoom) {
        if (userView != null) {
            userView.updateStreamByUpView(zegoLiveRoom, this, true);
        }
    }

    /**
     * Passing false clears the state but leaves the view and its TextureView visible.
     */
    public void reStore(boolean hideTextureView) {
        user = null;
        zegoStreamInfo = null;
        userView = null;
        if (hideTextureView) {
            textureView.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every switch to VISIBLE reattaches the scale-in animation, loaded with the application
        // context.
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.scale_in_2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_explain:
                //讲解
                takeSnapshotOfStream();
                break;
            case R.id.ib_capture:
                captureSnapshotOfStream();
                break;
            case R.id.ib_switch_video: {
                if (presenter != null && user != null) {
                    // Toggles is_no_see: 1 is sent as 2, any other value as 1; the other flags go
                    // through unchanged.
                    presenter.updateStudentRoomSet(user, user.student_room_set_id, user.is_forbidden_words, user.is_screenshot, user.is_see_he, user.is_no_see == 1 ? 2 : 1);
                }
                break;
            }
            case R.id.ib_switch_mute: {
                if (presenter != null && user != null) {
                    // Same toggle for is_forbidden_words, e.g. 1 becomes 2 and 2 becomes 1.
                    presenter.updateStudentRoomSet(user, user.student_room_set_id, user.is_forbidden_words == 1 ? 2 : 1, user.is_screenshot, user.is_see_he, user.is_no_see);
                }
                break;
            }
            default:
                break;
        }
    }

    public void captureSnapshotOfStream() {
        //截屏
        long timeMillis = System.currentTimeMillis();
        // Throttle: after an accepted capture at 5000 ms, a tap at 5800 is refused with a toast
        // and one at 6100 passes. Refused taps do not move the timestamp, and the zero start lets
        // the first tap through.
        if (timeMillis - lastCaptureTimeMillis < 1000) {
            Toast.makeText(getContext(), "两次截屏时间过短,请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        lastCaptureTimeMillis = timeMillis;
        if (classroomView != null) {
            classroomView.captureSnapshotOfStream(user);
        }
    }

    private void takeSnapshotOfStream() {
        // Grabs the frame currently on this view's TextureView and hands it to the classroom view
        // for display.
        Bitmap bitmap = textureView.getBitmap();
        if (classroomView != null) {
            classroomView.showStreamSnapshot(bitmap);
        }
    }
}

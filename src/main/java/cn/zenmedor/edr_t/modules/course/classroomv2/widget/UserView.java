/*
 * FrameLayout tile for one classroom student: name, praise count, voice, lock, room-mute and
 * on-stage indicators, and the student's video in a TextureView. bindUser attaches the user and
 * callbacks. startPlayStream records the Zego stream and marks the tile in the room. updateUser
 * reapplies the user's flags, starting or stopping playback. onStreamDeleted resets the state.
 * Every state change ends in showUserInfo, which recomputes all indicators from the flags up,
 * inRoom and roomMute plus the user's fields.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.airbnb.lottie.LottieAnimationView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class UserView extends FrameLayout {

    /**
     * Set by bindUser and updateUser; most methods return early while it is null, but showStars
     * and playPriseAnimation read it directly.
     */
    ClassUser user;
    /**
     * Set by startPlayStream and cleared by onStreamDeleted; its streamID addresses every play,
     * stop and view update.
     */
    ZegoStreamInfo zegoStreamInfo;

    boolean roomMute;
    /**
     * True after onUserUp; cleared by updateStreamByUpView, onStreamDeleted and updateUser.
     */
    boolean up;
    /**
     * True from a successful startPlayStream until onStreamDeleted; it decides between the
     * placeholder and the indicators.
     */
    boolean inRoom;

    ClassroomView classroomView;
    ClassroomPresenter classroomPresenter;
    TextureView textureView;

    ImageView ivUpPlaceHolder;
    ImageView ivLock;
    ImageView ivRoomMute;
    ImageView ivVoice;
    ImageView viewPlaceHolder;
    TextView tvStars;
    TextView tvName;
    LottieAnimationView animationView;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the findViewById calls below find the layout's
        // children on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_user_view, this, true);
        textureView = findViewById(R.id.texture_view);
        ivUpPlaceHolder = findViewById(R.id.iv_up_placeholder);
        ivLock = findViewById(R.id.iv_lock);
        ivRoomMute = findViewById(R.id.iv_room_mute);
        ivVoice = findViewById(R.id.iv_voice);
        // Toggles the speaking restriction: is_forbidden_words 1 is sent as 2 and any other value
        // as 1, while the other room settings are passed through unchanged.
        ivVoice.setOnClickListener(view -> {
            if (classroomPresenter != null && user != null) {
                classroomPresenter.updateStudentRoomSet(user, user.student_room_set_id,
                        user.is_forbidden_words == 1 ? 2 : 1, user.is_screenshot, user.is_see_he, user.is_no_see);
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvStars = findViewById(R.id.tv_stars);
        tvStars.setOnClickListener(view -> {
            if (classroomView != null && classroomView.getCourseHour() != null) {
                CourseHour courseHour = classroomView.getCourseHour();
                // Requests a praise for this user over the current course hour's start and end
                // interval values.
                classroomPresenter.addPrise(String.valueOf(user.user_id), courseHour.start_time_interval_data, (courseHour.end_time_interval_data));
            }
        });
        viewPlaceHolder = findViewById(R.id.placeholder);
        animationView = findViewById(R.id.animation_view);
        // The Lottie animation is loaded once here; playPriseAnimation only replays it.
        animationView.setImageAssetsFolder("airbnb_loader");
        animationView.setAnimation("airbnb_loader/lottie_class_prise1.json");
    }

    public void bindUser(ClassUser user, ClassroomView classroomView, ClassroomPresenter classroomPresenter) {
        this.user = user;
        this.classroomView = classroomView;
        this.classroomPresenter = classroomPresenter;
        this.setVisibility(VISIBLE);
        showUserInfo();
    }

    public void updateUser(ZegoLiveRoom zegoLiveRoom, ClassUser user) {
        if (user == null) return;
        this.user = user;
        // Because of the OR, is_see_he == 1 alone is enough to clear up; is_no_see == 1 clears it
        // too, since clearing an already false flag changes nothing.
        if ((up && user.is_no_see == 1) || user.is_see_he == 1) {
            up = false;
        }
        // Playback stops when either flag is 1 and restarts only when both are 2; other values,
        // e.g. 0, neither stop nor start it.
        if ((user.is_no_see == 1 || user.is_see_he == 1) && zegoStreamInfo != null) {
            zegoLiveRoom.stopPlayingStream(zegoStreamInfo.streamID);
        }
        if (user.is_no_see == 2 && user.is_see_he == 2 && zegoStreamInfo != null) {
            zegoLiveRoom.startPlayingStream(zegoStreamInfo.streamID, textureView);
            // 1: aspect fill view mode
            zegoLiveRoom.setViewMode(1, zegoStreamInfo.streamID);
        }
        showUserInfo();
    }

    private void showUserInfo() {
        if (user == null) return;
        // The placeholder covers the tile whenever the user is not in the room.
        viewPlaceHolder.setVisibility(isInRoom() ? GONE : VISIBLE);
        if (inRoom) {
            // While either viewing flag is 1, the lock shows and the voice and star controls are
            // hidden.
            ivLock.setVisibility(user.is_no_see == 1 || user.is_see_he == 1 ? VISIBLE : GONE);
            ivVoice.setVisibility(user.is_no_see == 1 || user.is_see_he == 1 ? GONE : VISIBLE);
            ivVoice.setImageResource(user.is_forbidden_words == 1 ? R.drawable.icon_user_voice_disable_red2 : R.drawable.icon_user_voice_enable2);
            ivRoomMute.setVisibility(roomMute ? VISIBLE : GONE);
            ivUpPlaceHolder.setVisibility(up ? VISIBLE : GONE);
            tvStars.setVisibility(user.is_no_see == 1 || user.is_see_he == 1 ? GONE : VISIBLE);
        } else {
            ivLock.setVisibility(GONE);
            ivVoice.setVisibility(GONE);
            ivRoomMute.setVisibility(GONE);
            ivUpPlaceHolder.setVisibility(GONE);
            tvStars.setVisibility(GONE);
        }
        tvName.setText(user.true_name);
        showStars();
    }

    public ClassUser getUser() {
        return user;
    }

    public void updateRoomMuteState(boolean roomMute) {
        this.roomMute = roomMute;
        showUserInfo();
    }

    public void startPlayStream(ZegoLiveRoom zegoLiveRoom, ZegoStreamInfo zegoStreamInfo) {
        // Any null argument returns before inRoom is set, so the tile stays in its placeholder
        // state.
        if (user == null || zegoLiveRoom == null || zegoStreamInfo == null) return;
        this.zegoStreamInfo = zegoStreamInfo;
        inRoom = true;
        // The stream info and inRoom are kept even when playback is withheld, so a later
        // updateUser with both flags 2 can start it.
        if (user.is_see_he == 2 && user.is_no_see == 2) {
            zegoLiveRoom.startPlayingStream(zegoStreamInfo.streamID, textureView);
            // 1: aspect fill view mode
            zegoLiveRoom.setViewMode(1, zegoStreamInfo.streamID);
        }
        showUserInfo();
    }

    public void updateStreamByUpView(ZegoLiveRoom zegoLiveRoom, UserViewUp upView, boolean restore) {
        if (zegoLiveRoom != null && zegoStreamInfo != null) {
            // Moves the running stream's output back to this tile's texture view; then up is
            // cleared and upView is told to restore.
            zegoLiveRoom.updatePlayView(zegoStreamInfo.streamID, textureView);
        }
        up = false;
        showUserInfo();
        if (upView != null) upView.reStore(restore);
    }

    /**
     * Only stops playback; zegoStreamInfo and inRoom are kept, so the indicators still show the
     * user as in the room.
     */
    public void stopPlayStream(ZegoLiveRoom zegoLiveRoom) {
        if (zegoLiveRoom != null && zegoStreamInfo != null) {
            zegoLiveRoom.stopPlayingStream(zegoStreamInfo.streamID);
        }
    }

    public ZegoStreamInfo getZegoStreamInfo() {
        return zegoStreamInfo;
    }

    public void onUserUp() {
        up = true;
        showUserInfo();
    }

    public void showStars() {
        tvStars.setText(user.praise_num);
    }

    public void playPriseAnimation() {
        int priseNum = 0;
        // An unparsable count is treated as 0, so "5" becomes "6" but a non-numeric value becomes
        // "1".
        try {
            priseNum = Integer.parseInt(user.praise_num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        priseNum++;
        user.praise_num = String.valueOf(priseNum);
        showStars();
        if (animationView.getVisibility() == GONE) {
            animationView.setVisibility(VISIBLE);
        }
        // Clearing earlier listeners keeps repeated praises from stacking several hide callbacks.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation once it finishes so it only overlays the tile while playing.
                animationView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();
    }

    /**
     * Only resets local state; no ZegoLiveRoom call is made here.
     */
    public void onStreamDeleted() {
        up = false;
        inRoom = false;
        zegoStreamInfo = null;
        showUserInfo();
    }

    public boolean isUp() {
        return up;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    /**
     * After detach, taps on the voice icon and the star count do nothing, since both handlers
     * check these references.
     */
    public void detach() {
        classroomView = null;
        classroomPresenter = null;
    }
}

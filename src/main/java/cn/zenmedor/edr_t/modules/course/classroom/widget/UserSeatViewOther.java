/*
 * Shows one other classroom participant's seat: their name and praise count, lock, mic, mute-all
 * and "up" icons, and a TextureView that plays their Zego stream. State lives in the fields
 * classUser, inRoom, up, allMute and zegoStreamInfo, and every public mutator ends in
 * showUserInfo, which rebuilds all icon visibility from them. Video plays only while both
 * is_no_see and is_see_he equal 2, and a 1 in either stops it. classUser must be set through
 * showUser or updateUserSet before startPlayStream, which returns early while it is null.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;

import com.airbnb.lottie.LottieAnimationView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class UserSeatViewOther extends FrameLayout {
    private ClassUser classUser;
    private boolean up;
    /**
     * Set true only by startPlayStream and false only by onStreamDeleted; while false,
     * showUserInfo hides every icon and shows the placeholder.
     */
    private boolean inRoom;// 当前用户是否已在房间推流
    private TextureView textureView;
    private View viewPlaceholder;// 占位图
    private ImageView ivLock;
    private ImageView ivVoice;// 是否发言
    private ImageView ivUp;
    private TextView tvName;
    private TextView tvStars;
    private ImageView ivAllMute;
    private LottieAnimationView animationView;

    /**
     * The stream last given to startPlayStream, null before that and after onStreamDeleted;
     * updateUserSet, stopPlayStream and updateStreamByUpView act on it only when it is non-null.
     */
    private ZegoStreamInfo zegoStreamInfo;
    private boolean allMute;

    public UserSeatViewOther(Context context) {
        this(context, null);
    }

    public UserSeatViewOther(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSeatViewOther(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.colorBlack383838);
        // Attaching to this FrameLayout adds the layout's children to it, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_classroom_set_other, this, true);
        textureView = findViewById(R.id.texture_view);
        viewPlaceholder = findViewById(R.id.placeholder);
        ivLock = findViewById(R.id.iv_lock);
        ivVoice = findViewById(R.id.iv_voice);
        ivUp = findViewById(R.id.iv_up);
        tvName = findViewById(R.id.tv_name);
        tvStars = findViewById(R.id.tv_stars);
        ivAllMute = findViewById(R.id.iv_all_mute);
        animationView=findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("airbnb_loader");
        // The praise animation is loaded once here and replayed by each showPrise call.
        animationView.setAnimation("airbnb_loader/lottie_class_prise1.json");
    }

    /***
     *  初始座位，显示用户数据
     * @param classUser
     */
    public void showUser(ClassUser classUser) {
        this.classUser = classUser;
        // This does not touch inRoom or the stream, so the seat shows only the name over the
        // placeholder until startPlayStream runs.
        setVisibility(VISIBLE);
        showUserInfo();
    }

    public void updateAllMute(boolean allMute) {
        this.allMute = allMute;
        showUserInfo();
    }

    /***
     *  根据用户状态更新座位并开始或停止拉流
     *
     * @param connection zegoliveroom
     * @param value
     */

    public void updateUserSet(ZegoLiveRoom connection, ClassUser value) {
        if (null == value) return;
        this.classUser = value;
        //如果当前用户改成了禁画，取消上麦状态
        if ((up && value.is_no_see == 1) || value.is_see_he == 1) {
            up = false;
        }
        if (value.is_no_see == 1 || value.is_see_he == 1) {
            // Only playback stops; zegoStreamInfo and inRoom are kept, so a later update with both
            // flags at 2 can restart the same stream.
            if (zegoStreamInfo != null)
                connection.stopPlayingStream(zegoStreamInfo.streamID);
        }
        // Values other than 1 or 2 neither stop nor start playback, e.g. is_no_see 2 with
        // is_see_he 0 leaves the stream as it was.
        if (value.is_no_see == 2 && value.is_see_he == 2) {
            if (zegoStreamInfo != null) {
                connection.startPlayingStream(zegoStreamInfo.streamID, textureView);
                connection.setViewMode(1, zegoStreamInfo.streamID);
            }
        }
        showUserInfo();
    }

    /****
     *  根据classUser显示视图
     */
    private void showUserInfo() {
        if (null == classUser) return;
        // The placeholder covers the video area until a stream arrives.
        viewPlaceholder.setVisibility(isInRoom() ? GONE : VISIBLE);
        // 在房间里
        if (inRoom) {
            // classUser.is_no_see == 1 禁画用户  非禁画视频 ivLock
            ivLock.setVisibility((classUser.is_no_see == 1 || classUser.is_see_he == 1) ? VISIBLE : GONE);
            ivVoice.setVisibility(((classUser.is_no_see == 1 || classUser.is_see_he == 1)) ? GONE : VISIBLE);
            // 禁言红色的喇叭 非禁言喇叭
            ivVoice.setImageResource(classUser.is_forbidden_words == 1 ? R.drawable.icon_seat_mic_disable_red : R.drawable.icon_seat_mic_enable);
            ivAllMute.setVisibility(allMute ? VISIBLE : GONE);
            //只对上麦的人设置
            ivUp.setVisibility(up ? VISIBLE : GONE);
            // showPriseStar, called at the end, sets this visibility again and also requires a
            // praise count above 0.
            tvStars.setVisibility((classUser.is_no_see == 1 || classUser.is_see_he == 1) ? GONE : VISIBLE);
        } else {
            ivLock.setVisibility(GONE);
            // 麦克风
            ivVoice.setVisibility(GONE);
            ivAllMute.setVisibility(GONE);
            ivUp.setVisibility(GONE);
            tvStars.setVisibility(GONE);
        }
        // The name is shown both in and out of the room.
        tvName.setText(classUser.true_name);
        showPriseStar();
    }

    public ClassUser getClassUser() {
        return classUser;
    }

    public void startPlayStream(ZegoLiveRoom connection, ZegoStreamInfo streamInfo) {
        if (classUser == null)
            return;
        if (connection == null)
            return;
        if (streamInfo == null)
            return;
        // The stream is stored and inRoom set even when the flags block playback, so updateUserSet
        // can start it later.
        zegoStreamInfo = streamInfo;
        inRoom = true;

        if (classUser.is_see_he == 2 && classUser.is_no_see == 2) {
            connection.startPlayingStream(streamInfo.streamID, UserSeatViewOther.this.textureView);
            connection.setViewMode(1, streamInfo.streamID);
        }
        showUserInfo();
    }

    // 停止拉流
    public void stopPlayStream(ZegoLiveRoom connection) {
        // Unlike onStreamDeleted, this keeps inRoom, up and zegoStreamInfo and does not refresh
        // the icons.
        if (connection == null) return;
        if (zegoStreamInfo != null) {
            connection.stopPlayingStream(zegoStreamInfo.streamID);
        }
    }

    // 空实现
    public void updateUserStreamsExtraInfo(ZegoStreamInfo info) {
    }

    public ZegoStreamInfo getZegoStreamInfo() {
        return zegoStreamInfo;
    }

    public void setTextureView(TextureView textureView) {
        // Later startPlayingStream and updatePlayView calls render into this view; the inflated
        // texture view stays in the layout.
        this.textureView = textureView;
    }

    public void onUserUp() {
        up = true;
        showUserInfo();
    }

    public void updateStreamByUpView(ZegoLiveRoom connection, UserFillSeatView userFillSeatView, boolean isCurrentUser) {
        // Moves playback to the current textureView, e.g. after setTextureView, then clears up and
        // refreshes before the fill seat restores itself.
        if (connection != null && zegoStreamInfo != null)
            connection.updatePlayView(zegoStreamInfo.streamID, textureView);
        up = false;
        showUserInfo();
        if (userFillSeatView != null) {
            userFillSeatView.reStore(isCurrentUser);
        }
    }

    private void showPriseStar() {
        // A null or non-numeric praise_num counts as 0, so the star count is hidden. It also stays
        // hidden, as showUserInfo set it, outside the room or while the video is blocked.
        int praiseNum = 0;
        try {
            praiseNum = Integer.valueOf(classUser.praise_num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvStars.setVisibility(praiseNum > 0 && inRoom && classUser.is_no_see != 1 && classUser.is_see_he != 1 ? VISIBLE : GONE);
        // The raw string is shown, even when the count is hidden.
        tvStars.setText(classUser.praise_num);
    }

    // 奖杯数加一并播放奖励动画
    public void showPrise() {
        // classUser must already be set, since it is read and written here without a null check.
        int praiseNum = 0;
        try {
            praiseNum = Integer.valueOf(classUser.praise_num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ++praiseNum;
        // Example: "3" becomes "4"; a null or non-numeric value is written back as "1".
        classUser.praise_num = String.valueOf(praiseNum);
        showPriseStar();
        if (animationView.getVisibility() == GONE) {
            animationView.setVisibility(VISIBLE);
        }
        // Clearing first keeps repeated praises from piling up listeners on the shared animation
        // view.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation once it finishes, so it only appears while it plays.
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
     * classUser and allMute are kept, so the seat falls back to name and placeholder until the
     * next startPlayStream.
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
}

/*
 * Lays out the local preview tile and six remote seat tiles from one layout, then keeps the seats
 * in step with classroom users and live streams. After the constructor, init must supply the live
 * room, view and presenter; until then the preview does nothing and stream calls pass a null room
 * on. Users fill empty seats in order, and every stream call finds its seat by comparing the
 * stream's userID string with the seat user's user_id as text. Taps on any tile go to the
 * classroom view, and detach drops the view and presenter so later callbacks skip them.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

public class UserViewGroup extends FrameLayout implements View.OnClickListener {
    private ZegoLiveRoom zegoLiveRoom;
    /**
     * Seats in layout order; showOtherUsers fills them from the first empty one, and all stream
     * lookups scan the whole list.
     */
    private List<UserView> userViews = new ArrayList<>();
    private LinearLayout llContainer;
    UserViewLocal userViewLocal;
    private ClassroomView classroomView;
    private ClassroomPresenter classroomPresenter;

    public UserViewGroup(Context context) {
        this(context, null);
    }

    public UserViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true makes this frame the parent, so findViewById below
        // searches the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.layout_user_group_view, this, true);
        llContainer = findViewById(R.id.container);
        userViewLocal = findViewById(R.id.user_view_local);
        userViews.add(findViewById(R.id.user_view1));
        userViews.add(findViewById(R.id.user_view2));
        userViews.add(findViewById(R.id.user_view3));
        userViews.add(findViewById(R.id.user_view4));
        userViews.add(findViewById(R.id.user_view5));
        userViews.add(findViewById(R.id.user_view6));
        // One listener serves every tile; onClick tells the local tile from a remote seat by the
        // view's class.
        for (UserView userView : userViews) {
            userView.setOnClickListener(this);
        }
        userViewLocal.setOnClickListener(this);
    }

    public void init(ZegoLiveRoom zegoLiveRoom, ClassroomView classroomView, ClassroomPresenter classroomPresenter) {
        this.zegoLiveRoom = zegoLiveRoom;
        this.classroomView = classroomView;
        this.classroomPresenter = classroomPresenter;
    }

    /**
     * Does nothing before init; the preview renders into the local tile's TextureView, which is
     * set as the target before startPreview is called.
     */
    public void startLocalPreview() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setPreviewViewMode(1, 0);
            zegoLiveRoom.setPreviewView(userViewLocal.getTextureView(), 0);
            zegoLiveRoom.startPreview();
        }
    }

    public void updateLocalUpState(int up) {
        userViewLocal.updateUpState(up);
    }

    public void updateLocalUpFillState(boolean upFill) {
        userViewLocal.updateUpFillState(upFill);
    }

    public void updateLocalVoiceEnable(boolean enable) {
        if (userViewLocal != null) {
            userViewLocal.updateVoiceEnableState(enable);
        }
    }

    /**
     * The weight sum is at least 5 and becomes users plus one past four users: 3 users give 5, 6
     * users give 7. Seats already holding a user are kept, each user takes the first null seat,
     * and once all six seats are taken the remaining users are not bound.
     */
    public void showOtherUsers(List<ClassUser> users) {
        if (users == null) return;
        int count = 5;
        if (users.size() > count - 1) {
            count = users.size() + 1;
        }
        llContainer.setWeightSum(count);
        for (ClassUser user : users) {
            for (UserView userView : userViews) {
                if (userView.getUser() == null) {
                    userView.bindUser(user, classroomView, classroomPresenter);
                    break;
                }
            }
        }
    }

    public void updateRoomMuteState(boolean mute) {
        for (UserView userView : userViews) {
            userView.updateRoomMuteState(mute);
        }
    }

    /**
     * Updates every seat whose user has the same user_id, handing it the live room too; a null
     * user is ignored.
     */
    public void updateUserSet(ClassUser user) {
        if (user == null) return;
        for (UserView userView : userViews) {
            ClassUser userViewBean = userView.getUser();
            if (userViewBean != null && userViewBean.user_id == user.user_id) {
                userView.updateUser(zegoLiveRoom, user);
            }
        }
    }

    public void playUserStreams(ZegoStreamInfo[] streamInfos) {
        if (streamInfos != null) {
            for (ZegoStreamInfo stream : streamInfos) {
                playUserStream(stream);
            }
        }
    }

    public void updateUserStreams(ZegoStreamInfo[] streamInfos, int updateType) {
        if (streamInfos == null || streamInfos.length <= 0) return;
        for (ZegoStreamInfo streamInfo : streamInfos) {
            // 2001: stream added, 2002: stream deleted
            if (updateType == 2001) {
                playUserStream(streamInfo);
            } else if (updateType == 2002) {
                // A deleted stream is matched to its seat by user id; a seat that is up is
                // reported to the classroom view before the seat itself is told its stream is
                // gone.
                for (UserView userView : userViews) {
                    if (!TextUtils.isEmpty(streamInfo.userID) && userView.getUser() != null && streamInfo.userID.equals(String.valueOf(userView.getUser().user_id))) {
                        //User要下台了
                        if (userView.isUp()) {
                            if (classroomView != null) {
                                classroomView.onUpUserStreamDeleted(userView);
                            }
                        }
                        userView.onStreamDeleted();
                    }
                }

            }
        }
    }

    /**
     * Plays on every seat whose user matches the stream's userID; a stream with an empty userID or
     * no matching seat is dropped.
     */
    public void playUserStream(ZegoStreamInfo stream) {
        if (stream == null) return;
        for (UserView userView : userViews) {
            ClassUser userViewBean = userView.getUser();
            String streamUserId = stream.userID;
            if (!TextUtils.isEmpty(streamUserId) && userViewBean != null && streamUserId.equals(String.valueOf(userViewBean.user_id))) {
                userView.startPlayStream(zegoLiveRoom, stream);
            }
        }
    }

    public void stopPlayStreams() {
        for (UserView userView : userViews) {
            userView.stopPlayStream(zegoLiveRoom);
        }
    }

    /**
     * userId is dereferenced, so it must not be null; only the first matching seat plays the
     * animation.
     */
    public void showPrise(String userId) {
        for (UserView userView : userViews) {
            ClassUser userViewBean = userView.getUser();
            if (userViewBean != null && userId.equals(String.valueOf(userViewBean.user_id))) {
                userView.playPriseAnimation();
                break;
            }
        }
    }

    /**
     * The live room reference is kept; clicks and stream deletions after this find a null view and
     * do nothing.
     */
    public void detach() {
        classroomPresenter = null;
        classroomView = null;
        for (UserView userView : userViews) {
            userView.detach();
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof UserView) {
            if (classroomView != null) {
                classroomView.showUserControlDialog((UserView) v);
            }
        } else if (v instanceof UserViewLocal) {
            if (classroomView != null) {
                classroomView.showLocalControlDialog((UserViewLocal) v);
            }
        }
    }
}

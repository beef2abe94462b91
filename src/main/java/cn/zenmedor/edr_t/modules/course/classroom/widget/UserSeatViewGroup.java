/*
 * Seat strip for one classroom: one UserSeatViewLocal as the local camera preview and four
 * UserSeatViewOther slots for other users. init must supply ZegoLiveRoom and ClassRoomView first.
 * Later calls match ClassUser updates and ZegoStreamInfo events to slots by comparing the stream's
 * userID text with the slot user's user_id. Playback start and stop are passed to the matching
 * slots, and a click on any seat opens its control dialog through ClassRoomView.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSeatViewGroup extends FrameLayout implements View.OnClickListener {
    private ZegoLiveRoom zegoLiveRoom;
    /**
     * The layout order of these slots is the order in which showOtherUsers fills them.
     */
    private List<UserSeatViewOther> userSeatViewOtherList;
    private UserSeatViewLocal userSeatViewLocal;
    private ClassRoomView classRoomView;

    public UserSeatViewGroup(Context context) {
        this(context, null);
    }

    public UserSeatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All four slot ids and the local id must exist in view_classroom_set_group, because a missing
     * one makes the listener setup fail on null.
     */
    public UserSeatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_classroom_set_group, this, true);

        userSeatViewLocal = findViewById(R.id.user_seat_view_local);
        userSeatViewOtherList = new ArrayList<>();

        userSeatViewOtherList.add(findViewById(R.id.user_seat_view1));
        userSeatViewOtherList.add(findViewById(R.id.user_seat_view2));
        userSeatViewOtherList.add(findViewById(R.id.user_seat_view3));
        userSeatViewOtherList.add(findViewById(R.id.user_seat_view4));

        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            userSeatViewOther.setOnClickListener(this);
        }
        userSeatViewLocal.setOnClickListener(this);
    }

    /**
     * Until this is called, zegoLiveRoom and classRoomView are null. Preview is skipped, stream
     * calls pass a null room to the slots, and clicks do nothing.
     */
    public void init(ZegoLiveRoom zegoLiveRoom, ClassRoomView classRoomView) {
        this.zegoLiveRoom = zegoLiveRoom;
        this.classRoomView = classRoomView;
    }

    public void startLocalPreview(ClassUser classUser) {
        if (zegoLiveRoom != null) {
            // view mode 1 (aspect fill) on the main publish channel 0
            zegoLiveRoom.setPreviewViewMode(1, 0);
            // The local seat's texture becomes the preview target of channel 0 before
            // startPreview, so the first frames already have a view.
            zegoLiveRoom.setPreviewView(userSeatViewLocal.getTextureView(), 0);
            zegoLiveRoom.startPreview();
        }
    }

    public void updateLocalUpState(int up) {
        userSeatViewLocal.updateLocalUpState(up);
    }

    public void updateLocalUpFillState(boolean upFilled) {
        userSeatViewLocal.updateLocalUpFill(upFilled);
    }

    /**
     * Each user goes into the first slot whose user is null, and users beyond the free slots are
     * dropped. For example, with two slots taken and three users, the first two fill slots 3 and 4
     * and the third is not shown. Duplicate users are not detected.
     */
    public void showOtherUsers(List<ClassUser> classUserList) {
        if (classUserList != null) {
            for (ClassUser classUser : classUserList) {
                for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
                    if (userSeatViewOther.getClassUser() == null) {
                        userSeatViewOther.showUser(classUser);
                        break;
                    }
                }
            }
        }
    }

    public void updateAllMute(boolean allMute) {
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            userSeatViewOther.updateAllMute(allMute);
        }
    }

    public void updateMicEnable(boolean enable) {
        if (userSeatViewLocal != null) {
            userSeatViewLocal.updateMicEnableState(enable);
        }
    }

    /**
     * Only the first slot with a matching user_id is updated, and users who are not seated are
     * ignored.
     */
    public void updateUserSet(ClassUser classUser) {
        if (classUser == null) return;
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            ClassUser _classUser = userSeatViewOther.getClassUser();
            if (_classUser == null) continue;
            if (_classUser.user_id == classUser.user_id) {
                userSeatViewOther.updateUserSet(zegoLiveRoom, classUser);
                break;
            }
        }
    }

    /**
     * Returns true if any other-user slot is up. The local seat is checked only when local is true
     * and no other slot is up, so haveUserUp(false) never looks at the local seat.
     */
    public boolean haveUserUp(boolean local) {
        boolean up = false;
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            if (userSeatViewOther.isUp()) {
                up = true;
                break;
            }
        }
        if (local && !up) {
            up = userSeatViewLocal.isUp();
        }
        return up;
    }

    public void playUserStreams(ZegoStreamInfo[] zegoStreamInfos) {
        if (zegoStreamInfos != null) {
            for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
                playUserStream(zegoStreamInfo);
            }
        }
    }


    public void updateUserStreams(ZegoStreamInfo[] zegoStreamInfos, int event) {
        // A null or empty array returns at once, and event codes other than the two handled here
        // do nothing.
        if (zegoStreamInfos == null || zegoStreamInfos.length <= 0) return;
        for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
            //播放流
            if (event == 2001) {
                playUserStream(zegoStreamInfo);
            }

            //删除流
            else if (event == 2002) {
                for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
                    // Matching compares userID text with String.valueOf(user_id), so "42" matches
                    // 42 but "042" does not. Streams with an empty userID never match.
                    if (!TextUtils.isEmpty(zegoStreamInfo.userID) && userSeatViewOther.getClassUser() != null && zegoStreamInfo.userID.equals(String.valueOf(userSeatViewOther.getClassUser().user_id))) {
                        // ClassRoomView is told first, while the slot still reports up, and then
                        // the slot drops its stream. classRoomView must already be set by init at
                        // this point.
                        if (userSeatViewOther.isUp()) {
                            classRoomView.onUpUserStreamDeleted(userSeatViewOther);
                        }
                        userSeatViewOther.onStreamDeleted();
                    }
                }
            }
        }
    }

    public void updateUserStreamsExtraInfo(ZegoStreamInfo[] zegoStreamInfos) {
        if (zegoStreamInfos == null || zegoStreamInfos.length <= 0) return;
        for (ZegoStreamInfo zegoStreamInfo : zegoStreamInfos) {
        }
    }

    /**
     * Streams without extra info are skipped. Every matching slot receives the update.
     */
    public void updateUserStreamExtraInfo(ZegoStreamInfo zegoStreamInfo) {
        if (TextUtils.isEmpty(zegoStreamInfo.extraInfo)) return;
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            if (!TextUtils.isEmpty(zegoStreamInfo.userID) && userSeatViewOther.getClassUser() != null && zegoStreamInfo.userID.equals(String.valueOf(userSeatViewOther.getClassUser().user_id))) {
                userSeatViewOther.updateUserStreamsExtraInfo(zegoStreamInfo);
            }
        }
    }

    public void playUserStream(ZegoStreamInfo zegoStreamInfo) {
        if (zegoStreamInfo == null) return;
        // There is no break here, so every slot matching the userID starts playback.
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            if (!TextUtils.isEmpty(zegoStreamInfo.userID) && userSeatViewOther.getClassUser() != null && zegoStreamInfo.userID.equals(String.valueOf(userSeatViewOther.getClassUser().user_id))) {
                userSeatViewOther.startPlayStream(zegoLiveRoom, zegoStreamInfo);
            }
        }
    }

    public void stopPlayStreams() {
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            userSeatViewOther.stopPlayStream(zegoLiveRoom);
        }
    }

    /**
     * Updates only the first slot whose user matches, and userId must not be null.
     */
    public void showPrise(String userId) {
        for (UserSeatViewOther userSeatViewOther : userSeatViewOtherList) {
            ClassUser classUser = userSeatViewOther.getClassUser();
            if (classUser == null) continue;
            if (userId.equals(String.valueOf(classUser.user_id))) {
                userSeatViewOther.showPrise();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The type of the clicked seat decides which dialog opens.
        if (v instanceof UserSeatViewOther) {
            if (classRoomView != null) {
                classRoomView.showUserControlDialog((UserSeatViewOther) v);
            }
        } else if (v instanceof UserSeatViewLocal) {
            if (classRoomView != null) {
                classRoomView.showTeacherControlDialog((UserSeatViewLocal) v);
            }
        }
    }
}

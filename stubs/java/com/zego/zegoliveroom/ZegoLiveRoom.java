/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLogInfoCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间、推流与拉流。每个调用都成功，结果在主线程上通过调用方给的回调送回（投递时才读取当前回调）。
 * 进程内保存每个房间正在推的流：推流加入、停推与退出房间移除，登录时把他人的流交给登录回调。
 * 只有真实房间才会产生的事件（流增删、被踢、断线、质量、用户进出、收到消息），
 * 由测试取得已设置的回调（getZegoRoomCallback() 等）直接调用。
 */
public class ZegoLiveRoom {

    /** 应用交给 SDK 的运行环境。 */
    public interface SDKContextEx {
        Application getAppContext();

        long getLogFileSize();

        IZegoLogHookCallback getLogHookCallback();

        String getLogPath();

        String getSoFullPath();

        String getSubLogFolder();
    }

    private static SDKContextEx sdkContext;
    private static boolean testEnv;
    private static String userID;
    private static String userName;
    private static ZegoLiveRoom latest;
    //房间号 → 房间里正在推的流
    private static final Map<String, List<ZegoStreamInfo>> ROOM_STREAMS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLogInfoCallback logInfoCallback;
    private String roomID;
    private boolean micEnabled = true;
    private boolean frontCam = true;
    private boolean previewing;
    private final Map<Integer, View> previewViews = new HashMap<>();
    private final Map<Integer, ZegoAvConfig> avConfigs = new HashMap<>();
    //通道 → 正在推的流
    private final Map<Integer, ZegoStreamInfo> publishing = new HashMap<>();
    //流 ID → 显示它的 View
    private final Map<String, View> playing = new HashMap<>();
    private final List<ZegoRoomMessage> sentMessages = new ArrayList<>();
    private long nextMessageID = 1;

    public ZegoLiveRoom() {
        latest = this;
    }

    // ---------------- 全局设置 ----------------

    public static void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static void setTestEnv(boolean enable) {
        testEnv = enable;
    }

    public static void setUser(String id, String name) {
        userID = id;
        userName = name;
    }

    public static String getUserID() {
        return userID;
    }

    public static String getUserName() {
        return userName;
    }

    /** 上传日志：结果通过最近创建的实例上设置的 IZegoLogInfoCallback 报告（0 为成功）。 */
    public static void uploadLog() {
        ZegoLiveRoom room = latest;
        if (room == null) return;
        // Nothing is uploaded; the stub only reports result 0.
        room.mainHandler.post(() -> {
            IZegoLogInfoCallback callback = room.logInfoCallback;
            if (callback != null) callback.onLogUploadResult(0);
        });
    }

    /** 测试用：最近创建的实例（课堂界面持有的那个）。 */
    public static ZegoLiveRoom getLatest() {
        return latest;
    }

    /** 测试用：房间里正在推的流（可变列表，测试可预先放入学生的流，登录时交给登录回调）。 */
    public static List<ZegoStreamInfo> getRoomStreams(String roomID) {
        synchronized (ROOM_STREAMS) {
            List<ZegoStreamInfo> streams = ROOM_STREAMS.get(roomID);
            if (streams == null) {
                streams = new ArrayList<>();
                ROOM_STREAMS.put(roomID, streams);
            }
            return streams;
        }
    }

    // ---------------- 初始化与房间 ----------------

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        // The app ID and sign are not checked, and the result is always 0. The real SDK reports a
        // nonzero code for invalid credentials.
        if (callback != null) mainHandler.post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        ZegoExternalVideoCapture.releaseAll();
        return true;
    }

    /**
     * Orientation, latency mode and room configuration are accepted and ignored here; the real SDK
     * applies them.
     */
    public void setAppOrientation(int rotation, int channel) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    /**
     * The role is ignored and login always succeeds without any server. The real SDK can report a
     * nonzero failure code to the login callback.
     */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        this.roomID = roomID;
        List<ZegoStreamInfo> others = new ArrayList<>();
        synchronized (ROOM_STREAMS) {
            for (ZegoStreamInfo stream : getRoomStreams(roomID)) {
                if (stream.userID == null || !stream.userID.equals(userID)) others.add(stream);
            }
        }
        ZegoStreamInfo[] streams = others.toArray(new ZegoStreamInfo[0]);
        if (callback != null) mainHandler.post(() -> callback.onLoginCompletion(0, streams));
        return true;
    }

    public boolean logoutRoom() {
        for (ZegoStreamInfo stream : publishing.values()) removeRoomStream(stream);
        publishing.clear();
        playing.clear();
        roomID = null;
        return true;
    }

    public String getRoomID() {
        return roomID;
    }

    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        if (roomID == null) return false; // 未登录房间（或已退出）时拒绝发送
        ZegoRoomMessage message = new ZegoRoomMessage();
        message.fromUserID = userID;
        message.fromUserName = userName;
        message.messageID = nextMessageID++;
        message.content = content;
        message.messageType = type;
        message.messageCategory = category;
        sentMessages.add(message);
        String room = roomID;
        // The message goes no further than sentMessages, whereas the real SDK delivers it to the
        // other users in the room.
        if (callback != null) mainHandler.post(() -> callback.onSendRoomMessage(0, room, message.messageID));
        return true;
    }

    /** 测试用：本实例发出的房间消息，按发送顺序。 */
    public List<ZegoRoomMessage> getSentRoomMessages() {
        return sentMessages;
    }

    // ---------------- 采集与预览 ----------------

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    /**
     * Only stored, and the channel is ignored; no camera is switched, unlike the real SDK.
     */
    public boolean setFrontCam(boolean front, int channel) {
        frontCam = front;
        return true;
    }

    public boolean isFrontCam() {
        return frontCam;
    }

    /**
     * Mirror mode is accepted and ignored, as are the preview and play view modes further down.
     */
    public boolean setVideoMirrorMode(int mode, int channel) {
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config, int channel) {
        avConfigs.put(channel, config);
        return true;
    }

    public boolean setPreviewViewMode(int mode, int channel) {
        return true;
    }

    public boolean setPreviewView(View view, int channel) {
        previewViews.put(channel, view);
        return true;
    }

    public boolean startPreview() {
        // Only a flag is set; no camera is opened and nothing is drawn into the preview views,
        // unlike the real SDK.
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    /**
     * The channel is ignored, so stopping preview on any channel clears the single flag, while the
     * real SDK stops only that channel.
     */
    public boolean stopPreview(int channel) {
        previewing = false;
        return true;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    // ---------------- 推流 ----------------

    public boolean startPublishing(String streamID, String title, int flag) {
        return startPublishing2(streamID, title, flag, 0);
    }

    /** 推流：流加入房间；该通道登记了外部采集工厂时开始采集；随后报告推流状态 0。 */
    public boolean startPublishing2(String streamID, String title, int flag, int channel) {
        ZegoStreamInfo old = publishing.get(channel);
        if (old != null) removeRoomStream(old);
        ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.streamID = streamID;
        stream.userID = userID;
        stream.userName = userName;
        stream.extraInfo = "";
        publishing.put(channel, stream);
        if (roomID != null) {
            synchronized (ROOM_STREAMS) {
                getRoomStreams(roomID).add(stream);
            }
        }
        ZegoExternalVideoCapture.startCapture(channel);
        mainHandler.post(() -> {
            IZegoLivePublisherCallback callback = publisherCallback;
            // The stream-info map is always empty here, whereas the real SDK fills it with details
            // of the published stream.
            if (callback != null) callback.onPublishStateUpdate(0, streamID, new HashMap<>());
        });
        return true;
    }

    public boolean stopPublishing(int channel) {
        ZegoStreamInfo stream = publishing.remove(channel);
        if (stream != null) removeRoomStream(stream);
        ZegoExternalVideoCapture.stopCapture(channel);
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo, int channel) {
        ZegoStreamInfo stream = publishing.get(channel);
        if (stream != null) stream.extraInfo = extraInfo;
        return true;
    }

    /** 测试用：该通道正在推的流（未推时为 null），extraInfo 为最近一次 updateStreamExtraInfo 的值。 */
    public ZegoStreamInfo getPublishingStream(int channel) {
        return publishing.get(channel);
    }

    // ---------------- 拉流 ----------------

    /** 拉流：记下显示它的 View，随后报告拉流状态 0。 */
    public boolean startPlayingStream(String streamID, View view) {
        playing.put(streamID, view);
        mainHandler.post(() -> {
            IZegoLivePlayerCallback callback = playerCallback;
            if (callback != null) callback.onPlayStateUpdate(0, streamID);
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playing.remove(streamID);
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        if (playing.containsKey(streamID)) playing.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    /** 测试用：正在显示该流的 View（没有在拉时为 null）。 */
    public View getPlayView(String streamID) {
        return playing.get(streamID);
    }

    // ---------------- 回调 ----------------

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLogInfoCallback(IZegoLogInfoCallback callback) {
        logInfoCallback = callback;
    }

    public IZegoRoomCallback getZegoRoomCallback() {
        return roomCallback;
    }

    public IZegoIMCallback getZegoIMCallback() {
        return imCallback;
    }

    public IZegoLivePlayerCallback getZegoLivePlayerCallback() {
        return playerCallback;
    }

    public IZegoLivePublisherCallback getZegoLivePublisherCallback() {
        return publisherCallback;
    }

    public IZegoLogInfoCallback getZegoLogInfoCallback() {
        return logInfoCallback;
    }

    private void removeRoomStream(ZegoStreamInfo stream) {
        synchronized (ROOM_STREAMS) {
            for (List<ZegoStreamInfo> streams : ROOM_STREAMS.values()) streams.remove(stream);
        }
    }
}

/*
 * Gives IZegoLivePlayerCallback empty bodies for both play callbacks, so a subclass overrides only
 * the state or quality callback it needs.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget.listener;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

/**
 * 拉流回调的空实现，使用时只重写需要的方法（如 onPlayQualityUpdate）
 */
public class ZegoLivePlayerCallback implements IZegoLivePlayerCallback {

    @Override
    public void onPlayStateUpdate(int stateCode, String streamID) {
    }

    @Override
    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
    }
}

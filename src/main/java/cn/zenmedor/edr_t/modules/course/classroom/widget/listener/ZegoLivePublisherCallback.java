/*
 * Gives IZegoLivePublisherCallback empty bodies for both publish callbacks, so a subclass
 * overrides only the one it needs; streamInfo from state updates is ignored here.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget.listener;

import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/**
 * 推流回调的空实现，使用时只重写需要的方法（如 onPublishQualityUpdate）
 */
public class ZegoLivePublisherCallback implements IZegoLivePublisherCallback {

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
    }

    @Override
    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
    }
}

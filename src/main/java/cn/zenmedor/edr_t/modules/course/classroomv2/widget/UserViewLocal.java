/*
 * Shows the local user's tile: a TextureView for the camera preview, a placeholder image, a voice
 * icon and an up badge, and remembers the last up, fill and voice values so the getters can report
 * them.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;

public class UserViewLocal extends FrameLayout {
    ImageView ivUpPlaceHolder, ivVoice, ivUp;
    TextureView textureView;
    /**
     * Only 1 counts as up for both the badge and isUp; any other value hides the badge.
     */
    int up;
    boolean upFill, voiceEnable;

    public UserViewLocal(Context context) {
        this(context, null);
    }

    public UserViewLocal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserViewLocal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_user_view_local, this, true);
        textureView = findViewById(R.id.texture_view);
        ivUpPlaceHolder = findViewById(R.id.iv_up_placeholder);
        ivVoice = findViewById(R.id.iv_voice);
        ivUp = findViewById(R.id.iv_up);
    }

    /**
     * UserViewGroup hands this surface to the live room as the local preview target.
     */
    public TextureView getTextureView() {
        return textureView;
    }

    public void updateUpState(int up) {
        this.up = up;
        if (up == 1) {
            ivUp.setVisibility(View.VISIBLE);
        } else {
            ivUp.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder and the TextureView are never both visible: fill shows the placeholder and
     * hides the preview.
     */
    public void updateUpFillState(boolean upFill) {
        this.upFill = upFill;
        if (upFill) {
            ivUpPlaceHolder.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.GONE);
        } else {
            ivUpPlaceHolder.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the icon reflects the state; nothing here mutes or unmutes audio.
     */
    public void updateVoiceEnableState(boolean voiceEnable) {
        this.voiceEnable = voiceEnable;
        ivVoice.setImageResource(voiceEnable ? R.drawable.icon_user_voice_enable2 : R.drawable.icon_user_voice_disable_red2);
    }

    public boolean isUp() {
        return up == 1;
    }

    public boolean isUpFill() {
        return upFill;
    }

    public boolean isVoiceEnable() {
        return voiceEnable;
    }
}

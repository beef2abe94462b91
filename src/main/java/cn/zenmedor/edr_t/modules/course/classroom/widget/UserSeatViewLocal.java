/*
 * Seat for the local user. It holds the TextureView used as the camera preview target and three
 * indicator icons for up state, fill state and microphone, and keeps each state in a field so
 * callers can read it back.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.edr_t.R;

public class UserSeatViewLocal extends FrameLayout {
    private TextureView textureView;
    private ImageView ivUp, ivVoice, ivUpFill;
    /**
     * Raw up value: only 1 counts as up, both for the icon and for isUp.
     */
    private int up;
    private boolean upFill, micEnable;

    public UserSeatViewLocal(Context context) {
        this(context, null);
    }

    public UserSeatViewLocal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSeatViewLocal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.colorBlack383838);
        LayoutInflater.from(context).inflate(R.layout.view_classroom_set_local, this, true);
        textureView = findViewById(R.id.texture_view);
        ivVoice = findViewById(R.id.iv_voice);
        ivUp = findViewById(R.id.iv_up);
        ivUpFill = findViewById(R.id.iv_up_fill);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void updateLocalUpState(int up) {
        this.up = up;
        ivUp.setVisibility(up == 1 ? VISIBLE : GONE);
    }

    /**
     * While the local user fills the large view, the small preview texture is hidden and the fill
     * icon is shown; false reverses both.
     */
    public void updateLocalUpFill(boolean upFill) {
        this.upFill = upFill;
        ivUpFill.setVisibility(this.upFill ? VISIBLE : GONE);
        textureView.setVisibility(this.upFill ? GONE : VISIBLE);
    }

    /**
     * micEnable starts false, but the icon stays as the layout sets it until this is first called.
     */
    public void updateMicEnableState(boolean micEnable) {
        this.micEnable = micEnable;
        if (this.micEnable) {
            ivVoice.setImageResource(R.drawable.icon_seat_mic_enable);
        } else {
            ivVoice.setImageResource(R.drawable.icon_seat_mic_disable_red);
        }
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public boolean isUp() {
        return up == 1;
    }

    public boolean isUpFill() {
        return upFill;
    }
}

/*
 * CountDownTimer tied to one button. begin disables the button and starts counting; onTick shows
 * the whole seconds left; onFinish re-enables the button and restores the get-code text.
 */
package cn.zenmedor.edr_t.modules.start.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;

/**
 * 获取验证码按钮的 60 秒倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复。
 */
public class SmsCodeTimer extends CountDownTimer {

    private final TextView button;

    public SmsCodeTimer(TextView button) {
        super(60 * 1000, 1000);
        this.button = button;
    }

    public void begin() {
        button.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division floors, so 59,999 ms left shows 59.
        button.setText(button.getContext().getString(R.string.resend_after, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.get_code);
    }
}

package cn.zenmedor.edr_t.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenmedor.edr_t.R;

/**
 * Small centered spinner with a message below it ("加载中..." unless one is given). Whether a
 * tap outside or back closes it follows setCancelable.
 */
public class AppLoadingDialog extends Dialog {

    public AppLoadingDialog(@NonNull Context context) {
        this(context, null);
    }

    public AppLoadingDialog(@NonNull Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_loading);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }
}

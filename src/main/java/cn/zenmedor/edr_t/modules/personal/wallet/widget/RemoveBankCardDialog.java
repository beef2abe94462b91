/*
 * Shows a centered, full-width confirmation dialog with a transparent window background and
 * reports the user's choice through the RemoveCard callback. The sure button passes true and the
 * cancel button passes false, and each then dismisses the dialog.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;

public class RemoveBankCardDialog extends Dialog {

    private String bankCard;
    RemoveCard removeCard;

    public RemoveBankCardDialog(Context context, String bankCard, RemoveCard removeCard) {
        super(context);
        // The layout must be set before initView runs, because its findViewById lookups would
        // otherwise return null.
        setContentView(R.layout.dialog_delete_bank_card);
        this.bankCard = bankCard;
        this.removeCard = removeCard;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.AppAnim_DialogBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        initView();
    }

    TextView tvSure, tvCancel;

    private void initView() {
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            removeCard.remove(false);
            dismiss();
        });
        tvSure.setOnClickListener(view -> {
            removeCard.remove(true);
            dismiss();
        });
    }

    /**
     * Callback for the dialog's two buttons; it must be non-null, since both click handlers call
     * it without a check.
     */
    public interface RemoveCard {
        void remove(boolean confirmed);
    }
}

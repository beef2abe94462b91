/*
 * Shows text rendered from HTML in a popup that matches the anchor's width and is placed over the
 * anchor. It closes through a pack-up button or by touching outside it.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;

public class BoardTipsWindow extends PopupWindow {
    private TextView tvContent;

    public BoardTipsWindow(Context context) {
        super(context);
        this.setOutsideTouchable(true);
        // Being focusable together with outside-touchable lets a touch outside the popup dismiss
        // it.
        this.setFocusable(true);
        View view = View.inflate(context, R.layout.window_board_tips, null);
        setContentView(view);
        view.findViewById(R.id.ib_pack_up).setOnClickListener(v -> {
            dismiss();
        });
        tvContent = view.findViewById(R.id.tv_content);
    }

    public void show(View anchor, String content){
        setBackgroundDrawable(null);
        setWidth(anchor.getWidth());
        try {
            // An exception while parsing or setting the HTML is only printed, and the popup still
            // shows its previous text.
            tvContent.setText(Html.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The negative y offset lifts the popup from below the anchor by the anchor height minus
        // the popup height. For example, an anchor 120 high and a popup 40 high gives -80.
        showAsDropDown(anchor, 0, -(anchor.getHeight() - getHeight()), Gravity.TOP);
    }
}

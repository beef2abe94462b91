/*
 * Popup of whiteboard pen settings. Six color swatches and two seek bars, for alpha and width,
 * report changes through OnBoardDrawSetChangeListener, and a preview view is resized to match the
 * width. show places the popup at an anchor and loads the current pen width, alpha and color into
 * the controls. The window keeps no pen state of its own, so the caller passes the values in on
 * each show and keeps what the listener reports.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import cn.zenmedor.edr_t.R;

import java.util.ArrayList;
import java.util.List;

public class BoardDrawSetWindow extends PopupWindow implements View.OnClickListener {
    private SeekBar seekBarAlpha;
    private SeekBar seekBarWidth;
    private ImageView ivRed, ivYellow, ivBlue, ivGreen, ivBlack, ivWhite;
    private View viewPenWidth;
    private int popupHeight;
    private int popupWidth;

    /**
     * May be null, and every callback checks it before use.
     */
    public OnBoardDrawSetChangeListener onBoardDrawSetChangeListener;
    /**
     * Holds all six swatches, so updateChooseDrawerColor can walk them to mark one.
     */
    private List<ImageView> colorViews = new ArrayList<>();

    public void setOnBoardDrawSetChangeListener(OnBoardDrawSetChangeListener onBoardDrawSetChangeListener) {
        this.onBoardDrawSetChangeListener = onBoardDrawSetChangeListener;
    }

    public interface OnBoardDrawSetChangeListener {
        void onDrawColorChange(int color);

        void onDrawWidthChange(int width);

        void onDrawAlphaChange(int alpha);
    }

    public BoardDrawSetWindow(Context context) {
        // Being outside-touchable and focusable lets a touch outside the popup close it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        //设置弹窗宽高填充可适应内容，否则为矩阵
        View inflate = android.view.View.inflate(context, R.layout.window_board_extend, null);
        // Measuring with zero specs (UNSPECIFIED) gives the layout's natural size before it is
        // attached. popupHeight is later used to offset the popup in show.
        inflate.measure(0, 0);
        popupHeight = inflate.getMeasuredHeight();
        popupWidth = inflate.getMeasuredWidth();
        this.setContentView(inflate);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarAlpha = inflate.findViewById(R.id.seek_bar_alpha);
        seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported, so the setProgress call in show does not echo the
                // alpha back to the listener.
                if (fromUser) {
                    if (onBoardDrawSetChangeListener != null)
                        onBoardDrawSetChangeListener.onDrawAlphaChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivRed = inflate.findViewById(R.id.view_color_red);
        ivRed.setOnClickListener(this);
        colorViews.add(ivRed);
        ivYellow = inflate.findViewById(R.id.view_color_yellow);
        ivYellow.setOnClickListener(this);
        colorViews.add(ivYellow);
        ivBlue = inflate.findViewById(R.id.view_color_blue);
        ivBlue.setOnClickListener(this);
        colorViews.add(ivBlue);
        ivGreen = inflate.findViewById(R.id.view_color_green);
        ivGreen.setOnClickListener(this);
        colorViews.add(ivGreen);
        ivBlack = inflate.findViewById(R.id.view_color_black);
        ivBlack.setOnClickListener(this);
        colorViews.add(ivBlack);
        ivWhite = inflate.findViewById(R.id.view_color_white);
        ivWhite.setOnClickListener(this);
        colorViews.add(ivWhite);

        seekBarWidth = inflate.findViewById(R.id.seek_bar_width);
        seekBarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This bar has no fromUser check, so when show moves it to a new value the
                // listener also receives that width. Progress is offset by 4: progress 0 gives a
                // width of 4, and progress 6 gives 10.
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawWidthChange(progress + 4);
                // viewPenWidth is assigned below this registration. The listener only reads it
                // when the progress changes, which happens after the constructor has finished.
                ViewGroup.LayoutParams layoutParams = viewPenWidth.getLayoutParams();
                layoutParams.width = layoutParams.height = progress + 4;
                viewPenWidth.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewPenWidth = inflate.findViewById(R.id.view_pen_width);
    }

    public void show(View anchorView, int penWidth, int alpha, int color) {
        Log.w("--- EDR ---", "popup height:" + popupHeight);
        // The negative y offset of the measured height lifts the popup up from the default spot
        // below the anchor.
        showAsDropDown(anchorView, 0, -popupHeight, Gravity.BOTTOM);
        seekBarAlpha.setProgress(alpha);
        ViewGroup.LayoutParams layoutParams = viewPenWidth.getLayoutParams();
        layoutParams.width = layoutParams.height = penWidth;
        viewPenWidth.setLayoutParams(layoutParams);
        // Inverse of the +4 offset, clamped at 0. A penWidth of 10 gives progress 6, while a
        // penWidth of 2 gives 0; if the bar was not already at 0, the width listener then reports
        // 4 and resizes the preview to 4.
        int progress = penWidth - 4;
        if (progress < 0) {
            progress = 0;
        }
        seekBarWidth.setProgress(progress);

        // Matched against the same literals that onClick sends. A color that matches none of them
        // leaves the highlight from the last selection.
        switch (color) {
            case Color.BLACK:
                updateChooseDrawerColor(ivBlack);
                break;
            case Color.WHITE:
                updateChooseDrawerColor(ivWhite);
                break;
            case Color.RED:
                updateChooseDrawerColor(ivRed);
                break;
            case 0xFFFFFC00:
                updateChooseDrawerColor(ivYellow);
                break;
            case 0xFF0048FF:
                updateChooseDrawerColor(ivBlue);
                break;
            case 0xFF46B82E:
                updateChooseDrawerColor(ivGreen);
                break;
        }
    }

    /**
     * A padding of 4 on the chosen swatch marks it as selected, and every other swatch is reset to
     * 0, so at most one stands out.
     */
    private void updateChooseDrawerColor(View chooseView) {
        for (ImageView imageView : colorViews) {
            if (imageView == chooseView) {
                imageView.setPadding(4, 4, 4, 4);
            } else {
                imageView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_color_black:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(Color.BLACK);
                break;
            case R.id.view_color_white:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(Color.WHITE);
                break;
            case R.id.view_color_red:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(Color.RED);
                break;
            case R.id.view_color_yellow:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(0xFFFFFC00);
                break;
            case R.id.view_color_blue:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(0xFF0048FF);
                break;
            case R.id.view_color_green:
                if (onBoardDrawSetChangeListener != null)
                    onBoardDrawSetChangeListener.onDrawColorChange(0xFF46B82E);
                break;
        }
        // Only the six swatches register this listener, so v is always one of them and the
        // highlight follows the click.
        updateChooseDrawerColor(v);
    }
}

/*
 * Lets the user choose whiteboard pen colour, width and alpha with seek bars and reports each
 * change through OnBoardDrawSetChangeListener. The red, green and blue bars are combined into one
 * opaque colour shown in a circular preview. The width bar is offset by 2 and drives a square
 * preview view. show(width, alpha, color) first moves the bars to the current settings and then
 * opens the dialog.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.widget.CircleView;

public class BoardPaletteDialog extends BaseDialog {
    /**
     * These fields are filled by BoardPaletteDialog_ViewBinding. The constructor uses them right
     * after super(context), so they must already be bound by then.
     */
    @BindView(R.id.seek_bar_color_red)
    SeekBar seekBarColorRed;
    @BindView(R.id.seek_bar_color_green)
    SeekBar seekBarColorGreen;
    @BindView(R.id.seek_bar_color_blue)
    SeekBar seekBarColorBlue;
    @BindView(R.id.iv_color_preview)
    CircleView ivColorPreView;
    @BindView(R.id.seek_bar_width)
    SeekBar seekBarWidth;
    @BindView(R.id.seek_bar_alpha)
    SeekBar seekBarAlpha;
    @BindView(R.id.view_pen_width)
    View viewPenWidth;



    public BoardPaletteDialog(Context context) {
        super(context);
        seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags are forwarded, so setProgress in show() does not report
                // alpha back to the listener.
                if (fromUser && onBoardDrawSetChangeListener != null){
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
        seekBarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // There is no fromUser check here, so the setProgress call in show() also notifies
                // the listener. The reported width is progress + 2, which makes the smallest pen
                // width 2.
                if (onBoardDrawSetChangeListener != null){
                    onBoardDrawSetChangeListener.onDrawWidthChange(progress + 2);
                }
                ViewGroup.LayoutParams layoutParams = viewPenWidth.getLayoutParams();
                // The preview side is twice the pen width. For example, progress 3 gives width 5
                // and a 10 px square.
                layoutParams.width = layoutParams.height = (progress + 2) * 2;
                viewPenWidth.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarColorRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateColor reads all three bars, so a change to any one of them rebuilds the
                // full colour.
                updateColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarColorGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarColorBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void updateColor(){
        // Alpha is fixed at 255 because transparency has its own bar and callback. For example,
        // bars at 200, 0 and 50 give 0xFFC80032.
        int color = Color.argb(255, seekBarColorRed.getProgress(), seekBarColorGreen.getProgress(), seekBarColorBlue.getProgress());
        ivColorPreView.drawColor(color );
        if (onBoardDrawSetChangeListener != null){
            onBoardDrawSetChangeListener.onDrawColorChange(color);
        }
    }



    public void show(int drawWidth, int drawAlpha, int drawColor){
        seekBarAlpha.setProgress(drawAlpha);

        ViewGroup.LayoutParams layoutParams = viewPenWidth.getLayoutParams();

        // The preview uses the raw drawWidth, so a width of 1 shows a 2 px square even though the
        // bar is clamped to 0 (width 2).
        layoutParams.width = layoutParams.height = drawWidth * 2;
        viewPenWidth.setLayoutParams(layoutParams);

        // This is the inverse of the +2 offset in the width listener. For example, drawWidth 5
        // gives progress 3.
        int progress = drawWidth - 2;
        if (progress < 0){
            progress = 0;
        }
        seekBarWidth.setProgress(progress);

        // Color.valueOf exists only from API 26. On older versions the colour bars and preview
        // keep their previous positions, and drawColor is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Color color = Color.valueOf(drawColor);
            // The float components are in 0..1 and are scaled by 255 and truncated. Each
            // setProgress call fires updateColor, so the listener hears the colour once for each
            // bar.
            int red = (int) (color.red() * 255);
            int green = (int) (color.green() * 255);
            int blue = (int) (color.blue() * 255);
            seekBarColorRed.setProgress(red);
            seekBarColorGreen.setProgress(green);
            seekBarColorBlue.setProgress(blue);
            ivColorPreView.drawColor(color.toArgb());
        }
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_board_palette;
    }

    @Override
    protected int initWidth() {
        // The dialog is half the screen width. For example, a 1920 px wide display gives 960.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5f);
    }

    /**
     * This stays null until it is set, which is why every callback checks it before use.
     */
    private OnBoardDrawSetChangeListener onBoardDrawSetChangeListener;

    public void setOnBoardDrawSetChangeListener(OnBoardDrawSetChangeListener onBoardDrawSetChangeListener) {
        this.onBoardDrawSetChangeListener = onBoardDrawSetChangeListener;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    public interface OnBoardDrawSetChangeListener{

        void onDrawWidthChange(int drawWidth);

        void onDrawColorChange(int drawColor);

        void onDrawAlphaChange(int alpha);
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }
}

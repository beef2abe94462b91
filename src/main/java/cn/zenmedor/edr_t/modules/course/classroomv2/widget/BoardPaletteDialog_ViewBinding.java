/*
 * Fills BoardPaletteDialog's bound view fields by looking up each id under a source view, and
 * clears them all again in unbind.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.widget.CircleView;

public class BoardPaletteDialog_ViewBinding implements Unbinder {
    private BoardPaletteDialog target;

    public BoardPaletteDialog_ViewBinding(BoardPaletteDialog target) {
        // With no explicit source, lookups start from the dialog window's decor view, so the
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BoardPaletteDialog_ViewBinding(BoardPaletteDialog target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails if the id is missing or the view has the
        // wrong type. The quoted field name appears in that error.
        target.seekBarColorRed = Utils.findRequiredViewAsType(source, R.id.seek_bar_color_red, "field 'seekBarColorRed'", SeekBar.class);
        target.seekBarColorGreen = Utils.findRequiredViewAsType(source, R.id.seek_bar_color_green, "field 'seekBarColorGreen'", SeekBar.class);
        target.seekBarColorBlue = Utils.findRequiredViewAsType(source, R.id.seek_bar_color_blue, "field 'seekBarColorBlue'", SeekBar.class);
        target.ivColorPreView = Utils.findRequiredViewAsType(source, R.id.iv_color_preview, "field 'ivColorPreView'", CircleView.class);
        target.seekBarWidth = Utils.findRequiredViewAsType(source, R.id.seek_bar_width, "field 'seekBarWidth'", SeekBar.class);
        target.seekBarAlpha = Utils.findRequiredViewAsType(source, R.id.seek_bar_alpha, "field 'seekBarAlpha'", SeekBar.class);
        // This view is used only for its layout params, so it is bound as a plain View without a
        // cast.
        target.viewPenWidth = Utils.findRequiredView(source, R.id.view_pen_width, "field 'viewPenWidth'");
    }

    @Override
    public void unbind() {
        BoardPaletteDialog target = this.target;
        // unbind works only once. A second call throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBarColorRed = null;
        target.seekBarColorGreen = null;
        target.seekBarColorBlue = null;
        target.ivColorPreView = null;
        target.seekBarWidth = null;
        target.seekBarAlpha = null;
        target.viewPenWidth = null;
    }
}

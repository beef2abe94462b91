package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker for age and year whose value text is dark and 18sp.
 */
public class AgeNumberPickerView extends NumberPicker {

    public AgeNumberPickerView(Context context) {
        super(context);
    }

    public AgeNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The picker adds its value field while it inflates; this styles it as it arrives.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.parseColor("#293346"));
            ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
}

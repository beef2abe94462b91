/*
 * Draws each Option2 as a text chip whose look follows its own checked flag. A checked chip gets a
 * filled green background with white text, and an unchecked one gets an outlined background with
 * dark gray text.
 */
package cn.zenmedor.edr_t.modules.course.feedback.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Option2;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackOption2Adapter extends BaseAppQuickAdapter<Option2, BaseViewHolder> {

    public FeedbackOption2Adapter(List<Option2> data) {
        super(R.layout.item_feedback_option2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option2 item) {
        TextView tvOption = helper.getView(R.id.tv_text);
        tvOption.setText(item.val);
        // Both background and text color are set again on every bind, so a recycled view never
        // keeps the style of a previous item.
        tvOption.setBackgroundResource(item.checked ? R.drawable.shape_radius4_solid_green_46b82e : R.drawable.shape_radius4_stroke1_d5dce0);
        tvOption.setTextColor(item.checked ? Color.WHITE : ContextCompat.getColor(App.getInstance(), R.color.colorBlack555B66));
    }
}

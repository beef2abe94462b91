/*
 * Draws one question's options as single-choice chips. Only the option held in the question's
 * checkedOption is filled green with white text, and every other option is outlined gray with dark
 * text.
 */
package cn.zenmedor.edr_t.modules.course.feedback.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Option;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@Deprecated
public class FeedbackOptionAdapter extends BaseAppQuickAdapter<Option, BaseViewHolder> {
    /**
     * The question whose checkedOption decides the highlighted row. It is read on each bind, so
     * setting a new checkedOption and rebinding moves the highlight.
     */
    private Question question;

    public FeedbackOptionAdapter(List<Option> data, Question question) {
        super(R.layout.item_feedback_option, data);
        this.question = question;
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        TextView tvOption = helper.getView(R.id.tv_option);
        tvOption.setText(item.val);
        // The comparison is by reference, so only that exact Option object matches; when
        // checkedOption is null, no row is highlighted.
        if (item == question.checkedOption) {
            tvOption.setBackgroundResource(R.drawable.shape_radius10_solid_green_46b82e);
            tvOption.setTextColor(Color.WHITE);
        } else {
            tvOption.setBackgroundResource(R.drawable.shape_radius10_stroke1_gray_abbac1);
            tvOption.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.colorBlack293346));
        }
    }
}

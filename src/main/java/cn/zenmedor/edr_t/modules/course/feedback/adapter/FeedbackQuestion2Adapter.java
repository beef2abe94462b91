/*
 * Binds each Question2 as a title over a nested list of its Option2 choices, and shows the type
 * header only where a run of same-typed questions starts. Tapping a choice flips its checked flag
 * in place, so several choices per question can be checked, and the selection lives in the data
 * objects rather than in the views.
 */
package cn.zenmedor.edr_t.modules.course.feedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Option2;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question2;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackQuestion2Adapter extends BaseAppQuickAdapter<Question2, BaseViewHolder> {

    public FeedbackQuestion2Adapter(List<Question2> data) {
        super(R.layout.item_feedback_question2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question2 item) {
        // The previous neighbor is needed to decide the header, so the item's position is looked
        // up in the adapter's own list.
        int position = getData().indexOf(item);

        // The type header is shown only where the type changes from the previous question
        boolean sectionTitle = true;
        if (position > 0) {
            Question2 previousQuestion2 = getData().get(position - 1);
            // With types A, A, B, positions 0 and 2 show the header and position 1 hides it. A
            // later question with an empty type also hides it, while position 0 always shows.
            sectionTitle = !(TextUtils.isEmpty(item.type) || item.type.equals(previousQuestion2.type));
        }

        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.type);
        tvType.setVisibility(sectionTitle ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_title, item.title);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // A new inner adapter is built on every bind and wraps item.option directly, so each
        // toggle writes into the shared question data.
        FeedbackOption2Adapter adapter = new FeedbackOption2Adapter(item.option);
        adapter.setOnItemClickListener((clickedAdapter, view, optionPosition) -> {
            FeedbackOption2Adapter optionAdapter = (FeedbackOption2Adapter) clickedAdapter;
            Option2 option2 = optionAdapter.getItem(optionPosition);
            if (option2 != null) {
                option2.checked = !option2.checked;
                try {
                    optionAdapter.notifyItemChanged(optionPosition);
                } catch (Exception e) {
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}

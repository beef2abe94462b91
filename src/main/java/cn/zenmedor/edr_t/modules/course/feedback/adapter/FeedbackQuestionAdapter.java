/*
 * Binds each Question as a numbered title over a nested single-choice list of its options.
 * Choosing an option stores it in the question's checkedOption and asks this outer adapter to
 * rebind a row, which builds a new inner adapter that draws the new highlight.
 */
package cn.zenmedor.edr_t.modules.course.feedback.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Option;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@Deprecated
public class FeedbackQuestionAdapter extends BaseAppQuickAdapter<Question, BaseViewHolder> {

    public FeedbackQuestionAdapter(List<Question> data) {
        super(R.layout.item_feedback_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // The number is the item's list position plus one, so the third question reads Q3、
        // followed by its title.
        helper.setText(R.id.tv_question, String.format("%s%s%s%s", "Q", getData().indexOf(item) + 1, "、", item.title));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Nested scrolling is off so the inner option list does not scroll by itself inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        FeedbackOptionAdapter adapter = new FeedbackOptionAdapter(item.option, item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((optionAdapter, view, position) -> {
            Option option = ((FeedbackOptionAdapter) optionAdapter).getItem(position);
            if (option != null) {
                item.checkedOption = option;
                notifyItemChanged(getData().indexOf(item) + 1);
            }
        });
    }
}

/*
 * Shows homework grouped by time interval. Each group row has its interval title and a nested
 * two-column grid backed by a HomeworkAdapter with the date line hidden.
 */
package cn.zenmedor.edr_t.modules.course.homework.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkRoot;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeworkRootAdapter extends BaseAppQuickAdapter<HomeworkRoot, BaseViewHolder> {

    public HomeworkRootAdapter(List<HomeworkRoot> dataList) {
        super(R.layout.item_homework_root, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkRoot item) {
        helper.setText(R.id.tv_time_range, item.curriculum_interval);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Nested scrolling is turned off so that the inner grid does not scroll on its own inside
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and inner adapter are created on every bind, so a recycled row is
        // rebuilt for its new group.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false));
        HomeworkAdapter adapter = new HomeworkAdapter(item.content,false);
        // Forward clicks on inner items to this adapter's listener
        adapter.setOnItemClickListener((innerAdapter, view, position) -> {
            if (getOnItemClickListener() != null)
                getOnItemClickListener().onItemClick(innerAdapter, view, position);
        });
        recyclerView.setAdapter(adapter);
    }
}

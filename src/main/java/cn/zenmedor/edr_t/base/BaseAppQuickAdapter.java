/*
 * Base single-layout list adapter with a shared AppLoadMoreView, a status method that clears the
 * list for loading and failure states and reports taps on the empty view, and paging helpers based
 * on the last item. Subclasses pass the row layout and the initial data to the constructor.
 */
package cn.zenmedor.edr_t.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

/**
 * app 定制版的
 */

public abstract class BaseAppQuickAdapter <T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public enum ViewStatus {
        LOADING,//正常加载
        EMPTY,//适配器内容为空
        LOAD_FAILED //加载失败
    }

    protected LoadMoreView loadMoreView = new AppLoadMoreView();
    private OnStatusViewClickListener onStatusViewClickListener;

    public BaseAppQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        setLoadMoreView(this.loadMoreView);
    }

    public void updateStatusView(ViewStatus status) {
        // Returns without changes while the adapter has no RecyclerView.
        if (getRecyclerView() == null) return;
        switch (status) {
            case LOADING:
                // LOADING and LOAD_FAILED both drop the current rows via setNewData(null), while
                // EMPTY keeps them.
                setNewData(null);
                break;
            case LOAD_FAILED:
                setNewData(null);
                break;
        }
        if (getEmptyView() != null) {
            // Attached again on every call, so a tap on the empty view reports the status passed
            // most recently; without a listener the tap does nothing.
            getEmptyView().setOnClickListener(view -> {
                if (onStatusViewClickListener != null) onStatusViewClickListener.onStatusViewClick(status);
            });
        }
    }

    public void setOnStatusViewClickListener(OnStatusViewClickListener onStatusViewClickListener) {
        this.onStatusViewClickListener = onStatusViewClickListener;
    }

    public interface OnStatusViewClickListener {
        void onStatusViewClick(ViewStatus status);
    }

    /**
     * 用于需要分页加载的 RecyclerView
     *
     * @return 集合最后一条
     */
    public T getLastItem() {
        List<T> data = getData();
        if (data != null && data.size() > 0) {
            return data.get(data.size() - 1);//获取data的最后一条数据
        } else {
            return null;
        }
    }

    /**
     * 是否需要加载更多
     *
     * @return
     */
    public boolean needLoadMore() {
        // On an empty list this marks loading as complete and ended, then returns false.
        T lastItem = getLastItem();
        if (lastItem == null) {
            loadMoreComplete();
            loadMoreEnd();
        }
        return lastItem != null;
    }
}

/*
 * Base adapter for lists whose rows use several view types. It adds a shared load-more view, a
 * status method that clears the data for loading or failed states and reports taps on the empty
 * view, and helpers for paged loading. updateStatusView and the listener setter take the status
 * enum and listener interface of BaseAppQuickAdapter, so one listener implementation works with
 * both adapter bases.
 */
package cn.zenmedor.edr_t.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

/**
 * MultiItemQuickAdapter
 */

public abstract class BaseAppMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public enum ViewStatus {
        LOADING,//正常加载
        EMPTY,//适配器内容为空
        LOAD_FAILED //加载失败
    }

    protected LoadMoreView loadMoreView = new AppLoadMoreView();
    private BaseAppQuickAdapter.OnStatusViewClickListener onStatusViewClickListener;

    public BaseAppMultiItemQuickAdapter(List<T> data) {
        super(data);
        // Installs the AppLoadMoreView held in the field, so subclasses can reach the same
        // instance through loadMoreView.
        setLoadMoreView(this.loadMoreView);
    }

    public void updateStatusView(BaseAppQuickAdapter.ViewStatus status) {
        // Does nothing until the adapter is attached to a RecyclerView.
        if (getRecyclerView() == null) return;
        switch (status) {
            case LOADING:
                setNewData(null);
                break;
            case LOAD_FAILED:
                setNewData(null);
                break;
        }
        // Each call replaces the click listener, so a tap reports the status from the latest call;
        // EMPTY leaves the data as it is and only sets this listener.
        if (getEmptyView() != null) {
            getEmptyView().setOnClickListener(view -> {
                if (onStatusViewClickListener != null) onStatusViewClickListener.onStatusViewClick(status);
            });
        }
    }

    public void setOnStatusViewClickListener(BaseAppQuickAdapter.OnStatusViewClickListener onStatusViewClickListener) {
        this.onStatusViewClickListener = onStatusViewClickListener;
    }

    public interface OnStatusViewClickListener {

        void onStatusViewClick(BaseAppQuickAdapter.ViewStatus status);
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
        // An empty list marks load-more as complete and then ended, and returns false; a non-empty
        // list returns true and leaves load-more state untouched.
        T lastItem = getLastItem();
        if (lastItem == null) {
            loadMoreComplete();
            loadMoreEnd();
        }
        return lastItem != null;
    }
}

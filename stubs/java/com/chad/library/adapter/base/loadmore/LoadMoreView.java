/* Stand-in for BRVAH 2.x (com.chad.library.adapter.base), not served by any registry in this form: the load-more footer's look and state. */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The footer that BaseQuickAdapter adds below the data while load-more is on. Its layout holds
 * three children: loading, failed (tap to retry) and end; one of them shows at a time.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;//等待滑到底部
    public static final int STATUS_LOADING = 2;//正在加载
    public static final int STATUS_FAIL = 3;//加载失败
    public static final int STATUS_END = 4;//没有更多

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * true: the footer is removed when there is no more data, instead of showing the end view.
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    /**
     * Shows the child that matches the current status. STATUS_DEFAULT shows the loading child,
     * since the adapter asks for the next page as soon as the footer is bound.
     */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}

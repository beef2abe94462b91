/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry in this form (the served 2.x needs the old support library): the header's interface. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view above the content that follows the pull.
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * The refresh has ended.
     *
     * @return how long (ms) the header stays open to show the result
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}

/*
 * Activity base that inflates loading, empty and failed status views in initView and sends taps on
 * the empty and failed views to abstract handlers. A subclass that overrides initView must call
 * super, or these fields stay null.
 */
package cn.zenmedor.edr_t.base;

import android.os.Bundle;
import android.view.View;

import cn.zenmedor.edr_t.R;

public abstract class BaseCompatActivityStatus<P extends BasePresenter> extends BaseCompatActivity<P> {

    protected View mEmptyView;//状态页
    protected View mErrorView;
    protected View mLoadingView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLoadingView = View.inflate(this, R.layout.layout_task_loading, null);
        mEmptyView = View.inflate(this, R.layout.layout_status_empty, null);
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        mErrorView = View.inflate(this, R.layout.layout_status_failed, null);
        mErrorView.setOnClickListener(this::onErrorViewClick);
    }

    protected abstract void onEmptyViewClick(View v);

    protected abstract void onErrorViewClick(View v);
}

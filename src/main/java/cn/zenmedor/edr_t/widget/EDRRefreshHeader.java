package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import cn.zenmedor.edr_t.R;

/**
 * App 全局的下拉刷新头部（App 中设为默认头部）：一个小进度圈和一行提示文字。
 */
public class EDRRefreshHeader extends FrameLayout implements RefreshHeader {

    private ProgressBar progressBar;
    private TextView tvHint;

    public EDRRefreshHeader(Context context) {
        super(context);
        inflate(context, R.layout.view_edr_refresh_header, this);
        progressBar = findViewById(R.id.progress_bar);
        tvHint = findViewById(R.id.tv_hint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                tvHint.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                progressBar.setVisibility(View.GONE);
                tvHint.setText("释放立即刷新");
                break;
            case Refreshing:
                progressBar.setVisibility(View.VISIBLE);
                tvHint.setText("正在刷新...");
                break;
        }
    }

    /**
     * "刷新完成" stays for 400 ms before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        tvHint.setText("刷新完成");
        return 400;
    }
}

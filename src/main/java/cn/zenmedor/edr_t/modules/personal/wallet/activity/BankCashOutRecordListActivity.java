/*
 * Withdrawal record list that loads the whole record list through BankCashOutRecordPresenter when
 * the screen opens and on each pull-to-refresh. It shows the result in a BankCashOutRecordAdapter
 * or the empty view. Every response path stops the refresh animation, whether data arrives or
 * errorData reports a failure.
 */
package cn.zenmedor.edr_t.modules.personal.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivityStatusList;
import cn.zenmedor.edr_t.modules.personal.wallet.adapter.BankCashOutRecordAdapter;
import cn.zenmedor.edr_t.modules.personal.wallet.entity.BankCashOutEntity;
import cn.zenmedor.edr_t.modules.personal.wallet.presenter.BankCashOutRecordPresenter;
import cn.zenmedor.edr_t.modules.personal.wallet.viewfeatures.BankCashOutRecordView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 提现记录
 */
public class BankCashOutRecordListActivity extends BaseCompatActivityStatusList<BankCashOutRecordPresenter, BankCashOutRecordAdapter>
        implements BankCashOutRecordView, OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_cash_out_record_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super.initView runs first; refreshLayout and mEmptyView, used below, come from the base
        // list activity.
        super.initView(savedInstanceState);
        tvTitle.setText(getString(R.string.cash_out_record));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; bindToRecyclerView also attaches the adapter to the list.
        mAdapter = new BankCashOutRecordAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load takes the same path as a pull, so it uses the same callbacks.
        onRefresh(refreshLayout);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * 记录不分页，每次整表替换；data 为 null 时是网络错误，失败页已由 errorData 显示
     */
    @Override
    public void showCashOutList(boolean isLoadMore, List<BankCashOutEntity> data) {
        refreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        // The empty view is set before the new data, so an empty list shows it at once.
        if (data.isEmpty()) {
            mAdapter.setEmptyView(mEmptyView);
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void errorData(boolean networkError) {
        // finishRefresh runs after the base handling, so a failed request still ends the spinner.
        super.errorData(networkError);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always asks with false; showCashOutList replaces the whole list either way.
        mPresenter.getCashOutRecordList(false);
    }
}

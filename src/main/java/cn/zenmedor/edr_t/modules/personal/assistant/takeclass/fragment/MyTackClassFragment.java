/*
 * Fragment that lists MyTakeClass rows with pull-to-refresh and paged load-more, and lets the user
 * agree to or refuse a row through a confirmation dialog. Refresh and load-more both call the
 * presenter's getTakeClassData with a flag, and showMyTakeClassData and errorData take the same
 * flag to choose between replacing and appending the adapter data. Tapping tb_status opens one
 * shared ConfirmTakeClassDialog; either button shows a loading dialog and calls dispose with state
 * 1 or 2. disposeResult later hides the loader and redraws that row, and initData starts the first
 * load by auto-refreshing, which runs onRefresh.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.TakeClassAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.MyTakeClass;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter.TakeClassPresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.TakeClassView;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.widget.ConfirmTakeClassDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的代课管理
 */
public class MyTackClassFragment extends BaseFragmentLazy<TakeClassPresenter> implements TakeClassView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TakeClassAdapter takeClassAdapter;
    /**
     * Created on the first tb_status tap, reused for every later tap, and released in
     * onDestroyView.
     */
    private ConfirmTakeClassDialog confirmTakeClassDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_take_class;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off change animations keeps the row from cross-fading when notifyItemChanged
        // redraws it after dispose.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if(itemAnimator instanceof  SimpleItemAnimator){
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Starts with no rows; the first refresh fills it through setNewData.
        takeClassAdapter = new TakeClassAdapter(null);
        recyclerView.setAdapter(takeClassAdapter);
        // Binding to the RecyclerView makes the adapter call onLoadMoreRequested when the user
        // reaches the end of the list.
        takeClassAdapter.setOnLoadMoreListener(this, recyclerView);
        takeClassAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyTakeClass myTakeClass = takeClassAdapter.getItem(position);
            if(myTakeClass == null){ //异常处理
                return;
            }
            switch (view.getId()){
                case R.id.tb_status:
                    if(confirmTakeClassDialog == null){ //延迟加载
                        confirmTakeClassDialog = new ConfirmTakeClassDialog(getContext());
                    }
                    // The listener is set again on every tap so its lambda captures the row and
                    // position just tapped, and the single dialog instance therefore always acts
                    // on the latest row.
                    confirmTakeClassDialog.setOnDialogViewClickListener(dialogView -> {
                        switch (dialogView.getId()){
                            case R.id.tb_agree:
                                showAppLoadingDialog(false);
                                // Agree sends state 1; the row object and position are passed
                                // along so disposeResult can redraw the same row.
                                mPresenter.dispose(myTakeClass.my_substitute_id, myTakeClass.replace_curriculum_list_id, 1, myTakeClass,position);
                                break;
                            case R.id.tb_refuse:
                                showAppLoadingDialog(false);
                                // Refuse sends state 2 with the same ids, row and position.
                                mPresenter.dispose(myTakeClass.my_substitute_id, myTakeClass.replace_curriculum_list_id, 2, myTakeClass,position);
                                break;
                        }
                        // Dismiss runs for every click the dialog reports, including ids that
                        // match neither button.
                        confirmTakeClassDialog.dismiss();
                    });
                    confirmTakeClassDialog.show();
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // False marks a full reload, which showMyTakeClassData handles by replacing the adapter
        // data.
        mPresenter.getTakeClassData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // True marks a next-page request, which showMyTakeClassData handles by appending to the
        // adapter data.
        mPresenter.getTakeClassData(true);
    }

    @Override
    public void errorData(boolean isLoadMore) {
        super.errorData(isLoadMore);
        // A failed load-more keeps the existing rows and marks the load-more as failed; a failed
        // refresh only stops the refresh spinner.
        if(isLoadMore) {
            if (takeClassAdapter != null) {
                takeClassAdapter.loadMoreFail();
            }
        }else {
            if (refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showMyTakeClassData(boolean isLoadMore, List<MyTakeClass> list) {
        if(isLoadMore){
            takeClassAdapter.loadMoreComplete();
            if(list != null && list.size() > 0){
                takeClassAdapter.addData(list);
            }
        }else {
            refreshLayout.finishRefresh();
            // Refresh replaces all rows, so rows appended by earlier load-more calls are dropped.
            takeClassAdapter.setNewData(list);
        }
        // A null page or one with fewer than 20 rows counts as the last page. For example, 19 rows
        // ends load-more, while 20 rows keeps it on. A last page of exactly 20 rows therefore
        // needs one more request that returns no rows before load-more ends.
        if(list == null || list.size() < 20){
            takeClassAdapter.loadMoreEnd();
        }
    }

    @Override
    public void disposeResult(MyTakeClass myTakeClass,int position) {
        hideAppLoadingDialog();
        try{
            // Any exception from the redraw is swallowed, so the loading dialog is still hidden
            // even if the redraw fails.
            takeClassAdapter.notifyItemChanged(position);
        }catch (Exception e){
            //ignore
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and clearing the dialog before the base teardown means a recreated view builds
        // a new dialog on its next tap.
        if(confirmTakeClassDialog != null){
            confirmTakeClassDialog.unbind();
            confirmTakeClassDialog = null;
        }
        super.onDestroyView();
    }
}

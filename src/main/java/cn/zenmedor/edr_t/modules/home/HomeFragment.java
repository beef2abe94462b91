/*
 * Home screen list of Notice items, loaded page by page through HomePresenter, with
 * pull-to-refresh and load-more from the base list fragment. initData triggers the first refresh.
 * Both refresh and load-more call getHomeIndexData, and results return through showHomeIndexData
 * with a flag saying which request they answer. Tapping an item's nav button opens a screen chosen
 * by the notice's table code.
 */
package cn.zenmedor.edr_t.modules.home;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseFragmentLazyStatusList;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.home.adapter.NoticeItemAdapter;
import cn.zenmedor.edr_t.modules.home.entity.Notice;
import cn.zenmedor.edr_t.modules.home.presenter.HomePresenter;
import cn.zenmedor.edr_t.modules.home.viewfeatures.HomeView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragmentLazyStatusList<HomePresenter, NoticeItemAdapter> implements HomeView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new NoticeItemAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        // This fragment is the load-more listener, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Notice notice = mAdapter.getItem(position);
            if (notice==null){
                return;
            }
            String table = notice.table;
            switch (view.getId()){
                case R.id.tb_nav:
                    // A switch on a null String throws NullPointerException, so a missing table is
                    // mapped to an empty string, which matches no case.
                    switch (table == null ? "" : table){
                        case "3":
                            //课程,跳转到课程大纲
                            startActivity(new Intent(getContext(), CourseOutLineActivity.class).putExtra("curriculum_id",notice.curriculum_id));
                            break;
                        // Codes 1 and 2 do nothing. Code 4 copies the notice's course and
                        // time-slot fields into a CourseHour, which is passed as an extra to the
                        // classroom screen.
                        case "1":
                            break;
                        case "2":
                            break;
                        case "4"://课堂
                            //开始课堂
                                CourseHour courseHour=new CourseHour();
                                courseHour.curriculum_id=notice.curriculum_id;
                                courseHour.start_time_interval_data=notice.start_time_interval_data;
                                courseHour.end_time_interval_data=notice.end_time_interval_data;
                                courseHour.t_time_interval_id=notice.t_time_interval_id;
                                startActivity(new Intent(getContext(), ClassroomActivity.class).putExtra("courseHour",courseHour));

                            break;
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load goes through the refresh path, so its result takes the non-loadMore
        // branch of showHomeIndexData.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getHomeIndexData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // true asks for the next page rather than the first.
        mPresenter.getHomeIndexData(true);
    }

    @Override
    public void showHomeIndexData(List<Notice> noticeList, boolean loadMore) {
        // Load-more appends a non-empty page or ends paging on an empty one; refresh replaces the
        // whole list.
        if (loadMore) {
            mAdapter.loadMoreComplete();
            if (noticeList != null && noticeList.size() > 0) {
                mAdapter.addData(noticeList);
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.finishRefresh();
            if (noticeList != null && noticeList.size() > 0) {
                // Pull-to-refresh stays enabled only when the first page has items; an empty first
                // page disables it and shows mEmptyView.
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
                mAdapter.setEmptyView(mEmptyView);
            }
            // setNewData receives the list even when it is null or empty, replacing whatever was
            // shown.
            mAdapter.setNewData(noticeList);
        }
        // A null or empty result ends paging after either kind of request, so an empty first page
        // asks for no further pages.
        if (noticeList == null || noticeList.size() <= 0) {
            mAdapter.loadMoreEnd();
        }
    }

}

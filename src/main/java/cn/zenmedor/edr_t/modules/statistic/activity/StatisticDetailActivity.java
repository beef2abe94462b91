/*
 * Month detail screen fed by two presenters. mPresenter fills the income summary through
 * showStatisticDetailData. A StudentPurchasePresenter made here pages the month's student
 * purchases into the adapter through showStudentPurchaseList. A refresh, started automatically in
 * initData, asks both presenters for fresh data; load-more asks only the purchase presenter for
 * the next page. The loadingMore flag lets errorData tell a failed page load apart from a failed
 * refresh. Every request uses yearMonth and the inherited user's is_autition_teacher, so user must
 * be non-null on this screen.
 */
package cn.zenmedor.edr_t.modules.statistic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.statistic.adapter.StudentPurchaseAdapter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticDetail;
import cn.zenmedor.edr_t.modules.statistic.presenter.StatisticDetailPresenter;
import cn.zenmedor.edr_t.modules.statistic.presenter.StudentPurchasePresenter;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StatisticDetailView;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StudentPurchaseView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;

/**
 * 月度明细：上方是该月的收入统计，下方是该月学员购课列表（每页 20 条，加载更多）。
 * 启动参数 yearMonth：该月的时间（秒）。
 */
public class StatisticDetailActivity extends BaseCompatActivity<StatisticDetailPresenter> implements StatisticDetailView, StudentPurchaseView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gross_income)
    TextView tvGrossIncome;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_class_hour_count)
    TextView tvClassHourCount;
    @BindView(R.id.tv_class_hour_income)
    TextView tvClassHourIncome;
    @BindView(R.id.tv_take_income)
    TextView tvTakeIncome;
    @BindView(R.id.tv_student_renew_income)
    TextView tvStudentRenewIncome;
    @BindView(R.id.tv_purchasing_num)
    TextView tvPurchasingNum;
    @BindView(R.id.tv_purchasing_income)
    TextView tvPurchasingIncome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Month time in seconds from the intent; 0 if the extra is missing. It is reused by every
     * request.
     */
    private long yearMonth;
    private StudentPurchasePresenter studentPurchasePresenter;
    private StudentPurchaseAdapter studentPurchaseAdapter;
    /**
     * 学员列表正在加载下一页。两个 presenter 出错时都报 errorData(false)，靠它来收起加载更多。
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        yearMonth = getIntent().getLongExtra("yearMonth", 0);
        Calendar calendar = Calendar.getInstance();
        // Seconds are converted to milliseconds. Calendar.MONTH counts from 0, so a timestamp in
        // January gives 0 and a title month of 1.
        calendar.setTimeInMillis(yearMonth * 1000L);
        tvTitle.setText(String.format("%s月明细", calendar.get(Calendar.MONTH) + 1));
        // 第二个页面契约的 presenter 不经 PresenterUtil，在这里创建，onDestroy 中 detach
        studentPurchasePresenter = new StudentPurchasePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through showStudentPurchaseList.
        recyclerView.setAdapter(studentPurchaseAdapter = new StudentPurchaseAdapter(null));
        // The load-more listener is tied to this RecyclerView; the adapter calls
        // onLoadMoreRequested when the list scrolls to its end.
        studentPurchaseAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh opens the refresh header and triggers onRefresh, so the first load follows
        // the same path as a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both requests run at the same time. Each response calls finishRefresh, so the header
        // closes on whichever answer arrives first.
        mPresenter.getStatisticDetailData(yearMonth, user.is_autition_teacher);
        // false asks for the first page, which replaces the list.
        studentPurchasePresenter.getStudentPurchaseLessons(yearMonth, user.is_autition_teacher, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so that a failure reported through errorData can be
        // matched to this page load.
        loadingMore = true;
        studentPurchasePresenter.getStudentPurchaseLessons(yearMonth, user.is_autition_teacher, true);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void showStatisticDetailData(StatisticDetail detail) {
        refreshLayout.finishRefresh();
        tvGrossIncome.setText(detail.gross_income);
        tvClassHourCount.setText(detail.class_hour_count);
        tvClassHourIncome.setText(detail.class_hour_income);
        tvTakeIncome.setText(detail.take_income);
        tvStudentRenewIncome.setText(detail.student_renew_income);
        tvPurchasingNum.setText(detail.student_purchasing_lessons_num);
        // Formats with two decimals in the default locale, for example 1234.5 becomes 1234.50; the
        // other fields are shown as they arrive.
        tvPurchasingIncome.setText(String.format("%.2f", detail.student_purchasing_lessons_income));
        // A null teacher_evaluateid means the teacher is unrated. Otherwise the rank and the
        // per-class salary are both shown.
        tvRank.setText(detail.teacher_evaluateid == null ? "还未评级"
                : String.format("当前%s级  课时费%s元", detail.teacher_evaluateid.rank, detail.teacher_evaluateid.rank_salary));
    }

    @Override
    public void showStudentPurchaseList(List<ClassUser> classUsers, boolean loadMore) {
        // 有结果后才挂上空页面，首次加载前不显示“暂无数据”
        studentPurchaseAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        // Both branches end at the page-size check below: 20 rows keep load-more available, while
        // 7 rows, or a null list, end it. A refresh that returns 7 rows therefore never offers
        // load-more.
        if (loadMore) {
            loadingMore = false;
            studentPurchaseAdapter.loadMoreComplete();
            // An empty or null page appends nothing; loadMoreEnd below then closes paging.
            if (classUsers != null && classUsers.size() > 0) studentPurchaseAdapter.addData(classUsers);
        } else {
            refreshLayout.finishRefresh();
            // Replaces the whole list, passing a null result straight to the adapter.
            studentPurchaseAdapter.setNewData(classUsers);
        }
        // 不足一页（20 条）即最后一页
        if (classUsers == null || classUsers.size() < 20) studentPurchaseAdapter.loadMoreEnd();
    }

    @Override
    public void errorData(boolean isShow) {
        super.errorData(isShow);
        // errorData does not say which presenter failed, so the refresh header is closed every
        // time.
        refreshLayout.finishRefresh();
        // Load-more is marked failed only when a page request is pending. The flag is cleared so a
        // later refresh error does not repeat this.
        if (loadingMore) {
            loadingMore = false;
            studentPurchaseAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the presenter built in initView is detached here; it was created with this activity
        // as its view.
        studentPurchasePresenter.detach();
    }
}

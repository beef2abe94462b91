/*
 * Screen for applying to have classes covered: the user picks dates in ChooseTakeDateActivity,
 * reviews and prunes them in a list, writes a reason, and submits. Picked dates arrive as a
 * serializable list and replace the list's contents. On submit, each date is expanded into one
 * ApplyDate per time interval and sent through the presenter while a loading dialog is shown.
 * submitResult hides the dialog and, on success, empties the list and the reason field so the form
 * starts over.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.ApplyDateAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.adapter.ApplyDateRangeAdapter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.ApplyDate;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDate;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter.ApplyTakeClassPresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.ApplyTakeClassView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请代课
 */

public class ApplyTakeClassActivity extends BaseCompatActivity<ApplyTakeClassPresenter> implements ApplyTakeClassView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;

    @BindView(R.id.tb_submit)
    TextView tbSubmit;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tb_choose)
    TextView tbChoose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_take_class;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled only by the result of the date chooser.
        applyDateAdapter = new ApplyDateAdapter(null);
        recyclerView.setAdapter(applyDateAdapter);
        // Child clicks such as the clear button are delivered to onItemChildClick.
        applyDateAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tb_choose, R.id.tb_submit, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_choose:
                Intent intent = new Intent(this, ChooseTakeDateActivity.class);
                // The request code 200 must match the check in onActivityResult, or the chosen
                // dates are dropped.
                startActivityForResult(intent, 200);
                break;
            case R.id.tb_submit:
                // The reason is trimmed, so one made only of spaces counts as empty and is
                // rejected.
                String reason = etReason.getText().toString().trim();
                if(TextUtils.isEmpty(reason)){
                    showToast("请填写申请代课的原因!");
                    return;
                }

                if(applyDateAdapter == null){
                    return;
                }
                List<TakeClassDate> dates = applyDateAdapter.getData();
                List<ApplyDate> applyDates = new ArrayList<>();
                // Flattens dates and their intervals: two dates with two and one intervals give
                // three ApplyDate entries, each carrying its date's week; a date with no intervals
                // adds none.
                for(TakeClassDate takeClassDate : dates){
                    List<TakeClassDate.TimeIntervalBean> time_interval = takeClassDate.time_interval;
                    if(time_interval != null && time_interval.size() > 0){
                        for(TakeClassDate.TimeIntervalBean timeIntervalBean : time_interval){
                            ApplyDate applyDate = new ApplyDate();
                            applyDate.week = takeClassDate.week;
                            applyDate.t_time_interval_id = timeIntervalBean.t_time_interval_id;
                            applyDate.start_time_interval_data = timeIntervalBean.start_time_interval_data;
                            applyDate.end_time_interval_data = timeIntervalBean.end_time_interval_data;
                            applyDates.add(applyDate);
                        }
                    }
                }

                // This also catches a list that has dates but no intervals left after deletions.
                if(applyDates.size() <= 0){
                    showToast("请选择您要申请代课的时间段!");
                    return;
                }
                // The loading dialog stays up until submitResult hides it, and the count passed is
                // the number of intervals, not dates.
                showAppLoadingDialog(false);
                mPresenter.submit(applyDates.size(), applyDates, reason);
                break;
        }
    }

    ApplyDateAdapter applyDateAdapter;

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clicks are told apart by adapter type: a date row's clear button removes the whole date,
        // and a time-range row's delete button removes that one interval from its adapter.
        if(baseQuickAdapter instanceof ApplyDateAdapter){
            ApplyDateAdapter adapter = (ApplyDateAdapter) baseQuickAdapter;
            TakeClassDate date = adapter.getItem(position);
            // A position that no longer maps to an item is ignored.
            if(date == null){
                return;
            }
            if(view.getId() == R.id.tb_clear){
                try {
                    adapter.remove(position);
                }catch (Exception e){
                    // 移除失败时忽略
                }
            }
        }else if(baseQuickAdapter instanceof ApplyDateRangeAdapter){
            ApplyDateRangeAdapter adapter = (ApplyDateRangeAdapter) baseQuickAdapter;
            TakeClassDate.TimeIntervalBean timeIntervalBean = adapter.getItem(position);
            if(timeIntervalBean == null){
                return;
            }
            if(view.getId() == R.id.ib_delete){
                try {
                    adapter.remove(position);
                }catch (Exception e){
                    // 移除失败时忽略
                }
            }
        }
    }

    @Override
    public void submitResult(boolean success) {
        hideAppLoadingDialog();
        if(success){
            if(applyDateAdapter != null){
                // Clearing both fields after success keeps the same dates from being resubmitted
                // by a second tap.
                applyDateAdapter.setNewData(null);
            }
            if(etReason != null){
                etReason.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the date chooser is used; a cancelled chooser leaves the
        // current list as it is.
        if(requestCode == 200 && resultCode == RESULT_OK){
            if(data == null){
                return;
            }
            @SuppressWarnings("unchecked")
            List<TakeClassDate> dates = (List<TakeClassDate>) data.getSerializableExtra("dates");
            if(applyDateAdapter != null){
                // The new list replaces the dates already shown rather than adding to them.
                applyDateAdapter.setNewData(dates);
            }
        }
    }
}

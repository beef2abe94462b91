/*
 * Binds one course-summary row per StudentCourseSummary. The row holds a two-line date and time
 * label, add and delete buttons, a nested image list and a guidance text, all switched on whether
 * student_works_comment is present. Taps on the buttons and the guidance text go to the adapter's
 * child-click listener, and taps on nested images go to its item-click listener. Each bind builds
 * a fresh StudentWorkAdapter for that row's works.
 */
package cn.zenmedor.edr_t.modules.course.summary.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.utils.Formatter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentCourseSummaryAdapter extends BaseAppQuickAdapter<StudentCourseSummary, BaseViewHolder> {

  public StudentCourseSummaryAdapter(List<StudentCourseSummary> data) {
    super(R.layout.item_student_course_summary, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, StudentCourseSummary item) {
    holder.addOnClickListener(R.id.ib_add)
        .addOnClickListener(R.id.ib_delete)
        .addOnClickListener(R.id.tv_comment);

    TextView tvDate = holder.getView(R.id.tv_date);
    ImageView ivAdd = holder.getView(R.id.ib_add);
    ImageView ivDelete = holder.getView(R.id.ib_delete);
    RecyclerView recyclerView = holder.getView(R.id.recycler_view);
    TextView tvComment = holder.getView(R.id.tv_comment);

    SpannableString sDate = null;
    try {
      // A null or non-numeric start time throws NumberFormatException, which leaves sDate null so
      // the date line is left out.
      sDate = new SpannableString(Formatter.formatDate_mm_dd2(Long.parseLong(item.start_time_interval_data)));
      sDate.setSpan(new AbsoluteSizeSpan(18, true), 0, sDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } catch (NumberFormatException e) {

    }

    SpannableString sTime = null;
    try {
      sTime = new SpannableString(String.format("%s-%s", Formatter.formatDate_HH_mm(Long.parseLong(item.start_time_interval_data)), Formatter.formatDate_HH_mm(Long.parseLong(item.end_time_interval_data))));
      sTime.setSpan(new AbsoluteSizeSpan(14, true), 0, sTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } catch (NumberFormatException e) {

    }

    SpannableStringBuilder sBuilder = new SpannableStringBuilder();
    if (sDate != null) {
      sBuilder.append(sDate);
    }
    // The newline is always added, keeping the date on the first line and the time range on the
    // second; if both parses fail the label is just a line break.
    sBuilder.append("\n");
    if (sTime != null) {
      sBuilder.append(sTime);
    }
    tvDate.setText(sBuilder);

    // With no comment only the add button shows. Once a comment exists, the delete button, the
    // work images and the guidance text take its place.
    ivAdd.setVisibility(item.student_works_comment == null ? View.VISIBLE : View.GONE);

    ivDelete.setVisibility(item.student_works_comment == null ? View.GONE : View.VISIBLE);

    recyclerView.setVisibility(item.student_works_comment == null ? View.GONE : View.VISIBLE);
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    recyclerView.setNestedScrollingEnabled(false);
    StudentWorkAdapter studentWorkAdapter = new StudentWorkAdapter(item.student_works_comment == null ? null : item.student_works_comment.works);
    // The forwarded call carries the nested adapter and the position within the works list, not
    // this adapter or the row position.
    studentWorkAdapter.setOnItemClickListener((workAdapter, view, workPosition) -> {
      if (getOnItemClickListener() != null) {
        getOnItemClickListener().onItemClick(workAdapter, view, workPosition);
      }
    });
    recyclerView.setAdapter(studentWorkAdapter);

    tvComment.setVisibility(item.student_works_comment == null ? View.GONE : View.VISIBLE);
    // Clickable only when a comment exists and its guidance is empty. Because this runs after
    // addOnClickListener, it turns the tap off for rows that already show guidance.
    tvComment.setClickable(!(item.student_works_comment == null || !TextUtils.isEmpty(item.student_works_comment.guidance)));
    tvComment.setText(item.student_works_comment == null ? "" : TextUtils.isEmpty(item.student_works_comment.guidance) ? "添加指导" : item.student_works_comment.guidance);
  }
}

/*
 * Binds a student row: the name with the phone in parentheses, an avatar loaded at width 100 with
 * the round-head options, and a time label. The label is two formatDate_HH_mm results, from the
 * start and end fields, joined by a hyphen.
 */
package cn.zenmedor.edr_t.modules.course.summary.adapter;

import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SummaryStudentAdapter extends BaseAppQuickAdapter<SummaryStudent, BaseViewHolder> {

  /**
   * A single options object from roundHeadOptions is shared by every row's avatar request.
   */
  private RequestOptions requestOptions = RequestOptionsFactory.roundHeadOptions();

  public SummaryStudentAdapter(List<SummaryStudent> data) {
    super(R.layout.item_summary_student, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, SummaryStudent item) {
    holder.setText(R.id.tv_name, String.format("%s(%s)", item.true_name, item.phone));

    ImageView imageView = holder.getView(R.id.iv_head);
    GlideApp.with(imageView).load(ImageUrlUtils.getImageUrlWithWidth(item.head_portrait, 100)).apply(requestOptions).into(imageView);

    String time = "";
    try {
      time = String.format("%s-%s", Formatter.formatDate_HH_mm(Long.parseLong(item.start_time_interval_data)), Formatter.formatDate_HH_mm(Long.parseLong(item.end_time_interval_data)));
    } catch (NumberFormatException e) {
      // A parse failure on either field skips the assignment, so the label is left blank rather
      // than half-filled.
      e.printStackTrace();
    }
    holder.setText(R.id.tv_time, time);
  }
}

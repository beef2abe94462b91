/*
 * Binds each WorksBean in a row's nested list to an image, loading a 1024-wide variant of its url
 * through Glide.
 */
package cn.zenmedor.edr_t.modules.course.summary.adapter;

import android.widget.ImageView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentWorkAdapter extends BaseAppQuickAdapter<WorksBean, BaseViewHolder> {

  public StudentWorkAdapter(List<WorksBean> data) {
    super(R.layout.item_student_course_summary_work, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, WorksBean item) {
    String url = "";
    try {
      // Any exception while building the url leaves it empty, and the empty string is still handed
      // to Glide for this view.
      url = ImageUrlUtils.getImageUrlWithWidth(item.url, 1024);
    } catch (Exception e) {

    }
    ImageView view = holder.getView(R.id.iv_image);
    GlideApp.with(view).load(url).into(view);
  }
}

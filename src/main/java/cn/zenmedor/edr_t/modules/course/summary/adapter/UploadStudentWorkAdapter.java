/*
 * Shows works for upload in two row kinds, chosen by each WorksBean's getItemType. Type 0 uses the
 * add-button layout and type 1 an image tile. Only image tiles are filled in: they load the local
 * file at path, sized to 400 by 400, and show upload progress over it.
 */
package cn.zenmedor.edr_t.modules.course.summary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;
import cn.zenmedor.edr_t.widget.RoundProgressBar1;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UploadStudentWorkAdapter extends BaseMultiItemQuickAdapter<WorksBean, BaseViewHolder> {

  public UploadStudentWorkAdapter(List<WorksBean> data) {
    super(data);
    addItemType(0, R.layout.item_student_course_summary_work_upload_add_bt);
    addItemType(1, R.layout.item_student_course_summary_work_upload_image);
  }

  @Override
  protected void convert(BaseViewHolder holder, WorksBean item) {
    if (item.getItemType() == 1) {
      ImageView view = holder.getView(R.id.iv_image);
      if (!TextUtils.isEmpty(item.path)) {
        GlideApp.with(view).load(ImageUrlUtils.getImageUrlWithFile(item.path)).override(400, 400).into(view);
      } else {
        // Clearing the image stops a recycled tile from showing an earlier item's picture when
        // path is empty.
        view.setImageResource(0);
      }

      ConstraintLayout containerProgress = holder.getView(R.id.container_progress);
      // The overlay shows only while uploadState is 1, but the bar and label are updated on every
      // bind; a progress of 45 reads "45%".
      containerProgress.setVisibility(item.uploadState == 1 ? View.VISIBLE : View.GONE);

      RoundProgressBar1 progressBar = holder.getView(R.id.progress_bar);
      progressBar.setProgress(item.progress);

      TextView tvProgress = holder.getView(R.id.tv_progress);
      tvProgress.setText(String.format("%s%%", item.progress));

    }
  }
}

/*
 * Shows a list of local image file paths as thumbnails in album rows, with each row's check toggle
 * hidden.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.glide.GlideApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumImageAdapter(List<String> data) {
        super(R.layout.item_multiple_album_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tbCheck = helper.getView(R.id.tb_check);
        ImageView ivImage = helper.getView(R.id.iv_image);
        tbCheck.setVisibility(View.GONE);
        GlideApp.with(ivImage).load(Uri.parse("file://" + item)).override(150, 150).into(ivImage);
    }

}

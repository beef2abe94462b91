/*
 * Shows local image paths as grid cells with a check badge; each badge reads the path's position
 * in the public checked list. The owning screen adds to and removes from that list, and convert
 * only reads it, so the owner must call a notify method after each change for the badges to
 * update.
 */
package cn.zenmedor.edr_t.modules.album.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseAppQuickAdapter;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Local image paths in a grid. A checked cell shows its number in the order of checking.
 */
public class AlbumImageCheckAdapter extends BaseAppQuickAdapter<String, BaseViewHolder> {

    /**
     * Checked paths, in the order they were checked.
     */
    public final ArrayList<String> checked = new ArrayList<>();

    public AlbumImageCheckAdapter(List<String> data) {
        super(R.layout.item_album_image_check, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        // Thumbnails are decoded at 200 by 200 pixels rather than at full size.
        GlideApp.with(ivImage).load(ImageUrlUtils.getImageUrlWithFile(item)).override(200, 200).into(ivImage);

        // indexOf scans the checked list and gives -1 for an unchecked path; the third path
        // checked shows 3, and after an earlier one is unchecked it shows 2.
        int index = checked.indexOf(item);
        TextView tbCheck = holder.getView(R.id.tb_check);
        tbCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
        tbCheck.setBackgroundResource(index >= 0 ? R.drawable.shape_oval_solid_green_46b82e : R.drawable.shape_stroke5_gray_abbac1);
    }
}

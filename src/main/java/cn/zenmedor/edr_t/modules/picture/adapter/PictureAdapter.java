/*
 * Pager adapter that shows each EntityImage in its list as a zoomable PhotoView page that Glide
 * loads from the image URL. instantiateItem inflates a page, shows its progress bar and starts the
 * load. The inflated view doubles as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged from setData or addData makes the pager destroy and rebuild all live pages.
 */
package cn.zenmedor.edr_t.modules.picture.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.ProgressInterceptor;
import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter<T extends EntityImage> extends PagerAdapter {

    private Context context;
    /**
     * Held by reference, not copied: addData appends into the same list the caller passed in.
     */
    private List<T> data;

    public PictureAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Before swapping the list, reflection sets ViewPager's private mFirstLayout to true; if the
     * field cannot be reached, the exception is printed and the new data is still applied.
     */
    public void setData(ViewPager viewPager, List<T> datas) {
        try {
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(viewPager, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = datas;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> data) {
        // Null or empty input changes nothing and triggers no refresh; a null current list is
        // first replaced by a new ArrayList.
        if (data != null && data.size() > 0) {
            if (this.data == null) this.data = new ArrayList<>();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        List<T> data = getData();
        // Returns null rather than throwing when the list is null or the position is past the end,
        // e.g. position 3 with three items.
        if (data == null || position > data.size() - 1) return null;
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_entity_image_pager, null);
        // Assumes a non-null list, which holds because the pager only asks for positions below
        // getCount, and getCount is zero for a null list.
        EntityImage imageInfo = getData().get(position);
        PhotoView iv_image = view.findViewById(R.id.iv_image);
        final String imgUrl = imageInfo.getImageUrl();
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        showPb(imgUrl, progressBar, iv_image);
        container.addView(view);
        return view;
    }

    public void showPb(final String imgUrl, final ProgressBar progressBar, final PhotoView ivImage) {
        GlideApp.with(context)
                .load(imgUrl)
                .error(R.drawable.image_defalut_loading_fail)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide still deliver the drawable into the PhotoView
                    // target; the ProgressInterceptor entry keyed by this URL is removed once
                    // loading succeeds.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        ivImage.setImageDrawable(resource);
                        ivImage.setVisibility(View.VISIBLE);
                        ProgressInterceptor.removeListener(imgUrl);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(ivImage);
    }

    /**
     * 始终返回 POSITION_NONE，使 notifyDataSetChanged 时重建所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

package cn.zenmedor.edr_t.modules.album.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 裁剪头像页面。Shows the one image of "images" in a square frame (pinch to zoom, drag to move).
 * 确定 saves the framed square as a JPEG of at most 640 px a side in the cache folder and returns
 * RESULT_OK with its path under "result_path".
 */
public class ClipImageActivity extends BaseCompatActivity {

    private static final int MAX_SIZE = 640;

    @BindView(R.id.iv_image)
    PhotoView ivImage;

    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null && images.size() > 0) {
            bitmap = decode(images.get(0));
        }
        if (bitmap == null) {
            showToast("图片加载失败");
            finish();
            return;
        }
        ivImage.setImageBitmap(bitmap);
        // The image always covers the square frame, so the crop is always filled.
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void initData() {

    }

    /**
     * Decodes the file scaled down by a power of two to at most 2048 px a side.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_sure:
                clip();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    private void clip() {
        // The framed square in bitmap pixels: the view's bounds mapped through the displayed
        // rect. Before layout the centre square is taken.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        RectF rect = ivImage.getDisplayRect();
        if (rect != null && rect.width() > 0 && ivImage.getWidth() > 0) {
            float scale = rect.width() / bitmap.getWidth();
            size = Math.max(1, Math.min(size, Math.round(ivImage.getWidth() / scale)));
            left = Math.max(0, Math.min(bitmap.getWidth() - size, Math.round(-rect.left / scale)));
            top = Math.max(0, Math.min(bitmap.getHeight() - size, Math.round(-rect.top / scale)));
        }
        Bitmap clipBitmap = Bitmap.createBitmap(bitmap, left, top, size, size);
        if (size > MAX_SIZE) {
            clipBitmap = Bitmap.createScaledBitmap(clipBitmap, MAX_SIZE, MAX_SIZE, true);
        }
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result_path", file.getAbsolutePath()));
        finish();
    }
}

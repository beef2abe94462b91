/*
 * Lets the user check images from the device's media store and returns their paths to the caller.
 * initView reads maxNum and isClip and sets up a four-column grid whose adapter holds the checked
 * paths. initData checks the storage permission and either loads the list at once or waits for
 * onRequestPermissionsResult. Clicks toggle membership in albumAdapter.checked, the only selection
 * state, which also drives the counter text. Confirm either returns the list or, in clip mode,
 * starts ClipImageActivity and relays its result through onActivityResult.
 */
package cn.zenmedor.edr_t.modules.album.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;
import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.album.adapter.AlbumImageCheckAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册多选页面。Lists the device's images (MediaStore), newest first. Up to "maxNum" (default 9)
 * can be checked; 完成 returns RESULT_OK with the checked paths under "images", in the order they
 * were checked. With "isClip" the one checked image is cropped by ClipImageActivity first, and
 * its "result_path" is returned instead.
 */
public class MultipleAlbumsActivity extends BaseCompatActivity {

    /**
     * Distinct request codes, so onRequestPermissionsResult and onActivityResult act only on their
     * own requests.
     */
    private static final int CODE_PERMISSION = 203;
    private static final int CODE_CLIP = 204;

    @BindView(R.id.tb_sure)
    TextView tbSure;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    AlbumImageCheckAdapter albumAdapter;
    int maxNum;
    boolean isClip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_albums;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the extra the limit is 9; a value of 0 or less makes every attempt to check an
        // image show the limit toast.
        maxNum = getIntent().getIntExtra("maxNum", 9);
        isClip = getIntent().getBooleanExtra("isClip", false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with no data; the paths arrive later from loadImages.
        recyclerView.setAdapter(albumAdapter = new AlbumImageCheckAdapter(null));
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            String path = albumAdapter.getItem(position);
            // A position with no path is ignored.
            if (path == null) return;
            // Clicking a checked path unchecks it, and the limit is tested only when adding, so at
            // the limit the user can still uncheck; with maxNum 3 and three checked, clicking a
            // fourth shows the toast and changes nothing.
            if (albumAdapter.checked.contains(path)) {
                albumAdapter.checked.remove(path);
            } else if (albumAdapter.checked.size() >= maxNum) {
                showToast(String.format("最多选择%s张图片", maxNum));
                return;
            } else {
                albumAdapter.checked.add(path);
            }
            // Unchecking renumbers the other checked cells, so every cell is redrawn.
            albumAdapter.notifyDataSetChanged();
            showCheckedCount();
        });
        showCheckedCount();
    }

    @Override
    protected void initData() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSION) {
            // An empty grant array, as when the request is interrupted, counts as a denial and
            // nothing is loaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                showToast("请打开存储权限");
            }
        }
    }

    /**
     * The query runs in the background; the list is shown on the UI thread.
     */
    private void loadImages() {
        Task.callInBackground(() -> {
            List<String> images = new ArrayList<>();
            // Reads only the DATA column, the file path, ordered by DATE_ADDED descending so the
            // newest images come first.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor leaves the list empty, and the grid then shows the empty view.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(cursor.getString(0));
                }
                cursor.close();
            }
            return images;
        }).continueWith(task -> {
            // The activity may have been destroyed before the query finished; its adapter is then
            // left alone.
            if (!isDestroyed()) {
                // The empty layout is attached only now, so it does not appear while the query is
                // still running.
                albumAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
                albumAdapter.setNewData(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showCheckedCount() {
        tbSure.setText(String.format("完成(%s/%s)", albumAdapter.checked.size(), maxNum));
    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_sure:
                // A copy in checking order, so the returned list does not change if checked is
                // edited later.
                ArrayList<String> images = new ArrayList<>(albumAdapter.checked);
                if (images.isEmpty()) {
                    showToast("请先选择图片");
                } else if (isClip) {
                    // All checked paths are sent, but ClipImageActivity crops only the first.
                    startActivityForResult(new Intent(this, ClipImageActivity.class).putStringArrayListExtra("images", images), CODE_CLIP);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", images));
                    finish();
                }
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, such as a cancelled crop, leaves this screen open with the selection
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen's "result_path" is handed straight back to the caller.
        if (requestCode == CODE_CLIP && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

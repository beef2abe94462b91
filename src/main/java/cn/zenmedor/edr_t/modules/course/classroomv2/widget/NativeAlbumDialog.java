/*
 * Shows a right-side dialog holding a three-column grid of the device's images, newest first, and
 * hands the picked file path to ClassroomView before closing. The constructor starts the media
 * query immediately. A background Bolts task reads image paths from MediaStore, a UI-thread
 * continuation fills the adapter, and a final continuation prints any error. All three steps share
 * one cancellation token, which detach cancels along with the view bindings, so pending adapter
 * updates can be dropped once the dialog is torn down.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.adapter.AlbumImageAdapter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

import java.util.ArrayList;
import java.util.List;

public class NativeAlbumDialog extends BaseDialog {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AlbumImageAdapter albumImageAdapter;
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;

    public NativeAlbumDialog(Context context, ClassroomView classroomView) {
        super(context);

        // recyclerView is used right after super returns, so the BaseDialog constructor must
        // already have bound the views or this line fails.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // Starts with no data; the list arrives later from listNativeImage.
        albumImageAdapter = new AlbumImageAdapter(null);
        albumImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (classroomView != null)
                classroomView.showNativeImage(albumImageAdapter.getItem(position));
            // Dismisses after every pick, even when classroomView is null.
            dismiss();
        });
        recyclerView.setAdapter(albumImageAdapter);

        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();

        listNativeImage();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_classroom_album_native;
    }

    @Override
    protected int initGravity() {
        return Gravity.END;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogEnd;
    }

    @Override
    protected int initWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // 45% of the screen width, truncated. For example, a 1920 px wide screen gives 864 px.
        return (int) (screenWidth * 0.45f);
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void detach() {
        // unbind throws once the bindings are already cleared, so this catch keeps a repeated
        // detach from failing.
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e) {
            }
        }

        // Cancelling stops the pending continuations from reaching the adapter. Nulling the fields
        // makes a repeated call skip this block.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
    }

    private void listNativeImage() {
        // Without mounted external storage nothing is queried and the grid stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        Task.callInBackground(() -> {
            Uri queryUri = MediaStore.Files.getContentUri("external");
            // Selects every file whose media type is image, sorted by modification date descending
            // so the newest image comes first.
            Cursor imageCursor = App.getInstance().getContentResolver().query(queryUri, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (imageCursor == null) {
                return null;
            }
            // A null or empty cursor yields a null result, which onSuccess still passes to
            // setNewData.
            if (imageCursor.getCount() <= 0) {
                imageCursor.close();
                return null;
            }

            List<String> imageSet = new ArrayList<>();
            try {
                while (imageCursor.moveToNext()) {
                    // Each row adds its DATA column, the file path that showNativeImage later
                    // receives on click.
                    int index = imageCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    imageSet.add(imageCursor.getString(index));
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                imageCursor.close();
            }

            return imageSet;
        }, cancellationToken).onSuccess(task -> {
            // Runs on the UI thread through UI_THREAD_EXECUTOR, where the adapter may be changed.
            if (albumImageAdapter != null) {
                albumImageAdapter.setNewData(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            // Errors from either earlier step land here and are only printed; the grid keeps
            // whatever data it had.
            if (task.isFaulted()) {
                if (task.getError() != null) task.getError().printStackTrace();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }
}

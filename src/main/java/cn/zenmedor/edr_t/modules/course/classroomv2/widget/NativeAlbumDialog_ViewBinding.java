/*
 * Connects NativeAlbumDialog's recyclerView field to the view with id recycler_view, and clears it
 * again on unbind.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class NativeAlbumDialog_ViewBinding implements Unbinder {
    private NativeAlbumDialog target;

    public NativeAlbumDialog_ViewBinding(NativeAlbumDialog target) {
        // With no explicit source view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NativeAlbumDialog_ViewBinding(NativeAlbumDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NativeAlbumDialog target = this.target;
        // A second unbind throws here, which is why NativeAlbumDialog.detach wraps its call in
        // try/catch.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

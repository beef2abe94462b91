/*
 * Binds NetworkHintDialog's status label and wires both dismiss controls to onViewClicked. It
 * keeps references to those two views so unbind can remove their listeners.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class NetworkHintDialog_ViewBinding implements Unbinder {
    private NetworkHintDialog target;

    /**
     * Held only so unbind can clear the listeners set in the constructor.
     */
    private View view7f09027e;
    private View view7f0901dd;

    public NetworkHintDialog_ViewBinding(NetworkHintDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public NetworkHintDialog_ViewBinding(NetworkHintDialog target, View source) {
        this.target = target;

        // Throws if tv_status is missing or is not a TextView.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_known, "method 'onViewClicked'");
        view7f09027e = view;
        // DebouncingOnClickListener drops clicks that follow another in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_close, "method 'onViewClicked'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkHintDialog target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;

        // Removing the listeners stops them from keeping the dialog reachable after unbind.
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
    }
}

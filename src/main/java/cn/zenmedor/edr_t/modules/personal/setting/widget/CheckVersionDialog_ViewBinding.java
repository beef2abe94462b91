/*
 * Wires the sure and cancel buttons of CheckVersionDialog to its onViewClicked method, and unbind
 * undoes that. Construction looks up both views and keeps them so that unbind can later detach
 * their listeners. unbind may run only once.
 */
package cn.zenmedor.edr_t.modules.personal.setting.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;

public class CheckVersionDialog_ViewBinding implements Unbinder {

    private CheckVersionDialog target;

    private View tvSureView;

    private View tvCancelView;

    public CheckVersionDialog_ViewBinding(CheckVersionDialog target) {
        // Views are looked up in the dialog's whole window. Its content must already hold both
        // buttons, because findRequiredView fails when an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public CheckVersionDialog_ViewBinding(final CheckVersionDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSureView = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws. Removing the listeners stops the
        // buttons from still reaching the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}

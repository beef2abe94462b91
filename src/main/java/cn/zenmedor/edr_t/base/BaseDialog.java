/*
 * Sets up the whole dialog in its constructor: no title, content layout, ButterKnife binding, then
 * window gravity, transparent background, optional animation, optional dim removal and size. All
 * of these come from overridable hooks called from the superclass constructor, so they run before
 * subclass field initializers; a hook must return values that do not depend on subclass fields.
 */
package cn.zenmedor.edr_t.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog 基类。构造时设置布局并完成 ButterKnife 绑定（子类在 super 之后即可使用绑定的 View），
 * 然后按子类给出的位置、宽高、动画配置窗口，窗口背景透明。
 */
public abstract class BaseDialog extends Dialog {

    protected Unbinder unbinder;
    /**
     * Stored for subclasses to call from their click handlers; nothing in this class invokes it.
     */
    protected OnDialogViewClickListener viewClickListener;

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects requestFeature after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = initLayoutId();
        // A layout id of 0 skips setContentView and leaves the content to the subclass.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding runs after setContentView so the views to bind already exist in the dialog.
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(initGravity());
            // A transparent window background lets the layout's own background and corners show
            // instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // -1 或 0 表示不要动画
            int animations = initWindowAnimations();
            if (animations > 0) {
                window.setWindowAnimations(animations);
            }
            if (clearAlpha()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Size is applied last through the window attributes. By default the width matches the
            // parent and the height wraps the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = initWidth();
            lp.height = initHeight();
            window.setAttributes(lp);
        }
    }

    protected abstract int initLayoutId();

    protected int initGravity() {
        return Gravity.CENTER;
    }

    protected int initWindowAnimations() {
        return -1;
    }

    protected int initWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 返回 true 时去掉窗口后面的暗色遮罩。
     */
    protected boolean clearAlpha() {
        return false;
    }

    public void setOnDialogViewClickListener(OnDialogViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 解除 View 绑定，可重复调用。
     */
    public void unbind() {
        // Setting unbinder to null keeps a second call from reaching unbinder.unbind, which throws
        // once its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnDialogViewClickListener {
        void onDialogViewClick(View v);
    }
}

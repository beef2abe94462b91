/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry in this form (the served 2.x needs the old support library): a small working pull-to-refresh layout. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (from XML) and a header above it made by the default header creator.
 * Pulling the content down at its top past the header's height and letting go starts a refresh:
 * the header stays open and OnRefreshListener.onRefresh is called until finishRefresh().
 * setEnabled(false) turns pulling off. With over-scroll drag on, the content can also be pulled
 * up at its bottom; it springs back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;//手指移动距离与内容移动距离之比
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sRefreshHeaderCreator;

    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableLoadMore = true;//本替代品没有上拉加载，只记录设置

    private int mSpinner;//内容当前下移的距离（px），上拉时为负
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private int mDragDirection;//0 未拖动，1 下拉，-1 上拉

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) sRefreshInitializer.initialize(context, this);
    }

    /**
     * Runs for every layout made after this call, before its own settings.
     */
    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sRefreshHeaderCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mRefreshHeader == null && sRefreshHeaderCreator != null) {
            mRefreshHeader = sRefreshHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // also while the header still shows "刷新完成": a new refresh is not lost
        if (mState == RefreshState.Refreshing) return false;
        post(() -> {
            if (mState != RefreshState.Refreshing) startRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }, delay);
        }
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(getHeaderHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void setState(RefreshState state) {
        if (mState == state) return;
        RefreshState oldState = mState;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, oldState, state);
    }

    // ---------------------------------------------------------------- layout

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null || child != mRefreshHeader.getView()) return child;
        }
        return null;
    }

    /**
     * The pull distance that starts a refresh, and where the header rests while refreshing.
     */
    private int getHeaderHeight() {
        int height = mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshHeader != null) {
            // The header sits just above the content; moving both down shows it.
            View header = mRefreshHeader.getView();
            header.layout(getPaddingLeft(), getPaddingTop() - header.getMeasuredHeight(),
                    getPaddingLeft() + header.getMeasuredWidth(), getPaddingTop());
        }
        if (mState == RefreshState.Refreshing && mAnimator == null) moveSpinner(getHeaderHeight());
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
        if (mSpinner == target) return;
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0 && !startDrag(ev)) {
            // Keeps the gesture (from a DOWN no child took), so a later pull can still start.
            return isEnabled();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /**
     * Follows a gesture; true once it has become a pull down at the content's top (or, with
     * over-scroll drag, a pull up at its bottom).
     */
    private boolean startDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContent();
                if (mDragDirection != 0 || !isEnabled() || mState != RefreshState.None || content == null) break;
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                    mDragDirection = 1;
                    mDownY += mTouchSlop;
                } else if (dy < -mTouchSlop && mEnableOverScrollDrag && !content.canScrollVertically(1)) {
                    mDragDirection = -1;
                    mDownY -= mTouchSlop;
                }
                break;
        }
        return mDragDirection != 0;
    }

    private void drag(float dy) {
        if (mDragDirection > 0) {
            int spinner = (int) Math.max(0, dy * DRAG_RATE);
            moveSpinner(spinner);
            setState(spinner >= getHeaderHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            moveSpinner((int) Math.min(0, dy * DRAG_RATE));
        }
    }

    private void release() {
        mDragDirection = 0;
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }
}

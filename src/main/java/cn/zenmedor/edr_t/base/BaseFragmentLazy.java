/*
 * Replaces the parent's immediate initData with lazyLoad, which runs from two triggers, a true
 * visibility hint and onResume, and loads only when the view exists, data is not yet loaded and
 * the hint is true. Example: a pre-created neighbour page gets hint false and skips its onResume;
 * swiping to it sends true and loads; later resumes find dataLoaded set and skip.
 */
package cn.zenmedor.edr_t.base;

/**
 * 懒加载 Fragment：initView 在视图绑定后立即执行；initData 只在页面第一次可见（且视图已创建）时执行一次。
 * ViewPager 的适配器（旧行为）用 setUserVisibleHint 告知可见性，预创建的相邻页收到 false，
 * 切换过来时收到 true；直接显示的 Fragment 可见性默认为 true，在 onResume 时加载。
 * 视图销毁后重建，会再加载一次。
 */
public abstract class BaseFragmentLazy<P extends BasePresenter> extends BaseFragment<P> {

    private boolean viewCreated;
    private boolean dataLoaded;

    @Override
    protected void onViewReady() {
        // Does not call super, so initData does not run here; this only marks the view as ready
        // for lazyLoad.
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this arrives before the view is created, viewCreated is still false and nothing
        // loads; the later onResume does.
        if (isVisibleToUser) lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
    }

    private void lazyLoad() {
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            // The flag is set before initData so a re-entrant lazyLoad during initData cannot load
            // twice.
            dataLoaded = true;
            initData();
        }
    }
}

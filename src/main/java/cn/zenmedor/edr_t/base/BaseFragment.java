/*
 * Base fragment that sets itself up across the lifecycle. onAttach caches the host activity.
 * onCreate sets TAG, registers with EventBus, loads the login user and creates the presenter.
 * onCreateView inflates getLayoutId and binds views, then onViewCreated runs initView followed by
 * onViewReady, which calls initData unless a subclass overrides it. onDestroyView hides the
 * loading dialog and unbinds. onDestroy unregisters from EventBus and detaches the presenter. A
 * UserEvent re-reads the login user.
 */
package cn.zenmedor.edr_t.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.PresenterUtil;
import cn.zenmedor.edr_t.widget.AppLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类，与 BaseCompatActivity 对应：EventBus、登录用户、presenter、ButterKnife，
 * 在 onDestroyView / onDestroy 中解除。标题供 ViewPager 的页签使用。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set in onCreate, so it is null before that.
     */
    protected String TAG;
    protected P mPresenter;
    protected Unbinder unbinder;
    protected User user;
    /**
     * Cached in onAttach and used as the Context for toasts and the loading dialog.
     */
    protected Activity mActivity;
    protected AppLoadingDialog appLoadingDialog;
    private String title;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // The check avoids EventBus's error on double registration. onUserEvent supplies the
        // @Subscribe method that register requires.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        user = UserDaoHelper.queryLoginUser();
        mPresenter = PresenterUtil.getPresenter(this, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before onViewReady, so views and adapters are set up before any data load
        // starts.
        initView();
        onViewReady();
    }

    /**
     * 视图绑定并 initView 之后调用：这里直接加载数据，懒加载的子类改为首次可见时加载。
     */
    protected void onViewReady() {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Runs on the main thread (ThreadMode.MAIN), the same thread that reads user elsewhere in
        // the fragment.
        user = UserDaoHelper.queryLoginUser();
    }

    protected void showToast(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showAppLoadingDialog(boolean cancelable) {
        // The dialog is created once. cancelable is applied only on that first creation, and later
        // calls' argument has no effect.
        if (appLoadingDialog == null) {
            appLoadingDialog = new AppLoadingDialog(mActivity);
            appLoadingDialog.setCancelable(cancelable);
        }
        // The isShowing check keeps a second call from showing the dialog again.
        if (!appLoadingDialog.isShowing()) appLoadingDialog.show();
    }

    public void hideAppLoadingDialog() {
        if (appLoadingDialog != null) appLoadingDialog.dismiss();
    }

    @Override
    public void errorData(boolean isShow) {

    }

    @Override
    public void message(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideAppLoadingDialog();
        // Nulling after unbind keeps a repeated onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaching cancels the presenter's tagged requests, so their callbacks do not reach this
        // destroyed fragment.
        if (mPresenter != null) mPresenter.detach();
    }
}

/*
 * Base activity for screens with a presenter. onCreate runs init, which registers the activity
 * with the push agent, EventBus and AppManager, loads the logged-in user, builds the presenter,
 * sets the layout and binds views. It then calls the subclass hooks initView and initData, with
 * the status-bar setup between them. onDestroy undoes these steps. The class also hides the
 * keyboard when a touch lands outside the focused EditText, and it offers toast, loading-dialog
 * and restart helpers along with the BaseView callbacks.
 */
package cn.zenmedor.edr_t.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.AppManager;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.PresenterUtil;
import cn.zenmedor.edr_t.widget.AppLoadingDialog;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCompatActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected String TAG;
    protected P mPresenter;
    protected Unbinder unbinder;
    protected ImmersionBar immersionBar;
    protected AppLoadingDialog appLoadingDialog;
    /**
     * Loaded from the database in init and loaded again on each UserEvent.
     */
    protected User user;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    protected void init(@Nullable Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        // EventBus throws when a subscriber registers twice, so the guard covers a repeated init
        // on the same object.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        user = UserDaoHelper.queryLoginUser();
        AppManager.getInstance().addActivity(BaseCompatActivity.this);
        // Built by PresenterUtil from this activity with index 0; onDestroy checks it for null
        // before detaching.
        mPresenter = PresenterUtil.getPresenter(this, 0);
        TAG = getClass().getSimpleName();
        setContentView(getLayoutId());
        // Binding has to follow setContentView so the annotated views exist, and initView runs
        // after it so it can use them.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        // Runs after initView, so a subclass that overrides initImmersionBar can rely on views set
        // up there.
        initImmersionBar();
        initData();
    }

    protected void initImmersionBar() {
        // 所有子类都将继承这些相同的属性
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.colorPrimary)//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true);//状态栏字体是深色，不写默认为亮色
        immersionBar.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Delivered on the main thread, so the field is replaced there each time any UserEvent is
        // posted.
        user = UserDaoHelper.queryLoginUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each release is null-checked, so an activity whose init stopped early can still be
        // destroyed; afterwards the activity is handed to AppManager.finishActivity.
        if (immersionBar != null) immersionBar.destroy();
        if (unbinder != null) unbinder.unbind();
        if (mPresenter != null) mPresenter.detach();
        hideAppLoadingDialog();
        AppManager.getInstance().finishActivity(BaseCompatActivity.this);
    }

    /**
     * Subclasses return false to keep the keyboard open when the user taps outside an EditText.
     */
    protected boolean touchHideKeyBoard() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHideKeyBoard() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // Exceptions from normal dispatch are printed, and the event is reported as not handled
        // (false) instead of propagating.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param windowToken
     */
    protected void hideKeyboard(IBinder windowToken) {
        // A null token, a missing input service or no focused view leaves the keyboard as it is.
        if (windowToken != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null && getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    protected void reStartActivity() {
        Intent intent = getIntent();
        // Transitions are turned off before finish and again before startActivity, and the same
        // intent relaunches this activity with its original extras.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     * 隐藏软键盘(可以重写此方法，在不同的Activity中隐藏不同的view的软键盘)
     */
    protected void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否隐藏键盘：焦点在EditText上且点击位置在其之外
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch falls outside it. Example: a
        // view at (40,200) that is 300 wide and 100 tall gives right 340 and bottom 300, so a
        // touch at (100,350) lies below it and returns true. Touches exactly on an edge count as
        // outside because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showAppLoadingDialog(boolean cancelable) {
        // The dialog is built only once, and cancelable and message take effect only at that first
        // build; later calls reuse the dialog with its original settings.
        if (appLoadingDialog == null) {
            appLoadingDialog = new AppLoadingDialog(this);
            appLoadingDialog.setCancelable(cancelable);//true在点击空白处取消进度条的显示，false点击空白处进度条不消失
        }
        if (!appLoadingDialog.isShowing()) appLoadingDialog.show();
    }

    public void showAppLoadingDialog(boolean cancelable, String message) {
        if (appLoadingDialog == null) {
            appLoadingDialog = new AppLoadingDialog(this, message);
            appLoadingDialog.setCancelable(cancelable);//true在点击空白处取消进度条的显示，false点击空白处进度条不消失
        }
        if (!appLoadingDialog.isShowing()) appLoadingDialog.show();
    }

    public void hideAppLoadingDialog() {
        // Dismisses the dialog without clearing the field, so the same dialog is shown again next
        // time.
        if (appLoadingDialog != null) appLoadingDialog.dismiss();
    }

    @Override
    public void errorData(boolean isShow) {

    }

    @Override
    public void message(String msg) {
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }
}

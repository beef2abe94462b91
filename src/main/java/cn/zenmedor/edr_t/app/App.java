/*
 * Application entry point that sets up shared services once per process. The static block installs
 * default settings and a header for every SmartRefreshLayout, attachBaseContext installs MultiDex,
 * and onCreate stores the singleton and then runs init on the main thread. init registers
 * lifecycle tracking through Foreground, then sets up the network client, the database, the
 * live-room SDK context, analytics and push, and the QQ and WeChat entry points. The QQ and WeChat
 * objects are kept in fields and exposed through getters for the rest of the app.
 */
package cn.zenmedor.edr_t.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.multidex.MultiDex;

import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;
import cn.zenmedor.edr_t.okgo.OkGoOptions;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.PreUtils;
import cn.zenmedor.edr_t.widget.EDRRefreshHeader;
import cn.zenmedor.edr_t.widget.umeng.UmengAppMessageHandler;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null and getContext throws a NullPointerException if
     * they are called before that point.
     */
    private static App instance;
    private Tencent mTencent;
    private IWXAPI api;

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置（优先级最低）
            layout.setEnableOverScrollDrag(true);
            // Load-more is off by default, so a paging list has to enable it on its own layout;
            // because this runs in a static initializer, the defaults are in place before any
            // refresh layout is inflated.
            layout.setEnableLoadMore(false);
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new EDRRefreshHeader(context));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded by the time init touches the SDKs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 在主线程中初始化
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // When onCreate runs on a thread other than the main looper, init is skipped and the
            // SDK fields stay null.
            init();
        }
    }

    public static App getInstance(){
        return instance;
    }

    private synchronized void init() {
        // Registered first so the lifecycle callbacks are in place before any activity starts; if
        // this is the first call to Foreground.getInstance, its Handler is bound to this main
        // thread.
        Foreground.getInstance().init(this);
        OkGoOptions.initOkGo();//OKGo网络库初始化
        GreenDaoManager.getInstance().init();//GreenDao数据库初始化
        // Only the application context and a log file size of 5 are supplied; the other members
        // return null.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @Override
            public Application getAppContext() {
                return App.this;
            }

            @Override
            public long getLogFileSize() {
                return 5;
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getSubLogFolder() {
                return null;
            }
        });
        ZegoLiveRoom.setTestEnv(false);//关闭测试环境
        initUmeng();//U-App+Push
        regToQQ();
        regToWx();
    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "ZenmeDor", 1, "YOUR_UMENG_PUSH_SECRET");
        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //禁止日志输出,发布需要关闭
        UMConfigure.setLogEnabled(false);
        // The registration result arrives later through the callback below, not as a return value.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.w("--- EDR ---", "注册成功：-------->  token:" + deviceToken);
                // The token is stored under KEY_UMENG_TOKEN for later readers. A failed
                // registration leaves any earlier stored value as it is.
                PreUtils.putString(getApplicationContext(), PreUtils.KEY_UMENG_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                LogUtil.w("--- EDR ---", "注册失败：-------->  s:" + errorCode + ",s1:" + errorDesc);
            }
        });
        //显示通知栏.  true表示展示，false表示不展示；默认不展示。
        mPushAgent.setNotificaitonOnForeground(false);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        // Incoming push messages go to UmengAppMessageHandler, which is given this Application as
        // its context.
        mPushAgent.setMessageHandler(new UmengAppMessageHandler(this));
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            // Registers the same app id again each time the refresh broadcast arrives; the
            // receiver is registered on the Application, and nothing here unregisters it.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void regToQQ() {
        // Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯open的接口。
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    /**
     * Both this getter and getWXAPI return null until init has run on the main thread.
     */
    public Tencent getTencent() {
        return mTencent;
    }

    public IWXAPI getWXAPI() {
        return api;
    }
}

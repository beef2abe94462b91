/*
 * Presenter base that holds its view and builds request parameters in three flavours: plain, plus
 * login credentials, plus timestamp and MD5 sign over the sorted parameters. It reports failures
 * by sending a message and an errorData flag to the view. Because every request uses the presenter
 * as its OkGo tag, detach can cancel them all with one call.
 */
package cn.zenmedor.edr_t.base;

import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Presenter 基类：持有页面，构造三种请求参数，统一处理网络错误。
 * 所有请求都以 presenter 自身为 tag，detach 时按 tag 取消。
 */
public class BasePresenter<V extends BaseView> {

    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    protected V mView;
    /**
     * 分页列表当前页码，由子类维护。
     */
    protected int mDataPageNum;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 普通参数：不带登录信息，也不签名。
     */
    protected HttpParams createHttpParams() {
        return new HttpParams();
    }

    /**
     * 登录参数：当前登录老师的 user_id 与 password；未登录时为空。
     */
    protected HttpParams createLoginHttpParams() {
        HttpParams params = createHttpParams();
        User user = UserDaoHelper.queryLoginUser();
        if (user != null) {
            // Values are put as stored locally, including the password field of the login user.
            params.put("user_id", user.user_id);
            params.put("password", user.password);
        }
        return params;
    }

    /**
     * 返回新的参数集：in 的全部参数 + timestamp（秒）+ sign。
     * sign = 按 key 排序后拼成 k=v&k=v 的 MD5（小写十六进制）。发送的是返回值。
     */
    protected HttpParams createSignHttpParams(HttpParams in) {
        HttpParams out = new HttpParams();
        // All of in's entries are put into a new set, so in itself never gains timestamp or sign.
        out.put(in);
        // Unix time in seconds, by integer division: for example 12345 ms becomes 12.
        out.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder builder = new StringBuilder();
        // A TreeMap sorts keys in case-sensitive String order; only URL params are signed, not
        // file params. Example: a=1, b=2, timestamp=9 gives "a=1&b=2&timestamp=9". A key with
        // several values adds one pair per value, and values are not URL-encoded.
        for (Map.Entry<String, List<String>> entry : new TreeMap<>(out.urlParamsMap).entrySet()) {
            for (String value : entry.getValue()) {
                if (builder.length() > 0) builder.append('&');
                builder.append(entry.getKey()).append('=').append(value);
            }
        }
        out.put("sign", md5(builder.toString()));
        return out;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Formatting a byte with %02x prints it unsigned in two hex digits, for example -1
                // prints as ff, so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 网络错误：提示并通知页面出错。
     */
    protected void expenseErrorData() {
        mView.message(NETWORK_ERROR);
        // false is passed because this overload is for a failed refresh rather than a failed
        // load-more.
        mView.errorData(false);
    }

    /**
     * 网络错误：flag 原样交给 errorData（多为是否加载更多）。
     */
    protected void expenseErrorData(boolean flag) {
        mView.message(NETWORK_ERROR);
        mView.errorData(flag);
    }

    /**
     * 显示给定的错误信息并通知页面出错。
     */
    protected void expenseErrorData(String msg) {
        mView.message(msg);
        mView.errorData(false);
    }

    /**
     * 页面销毁时调用：取消本 presenter 发出的请求，回调不再到达。mView 保留。
     */
    public void detach() {
        // Cancels only requests sent with this presenter as their tag.
        OkGo.getInstance().cancelTag(this);
    }
}

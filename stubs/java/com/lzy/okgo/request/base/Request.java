/* Stand-in for OkGo (com.lzy.okgo), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * 请求的公共部分: url, tag, 参数, 以及异步执行.
 * 网络在 OkHttp 的线程上进行, convertResponse 在后台线程, 其余回调回到主线程.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** 按请求方式生成 OkHttp 的请求 (不含 tag) */
    public abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        OkGo.getInstance().runOnMain(() -> {
            callback.onStart(this);
            final Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest().tag(tag).build());
            } catch (RuntimeException e) {
                deliver(null, callback, Response.<T>error(null, e));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    deliver(c, callback, Response.<T>error(null, e));
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    try {
                        // Any status outside 200–299 goes straight to onError without calling
                        // convertResponse. OkGo treats only 404 and codes of 500 or above this way
                        // and hands other codes to the converter.
                        if (!raw.isSuccessful()) {
                            deliver(c, callback, Response.<T>error(raw,
                                    new IOException("HTTP " + raw.code() + " " + raw.message())));
                            return;
                        }
                        T body = callback.convertResponse(raw);
                        deliver(c, callback, Response.success(body, raw));
                    } catch (Throwable t) {
                        deliver(c, callback, Response.<T>error(raw, t));
                    } finally {
                        raw.close();
                    }
                }
            });
        });
    }

    /** 在主线程回调结果; 已被取消的请求不再回调 */
    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        if (call != null && call.isCanceled()) {
            return;
        }
        OkGo.getInstance().runOnMain(() -> {
            if (call != null && call.isCanceled()) {
                return;
            }
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}

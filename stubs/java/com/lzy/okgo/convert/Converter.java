/* Stand-in for OkGo (com.lzy.okgo), not served by any registry: a small working replacement over OkHttp. */
package com.lzy.okgo.convert;

/** 把 OkHttp 的响应转换成需要的对象, 在后台线程调用 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}

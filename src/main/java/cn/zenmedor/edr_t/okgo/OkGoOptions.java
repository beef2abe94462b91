/*
 * Builds OkGo's OkHttpClient with fixed timeouts and an interceptor. For each request, the
 * interceptor reads edr.server and, when it parses as an HTTP URL, replaces the scheme, host and
 * port. getServer reads the property on each call, so a change applies to the next request without
 * reinitialising. initOkGo must run before anything uses OkGo's client, including
 * OSSAuthCredentialsProvider.
 */
package cn.zenmedor.edr_t.okgo;

import cn.zenmedor.edr_t.app.App;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkGo 初始化。设置项 edr.server（Java 系统属性，如 http://127.0.0.1:8080）非空时，
 * 所有请求改发到该地址（只换协议、主机、端口，保留路径与参数）。
 */
public class OkGoOptions {

    public static void initOkGo() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // HttpUrl.parse returns null for "" and for any value that is not an http or
                    // https URL; such requests pass through unchanged.
                    HttpUrl server = HttpUrl.parse(getServer());
                    if (server != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(server.scheme())
                                .host(server.host())
                                .port(server.port())
                                .build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // The client is installed after init, replacing OkGo's own client for every later request.
        OkGo.getInstance().init(App.getInstance()).setOkHttpClient(client);
    }

    /**
     * 设置的服务器地址，未设置时为 ""。每次调用都重新读取。
     */
    public static String getServer() {
        String server = System.getProperty("edr.server");
        // A missing property becomes "", and surrounding spaces are removed.
        return server == null ? "" : server.trim();
    }

    /**
     * OSS 的 endpoint：设置了服务器时用服务器地址，否则用给定的 endpoint。
     */
    public static String ossEndpoint(String endpoint) {
        String server = getServer();
        // Unlike the interceptor, this method does not parse the value, so any non-empty trimmed
        // string replaces the endpoint as written.
        return server.isEmpty() ? endpoint : server;
    }
}

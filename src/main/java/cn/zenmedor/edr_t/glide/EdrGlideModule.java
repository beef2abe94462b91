/*
 * Registers Glide's OkHttp loader for GlideUrl so images load through a client derived from OkGo's
 * client, which keeps that client's settings. A ProgressInterceptor at the head of the interceptor
 * list makes per-URL download progress available.
 */
package cn.zenmedor.edr_t.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 生成 GlideApp。图片走 OkGo 的 OkHttpClient（同样受 edr.server 设置影响），
 * 并在最前面加上 ProgressInterceptor，按原始 URL 报告下载进度。
 */
@GlideModule
public final class EdrGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // newBuilder copies OkGo's configuration and interceptors into a new builder, so OkGo's
        // own client is not changed.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        // Index 0 puts the progress interceptor first among application interceptors, so it sees
        // the URL exactly as Glide requested it.
        builder.interceptors().add(0, new ProgressInterceptor());
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing is turned off, so Glide does not scan the manifest for the older style
        // of modules.
        return false;
    }
}

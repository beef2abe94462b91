/*
 * Reports image download progress. Callers register a listener under a URL string. intercept wraps
 * the response body only when a listener exists for that exact URL, and the wrapped source counts
 * bytes as they are read, calling the listener with a 0–100 percentage on the thread doing the
 * download.
 */
package cn.zenmedor.edr_t.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 图片下载进度：按请求 URL 通知登记的监听（0~100，在下载线程回调）。
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Static and keyed by the full URL string, so there is one listener per URL, and adding
     * another for the same URL replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        if (url != null) LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The URL is taken from the request before proceeding, matching the key used in
        // addListener.
        String url = chain.request().url().toString();
        Response response = chain.proceed(chain.request());
        ProgressListener listener = LISTENERS.get(url);
        // Without a listener or a body, the response is returned unchanged.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // The length may be -1 when unknown; read below then never reports progress, since
            // total > 0 fails.
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so every read goes through the same
            // byte counter.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        long total = contentLength();
                        if (count == -1) {
                            // At end of stream, read jumps to total so the final callback is 100.
                            read = total;
                        } else {
                            read += count;
                        }
                        if (total > 0) {
                            // Computed in long so 100 * read cannot overflow int. Example: 30,000
                            // of 120,000 bytes gives 25.
                            int progress = (int) (100 * read / total);
                            // Only changed values are reported, so at most 101 callbacks per
                            // download.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                        return count;
                    }
                });
            }
            return source;
        }
    }
}

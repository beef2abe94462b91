/* Replacement server for the app's backend (test code, not part of the app): JDK HttpServer + Gson.
   It answers every API path the app calls ({code, msg, data}, code 1 = success), stands in for the object
   store (STS voucher, PUT/GET of objects) and serves the files it holds, with Range support. */
package cn.zenmedor.edr_t.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Requests run on daemon pool threads through handle, which answers any path containing ".." with
 * 404. It then sends each PUT to the in-memory object map and each known API path to Api with the
 * parsed params. Other GETs go to stored objects or bundled files. The API call and the test
 * helpers lock the shared store, so a test can change rows or read shares and feedback while the
 * app is calling. An uploaded object's bytes are read and written outside that lock.
 */
public class Server {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static volatile boolean log;

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    final Api api;

    private Server(int port) throws IOException {
        store = new Store();
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "edr-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 = a free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** For tests: replaces the rows of "notices" (reply form) or of a seed list such as "statistics" (seed form). */
    public void setRows(String name, String jsonArray) {
        JsonArray rows = JsonParser.parseString(jsonArray).getAsJsonArray();
        synchronized (store) {
            if ("notices".equals(name)) {
                store.notices.clear();
                for (JsonElement e : rows) store.notices.add(e.getAsJsonObject());
            } else {
                store.seed.add(name, rows);
            }
        }
    }

    /** For tests: the shares recorded so far (share_type, title, user_id, add_time), as a JSON array. */
    public String shares() {
        synchronized (store) {
            return GSON.toJson(store.shares);
        }
    }

    /** For tests: the submitted lesson feedback by "lesson-student" (answers, voice_comments_url, voice_hours …), as a JSON object. */
    public String feedback() {
        synchronized (store) {
            return GSON.toJson(store.feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        log = true;
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("edr server: " + server.url());
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (log) System.out.println(method + " " + ex.getRequestURI());
            if (path.contains("..")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                putObject(ex, path.substring(1));
            } else if (api.has(path)) {
                JsonObject reply;
                Map<String, String> params = params(ex);
                synchronized (store) {
                    reply = api.call(path, params);
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)) {
                getFile(ex, path.substring(1));
            } else {
                send(ex, 404, "application/json;charset=utf-8", "{\"code\":0,\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ---- object store stand-in ----

    /** PUT /<bucket>/<objectKey> (path style, as the OSS SDK sends it to an IP endpoint). */
    private void putObject(HttpExchange ex, String path) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        store.objects.put(path, body);
        int slash = path.indexOf('/');
        // The body is also kept under the key with its bucket stripped, so a later GET finds it as
        // "bucket/key" or as "key". Real OSS keeps an object only as a key inside its bucket.
        if (slash > 0) store.objects.put(path.substring(slash + 1), body);
        if (type != null) {
            store.objectTypes.put(path, type);
            if (slash > 0) store.objectTypes.put(path.substring(slash + 1), type);
        }
        StringBuilder etag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) etag.append(String.format("%02X", b));
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        ex.sendResponseHeaders(200, -1);
    }

    /** GET of an uploaded object ("bucket/key" or "key") or of a file under server-files/; Range: bytes=N-[M]. */
    private void getFile(HttpExchange ex, String path) throws IOException {
        byte[] data = store.objects.get(path);
        String type = store.objectTypes.get(path);
        if (data == null && path.lastIndexOf('.') > path.lastIndexOf('/')) data = Store.resource("/server-files/" + path);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (type == null) type = contentType(path);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            long from = r[0].isEmpty() ? Math.max(0, data.length - Long.parseLong(r[1])) : Long.parseLong(r[0]);
            long to = r[0].isEmpty() || r[1].isEmpty() ? data.length - 1 : Math.min(Long.parseLong(r[1]), data.length - 1);
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1));
            return;
        }
        send(ex, 200, type, data);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "pdf": return "application/pdf";
            case "html": return "text/html;charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    // ---- request and reply ----

    /** Query params plus the form body (x-www-form-urlencoded or the text parts of multipart/form-data). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head || part.substring(0, head).contains("filename=")) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

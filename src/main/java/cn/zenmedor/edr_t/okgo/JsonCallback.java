/*
 * Parses an OkGo response body into T with one shared Gson, reading T from the generic superclass
 * of the concrete subclass. If strict parsing fails, it parses again without the data member. It
 * returns that result only when it is a DataResponse whose code is not 1; in every other case the
 * original exception propagates.
 */
package cn.zenmedor.edr_t.okgo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 Gson 把响应解析成 T。总以匿名子类使用（new JsonCallback<DataResponse<X>>(){...}），
 * T 从匿名子类的泛型父类读取。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    public JsonCallback() {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body yields null rather than an error.
        if (body == null) return null;
        // The body can be read only once, so the text is kept for the fallback parse.
        String json = body.string();
        // A subclass that does not fix T, or a subclass one level further down, gives a Class here
        // and the cast throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            // 失败的回复（code != 1）里 data 的形状可能不对，如 "" 或 []：保留 code 和 msg，data 为 null
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                object.remove("data");
                T t = GSON.fromJson(object, type);
                // For example, {"code":0,"msg":"x","data":""} read as DataResponse<User> fails the
                // first parse, then returns code 0 and msg x with data null. The same body with
                // code 1 rethrows the error.
                if (t instanceof DataResponse && ((DataResponse) t).code != 1) return t;
            }
            throw e;
        }
    }
}

/*
 * Supplies OSS federation tokens by posting a form to authServerUrl through OkGo's OkHttpClient.
 * Because of that client, initOkGo must already have run and the edr.server rewrite applies. The
 * reply is parsed as DataResponse<Voucher>. An HTTP failure, a missing body, a code other than 1
 * or missing data becomes a ClientException. Other exceptions are wrapped in one too, so
 * getFederationToken throws only ClientException.
 */
package cn.zenmedor.edr_t.oss;

import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 从业务服务器的 STS 接口取 OSS 临时凭证。请求走 OkGo 的 OkHttpClient（受 edr.server 设置影响），
 * 带上当前登录老师的 user_id 与 password。
 * 回复：{code:1, msg:"", data:{AccessKeyId, AccessKeySecret, SecurityToken, Expiration}}，
 * Expiration 为 ISO-8601 时间，如 "2026-12-31T00:00:00Z"。
 * OSS SDK 在后台线程调用 getFederationToken，并缓存到过期前。
 */
public class OSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        FormBody.Builder form = new FormBody.Builder();
        User user = UserDaoHelper.queryLoginUser();
        // With no stored user the form is empty, and the server's reply decides the outcome.
        if (user != null) {
            form.add("user_id", String.valueOf(user.user_id));
            // user_id is always sent for a stored user; password only when it is non-null.
            if (user.password != null) form.add("password", user.password);
        }
        Request request = new Request.Builder().url(authServerUrl).post(form.build()).build();
        // execute blocks until the reply arrives, and try-with-resources closes the response on
        // every path.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ClientException("STS voucher request failed: HTTP " + response.code());
            }
            // Gson returns null for an empty body string, which is then handled by the refusal
            // branch below.
            DataResponse<Voucher> voucher = new Gson().fromJson(response.body().string(),
                    new TypeToken<DataResponse<Voucher>>() {
                    }.getType());
            if (voucher == null || voucher.code != 1 || voucher.data == null) {
                // A null reply yields an empty reason after the prefix.
                throw new ClientException("STS voucher refused: " + (voucher == null ? "" : voucher.msg));
            }
            return new OSSFederationToken(voucher.data.AccessKeyId, voucher.data.AccessKeySecret,
                    voucher.data.SecurityToken, voucher.data.Expiration);
        } catch (ClientException e) {
            // Rethrown as is, so that the two explicit failures above are not wrapped again by the
            // generic catch.
            throw e;
        } catch (Exception e) {
            // Network and parse errors are wrapped, with the original kept as the cause.
            throw new ClientException("STS voucher request failed", e);
        }
    }

    /**
     * Gson matches these field names to the JSON keys exactly, so renaming a field leaves it null
     * after parsing.
     */
    private static class Voucher {
        String AccessKeyId;
        String AccessKeySecret;
        String SecurityToken;
        String Expiration;
    }
}

/*
 * Covers app start-up and the three ways to sign in, against the stub server. The start-up test
 * checks that App set up its HTTP client, database session, push handler and SDK handles, then
 * waits for the push registration id to be saved in preferences. Each login test first waits for
 * that stored token and fills the form with type and click. It checks that a refusal (wrong
 * password or wrong code) writes no local user, then finishes the login. assertLoggedIn then
 * confirms the screen closed, MainActivity started and the server's teacher row holds the token.
 * SMS codes are read back from the toast the screen shows.
 */
package cn.zenmedor.edr_t.start;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.start.activity.LoginActivity;
import cn.zenmedor.edr_t.modules.start.activity.LoginByCodeActivity;
import cn.zenmedor.edr_t.modules.start.activity.RegisterActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.PreUtils;
import cn.zenmedor.edr_t.widget.umeng.UmengAppMessageHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App start-up (J1) and the three ways in: password login, SMS-code login, register (J11–J13). */
public class LoginTest extends AppTestBase {

    /**
     * Sets the text straight on the EditText; no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view once the debounced listeners are enabled again (they re-enable on the next main-loop turn). */
    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** The teacher as the server holds it. */
    @SuppressWarnings("unchecked")
    static JsonObject teacher(long userId) throws Exception {
        // Scans the server's teachers list for a matching user_id and returns null when no teacher
        // has that id.
        for (JsonObject t : (List<JsonObject>) serverStore("teachers")) {
            if (t.get("user_id").getAsLong() == userId) return t;
        }
        return null;
    }

    static String pushToken() {
        // The registration id from the push agent; the tests compare it with the values held by
        // the preferences and by the server.
        return PushAgent.getInstance(App.getInstance()).getRegistrationId();
    }

    /** Waits for the push token App stored, so the presenters send it after a login. */
    static void waitForStoredToken() {
        waitFor("push token stored", () -> pushToken().equals(PreUtils.getString(App.getInstance(), "key_umeng_token", "")));
    }

    /** After a login the screen closes, the main screen opens and the server got the push token. */
    static void assertLoggedIn(Activity a, long userId) throws Exception {
        // The screen finishing is the sign the login is done, so the local user row and the
        // started MainActivity intent can be read right after without waiting.
        waitFor("login", a::isFinishing);
        assertEquals(userId, UserDaoHelper.queryLoginUser().user_id);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The device token reaches the server on its own, so it is polled. The checked exception
        // from teacher is wrapped because the condition lambda cannot throw it.
        waitFor("push token sent", () -> {
            try {
                JsonObject t = teacher(userId);
                return t.has("device_token") && pushToken().equals(t.get("device_token").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Code of the latest "验证码已发送:123456" toast. */
    static String sentCode() {
        waitFor("sms code", () -> latestToast() != null && latestToast().startsWith("验证码已发送"));
        // Takes everything after the first colon, so a toast ending in ":123456" gives "123456".
        return latestToast().substring(latestToast().indexOf(':') + 1);
    }

    @Test
    public void appInitRunsWithTheStandIns() {
        App app = App.getInstance();
        // The Robolectric application must be the very App instance the app code reaches through
        // getInstance.
        assertTrue(RuntimeEnvironment.getApplication() == app);
        assertNotNull(OkGo.getInstance().getContext());
        assertNotNull(GreenDaoManager.getInstance().getDaoSession());
        assertTrue(PushAgent.getInstance(app).getMessageHandler() instanceof UmengAppMessageHandler);
        assertNotNull(app.getTencent());
        assertNotNull(app.getWXAPI());
        // Also shows that start-up stores the push token with no screen open.
        waitForStoredToken();
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenStoresTheTeacherAndLaterOpensMainAtOnce() throws Exception {
        // Waiting first means the token is already stored when the login succeeds, which the later
        // device_token check needs.
        waitForStoredToken();
        LoginActivity a = launch(LoginActivity.class, null);
        assertFalse(a.isFinishing());
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "654321");
        click(a, R.id.tb_login);
        // The refusal comes from the server, so the toast is waited for; after it, no user row
        // exists and the screen stays open.
        waitFor("refusal", () -> "密码错误".equals(latestToast()));
        assertNull(UserDaoHelper.queryLoginUser());
        assertFalse(a.isFinishing());

        type(a, R.id.et_password, PASSWORD);
        click(a, R.id.tb_login);
        assertLoggedIn(a, 1);
        assertEquals("登录成功", latestToast());
        assertEquals(PASSWORD, UserDaoHelper.queryLoginUser().password);

        // the next start goes straight to the main screen
        LoginActivity again = launch(LoginActivity.class, null);
        // With a stored login user, LoginActivity finishes itself at launch and starts
        // MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsIn() throws Exception {
        waitForStoredToken();
        LoginByCodeActivity a = launch(LoginByCodeActivity.class, null);
        TextView getCode = a.findViewById(R.id.tb_get_code);
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.tb_get_code);
        String code = sentCode();
        // Right after the code is sent, the get-code button is disabled.
        assertFalse(getCode.isEnabled());

        // Picks a code that surely differs from the one sent: 111111 if the sent code happens to
        // be 000000, otherwise 000000.
        type(a, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.tb_login);
        waitFor("refusal", () -> "验证码错误".equals(latestToast()));
        assertNull(UserDaoHelper.queryLoginUser());

        type(a, R.id.et_code, code);
        click(a, R.id.tb_login);
        assertLoggedIn(a, 2);
    }

    @Test
    public void registerChecksThePasswordAndTheCodeThenLogsIn() throws Exception {
        waitForStoredToken();
        RegisterActivity a = launch(RegisterActivity.class, null);
        type(a, R.id.et_phone, "13900000009");
        click(a, R.id.tb_get_code);
        String code = sentCode();

        type(a, R.id.et_code, code);
        type(a, R.id.et_password, "abc");
        // The three-letter password fails the rule locally, so the toast is checked at once.
        click(a, R.id.tb_register);
        assertEquals(a.getString(R.string.password_rule), latestToast());

        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.tb_register);
        waitFor("refusal", () -> "验证码错误".equals(latestToast()));

        type(a, R.id.et_code, code);
        click(a, R.id.tb_register);
        // Registration logs the user in directly. The test waits for a local user row, whose id
        // then finds the server's teacher and its phone.
        waitFor("registered", () -> UserDaoHelper.queryLoginUser() != null);
        User user = UserDaoHelper.queryLoginUser();
        assertEquals("abc123", user.password);
        assertEquals("13900000009", teacher(user.user_id).get("phone").getAsString());
        assertLoggedIn(a, user.user_id);
    }
}

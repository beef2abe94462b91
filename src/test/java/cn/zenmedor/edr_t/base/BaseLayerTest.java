/*
 * Checks the shared layer directly. The tests cover JsonCallback's conversion of canned OkHttp
 * replies, BasePresenter's signed parameters, the lazy loading of MainActivity's tab pages, the
 * single stored login row, and Foreground's choice of the current activity. The signing test
 * computes the expected sign on its own: parameters sorted by key, joined as key=value with
 * ampersands, hashed with MD5 and written as 32 lowercase hex digits.
 */
package cn.zenmedor.edr_t.base;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.Foreground;
import cn.zenmedor.edr_t.modules.home.HomeFragment;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.statistic.fragment.StatisticHomeFragment;
import cn.zenmedor.edr_t.utils.PreUtils;
import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticMonth;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The rules of the shared layer that every job rests on. */
public class BaseLayerTest extends AppTestBase {

    private static Response reply(String json) {
        // A minimal 200 reply; the URL is never contacted, but the builder requires a request.
        return new Response.Builder().request(new Request.Builder().url("http://x/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    @Test
    public void jsonCallbackParsesTheTypeOfItsAnonymousSubclass() throws Throwable {
        // The empty braces make an anonymous subclass, whose generic superclass keeps the full
        // type argument at runtime for the callback to parse into.
        JsonCallback<DataResponse<List<StatisticMonth>>> callback = new JsonCallback<DataResponse<List<StatisticMonth>>>() {};
        DataResponse<List<StatisticMonth>> ok = callback.convertResponse(reply(
                "{\"code\":1,\"msg\":\"\",\"data\":[{\"year_month\":1764547200,\"count\":12,\"money\":\"360.00\"}]}"));
        assertEquals(12, ok.data.get(0).count);
        assertEquals("360.00", ok.data.get(0).money);
        // a refusal whose data has another shape keeps its code and message
        DataResponse<List<StatisticMonth>> refused = callback.convertResponse(reply("{\"code\":0,\"msg\":\"请重新登录\",\"data\":\"\"}"));
        assertEquals(0, refused.code);
        assertEquals("请重新登录", refused.msg);
        assertNull(refused.data);
    }

    @Test
    public void signedLoginParamsCarryTheStoredTeacherAndAnMd5Sign() throws Exception {
        login(1);
        // A null view is enough, since only parameter building is used; the login parameters take
        // user_id and password from the stored teacher.
        BasePresenter<BaseView> presenter = new BasePresenter<>(null);
        HttpParams in = presenter.createLoginHttpParams();
        in.put("page_number", 2);
        HttpParams signed = presenter.createSignHttpParams(in);
        Map<String, String> sorted = new TreeMap<>();
        // Each key's first value is kept, and the TreeMap orders the keys for joining.
        for (Map.Entry<String, List<String>> e : signed.urlParamsMap.entrySet()) sorted.put(e.getKey(), e.getValue().get(0));
        assertEquals("1", sorted.get("user_id"));
        assertEquals(PASSWORD, sorted.get("password"));
        // sign is removed because it is not part of its own input.
        String sign = sorted.remove("sign");
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (joined.length() > 0) joined.append('&');
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads with leading
        // zeros, so a digest starting with byte 0x0f gives "0f…", not "f…".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
    }

    /**
     * Counts the rows in the adapter of the first fragment of the given class; it throws if that
     * fragment has not been created.
     */
    private static int rows(MainActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
            }
        }
        throw new AssertionError(page + " not created");
    }

    @Test
    public void aLazyPageLoadsItsDataOnlyOnceItIsShown() {
        login(1);
        PreUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), PreUtils.DEVICE_TEST, true);
        MainActivity a = launch(MainActivity.class, null);
        waitFor("the visible home page", () -> rows(a, HomeFragment.class) > 0);
        // The statistics page already exists beside the home page, but it holds 0 rows until its
        // tab, index 2, is selected.
        assertEquals(0, rows(a, StatisticHomeFragment.class)); // created beside it, not yet shown
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor("the statistics page once shown", () -> rows(a, StatisticHomeFragment.class) > 0);
    }

    @Test
    public void theUserTableKeepsOneLoginRowAndItsPassword() {
        login(1);
        User edited = new User();
        edited.user_id = 1;
        edited.true_name = "新名字";
        UserDaoHelper.updateLoginUser(edited); // a profile reply carries no password
        // One row remains: the name is replaced while the stored password survives the edit.
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getUserDao().count());
        assertEquals("新名字", UserDaoHelper.queryLoginUser().true_name);
        assertEquals(PASSWORD, UserDaoHelper.queryLoginUser().password);
        UserDaoHelper.modifyUserPassword("654321");
        assertEquals("654321", UserDaoHelper.queryLoginUser().password);
    }

    /** Going from one screen to the next, the next resumes before the first stops, and stays the current one. */
    @Test
    public void theNextScreenStaysCurrentOnceThePreviousStops() {
        login(1);
        // The first screen is paused, the next is fully set up, and only then is the first
        // stopped, in the order the method's comment describes.
        ActivityController<SystemSettingActivity> first = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        first.pause();
        SystemSettingActivity next = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        first.stop();
        // The first screen's stop must not displace the next one as the current activity.
        assertSame(next, Foreground.getInstance().getCurrentActivity());
    }
}

package cn.zenmedor.edr_t.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.utils.BtnQuickClickUtil;

import static org.junit.Assert.assertNotNull;

/** Helpers of the wallet and assistant tests: screens opened here are destroyed after each test. */
public abstract class ScreenTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen (as launch does) and destroys it after the test, so it hears no later events. */
    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Taps a view; the ButterKnife debounce is let go after the tap. */
    protected static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button guarded by BtnQuickClickUtil, as a user would a second later. */
    protected static void tapSlowly(View v) throws Exception {
        Field last = BtnQuickClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        tap(v);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The shown row of a list at a position (scrolled to and laid out). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** A reply's data straight from the server, as the given teacher. */
    protected static JsonElement data(String path, long userId) throws Exception {
        return serverPost(path, "user_id", String.valueOf(userId), "password", PASSWORD).get("data");
    }
}

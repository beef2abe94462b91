/*
 * Checks that starting the application sets up its shared objects (the App instance, OkGo's
 * context and the database session), then launches one activity, draws its window into a bitmap
 * and saves it as a PNG. The activity is the manifest's launcher one, or the one named by the
 * activity system property. Either way the branch leaves both the intent and the class name set
 * for Class.forName and buildActivity. The main looper is idled after setup so that posted work
 * runs before the drawing.
 */
package cn.zenmedor.edr_t;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.greendao.global.GreenDaoManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as the system does: the Application runs onCreate/init(), then the manifest's
 * LAUNCHER activity (or -Dactivity=fully.qualified.Name) is launched and drawn; the picture goes to
 * target/screenshots/<SimpleName>.png. With -Dedr.server=http://127.0.0.1:PORT the app talks to the
 * replacement server started by hand (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void appStartsAndShowsTheFirstScreen() throws Exception {
        // Robolectric creates the Application before the test body, so these checks see what its
        // startup left behind.
        Context ctx = RuntimeEnvironment.getApplication();
        assertSame(ctx, App.getInstance());
        assertNotNull(OkGo.getInstance().getContext());
        assertNotNull(GreenDaoManager.getInstance().getDaoSession());

        // An empty default means the property is absent, and the launch intent then supplies both
        // the intent and the class name.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage returns null when no activity declares the launcher
            // category, hence the assertion with a message.
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            assertNotNull("no LAUNCHER activity in the manifest", intent);
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        // The cast is unchecked because Class.forName returns Class<?>; the method's
        // SuppressWarnings covers it.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // visible() attaches the window, so the decor view can be laid out to the configured
        // screen size.
        Activity a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        View root = a.getWindow().getDecorView();
        // When layout never happened the size falls back to 720x1280, which is the 360x640dp
        // qualifier at xhdpi's factor of 2.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Only a window with zero width is measured and laid out by hand; drawing an unlaid view
        // would give an empty picture.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshotDir property can override the folder; mkdirs does nothing if it already
        // exists.
        File dir = new File(System.getProperty("screenshotDir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, cls.getSimpleName() + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        // Requiring more than 1000 bytes makes an empty or truncated file fail.
        assertTrue(out.length() > 1000);
    }
}

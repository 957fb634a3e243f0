/*
 * Runs the app from its launcher intent and follows every activity it starts, one at a time. Each
 * screen is drawn into a PNG and written to disk. run() loops on the intents that
 * TestServer.nextStarted hands back, and it stops when nothing more is started within 6 s. show()
 * lays the decor view out, draws it and numbers the file from the screens counter, which keeps
 * counting through both starts.
 */
package com.garvador.app.Tiiku.Duia.KJZ;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not one of the tests): starts the stand-in server, then runs the
 * app as Android does (the manifest's application, then the launcher activity) through each
 * screen it opens. Each screen is printed and saved as target/screens/N-Name.png. On the
 * exam-type list it picks the first exam type; then it starts the app a second time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Incremented before use, so the first file is 1-…; a second start keeps counting from where
     * the first one stopped.
     */
    private int screens;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        // Prints the base URL that TestServer.start() stored in the app.server property.
        System.out.println("stand-in server: " + System.getProperty("app.server"));
    }

    @Test
    public void start() throws Exception {
        // The package is set so that only this app's launcher activity can resolve.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Makes the component explicit, because run() reads getComponent() and would throw a
        // NullPointerException on an implicit intent.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Two passes: the second start runs with the preferences that the first pass left behind.
        for (int start = 1; start <= 2; start++) {
            System.out.println("-- start " + start);
            run(launcher);
        }
    }

    /**
     * Each started intent becomes the next activity. The loop ends when nextStarted returns null.
     */
    private void run(Intent intent) throws Exception {
        while (intent != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            show(activity);
            // Only the exam-type screen has lv_sku; on other screens findViewById returns null and
            // nothing is clicked.
            ListView examTypes = activity.findViewById(R.id.lv_sku);
            // The adapter arrives after the server responds, so the screen is drawn again once it
            // is set, and then its first item is picked.
            if (examTypes != null && TestServer.waitFor(() -> examTypes.getAdapter() != null, 5000)) {
                show(activity);
                System.out.println("picking " + examTypes.getAdapter().getItem(0));
                examTypes.performItemClick(null, 0, 0);
            }
            intent = TestServer.nextStarted(6000);
        }
    }

    private void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        // Lay the window out now, as its next frame would.
        root.requestLayout();
        // The decor view's current width and height are passed back as exact specs, so the bitmap
        // and the layout use the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screens) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " (" + file + ")");
    }
}

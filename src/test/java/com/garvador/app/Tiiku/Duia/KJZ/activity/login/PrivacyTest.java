/*
 * Tests PrivacyActivity's statement page through Robolectric. When online, the screen loads the
 * statement from the server and saves a copy under the app's files directory. When offline, it
 * loads that saved copy, or shows an error image if there is none. A file at the same relative
 * path on shared external storage must not count as a copy.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.garvador.app.Tiiku.Duia.KJZ.TestServer;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * A relative path used under both the app's files directory and external storage, so the last
     * test can place a look-alike file.
     */
    private final String path = RuntimeEnvironment.getApplication().getPackageName() + "/privacy/appprivate_ssx.jsp";
    private final File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), path);

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private PrivacyActivity open() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /**
     * A null active network makes the screen treat the device as offline.
     */
    private void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineItShowsTheStatementAndSavesACopy() throws Exception {
        PrivacyActivity activity = open();
        WebView web = activity.findViewById(R.id.webView);
        // The "app.server" system property is the server base URL, with the page path appended
        // directly.
        assertEquals(System.getProperty("app.server") + "eduApp/showYs", shadowOf(web).getLastLoadedUrl());
        // The copy is written asynchronously after the load, so the test waits until the file is
        // non-empty.
        assertTrue(TestServer.waitFor(() -> copy.length() > 0, 5000));
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("隐私声明"));
    }

    @Test
    public void offlineItShowsTheSavedCopy() throws Exception {
        // The nested directory may not exist yet, so it is created before the write.
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), "<html>saved</html>".getBytes("UTF-8"));
        goOffline();
        PrivacyActivity activity = open();
        // Offline, the WebView loads the saved file by its local file URL, and the error image
        // stays hidden.
        assertEquals("file:///" + copy.getPath(), shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.conn_error_img).getVisibility());
    }

    @Test
    public void offlineWithoutACopyItShowsTheErrorImage() throws Exception {
        // Removes any app copy, so that the only file on the path is the shared one written next.
        copy.delete();
        // a file other apps can write on shared storage is no copy of the app's
        File shared = new File(Environment.getExternalStorageDirectory(), path);
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "<html>other</html>".getBytes("UTF-8"));
        goOffline();
        PrivacyActivity activity = open();
        // The error image shows and the WebView is hidden, so the shared file was not loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.conn_error_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
    }
}

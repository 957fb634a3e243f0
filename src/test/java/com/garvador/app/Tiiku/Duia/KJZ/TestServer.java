/*
 * Holds the HTTP server shared by every test class and the helpers they use against it. start()
 * runs the server at most once per JVM and publishes its base URL in the app.server property.
 * call() reads and changes the server's data directly, and smsCode() and register() build on
 * call(). nextStarted() and waitFor() use the same polling loop: run the main looper, check, then
 * sleep 50 ms until the wall-clock timeout.
 */
package com.garvador.app.Tiiku.Duia.KJZ;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per test run and points the app at it (app.server).
 */
public final class TestServer {
    /**
     * Synchronized with the property as the guard, so concurrent or repeated calls start only one
     * server. Port 0 lets the server pick a free port, which is then returned and put in the URL.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty("app.server") == null) {
            System.setProperty("app.server", "http://127.0.0.1:" + server.StandInServer.start(0) + "/");
        }
    }

    /** Calls the stand-in server directly, as its operator would; a body makes it a POST. */
    public static String call(String path, String body) throws IOException {
        // path is appended to the base URL, which ends in "/". Calling this before start() puts
        // "null" in front of the path, and the URL is rejected.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        if (body != null) {
            // Writing to the output stream turns the request into a POST. An error status makes
            // getInputStream throw an IOException instead of returning the body.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The code in the last SMS the stand-in server sent to phone. */
    public static String smsCode(String phone) throws IOException {
        // Removes every non-digit from the reply, so any other digits in it would join the code.
        return call("sms/outbox?phone=" + phone, null).replaceAll("\\D", "");
    }

    /** Registers an account on the stand-in server, as the registration screen does. */
    public static void register(String phone, String password) throws IOException {
        call("code/register", "phone=" + phone);
        // The values are not URL-encoded, so the phone and password must not contain &, = or
        // spaces. The code is fetched only after code/register has sent it.
        call("user/register", "username=u" + phone + "&phone=" + phone + "&password=" + password + "&code=" + smsCode(phone));
    }

    /** Waits (running the main looper) until an activity is started, and returns its intent. */
    public static Intent nextStarted(long timeoutMs) throws InterruptedException {
        // Wall-clock time, so background threads get real time to answer while the main looper is
        // idled.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Consumes the intent from Robolectric's queue, so each started activity is returned
            // exactly once. Null means nothing was started before the timeout.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until condition holds or the timeout passes. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Checked only after the looper has run, so a condition that posted work makes true is
            // seen in the same pass.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}

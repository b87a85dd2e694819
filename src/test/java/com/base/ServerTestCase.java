/*
 * Base for Robolectric tests that talk to a local StubServer: before each test it starts a new
 * server on a free loopback port and points the static BaseActivity.sServerUrl at it, and after
 * each test it stops it. login writes the token the app reads from the LSharePreference
 * preferences, and waitFor lets network replies reach the main looper.
 */
package com.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer();
        BaseActivity.sServerUrl = "http://localhost:" + server.start(0) + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void login(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LSharePreference", 0).edit().putString("token", token).commit();
    }

    /** Runs the main looper, as the server's answers arrive, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of a 10 ms real sleep plus 10 ms of looper time, about three seconds,
        // before the final assert fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

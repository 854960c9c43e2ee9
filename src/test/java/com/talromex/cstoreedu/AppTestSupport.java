package com.talromex.cstoreedu;

import android.os.Looper;

import com.talromex.cstoreedu.stub.StubServer;

import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a fresh stub server on the port that cstoreedu.host names (the build reserves
 * it), and a wait that lets the app's background calls post back to the main looper.
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /** Restarts the stub server from its seed, so each test begins with the same data. */
    public static synchronized StubServer restartServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        int port = URI.create(System.getProperty("cstoreedu.host")).getPort();
        server = StubServer.start(port);
        return server;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }
}

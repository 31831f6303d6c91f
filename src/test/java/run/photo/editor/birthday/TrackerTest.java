package run.photo.editor.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import run.photo.editor.birthday.activity.MainActivity;
import run.photo.editor.birthday.utils.Tracker;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /**
     * The handler writes to this list on the server's thread while the test thread reads it, so a
     * thread-safe list is needed.
     */
    final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * The handler reads this field on the server's thread; volatile makes a change from the test,
     * such as 500, show at the next request.
     */
    volatile int status = 200;
    HttpServer server;

    /** The tracking server on R.string.tracking_url: records each body, answers "got " + body. */
    @Before
    public void startServer() throws Exception {
        // Binding fails if port 8089 is already in use; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/track", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            byte[] answer = ("got " + body).getBytes(StandardCharsets.UTF_8);
            // The reply has a fixed length, so this length must equal the bytes written below; the
            // answer is never empty because it always starts with "got ".
            ex.sendResponseHeaders(status, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, so the port is free for the next test's
        // startServer.
        server.stop(0);
    }

    static Tracker tracker(MainActivity main) {
        // The field is read by name, so renaming it in MainActivity breaks this test only at run
        // time.
        return ReflectionHelpers.getField(main, "tracker");
    }

    /** The body posted for the sending package (other launchers on this machine post too). */
    String sent(String from) {
        // Gives null until a matching body has arrived.
        return bodies.stream().filter(b -> b.contains("from_package_name=" + from)).findFirst().orElse(null);
    }

    /** The launcher started with a referrer posts both names; response holds the answer. */
    @Test
    public void launcherReportsReferrer() throws Exception {
        Intent intent = new Intent().putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.example.sender");
        Tracker tracker = tracker(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        // Stops after 30 rounds, so a request that never answers fails the assertion instead of
        // hanging the test.
        for (int i = 0; i < 30 && tracker.response == null; i++) {
            AppFlow.idle();
        }
        String body = sent("com.example.sender");
        assertTrue("" + bodies, body != null && body.contains("to_package_name=run.photo.editor.birthday"));
        assertEquals("got " + body, tracker.response);
    }

    /** No referrer sends nothing; a 500 or an unreachable server keeps response. */
    @Test
    public void noReferrerOrFailedRequest() throws Exception {
        // Robolectric names "referrer" as every activity's referrer; Android may name none.
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class);
        // With mReferrer cleared, MainActivity should create no Tracker at all.
        ReflectionHelpers.setField(launch.get(), "mReferrer", null);
        assertNull(tracker(launch.setup().get()));

        status = 500;
        Tracker tracker = new Tracker(AppFlow.app());
        tracker.response = "earlier";
        tracker.track("com.example.failed");
        // Waits until the server has the request; the extra idle after the loop lets the 500 reply
        // be handled.
        for (int i = 0; i < 30 && sent("com.example.failed") == null; i++) {
            AppFlow.idle();
        }
        AppFlow.idle();
        assertEquals("earlier", tracker.response);

        // With the server gone, the next request cannot connect; the two idles give that failure
        // time to be handled.
        server.stop(0);
        tracker.track("com.example.failed");
        AppFlow.idle();
        AppFlow.idle();
        assertEquals("earlier", tracker.response);
    }
}

/*
 * A JUnit rule that starts a MockWebServer for each test and points RetrofitFactory's base URL at
 * it. Each request is answered with the JSON registered for its exact path, or with 404. Every
 * request is recorded, so tests can read the sent form bodies back in order. The rule also offers
 * helpers that rebuild a fragment's view and wait on the main looper.
 */
package cc.orange;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xcheng.retrofit.RetrofitFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

/** The app's server for a test: replies by path ("/notice" → JSON), records what was sent. */
public class TestServer extends ExternalResource {
    /**
     * Concurrent collections are used because the dispatcher reads and writes them on the server's
     * thread while the test thread changes replies and reads requests.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        // Clears EventBus's static default instance, so each test starts with a fresh bus free of
        // subscribers left by earlier tests' activities.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // The lookup uses the full path, so a request with a query string only matches a
                // key that includes that query.
                String body = replies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        RetrofitFactory.setBaseUrl(server.url("/").toString());
    }

    @Override
    protected void after() {
        try {
            // Shutdown errors are swallowed so they cannot fail a test that has already finished.
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /**
     * Replaces any earlier reply for the same path and returns this, so calls can be chained.
     */
    public TestServer reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    /** Form bodies of the requests sent to path, in order. */
    public List<String> sent(String path) {
        // The body is cloned because reading a buffer consumes it, which lets sent be called
        // repeatedly. URL decoding turns the form encoding back into plain text such as Chinese
        // characters.
        return requests.stream().filter(r -> r.getPath().equals(path))
                .map(r -> java.net.URLDecoder.decode(r.getBody().clone().readUtf8(), java.nio.charset.StandardCharsets.UTF_8)).collect(Collectors.toList());
    }

    /** Destroys and rebuilds the view of activity's fragment of the given type, which lives on. */
    public static <T extends Fragment> T rebuildView(FragmentActivity activity, Class<T> type) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // get throws if the activity has no fragment of that type.
        T f = fm.getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
        // commitNow runs each step synchronously, so the old view is destroyed and a new one is
        // created before the method returns.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        return f;
    }

    /** Runs the main looper until done holds, or fails after 5 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Running queued main-thread work first lets callbacks from network threads take
            // effect before the check. The short sleep gives those threads time between rounds,
            // with up to 5 s of wall time in all.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}

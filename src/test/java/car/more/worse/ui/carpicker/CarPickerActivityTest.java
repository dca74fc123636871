/*
 * Runs the attacher-based car picker against a local HTTP server that answers like the old
 * backend. setUp starts the server, records every query string it receives, and sets
 * breaker.server to its address before Ayo and Core are initialised. The test starts
 * CarPickerActivity through ActivityAttacher and builds the host TmplBaseActivity from the intent
 * that produced. It waits for the delayed brand list to load, then checks the order, section
 * headers and texts of the rows.
 */
package car.more.worse.ui.carpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.widget.sticky.StickyListHeadersListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torlavel.more.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.TmplBaseActivity;
import org.torbevo.lang.Ayo;

/**
 * The older car picker, started as an attacher, opens in its host TmplBaseActivity and shows the
 * brands that site/BrandP of a local server answers as the old backend does ({code: 0, result}),
 * filed under the first letter of their pinyin, with a header over each letter.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPickerActivityTest {

    private HttpServer server;
    /**
     * Filled on the server's thread and read by the test only after the list has loaded.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Bound to loopback on a port the system picks; the real port goes into breaker.server
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                queries.add(exchange.getRequestURI().getQuery());
                // Five brands in no sorted order, one starting with a digit and one with Latin
                // letters, so both the pinyin sort and the catch-all section are exercised.
                byte[] body = ("{\"code\":0,\"message\":\"\",\"result\":["
                        + "{\"id\":\"1\",\"name\":\"宝马\"},{\"id\":\"2\",\"name\":\"奥迪\"},"
                        + "{\"id\":\"3\",\"name\":\"3M\"},{\"id\":\"4\",\"name\":\"阿尔法罗密欧\"},"
                        + "{\"id\":\"5\",\"name\":\"DS\"}]}").getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length is the byte count of the UTF-8 body, not its character count, since
                // the names are multi-byte.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("breaker.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // the older stack's globals: the context of org.torbevo and the app's role (car owner)
        Application app = RuntimeEnvironment.getApplication();
        Ayo.init(app);
        Core.init(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("breaker.server");
        server.stop(0);
    }

    @Test
    public void opensInHostWithBrandsLoadedAndFiledByLetter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityAttacher.startActivity(app, CarPickerActivity.class, null);
        // The started intent names the host activity. Building TmplBaseActivity from it must yield
        // the picker as its attacher.
        Intent intent = shadowOf(app).getNextStartedActivity();
        TmplBaseActivity host = Robolectric.buildActivity(TmplBaseActivity.class, intent).setup().get();
        assertTrue(host.getAttacher() instanceof CarPickerActivity);

        // the brand panel comes 200 ms after the screen, then its list loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StickyListHeadersListView lv = (StickyListHeadersListView) host.findViewById(R.id.lv_list);
        long end = System.currentTimeMillis() + 10000;
        // The HTTP answer comes in real time, so the loop sleeps and idles for up to 10 seconds
        // until the adapter has rows.
        while ((lv.getAdapter() == null || lv.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("r=site/BrandP&type=2", queries.get(0));

        ListAdapter adapter = lv.getAdapter();
        assertEquals(5, adapter.getCount());
        // Expected order: both A brands, then B, then the Latin D, with the digit-led name last
        // under '#'. A null header marks a row that shares the header above it.
        String[] names = {"奥迪", "阿尔法罗密欧", "宝马", "DS", "3M"};
        String[] headers = {"A", null, "B", "D", "#"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((CarBrand) adapter.getItem(i)).name);
            ViewGroup row = (ViewGroup) adapter.getView(i, null, lv);
            // A row with a header holds the header view and then the item view; without one it
            // holds the item alone, so the item is always the last child.
            if (headers[i] == null) {
                assertEquals("row " + i + " has no header", 1, row.getChildCount());
            } else {
                assertEquals(2, row.getChildCount());
                assertEquals(headers[i], ((TextView) row.getChildAt(0).findViewById(R.id.text1)).getText().toString());
            }
            assertEquals(names[i], ((TextView) row.getChildAt(row.getChildCount() - 1).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(View.GONE, host.findViewById(R.id.container_progress).getVisibility());
    }
}

/*
 * Opens the case list through CarCaseListActivity.start and builds the TmplBaseActivity host from
 * the intent start sends. It then waits until the list fragment has loaded from a local HTTP
 * server. The server records each query and answers with two cases in the old backend's code,
 * message and result shape. The test checks the request's route and parameters, the adapter count,
 * and that the host's body stacks the title bar above the fragment container.
 */
package car.more.worse.ui.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.Core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torlavel.more.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.torbevo.core.attacher.TmplBaseActivity;
import org.torbevo.lang.Ayo;
import org.torbevo.view.widget.TitleBar;

/**
 * A page put together by BaseJigsawActivityAttacher: the case list opens in its host with the
 * title bar above the list fragment, which loads user/case/List from a local server answering as
 * the old backend does.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCaseListActivityTest {

    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Bound to loopback on a port the system picks; breaker.server tells the app where it is.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                queries.add(exchange.getRequestURI().getQuery());
                byte[] body = ("{\"code\":0,\"message\":\"\",\"result\":["
                        + "{\"caseId\":\"7\",\"caseTitle\":\"刹车异响\"},{\"caseId\":\"8\",\"caseTitle\":\"空调不凉\"}]}")
                        .getBytes("UTF-8");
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
    public void opensWithTitleBarOverTheLoadedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the intent that start sends is used. The id and the search words come back below as
        // pserid and keyWords in the recorded query.
        CarCaseListActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "12", "刹车", false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        TmplBaseActivity host = Robolectric.buildActivity(TmplBaseActivity.class, intent).setup().get();

        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper each round. The container is searched
        // anew each round, since the RecyclerView may not exist yet.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = find((ViewGroup) host.findViewById(R.id.fl_frag_container), RecyclerView.class);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 4) break;
        }
        // getQuery returns the decoded query, so the Chinese keyword is compared as written; the
        // page number is left open.
        assertTrue(queries.get(0), queries.get(0).startsWith("r=user/case/List&pserid=12&keyWords=刹车&page="));
        // the two cases between the list's refresh header and its footer
        assertEquals(4, list.getAdapter().getItemCount());

        // The host's root holds one vertical body: its first child is the TitleBar and its second
        // the fragment container.
        LinearLayout body = (LinearLayout) ((ViewGroup) host.findViewById(R.id.root)).getChildAt(0);
        TitleBar titleBar = (TitleBar) body.getChildAt(0);
        assertEquals("查查看", ((TextView) titleBar.getChildAt(0)).getText().toString());
        assertEquals(R.id.fl_frag_container, body.getChildAt(1).getId());
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when the tree
     * holds none.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                T t = find((ViewGroup) v, type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

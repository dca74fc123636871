/*
 * Drives a list fragment through its paging cycle with no real data source. The fragment subclass
 * only records each load request as "refresh:N" or "more:N" and counts notifyNotAnyMore calls, and
 * the test answers each request by calling onLoadOk with rows it builds itself. setUp attaches the
 * fragment to a Robolectric activity, so the first request is already recorded when the test
 * starts. scrollToEnd stands in for the user reaching the bottom, and the single test then checks
 * the recorded requests, the counter and the fragment's list step by step.
 */
package org.torbevo.template.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.template.recycler.condition.AyoCondition;

/**
 * Paging of a list page: the first load and every refresh ask for pageStart and replace the rows,
 * scrolling to the end asks for the next page and appends it, and an empty next page stops
 * loading more until the next refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AyoListTemplateFragmentTest {

    /**
     * Each row is told apart by its name, which also serves as its tag.
     */
    static class Row implements ItemBean {
        final String name;

        Row(String name) {
            this.name = name;
        }

        @Override
        public String getTag9527() {
            return name;
        }
    }

    /**
     * Loads nothing itself: every request just goes into loads, so each step of the test decides
     * what that page returns.
     */
    public static class RowListFragment extends AyoListTemplateFragment<Row> {
        /**
         * The test asserts these by index, so entries must stay in call order, one per request.
         */
        final List<String> loads = new ArrayList<>();
        int notAnyMore = 0;

        @Override
        public void loadData(AyoCondition condition) {
            loads.add((isLoadMore ? "more:" : "refresh:") + condition.page);
        }

        @Override
        public AyoCondition initCondition() {
            // Page 1 is what the test expects from every refresh, so the load-more requests that
            // follow read more:2, then more:3.
            return new AyoCondition(1);
        }

        @Override
        protected List<AyoItemTemplate> getTemplate() {
            List<AyoItemTemplate> t = new ArrayList<>();
            // One template matches every Row and shows its name in a plain TextView built in code.
            t.add(new AyoItemTemplate(getActivity()) {
                @Override
                protected int getLayoutId() {
                    return 0;
                }

                @Override
                public AyoViewHolder onCreateViewHolder(ViewGroup parent) {
                    return AyoViewHolder.bind(new TextView(mActivity));
                }

                @Override
                public boolean isForViewType(ItemBean item, int position) {
                    return item instanceof Row;
                }

                @Override
                public void onBindViewHolder(ItemBean item, int position, AyoViewHolder holder) {
                    ((TextView) holder.root()).setText(((Row) item).name);
                }
            });
            return t;
        }

        /**
         * Loads nothing, so rows come only from onLoadOk.
         */
        @Override
        public void loadCache() {
        }

        @Override
        public void notifyNotAnyMore() {
            notAnyMore++;
        }
    }

    private RowListFragment frag;

    @Before
    public void setUp() {
        // commitNow attaches the fragment before returning, and idling the main looper runs
        // whatever was posted meanwhile, so the first request is in loads before any assertion.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        frag = new RowListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Row> rows(String... names) {
        List<Row> l = new ArrayList<>();
        for (String n : names) l.add(new Row(n));
        return l;
    }

    /** The list has come to rest at its end, as after a fling to the bottom. */
    private void scrollToEnd() {
        // A measure spec of 0 is UNSPECIFIED, so the view sizes to its content; the layout then
        // places the few short rows inside 1080 by 1920, with the last one on screen before the
        // idle state is reported.
        frag.mXRecyclerView.measure(0, 0);
        frag.mXRecyclerView.layout(0, 0, 1080, 1920);
        frag.mXRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void refreshLoadsFirstPageAndLoadMoreAppendsNextPages() {
        assertEquals(Arrays.asList("refresh:1"), frag.loads);
        frag.onLoadOk(rows("a", "b"));

        scrollToEnd();
        assertEquals("more:2", frag.loads.get(1));
        frag.onLoadOk(rows("c"));
        assertEquals(3, frag.list.size());
        assertEquals("c", frag.list.get(2).name);

        scrollToEnd();
        assertEquals("more:3", frag.loads.get(2));
        frag.onLoadOk(new ArrayList<Row>());
        assertEquals(1, frag.notAnyMore);
        assertEquals(3, frag.list.size());

        // no more pages: reaching the end again asks for nothing
        scrollToEnd();
        assertEquals(3, frag.loads.size());

        // a refresh starts over at the first page and replaces the rows, and paging works again
        frag.refreshAuto();
        assertEquals("refresh:1", frag.loads.get(3));
        frag.onLoadOk(rows("z"));
        // The one new row replaced all three, so a refresh does not append.
        assertEquals(1, frag.list.size());
        scrollToEnd();
        assertEquals("more:2", frag.loads.get(4));
    }
}

/*
 * Checks that BaseFragmentPagerAdapter follows its fragment list as the caller changes it. After a
 * fragment is swapped in place, the removed one reports POSITION_NONE so the pager drops its page.
 * The slot's item id also changes, so a new page is created instead of the cached one being
 * reused. Titles come from a parallel list, and a null title list gives null titles.
 */
package com.vdolrm.lrmutils.Adapter.PageAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tabs refill their lists in place; the new fragments must replace the old pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseFragmentPagerAdapterTest {

    @Test
    public void refilledListReplacesThePages() {
        List<String> titles = new ArrayList<>(Arrays.asList("a", "b"));
        Fragment kept = new Fragment();
        Fragment dropped = new Fragment();
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(kept, dropped));
        // A null fragment manager is enough because no pages are instantiated; the adapter reads
        // the caller's list, so the set() below takes effect without a notify call.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(null, titles, fragments);
        // Read before the swap so the new id can be compared against it.
        long oldId = adapter.getItemId(1);

        Fragment added = new Fragment();
        fragments.set(1, added);
        // kept is still at index 0, so it keeps its page.
        assertEquals(0, adapter.getItemPosition(kept));
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(dropped));
        assertNotEquals(oldId, adapter.getItemId(1));
        assertEquals("b", adapter.getPageTitle(1));
        // Without a title list getPageTitle returns null instead of throwing.
        assertNull(new BaseFragmentPagerAdapter(null, null, fragments).getPageTitle(0));
    }
}

/*
 * Copies AyoCondition's page into pageNow after every pull and reset, so request code can read the
 * current page from pageNow.
 */
package car.more.worse.ui.jifen;

import org.torbevo.template.recycler.condition.AyoCondition;

/**
 * Paging of the exchange and draw history.
 */
public class JFHistoryCondition extends AyoCondition {

    public int pageNow;

    public JFHistoryCondition(int pageStart) {
        super(pageStart);
        pageNow = pageStart;
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // super moves page first, so copying it afterwards keeps pageNow equal to the new page.
        pageNow = page;
    }

    @Override
    public void onPullUp() {
        super.onPullUp();
        pageNow = page;
    }

    @Override
    public void reset() {
        super.reset();
        pageNow = page;
    }
}

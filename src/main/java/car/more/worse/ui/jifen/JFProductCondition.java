/*
 * Pages the same way as JFHistoryCondition and also carries a type. The pull and reset methods
 * never touch type, so it survives refreshes.
 */
package car.more.worse.ui.jifen;

import org.torbevo.template.recycler.condition.AyoCondition;

/**
 * Paging of the product list, with the product type the list shows (1 抽奖 ... 6 最新).
 */
public class JFProductCondition extends AyoCondition {

    public int pageNow;
    /**
     * The constructor does not set it, so it stays null until a caller assigns it.
     */
    public String type;

    public JFProductCondition(int pageStart) {
        super(pageStart);
        pageNow = pageStart;
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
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

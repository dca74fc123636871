/*
 * A list item that only carries a section type, telling TitleItemTemplate which header row to
 * draw.
 */
package car.more.worse.ui.qa.adapter;

import org.torbevo.list.ItemBean;

public class TitleItem implements ItemBean {

    /**
     * 1 表示热门问题的标题
     * 2 表示最新案例/文章的标题
     */
    public int type = 1;

    public TitleItem(int type) {
        this.type = type;
    }

    @Override
    public String getTag9527() {
        return null;
    }
}

/*
 * A plain list item for a comment entry; its tag getter always returns an empty string.
 */
package car.more.worse.model.bean.account;

import org.torbevo.list.ItemBean;

public class MyCommentInfoAtMe implements ItemBean{
    public String time;
    public String content;
    public String title;
    public String id;
    public String rawContent;

    public MyCommentInfoAtMe(){}

    @Override
    public String getTag9527() {
        return "";
    }
}

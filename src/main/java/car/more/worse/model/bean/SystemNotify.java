/*
 * Notification item that extends SimpleBundle and is an ItemBean, with an int isRead flag, a
 * target url and share fields.
 */
package car.more.worse.model.bean;

import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.list.ItemBean;

public class SystemNotify extends SimpleBundle implements ItemBean {

    public String id;

    public String title;
    /**
     * 跳转地址
     */
    public String infoUrl;

    /**
     * 时间
     */
    public String time;
    /**
     * 是否已读
     */
    public int isRead;
    /**
     * 描述
     */
    public String desc;
    //标题
    public String shareTitle;
    //描述
    public String shareDesc;
    //图标
    public String shareIcon;
    //跳转地址
    public String shareUrl;

    /**
     * Returns an empty tag, the same value BaseBean returns.
     */
    @Override
    public String getTag9527() {
        return "";
    }
}

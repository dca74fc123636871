/*
 * Holds one notice entry: msgid, the sender's fields and the comment text, with read, admin and
 * video checks.
 */
package car.more.worse.model.bean.comment;

import org.torbevo.lang.Lang;

public class MyInformation {
    public String fmember_icon;
    public String fmember_id;
    public String fmemenber_name;
    public String instime;
    public String com_content;
    public String meno;
    public String msgid;
    public String article_id;
    public String zan_nums;
    public String type;
    public String is_admin;
    public int unread;
    public String videoID = "";

    public boolean isRead(){
        // An unread value of 0 means read; any other value, negatives included, counts as unread.
        return unread == 0;
    }

    public boolean isAdmin() {
        // Only the exact string "1" counts, so null or any other value gives false.
        return is_admin != null && is_admin.equals("1");
    }

    public boolean isVedio(){
        return Lang.isNotEmpty(videoID);
    }
}

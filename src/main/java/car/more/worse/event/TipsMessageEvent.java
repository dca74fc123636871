/*
 * Read-only event carrying content and account strings; both are fixed by the constructor because
 * there are no setters.
 */
package car.more.worse.event;

public class TipsMessageEvent {

    private String content;
    private String account;

    public String getContent() {
        return content;
    }

    public TipsMessageEvent(String content, String account) {
        this.content = content;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

}

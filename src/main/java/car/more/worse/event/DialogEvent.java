/*
 * Read-only event carrying message content, an account and an order number; all three are set only
 * by the constructor and have getters but no setters.
 */
package car.more.worse.event;

public class DialogEvent {

	private String content;
	private String account;
	private String orderNum;

	public String getContent() {
		return content;
	}

	public DialogEvent(String content, String account,String orderNum) {
		this.content = content;
		this.account = account;
		this.orderNum = orderNum;
	}

	public String getAccount() {
		return account;
	}

	public String getOrderNum() {
		return orderNum;
	}

}

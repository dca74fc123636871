/*
 * Event wrapping one content string, set by the constructor and only read afterwards.
 */
package car.more.worse.event;

public class NewMessageEvent {

	private String content;

	public String getContent() {
		return content;
	}

	public NewMessageEvent(String content) {
		this.content = content;
	}

}

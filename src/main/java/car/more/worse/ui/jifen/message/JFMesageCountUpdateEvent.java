/*
 * Carries an updated message count, set at construction, for listeners.
 */
package car.more.worse.ui.jifen.message;

/**
 * 新消息事件
 */
public class JFMesageCountUpdateEvent {

    public int msgCount = 0;

    public JFMesageCountUpdateEvent(int msgCount) {
        this.msgCount = msgCount;
    }

}

/*
 * Event carrying a point change amount dx; postion is never set.
 */
package car.more.worse.ui.jifen.message;

/**
 * 积分加/减事件
 */
public class PointAddedEvent {

    public int postion;

    // 加分或者减分的数量
    public int dx;

    public PointAddedEvent(int dx) {
        this.dx = dx;
    }

}

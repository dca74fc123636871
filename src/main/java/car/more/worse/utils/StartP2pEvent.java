/*
 * Immutable holder pairing an IM id with an order number; the constructor replaces the
 * empty-string defaults, nulls included.
 */
package car.more.worse.utils;

public class StartP2pEvent {
    private String imid = "";
    private String orderNum = "";
    public StartP2pEvent(String imid,String orderNum){
        this.imid = imid;
        this.orderNum = orderNum;
    }
    public String getImid(){
        return imid;
    }
    public String getOrderNum(){
        return orderNum;
    }
}

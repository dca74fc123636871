/*
 * Response holding two SystemNotify lists, list and hd.
 */
package car.more.worse.model.bean;

public class SystemList {

    public java.util.List<SystemNotify> list;
    public java.util.List<SystemNotify> hd;

}

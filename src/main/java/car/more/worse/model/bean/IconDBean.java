/*
 * Bean for an icon with title, img and url strings.
 */
package car.more.worse.model.bean;

public class IconDBean extends BaseBean {
    public String title;
    public String img;
    public String url;
}

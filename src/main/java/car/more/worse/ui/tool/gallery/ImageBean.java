/*
 * One gallery item: full-image uri, thumbnail uri and caption text.
 */
package car.more.worse.ui.tool.gallery;

public interface ImageBean {
    public String getUri();
    public String getThumbUri();
    public String getMeta();
}

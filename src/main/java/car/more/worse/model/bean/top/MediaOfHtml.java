/*
 * Adapts one media entry to the gallery's ImageBean. src serves as the image URI and title as the
 * meta text, and no thumbnail URI is given.
 */
package car.more.worse.model.bean.top;

import car.more.worse.ui.tool.gallery.ImageBean;

import java.io.Serializable;

/**
 * "media":[
 {
 "title":"本周维修汇总（3月21日-3月27日）",
 "src":"http://h5.example/introduce/h5_banner/h5_banner_card/img/1490281953.jpg",
 "hyperlink":""
 },
 ]
 */
public class MediaOfHtml implements Serializable, ImageBean {
    public String title;
    public String src;

    @Override
    public String getUri() {
        return src;
    }

    @Override
    public String getThumbUri() {
        return null;
    }

    @Override
    public String getMeta() {
        return title;
    }
}

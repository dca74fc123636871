/*
 * Banner bean like BannerBean but with a string focusType and extra title and share fields; it
 * supplies ImageBanner through getMeta and getImageUrl.
 */
package car.more.worse.model.bean;

import car.more.worse.widget.ImageBanner;

public class BannerHDBean extends BaseBean implements ImageBanner.BannerModel {

    public String focusMeta;
    public String focusUrl;
    public String redirectUrl;
    /**
     * Defaults to empty, so getId returns "" rather than null unless a value is assigned.
     */
    public String thirdId="";
    public String focusType;//焦点图类型(1:案例;2:技术库;3:活动;4:H5活动)
    public String title;
    public String shareTitle;
    public String shareDesc;
    public String shareIcon;
    public String shareUrl;

    /**文字*/
    @Override
    public String getMeta() {
        return focusMeta;
    }

    /**图片*/
    @Override
    public String getImageUrl() {
        return focusUrl;
    }

    /**是否是案例*/
    public boolean isCase() {
        // focusType must be non-null here and in isTop, since equals is called on it.
        return focusType.equals("1");
    }

    /**是否是技术库或活动*/
    public boolean isTop() {
        return focusType.equals("2") || focusType.equals("3");
    }

    public String getId() {
        return thirdId;
    }
}

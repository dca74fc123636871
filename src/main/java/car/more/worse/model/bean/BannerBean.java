/*
 * Banner bean that supplies ImageBanner through getMeta and getImageUrl, and classifies itself by
 * the integer focusType.
 */
package car.more.worse.model.bean;

import car.more.worse.widget.ImageBanner;

public class BannerBean extends BaseBean implements ImageBanner.BannerModel {

    public String focusMeta;
    public String focusUrl;
    public String redirectUrl;
    public String thirdId;
    public int focusType;//焦点图类型(1:案例;2:技术库;3:活动;4:H5活动)
    public String connectType;
    public String videoID = "";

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
        return focusType == 1;
    }

    /**是否是技术库或活动*/
    public boolean isTop() {
        // A focusType outside 0 to 4, such as 5, matches none of isCase, isTop or isHD.
        return focusType == 2 || focusType == 3;
    }

    /**跳到H5活动页面*/
    public boolean isHD()
    {
        // Type 0 counts as H5 as well, so a bean whose focusType was never set (int default 0) is
        // treated as H5.
        return focusType == 4 || focusType==0;
    }

    public String getId() {
        return thirdId;
    }
}

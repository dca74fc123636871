/*
 * A banner entry for the car home list. The banner reads its picture from imgUrl and always gets
 * an empty meta string.
 */
package car.more.worse.model.bean.car;

import car.more.worse.widget.ImageBanner;

public class CarBrandHeader implements ImageBanner.BannerModel {
    public String id;

    public String name;
    public String price;
    public String imgUrl;
    public String pserid;

    @Override
    public String getMeta() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return imgUrl;
    }
}

/*
 * Banner model with public fields, where focusType selects the kind: "1" makes isCase true, "2" or
 * "3" makes isTop true, and any other value makes neither true. getId returns thirdId, which
 * defaults to empty.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

public class BannerHDBean extends BaseBean {
    public String thirdId="";
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareIcon;
    public String focusType;
    public String focusMeta;
    public String focusUrl;
    public String title;
    public String redirectUrl;


    public boolean isCase() {
        return focusType.equals("1");
    }

    public boolean isTop() {
        return focusType.equals("2") || focusType.equals("3");
    }

    public String getId() {
        return thirdId;
    }
}

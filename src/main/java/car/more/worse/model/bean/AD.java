/*
 * Bean for the advert on an article page. It has three string fields named as in the JSON: image,
 * title and preview text.
 */
package car.more.worse.model.bean;

/**
 * The advert in the middle of an article page:
 * "AD":{ "ADImgSrc":"", "ADTitle":"", "ADPreview":"" }
 */
public class AD extends BaseBean {
    public String ADImgSrc;//图片
    public String ADTitle;//标题
    public String ADPreview;//内容
}

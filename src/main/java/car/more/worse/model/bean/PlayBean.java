/*
 * Serializable topic row bean whose int type selects a row layout, plus a helper that builds
 * placeholder rows.
 */
package car.more.worse.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayBean implements Serializable {

    public String content;
    public String id;//话题ID
    public String hd_com_nums;//话题具体评论数
    public String share_hd_title;//话题标题
    public String href;//话题链接
    public String share_hd_url;//分享话题链接
    public String share_hd_img;//分享图片URL

    public int type;//0 分割线 1 中间部分 2 底部;

    public boolean isOld;//老接口

    /**
     * Builds ten beans with empty image, id, href and count strings; content and the share title
     * and url stay null, type stays 0 and isOld stays false.
     */
    public static ArrayList<PlayBean> getFakeData() {

        ArrayList<PlayBean> list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {

            PlayBean bean = new PlayBean();
            bean.share_hd_img  = "";
            bean.id = "";
            bean.href = "";
            bean.hd_com_nums ="";
            list.add(bean);
        }

        return list;
    }
}

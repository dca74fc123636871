/*
 * Describes one shake-draw prize record and is Serializable, so it can be passed as a whole.
 * Helper methods turn raw codes into flags: stage_type gives expiry, goods_cid gives the prize
 * kind, harvest_address gives the address flag, and id gives isBingo. ShakingBean's DataBean and
 * RewardListBean extend this class.
 */
package com.torlavel.more.breaker.bean;

import java.io.Serializable;

public class ShakeInfoBean implements Serializable {
    private String create_date;                 //创建时间
    private int stage_type = 0;//阶段类型 1是已过期
    private boolean beatCar = false;//是否打过车型席位
    private String prize;
    private String img;                 //图片
    private int id;                 //id
    private int goods_cid;                 //商品id     //37红包 //36问答券 //42 实物 //39 链接
    private String info;
    private int harvest_address = 0;
    /**
     * harvest_address starts at 0, so a record that never had it set reports false; only the value
     * 1 gives true.
     */
    public boolean hasAddress() {return harvest_address==1;}

    public int getHarvest_address() {
        return harvest_address;
    }

    public void setHarvest_address(int harvest_address) {
        this.harvest_address = harvest_address;
    }

    public boolean isBeatCar() {
        return beatCar;
    }

    public void setBeatCar(boolean beatCar) {
        this.beatCar = beatCar;
    }

    /**
     * Only stage_type 1 counts as expired. The default 0 and any other value do not.
     */
    public boolean isOutTime() {
        return stage_type == 1;
    }


    public boolean isRealObject() {
        // The four goods_cid checks are mutually exclusive. A value outside 36, 37, 39 and 42,
        // such as the int default 0, makes all four false.
        return goods_cid == 42;
    }


    public boolean isRedPacket() {
        return goods_cid == 37;
    }

    public boolean isQaTips() {
        return goods_cid == 36;
    }

    public boolean isUrl() {
        return goods_cid == 39;
    }

    public boolean isBingo() {
        // id defaults to 0, so a record with no id reports false; for example, id 5 gives true.
        return id != 0;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getStage_type() {
        return stage_type;
    }

    public void setStage_type(int stage_type) {
        this.stage_type = stage_type;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_cid() {
        return goods_cid;
    }

    public void setGoods_cid(int goods_cid) {
        this.goods_cid = goods_cid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

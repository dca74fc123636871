/*
 * Holds one related car's id, pserid, name, price and image URL as plain strings, with no derived
 * logic.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BaseBean;

/**
 * {
 "price":"备注",//单价
 "img":"http://192.168.1.200/h5/carModel/1469425771JRICIPZY.jpg",//图片
 "name":"别克英朗",//名字
 "pserid":"4622", //车型id
 "season":"" //备注4
 }
 */
public class TopRelatedCar extends BaseBean {
    public String id;
    public String pserid;
    public String name;
    public String price;
    public String imgUrl;
}

/*
 * Response with an int count and a list of TagTech.
 */
package car.more.worse.model.bean;

public class RespTagTech extends BaseBean {

    public int nums;
    public java.util.List<TagTech>  hostWords;

}

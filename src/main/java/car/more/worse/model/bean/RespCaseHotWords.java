/*
 * Response with a count string and a list of CaseTags.
 */
package car.more.worse.model.bean;

public class RespCaseHotWords {

    public String nums;
    public java.util.List<CaseTags> hostWords;

}

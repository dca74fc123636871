/*
 * Question bean whose string fields default to empty rather than null; nowTime is a long.
 */
package car.more.worse.model.bean;

public class QuestionBean extends BaseBean{
    public String pserid = "";
    public String car = "";
    public String carPortrait="";
    public String content="";
    public String fixerJid ="";
    public String from = "";
    public long nowTime;

}

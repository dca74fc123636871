/*
 * Holds four strings, set together by the constructor and read back through one getter each.
 */
package com.torlavel.more.breaker.event;

public class FourStringEvent {
    /**
     * 四个参数
     */
    private String first = "";
    private String second="";
    private String third="";
    private String fourth="";

    /**
     * Arguments replace the empty-string defaults exactly as given, so a null argument leaves that
     * field null.
     */
    public FourStringEvent(String first,String second,String third,String fourth){
        this.first =  first;
        this.second= second;
        this.third = third;
        this.fourth = fourth;
    }

    public String getFirst(){
        return first;
    }

    public String getFourth() {
        return fourth;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}

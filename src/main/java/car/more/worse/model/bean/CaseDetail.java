/*
 * Case detail bean whose int flags read as booleans and whose casePhotos string becomes a list of
 * photo addresses.
 */
package car.more.worse.model.bean;

import java.util.ArrayList;

import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;

public class CaseDetail {

    public String authorName;
    public String authorIcon;
    public String caseId;
    public String caseTitle;
    public String caseQuestion;
    public String caseAnwser;
    public String caseTime;
    public int zanNum;
    public int badNum;
    public String caseIcon;
    public String carName;
    public String shareUrl;
    public String shareImg;
    public String casePhotos;
    public int isCollect;
    public int isHandle;

    public boolean isFav() {
        return isCollect == 1;
    }

    /**
     * isHandle holds one state: 1 is good, 2 is bad, any other value neither.
     */
    public boolean isStarGood() {
        return isHandle == 1;
    }

    public boolean isStarBad() {
        return isHandle == 2;
    }

    /**casePhotos 可能是单个地址，也可能是 JSON 数组*/
    public java.util.List<String> getPhotos() {
        // Stays null when casePhotos is empty, so callers get null rather than an empty list.
        java.util.List<String> photos = null;
        if (!Lang.isEmpty(casePhotos)) {
            photos = new ArrayList<>();
            // A value like "a.jpg" gives a one-item list; a value starting with "[" is parsed as a
            // JSON string array, replacing the list just created.
            if (!casePhotos.startsWith("[")) {
                photos.add(casePhotos);
            } else {
                photos = JsonUtils.getBeanList(casePhotos,String.class);
            }
        }
        return photos;
    }
}

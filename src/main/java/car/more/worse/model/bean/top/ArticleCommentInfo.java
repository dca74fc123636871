package car.more.worse.model.bean.top;

import car.more.worse.model.bean.Bonus;
import car.more.worse.model.bean.comment.Reply;

/**
    "points":{
        "myPoints":"1",
        "myTollGate": "11",
        "tollGateName": "hhhh",
        "pointsName":"hell"
    },
    "reply": {
      "nickname": "翠花",
      "content":"12345" //原回复内容
    },
    "type": 1 //1可回复2不可回复
    "instime": "22222221" //评论时间
 */
public class ArticleCommentInfo {

    public Author author;
    public String content;
    public String id;
    public String instime;
    public Reply reply;
    public Bonus points;
    /**
     * 1 means replies are allowed and 2 means they are not; 0 when unset.
     */
    public int type;
    public String zan_nums;

    private void ArticleC() {
    }

}

/*
 * Serializable model for a content item such as an article or video, holding display fields plus
 * like and collect state. The liked and collected flags are ints read as booleans, where any
 * nonzero value means set. The like, collect and comment counts are strings that are parsed only
 * when needed. action bumps a count in place, update copies like and collect state from another
 * instance, and the getVdo label methods turn empty or zero counts into fixed Chinese labels for
 * display.
 */
package com.torlavel.more.breaker.bean;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class BaseContentBean implements Serializable {
    private String collect_num = "";  //收藏
    private int is_like = 0;   //是否喜欢
    private int iscollect = 0; //收藏
    /**
     * Starts at -1, outside the 0 and 1 used by the other flags, so a value that was never set can
     * be told apart.
     */
    private int is_read = -1; //是否已读
    private long saveTime = 0;
    private String video_src_new = "";
    private String reads;
    private String read;
    private String send_time;
    private String video_src;
    private List<String> images;
    private int content_type;
    private String content;
    private String name;
    private String h_id;

    /**
     * Copies only the like flag, collect flag, collect count and like count from bean; title, ids
     * and every other field keep this object's values.
     */
    public void update(BaseContentBean bean) {
        is_like = bean.getIs_like();
        iscollect = bean.getIscollect();
        collect_num = bean.getCollect_num();
        likesed = bean.getLikesed();
    }

    /**
     * SHARE has no branch in action here, so it reads and writes no counter.
     */
    public enum NUMTYPE {
        LIKE, SHARE, COLLECT
    }

    /**
     * Parses comments as an int; null or non-numeric text such as "1.2k" makes parseInt throw,
     * which is caught, so the result is 0 rather than an exception.
     */
    public int getVdoComments() {
        try {
            return Integer.parseInt(comments);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parse-or-0 rule applied to likesed, e.g. "7" gives 7 and "" gives 0.
     */
    public int getVdoNumliked() {
        try {
            return Integer.parseInt(likesed);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same parse-or-0 rule applied to collect_num.
     */
    public int getVdoNumCollect() {
        try {
            return Integer.parseInt(collect_num);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any nonzero is_like counts as liked, so 2 behaves like 1; setVdoLike below only ever writes
     * 1 or 0.
     */
    public boolean isVdoLike() {
        return getIs_like() != 0;
    }

    public void setVdoLike(boolean like) {
        setIs_like(like ? 1 : 0);
    }

    public boolean isVdoCollection() {
        return getIscollect() != 0;
    }

    public void setVdoCollection(boolean collection) {
        setIscollect(collection ? 1 : 0);
    }

    /**
     * Returns the raw count for display, e.g. "12", but the fixed label when the count is empty or
     * exactly "0"; "00" is shown as is.
     */
    public String getVdoCollectNum() {
        if (StringUtils.isEmpty(getCollect_num()) || getCollect_num().equals("0")) {
            return "收藏";
        } else {
            return getCollect_num();
        }
    }

    /**
     * Same rule for the like count, falling back to its own label.
     */
    public String getVdoLikesed() {
        if (StringUtils.isEmpty(getLikesed()) || getLikesed().equals("0")) {
            return "点赞";
        } else {
            return getLikesed();
        }
    }

    /**
     * Adjusts the like or collect count in place by one and clamps at zero: "5" with isAdd true
     * becomes "6", and "0" with isAdd false gives -1, which is clamped to "0". Empty or
     * non-numeric counts are left unchanged.
     */
    public void action(NUMTYPE mtype, boolean isAdd) {
        String num = "";
        switch (mtype) {
            case LIKE:
                num = getLikesed();
                break;
            case COLLECT:
                num = getCollect_num();
                break;
        }

        if (StringUtils.isNotEmpty(num)) {
            try {
                int iNum = Integer.parseInt(num);

                if (isAdd) {
                    iNum++;
                } else {
                    iNum--;
                }

                if (iNum < 0) {
                    iNum = 0;
                }

                switch (mtype) {
                    case LIKE:
                        setLikesed("" + iNum);
                        break;
                    case COLLECT:
                        setCollect_num("" + iNum);
                        break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers sumtime, falls back to send_time, and returns "" when both are empty.
     */
    public String getVdoTime() {
        if (StringUtils.isNotEmpty(getSumtime())) {
            return getSumtime();
        } else if (StringUtils.isNotEmpty(getSend_time())) {
            return getSend_time();
        }
        return "";
    }

    private String id; //文章id   视频id
    private String title;
    private String imgsrc;

    private String author;
    private String sumtime;
    private String comments; //评论数
    private String likesed = ""; //文章赞     视频赞

    public String getVideo_src_new() {
        return video_src_new;
    }

    public void setVideo_src_new(String video_src_new) {
        this.video_src_new = video_src_new;
    }

    public String getReads() {
        return reads;
    }

    public void setReads(String reads) {
        this.reads = reads;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSumtime() {
        return sumtime;
    }

    public void setSumtime(String sumtime) {
        this.sumtime = sumtime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLikesed() {
        return likesed;
    }

    public void setLikesed(String likesed) {
        this.likesed = likesed;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Keeps a set of order-message string fields in static memory and mirrors each one into the
 * "orderMsg" SharedPreferences file through SharedPreferencesUtil. Each setter writes the static
 * field and the stored value together. Each getter returns the static field, and when that field
 * is empty it reloads the field from preferences with "" as the default. save copies every field
 * of a QuestionBean at once on a background task and can notify a Callback, while clearAll resets
 * the memory copies and wipes the file. All state is static, so every caller in the process shares
 * one set of values.
 */
package com.torlavel.more.breaker;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.bean.QuestionBean;

public class OrderMsgCache {
    /**
     * Static memory copies, each paired with one key constant below; an empty value makes the
     * matching getter fall back to preferences.
     */
    private static String cachedPserid = "";
    private static String cachedCar = "";
    private static String cachedQuestion = "";
    private static String cachedTokens = "";
    private static String cachedTag = "";
    private static String cachedQtype = "";
    private static String cachedOtype = "";
    private static String cachedLongs = "";
    private static String cachedImage = "";
    private static String cachedAge = "";

    private static String spareCacheValue1 = "";
    private static String spareCacheValue2 = "";
    private static String spareCacheValue3 = "";
    /**
     * Name of the preferences file that holds every key below; clearAll clears this whole file,
     * not just these keys.
     */
    private static final String PREF_NAME = "orderMsg";
    private static final String QUESTION_KEY = "question";
    private static final String PSERID_KEY = "pserid";
    private static final String TOKENS_KEY = "tokens";
    private static final String TAG_KEY = "tag";
    private static final String OTYPE_KEY = "otype";
    private static final String LONGS_KEY = "longs";
    private static final String IMAGE_KEY = "image";
    private static final String AGE_KEY = "age";
    private static final String QTYPE_KEY = "qtype";
    private static final String CAR_KEY = "car";

    /**
     * Memory and preferences are updated together, so a later getter returns the new value without
     * a read; every setter here follows the same pattern.
     */
    public static void setQtype(String qtype){
        cachedQtype = qtype;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, QTYPE_KEY, qtype);
    }

    /**
     * A getter reads preferences only when StringUtils.isEmpty reports the memory copy empty, so a
     * value stored as "" is re-read on each call.
     */
    public static String getQtype(){
        if (StringUtils.isEmpty(cachedQtype)){
            // The cast relies on the key having been written as a String, as setQtype and save do.
            cachedQtype = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, QTYPE_KEY, "");
        }
        return cachedQtype;
    }
    public static void setPserid(String pserid){
        cachedPserid = pserid;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, PSERID_KEY, pserid);
    }

    /**
     * After a process restart cachedPserid starts as "", so the first call reads the stored pserid
     * (say "42") and caches it, and later calls return "42" without touching preferences.
     */
    public static String getPserid(){
        if (StringUtils.isEmpty(cachedPserid)){
            cachedPserid = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, PSERID_KEY, "");
        }
        return cachedPserid;
    }

    public static void setCar(String car){
        cachedCar = car;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, CAR_KEY, car);
    }

    public static String getCar(){
        if (StringUtils.isEmpty(cachedCar)){
            cachedCar = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, CAR_KEY, "");
        }
        return cachedCar;
    }

    public static void setAge(String age){
        cachedAge = age;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, AGE_KEY, age);
    }

    public static String getAge(){
        if (StringUtils.isEmpty(cachedAge)){
            cachedAge = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, AGE_KEY, "");
        }
        return cachedAge;
    }

    public static void setTag(String tag){
        cachedTag = tag;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, TAG_KEY, tag);
    }

    public static String getTag(){
        if (StringUtils.isEmpty(cachedTag)){
            cachedTag = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, TAG_KEY, "");
        }
        return cachedTag;
    }

    public static void setLongs(String longs){
        cachedLongs = longs;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, LONGS_KEY, longs);
    }

    public static String getLongs(){
        if (StringUtils.isEmpty(cachedLongs)){
            cachedLongs = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, LONGS_KEY, "");
        }
        return cachedLongs;
    }

    public static void setQuestion(String question){
        cachedQuestion = question;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, QUESTION_KEY, question);
    }

    public static String getQuestion(){
        if (StringUtils.isEmpty(cachedQuestion)){
            cachedQuestion = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, QUESTION_KEY, "");
        }
        return cachedQuestion;
    }

    public static void setImage(String image){
        cachedImage = image;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, IMAGE_KEY, image);
    }

    public static String getImage(){
        if (StringUtils.isEmpty(cachedImage)){
            cachedImage = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, IMAGE_KEY, "");
        }
        return cachedImage;
    }

    public static void setTokens(String tokens){
        cachedTokens = tokens;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, TOKENS_KEY, tokens);
    }

    public static String getTokens(){
        if (StringUtils.isEmpty(cachedTokens)){
            cachedTokens = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, TOKENS_KEY, "");
        }
        return cachedTokens;
    }

    public static void setOtype(String otype){
        cachedOtype = otype;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, OTYPE_KEY, otype);
    }

    public static String getOtype(){
        if (StringUtils.isEmpty(cachedOtype)){
            cachedOtype = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, OTYPE_KEY, "");
        }
        return cachedOtype;
    }

    /**
     * Same as the two-argument save, with no completion notification.
     */
    public static void save(final QuestionBean bean) {
        save(bean, null);
    }

    // Caches the bean's fields in memory and persists them on a background thread.
    public static void save(final QuestionBean bean, final Callback callback) {
        // A null bean is ignored, and no callback is made.
        if (bean == null) {
            return;
        }
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                // The memory copies are set when onBackGround runs, not before save schedules it.
                cachedPserid = bean.getPserid();
                cachedCar = bean.getCar();
                cachedQuestion = bean.getQuestion();
                cachedTokens = bean.getTokens();

                cachedTag = bean.getTag();
                cachedQtype = bean.getQtype();
                cachedOtype = bean.getOtype();
                cachedLongs = bean.getLongs();
                cachedImage = bean.getImage();
                cachedAge = bean.getAge();

                // Age is joined with "", so a null age is stored as the text "null"; the other
                // fields are passed exactly as the bean returns them.
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, AGE_KEY, bean.getAge() + "");
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, IMAGE_KEY, bean.getImage());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, LONGS_KEY, bean.getLongs());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, OTYPE_KEY, bean.getOtype());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, PSERID_KEY, bean.getPserid());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, QTYPE_KEY, bean.getQtype());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, QUESTION_KEY, bean.getQuestion());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, TAG_KEY, bean.getTag());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, TOKENS_KEY, bean.getTokens());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, CAR_KEY, bean.getCar());
                return null;
            }

            @Override
            public void onLoadOver(Void aVoid) {
                // Completion is reported only when a callback was given; onLoadError below is
                // empty, so the callback is not called from there.
                if (callback != null) {
                    callback.onComplete();
                }
            }
            @Override
            public void onLoadError(Throwable throwable) {

            }
        });

    }

    /**
     * All ten field memory copies are reset in memory. The whole preferences file is
     * cleared.
     */
    public static void clearAll() {
        // Any exception is printed and swallowed; the memory fields are reset first, so they are
        // already empty if clearing the file throws.
        try {
            cachedPserid = "";
            cachedCar = "";
            cachedQuestion = "";
            cachedTokens = "";
            cachedTag = "";
            cachedQtype = "";
            cachedOtype = "";
            cachedLongs = "";
            cachedImage = "";
            cachedAge = "";
            // Opens the same file directly so that every key can be cleared at once; commit writes
            // synchronously on the calling thread.
            SharedPreferences sp = UIUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            if (sp != null) {
                sp.edit().clear().commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notified from onLoadOver once the background write in save has finished.
     */
    public interface Callback{
        void onComplete();
    }
}

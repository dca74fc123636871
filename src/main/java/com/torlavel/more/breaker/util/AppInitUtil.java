/*
 * Caches images for a set of display slots, and for each slot stores the image's local file path
 * together with a link, a date range and extra data in SharedPreferences, keyed by the TYPE name.
 * saveAppInit passes server data to parseAndSave, which starts a download for each slot that has
 * an image URL and clears each slot that has none. New values are written only by the download
 * callbacks, after a file arrives, so saving is asynchronous. loadAd and loadAdList read the
 * stored values back and pass each one through createValidAd. A slot therefore yields an ad only
 * while its file still exists and the current time falls inside its date range.
 */
package com.torlavel.more.breaker.util;

import com.pritetra.lib_base.base_mvp.presenter.DownloadPresenter;
import com.pritetra.lib_base.base_mvp.view.DownloadView;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_utils.TimeChangeUtilPatch;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.bean.AdResultBean;
import com.torlavel.more.breaker.bean.AppInitBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AppInitUtil {
    private static AppInitUtil instance;

    /**
     * Creates the shared instance lazily with double-checked locking, so callers after the first
     * get the same object.
     */
    public static AppInitUtil getInstance() {
        if (instance == null) {
            synchronized (AppInitUtil.class) {
                if (instance == null) {
                    instance = new AppInitUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 保存app初始化需要的图片、文本
     */
    public void saveAppInit(AppInitBean.DataBean initData) {
        // A null payload returns without writing anything, so previously cached slots stay as they
        // were.
        if (initData == null) {
            return;
        }
        parseAndSave(initData);
    }

    /**
     * Each constant's name() is the store name that its values are read from and written to, so
     * renaming a constant loses the data saved under the old name.
     */
    public enum TYPE {
        START,//启动页
        AD,//广告
        USERCENTER_AD,//个人中心广告

        /**
         * The _H slots hold a navigation entry's hide image and the _S slots its show image;
         * parseAndSave fills both slots from the same entry.
         */
        ICON0_H,
        ICON0_S,
        ICON1_H,
        ICON1_S,
        ICON2_H,
        ICON2_S,
        ICON3_H,
        ICON3_S,

        ICON_ASK,

        USERCENTER_ADS//多图个人中心广告
    }

    /**
     * 读取广告图
     *
     * @return 如果有广告，就返回Ad，如果没广告，就返回null
     */
    public AdResultBean loadAd(TYPE type) {
        String path;
        String urlLink;
        String time;
        String others;
        // Every case falls through to default, so every type, including the list type
        // USERCENTER_ADS, reads the same four single-ad keys.
        switch (type) {
            case ICON0_H:
            case ICON0_S:
            case ICON1_H:
            case ICON1_S:
            case ICON2_H:
            case ICON2_S:
            case ICON3_H:
            case ICON3_S:
            case ICON_ASK:
            default:
                // An unset key reads as the empty string, which createValidAd rejects, so a slot
                // that was never saved or was cleared gives null.
                path = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), type.name(), PATH_KEY, "");
                urlLink = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), type.name(), URL_LINK_KEY, "");
                time = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), type.name(), TIME_KEY, "");
                others = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), type.name(), OTHERS_KEY, "");
                // The argument order differs from the read order: time is passed second and the
                // link third.
                return createValidAd(path, time, urlLink, others);
        }
    }

    public List<AdResultBean> loadAdList(TYPE type) {
        // saveAdJson stores the list as one JSON array string under STR_KEY; an empty or cleared
        // value gives an empty list, never null.
        String jsonStr = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), type.name(), STR_KEY, "");
        if (StringUtils.isNotEmpty(jsonStr)) {
            List<AdResultBean> result = new ArrayList<>();
            String time, path, url_link;
            AdResultBean validAd;
            try {
                JSONArray fArray = new JSONArray(jsonStr);
                for (int i = 0; i < fArray.length(); i++) {
                    JSONObject jsonObject = fArray.optJSONObject(i);
                    // Entries that are not objects are skipped instead of failing the whole list.
                    if (jsonObject == null) {
                        continue;
                    }

                    time = jsonObject.optString("time");
                    path = jsonObject.optString("path");
                    url_link = jsonObject.optString("linkUrl");
                    // Each entry is checked like a single ad, so an expired entry or one whose
                    // file is gone is dropped; entries carry no others value.
                    validAd = createValidAd(path, time, url_link, "");
                    if (validAd != null) {
                        result.add(validAd);
                    }
                }
            } catch (JSONException e) {
                // A parse error still returns the entries that were added before it.
                e.printStackTrace();
            }
            return result;
        } else {
            return new ArrayList<AdResultBean>();
        }
    }

    /**
     * These are keys inside each type's store: PATH, URL_LINK, TIME and OTHERS hold a single ad,
     * and STR holds the JSON array for list types.
     */
    private static final String PATH_KEY = "path";
    private static final String URL_LINK_KEY = "url_link";
    private static final String TIME_KEY = "time";
    private static final String OTHERS_KEY = "others";
    private static final String STR_KEY = "str";

    private AdResultBean createValidAd(String path, String time, String url_link, String others) {
        /**如果图片的文件不存在，或者日期不符合，就给的null*/
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(time) || !FileUtil.isFileExists(path)) {
            return null;
        }

        /**检验日期的合法性*/
        long currentMillis = System.currentTimeMillis();
        //格式为：started_date-end_date
        String[] split = time.split("-");
        // time must split on '-' into exactly two parts, so the dates themselves cannot contain a
        // hyphen; "a-b-c" is rejected, and so is "a-", because split drops the trailing empty part
        // and leaves one element.
        if (split == null || split.length != 2) {
            return null;
        }
        String s_start_date = split[0];
        String s_end_date = split[1];

        /**如果string为空，则为null*/
        if (StringUtils.isEmpty(s_start_date) || StringUtils.isEmpty(s_end_date)) {
            return null;
        }

        /**如果string转成时间不合法，则为null*/
        long l_started_date = TimeChangeUtilPatch.strToLong(s_start_date);
        // Adding one day makes the end date inclusive: if the end date parses to E, the ad stays
        // valid until just before E + 86,400,000 ms.
        long l_end_date = TimeChangeUtilPatch.strToLong(s_end_date) + 24 * 60 * 60 * 1000;
        if (l_started_date == 0 || l_end_date == 0) {
            return null;
        }

        /**如果日期不在范围内，则为null*/
        if (currentMillis < l_started_date || currentMillis >= l_end_date) {
            return null;
        }

        return new AdResultBean(path, url_link, others);
    }

    /**
     * Each slot is either handed to downloadAd or cleared with empty strings; clearing makes
     * loadAd return null because the stored path is empty. The downloads run asynchronously, so
     * this method returns before any new value is saved.
     */
    private void parseAndSave(AppInitBean.DataBean data) {
        AppInitBean.DataBean.StartBean start = data.getStart();
        AppInitBean.DataBean.AdBean ad = data.getAd();
        AppInitBean.DataBean.PersonAdBean person_ad = data.getPerson_ad();
        AppInitBean.DataBean.AskImageBean ask = data.getAsk();
        List<AppInitBean.DataBean.NavigationBean> navigation = data.getNavigation();
        List<AppInitBean.DataBean.PersonAdBean> person_ads = data.getPerson_ads();

        if (start != null) {
            downloadAd(TYPE.START, start.getStartimg(), start.getStarturl(), start.getStartime(), "");
        } else {
            saveAd(TYPE.START, "", "", "", "");
        }

        if (ad != null) {
            // For AD, the minute value travels in the others field and comes back as the loaded
            // ad's others.
            downloadAd(TYPE.AD, ad.getAdtimg(), ad.getAdurl(), ad.getAdtime(), ad.getMinute());
        } else {
            saveAd(TYPE.AD, "", "", "", "");
        }

        if (person_ad != null) {
            downloadAd(TYPE.USERCENTER_AD, person_ad.getAdtimg(), person_ad.getAdurl(), person_ad.getAdtime(), "");
        } else {
            saveAd(TYPE.USERCENTER_AD, "", "", "", "");
        }

        if (ask != null) {
            // For ICON_ASK, the entry's name is stored in the link field.
            downloadAd(TYPE.ICON_ASK, ask.getImg(), ask.getName(), ask.getAdtime(), "");
        } else {
            saveAd(TYPE.ICON_ASK, "", "", "", "");
        }

        // Only the first four navigation entries are used; with fewer than four, all icon slots
        // are cleared.
        if (navigation == null || navigation.size() < 4) {
            clearIcons();
        } else {//如果navigation存在

            /**如果时间都一样，就使用navigation*/
            boolean isUseNavigation = true;
            // Every pair of entries is compared, including any beyond the fourth, and one mismatch
            // leaves isUseNavigation false. The break leaves only the inner loop, so the outer
            // loop keeps running without changing the result.
            for (int i = 0; i < navigation.size(); i++) {
                for (int j = i + 1; j < navigation.size(); j++) {
                    MyLogV2.d_general("比较：" + i + "~" + j);
                    if (!navigation.get(i).getAdtime().equals(navigation.get(j).getAdtime())) {
                        isUseNavigation = false;
                        break;
                    }
                }
            }

            if (isUseNavigation) {
                String time = navigation.get(0).getAdtime();//直接取第一个时间即可

                // Each icon's JSON carries both colours and is shared by its hide and show slots,
                // where loadAd returns it as others.
                JSONObject jsonObject0 = new JSONObject();
                JSONObject jsonObject1 = new JSONObject();
                JSONObject jsonObject2 = new JSONObject();
                JSONObject jsonObject3 = new JSONObject();
                //往每个ICON的json里面，添加H和S的颜色
                try {
                    jsonObject0.put("showcolor", navigation.get(0).getShowcolor());
                    jsonObject0.put("hidecolor", navigation.get(0).getHidecolor());
                    jsonObject1.put("showcolor", navigation.get(1).getShowcolor());
                    jsonObject1.put("hidecolor", navigation.get(1).getHidecolor());
                    jsonObject2.put("showcolor", navigation.get(2).getShowcolor());
                    jsonObject2.put("hidecolor", navigation.get(2).getHidecolor());
                    jsonObject3.put("showcolor", navigation.get(3).getShowcolor());
                    jsonObject3.put("hidecolor", navigation.get(3).getHidecolor());
                } catch (JSONException |RuntimeException e) {
                    // If a put fails, the partly filled JSON is still saved with the icons.
                    e.printStackTrace();
                }

                // Each slot is downloaded and saved on its own, so a failed download leaves only
                // that slot's previous value in place.
                downloadAd(TYPE.ICON0_H, navigation.get(0).getHideimg(), navigation.get(0).getName(), time, jsonObject0.toString());
                downloadAd(TYPE.ICON0_S, navigation.get(0).getShowimg(), navigation.get(0).getName(), time, jsonObject0.toString());
                downloadAd(TYPE.ICON1_H, navigation.get(1).getHideimg(), navigation.get(1).getName(), time, jsonObject1.toString());
                downloadAd(TYPE.ICON1_S, navigation.get(1).getShowimg(), navigation.get(1).getName(), time, jsonObject1.toString());
                downloadAd(TYPE.ICON2_H, navigation.get(2).getHideimg(), navigation.get(2).getName(), time, jsonObject2.toString());
                downloadAd(TYPE.ICON2_S, navigation.get(2).getShowimg(), navigation.get(2).getName(), time, jsonObject2.toString());
                downloadAd(TYPE.ICON3_H, navigation.get(3).getHideimg(), navigation.get(3).getName(), time, jsonObject3.toString());
                downloadAd(TYPE.ICON3_S, navigation.get(3).getShowimg(), navigation.get(3).getName(), time, jsonObject3.toString());
            } else {//如果时间不一样，就只用清空本地存的图片
                clearIcons();
            }
        }

        if (person_ads != null && person_ads.size() > 0) {
            List<String> images = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            for (AppInitBean.DataBean.PersonAdBean _person_ad : person_ads) {
                String imgUrl = _person_ad.getAdtimg();
                // Entries with an empty image URL are left out of both images and jsonArray, which
                // keeps the two in the same order so that downloadAdList can match path i to JSON
                // object i.
                if (StringUtils.isNotEmpty(imgUrl)) {
                    images.add(imgUrl);
                    JSONObject item = new JSONObject();
                    try {
                        item.put("imgUrl", _person_ad.getAdtimg());
                        item.put("linkUrl", _person_ad.getAdurl());
                        item.put("time", _person_ad.getAdtime());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(item);
                }
            }
            downloadAdList(TYPE.USERCENTER_ADS, images, jsonArray.toString());
        } else {
            // A missing or empty list clears the stored JSON, so loadAdList then returns an empty
            // list.
            saveAdJson(TYPE.USERCENTER_ADS, "");
        }
    }

    /**
     * Empties all eight icon slots; ICON_ASK is not cleared here.
     */
    private void clearIcons() {
        saveAd(TYPE.ICON0_H, "", "", "", "");
        saveAd(TYPE.ICON0_S, "", "", "", "");
        saveAd(TYPE.ICON1_H, "", "", "", "");
        saveAd(TYPE.ICON1_S, "", "", "", "");
        saveAd(TYPE.ICON2_H, "", "", "", "");
        saveAd(TYPE.ICON2_S, "", "", "", "");
        saveAd(TYPE.ICON3_H, "", "", "", "");
        saveAd(TYPE.ICON3_S, "", "", "", "");
    }

    /**
     * Starts an asynchronous download into Constant.mulu_file_cache; the slot is written only by
     * SingleDownloadCallback on success. An empty URL clears the slot at once.
     */
    private void downloadAd(TYPE type, String url, String urlLink, String time, String others) {
        if (StringUtils.isNotEmpty(url)) {
            final String mulu_file = Constant.mulu_file_cache;
            final SingleDownloadCallback singleDownloadCallback = new SingleDownloadCallback(type, url, urlLink, time, others);
            DownloadPresenter downloadPresenter = new DownloadPresenter(singleDownloadCallback);
            downloadPresenter.download(type.name(), url, mulu_file);
        } else {
            saveAd(type, "", "", "", "");
        }
    }

    /**
     * Downloads every URL and saves the JSON list only when all of them succeed; otherwise the
     * stored list is left unchanged.
     */
    private void downloadAdList(final TYPE type, final List<String> urls, final String json) {
        if (urls != null && urls.size() > 0) {
            final String mulu_file = Constant.mulu_file_cache;
            final List<String> paths = new ArrayList<>();
            // There is one slot per URL, filled only by that URL's callback, so the collected
            // paths follow URL order whichever download finishes first.
            final List<List<String>> slots = new ArrayList<>();

            // Each observable's callBack starts one download and hands its subscriber to
            // ListDownloadCallback, which completes it.
            Observable[] observables = new Observable[urls.size()];
            for (int i = 0; i < observables.length; i++) {
                final int index = i;
                slots.add(new ArrayList<String>());
                observables[i] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(rx.Subscriber<? super Object> subscriber) {
                        // Because index is captured from the loop, each download is tied to the
                        // URL and slot at the same position.
                        final ListDownloadCallback listDownloadCallback = new ListDownloadCallback(type, urls.get(index), slots.get(index), subscriber);
                        DownloadPresenter downloadPresenter = new DownloadPresenter(listDownloadCallback);
                        downloadPresenter.download(type.name(), urls.get(index), mulu_file);
                    }
                }, false);
            }

            // Results are collected in mergeCallBack; since each ListDownloadCallback completes
            // its subscriber even on error, a failed download shows up only as a missing path.
            RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
                @Override
                public void mergeCallBack() {
                    MyLogV2.d_net("请求完成-------mergeSuccess");
                    // paths is rebuilt from the slots in URL order; with three URLs where the
                    // second fails, paths holds two entries and nothing is saved.
                    paths.clear();
                    for (List<String> slot : slots) {
                        paths.addAll(slot);
                    }
                    /**如果图片都没下载成功，就不更新*/
                    if (urls.size() != paths.size()) {
                        MyLogV2.e_net("有下载失败的");
                        return;
                    }

                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                // The local path is added under the key that loadAdList reads back
                                // as path.
                                jsonObject.put("path", paths.get(i));
                            }
                        }
                        // The list is saved under STR_KEY only when every download succeeded;
                        // loadAdList later filters its entries by their date ranges.
                        saveAdJson(type, jsonArray.toString());
                    } catch (JSONException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void mergeError() {
                    // An error is only logged, and the stored list stays unchanged.
                    MyLogV2.d_net("请求完成-------mergeError");
                }
            }, observables);
        } else {
            saveAd(type, "", "", "", "");
        }
    }

    /**
     * The whole list is written as one string; an empty string clears it.
     */
    private void saveAdJson(TYPE type, String json) {
        SharedPreferencesUtil.setParam(UIUtils.getContext(), type.name(), STR_KEY, json);
    }

    /**
     * Writes all four keys of a type's store in one call, so every field of the slot is replaced
     * together; callers pass empty strings to clear a slot.
     */
    private void saveAd(TYPE type, String path, String urlLink, String time, String others) {
        MyLogV2.d_net("泛型type=" + type.name());

        SharedPreferencesUtil.setParam(UIUtils.getContext(), type.name(), PATH_KEY, path);
        SharedPreferencesUtil.setParam(UIUtils.getContext(), type.name(), URL_LINK_KEY, urlLink);
        SharedPreferencesUtil.setParam(UIUtils.getContext(), type.name(), TIME_KEY, time);
        others = StringUtils.isEmpty(others) ? "" : others;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), type.name(), OTHERS_KEY, others);
    }

    /**
     * Holds one slot's link, date range and others until its file arrives. On success the
     * downloaded path is stored with them; on error nothing is saved, so the slot keeps its
     * earlier value.
     */
    private class SingleDownloadCallback implements DownloadView {
        private String url = "";
        private String urlLink = "";
        private String time = "";
        private String others = "";
        private TYPE type;

        public SingleDownloadCallback(TYPE type, String url, String urlLink, String time, String others) {
            this.type = type;
            this.url = url;
            this.urlLink = urlLink;
            this.time = time;
            this.others = others;
        }

        @Override
        public void onDownloadSuccess(String path) {
            MyLogV2.d_net("下载成功：path=" + path);
            saveAd(type, path, urlLink, time, others);
        }

        @Override
        public void onDownLoading(long total, long current, boolean isUploading) {
            MyLogV2.d_net("下载中 onDownLoading() called with: " +
                    "total = [" + total + "], current = [" +
                    current + "], isUploading = [" + isUploading + "]");
        }

        @Override
        public void onDownloadError(String msg) {
            MyLogV2.e_net("下载失败：msg=" + msg);
        }

        @Override
        public void onDownLoadStart() {
            MyLogV2.d_net("下载开始");
        }
    }

    /**
     * Completes its subscriber on both success and error so the merge always finishes. Success is
     * recorded by appending to the given paths list.
     */
    private class ListDownloadCallback implements DownloadView {
        private String url = "";
        private rx.Subscriber<? super Object> subscriber;
        private List<String> paths;
        private TYPE type;

        public ListDownloadCallback(TYPE type, String url, List<String> paths, rx.Subscriber<? super Object> subscriber) {
            this.type = type;
            this.url = url;
            this.paths = paths;
            this.subscriber = subscriber;
        }

        @Override
        public void onDownloadSuccess(String path) {
            MyLogV2.d_download("下载成功：type=" + type + " ,path=" + path + ",url=" + url);
            // Appends to this URL's own slot list, so each path lands at its URL's position.
            paths.add(path);
            if (subscriber != null) {
                subscriber.onCompleted();
            }
        }

        @Override
        public void onDownLoading(long total, long current, boolean isUploading) {
            // Sizes are logged in thousands with integer division, so 1,999 shows as 1K.
            MyLogV2.i_download("下载中 onDownLoading() called with: " +
                    "total = [" + total / 1000 + "K], current = [" +
                    current / 1000 + "K], isUploading = [" + isUploading + "],url=" + url);


        }

        @Override
        public void onDownloadError(String msg) {
            MyLogV2.e_download("下载失败：type=" + type + " ,msg=" + msg + ",url=" + url);
            if (subscriber != null) {
                subscriber.onCompleted();
            }
        }

        @Override
        public void onDownLoadStart() {
            MyLogV2.i_download("下载开始");
        }
    }
}

/*
 * Holds the app start-up response: one DataBean bundling the signing strings, update info, launch
 * page, splash ad, bottom navigation icons, profile-page ads and the ask button image. Each
 * section is a nested class of plain string fields with getters only. Any section the response
 * omits stays null, so callers check each one before use.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 初始化接口 c/device.query 的返回
 */
public class AppInitBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every getter returns the stored field itself, not a copy, so callers sharing the sec array
     * or the lists see each other's changes.
     */
    public static class DataBean {
        private String[] sec;//sec[0] 用于短信验证码签名
        private UpdateBean update;
        private StartBean start;
        /**
         * AdBean here resolves to the nested DataBean.AdBean below, not the top-level bean.AdBean,
         * because the nested class shadows the one in the package.
         */
        private AdBean ad;
        private List<NavigationBean> navigation;
        /**
         * person_ad and person_ads share one type, so the response can carry a single ad, a list
         * of them, or both.
         */
        private PersonAdBean person_ad;
        private List<PersonAdBean> person_ads;
        private AskImageBean ask;

        public String[] getSec() {
            return sec;
        }

        public UpdateBean getUpdate() {
            return update;
        }

        public StartBean getStart() {
            return start;
        }

        public AdBean getAd() {
            return ad;
        }

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public PersonAdBean getPerson_ad() {
            return person_ad;
        }

        public List<PersonAdBean> getPerson_ads() {
            return person_ads;
        }

        public AskImageBean getAsk() {
            return ask;
        }

        /**
         * 版本更新；version 与 last_version 前加 "100" 后和本地 versionCode 比较
         */
        public static class UpdateBean {
            /**
             * Both version fields are strings, so turning them into numbers for the comparison is
             * left to the caller.
             */
            private String version;
            private String last_version;//低于此版本时强制更新
            private String url;
            private String save_message;

            public String getVersion() {
                return version;
            }

            public String getLast_version() {
                return last_version;
            }

            public String getUrl() {
                return url;
            }

            public String getSave_message() {
                return save_message;
            }
        }

        /**
         * 启动页
         */
        public static class StartBean {
            /**
             * All three start-page values are strings, including startime, so any duration has to
             * be parsed by the caller.
             */
            private String startimg;
            private String starturl;
            private String startime;

            public String getStartimg() {
                return startimg;
            }

            public String getStarturl() {
                return starturl;
            }

            public String getStartime() {
                return startime;
            }
        }

        /**
         * 开屏广告
         */
        public static class AdBean {
            private String adtimg;
            private String adurl;
            private String adtime;
            private String minute;

            public String getAdtimg() {
                return adtimg;
            }

            public String getAdurl() {
                return adurl;
            }

            public String getAdtime() {
                return adtime;
            }

            public String getMinute() {
                return minute;
            }
        }

        /**
         * 底部导航图标
         */
        public static class NavigationBean {
            /**
             * Each navigation entry carries its own name, paired show and hide image and color
             * strings, and adtime.
             */
            private String name;
            private String showimg;
            private String hideimg;
            private String showcolor;
            private String hidecolor;
            private String adtime;

            public String getName() {
                return name;
            }

            public String getShowimg() {
                return showimg;
            }

            public String getHideimg() {
                return hideimg;
            }

            public String getShowcolor() {
                return showcolor;
            }

            public String getHidecolor() {
                return hidecolor;
            }

            public String getAdtime() {
                return adtime;
            }
        }

        /**
         * 个人中心广告
         */
        public static class PersonAdBean {
            /**
             * Has the same image, link and time fields as the splash AdBean but no minute, so the
             * two types are not interchangeable.
             */
            private String adtimg;
            private String adurl;
            private String adtime;

            public String getAdtimg() {
                return adtimg;
            }

            public String getAdurl() {
                return adurl;
            }

            public String getAdtime() {
                return adtime;
            }
        }

        /**
         * 提问按钮图片
         */
        public static class AskImageBean {
            /**
             * adtime appears in the ad, navigation, profile ad and ask sections, and each section
             * holds its own value.
             */
            private String img;
            private String name;
            private String adtime;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getAdtime() {
                return adtime;
            }
        }
    }
}

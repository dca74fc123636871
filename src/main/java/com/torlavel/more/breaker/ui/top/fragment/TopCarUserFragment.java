/*
 * Shows a post list for a tab, headed by an image banner, a closable ad image and a second list,
 * all inflated from one header layout in onCreateViewFinished. After the header is attached and
 * the base setup has run, loadAd requests the ad and loadData fetches each page with the
 * condition's page and startId. The first successful page also fills the header list and the
 * banner; isAdd and isPopAd limit the header list, the banner and the ad to one fill each. Three
 * event-bus handlers keep the collect and like flags of the loaded Top items in step with events
 * posted elsewhere.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import car.more.worse.UserInfo;
import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.top.Advert;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.bean.top.TopList;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.cases.CarCaseDetailActivity;
import car.more.worse.ui.tool.InnerBrowserActivity;
import car.more.worse.widget.ImageBanner;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.top.InnerBrowserHDActivity;
import com.torlavel.more.breaker.ui.top.TopDetailActivity;
import com.torlavel.more.breaker.ui.top.adapter.AdTopAdapter;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车圈-Tab-帖子列表-用户车主UI
 */

public class TopCarUserFragment extends TopListFragment{

    RelativeLayout relative_ad;
    ImageView close_ad;
    ImageView iv_ad;
    RecyclerView rv_ad;
    /**
     * The banner sits in the same header view as the ad. It is sized and filled only in
     * addTopBanner.
     */
    ImageBanner banner;
    /**
     * Guards both addTopList and addTopBanner, so the banner and the header list are built only
     * from the first successful page.
     */
    boolean isAdd = true;

    /**
     * Cleared after the first successful ad response. After that, any later ad result is ignored.
     */
    boolean isPopAd = true;
    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        // Created before the header because loadAd, called at the end of this method, reads
        // startId from it.
        condition = initCondition();
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view, null);
        banner = (ImageBanner) footView.findViewById(R.id.banner);
        iv_ad = (ImageView) footView.findViewById(R.id.iv_ad);
        rv_ad = (RecyclerView) footView.findViewById(R.id.rv_ad);
        int w = Display.screenWidth;
        // Integer division keeps the ad height at 3/16 of the screen width. For example, 1440
        // gives 4320 / 16 = 270.
        int h = w * 3 / 16;
        AyoViewLib.setViewSize(iv_ad, w, h);
        relative_ad =  (RelativeLayout)footView.findViewById(R.id.relative_ad);
        close_ad = (ImageView) footView.findViewById(R.id.close_ad);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_ad.setVisibility(View.GONE);
            }
        });
        // Adds the header before the base setup and before any response can reach the header's
        // views.
        mXRecyclerView.addHeaderView(footView);
        super.onCreateViewFinished(root, mXRecyclerView);
        loadAd(condition);
    }

    private void loadAd(AyoCondition cond) {
        final TopCommonCondition condition = (TopCommonCondition) cond;
        // Passes the fixed values 1 and 1 and the condition's startId. Only the success flag and
        // isPopAd are checked before the result is handed to addToAd.
        WorkerTop.topListAd("top list ad",1, 1, condition.startId,  new BaseHttpCallback<Advert>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, final Advert ad) {
                if (isSuccess && isPopAd) {
                    addToAd(ad);
                    isPopAd = false;
                }
            }
        });
    }

    @Override
    public void loadData(AyoCondition cond) {
        final TopCommonCondition cnd = ((TopCommonCondition) cond);
        // Sends the fixed value 1, the current page and startId. On success, the items go to the
        // base list through onLoadOk. On failure, the reason and code are read from resp and the
        // search bar is hidden.
        WorkerTop.topList("top list", 1, cnd.page, cnd.startId, new BaseHttpCallback<TopList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, TopList t) {
                if (isSuccess) {
                    onLoadOk(t.list);
                    // Only the first success builds the header list and the banner, so later pages
                    // do not restart the banner or replace the header adapter.
                    if (isAdd) {
                        addTopList(t);
                        addTopBanner(t);
                        isAdd = false;
                    }
                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    hideSearchBar();
                }
            }
        });
    }

    /**
     * Shows the ad container only when the ad has an image URL. A click is routed by focusType:
     * "1" opens a case, "2" or "3" opens an article with a new empty Top, "4" opens the ad
     * browser, and "7" opens the inner browser when redirectUrl is non-null. Both "4" and "7" send
     * logged-out users to login instead. Other values do nothing.
     */
    private void addToAd(final Advert ad) {
        if (ad.ad.focusUrl != null) {
            relative_ad.setVisibility(View.VISIBLE);
            VanGogh.paper(iv_ad).paintMiddleImage(ad.ad.focusUrl,null);
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.ad.focusType.equals("1")) {//案例
                        CarCaseDetailActivity.start(getActivity(),ad.ad.thirdId);
                    }else if(ad.ad.focusType.equals("2") || ad.ad.focusType.equals("3")){//文章
                        TopDetailActivity.start(getActivity(), ad.ad.thirdId,new Top());
                    }
                    //跳转h5页
                    if (ad.ad.focusType.equals("4")) {
                        if(UserInfo.currentUser().isLogin()){
                            InnerBrowserHDActivity.startAd(getActivity(),ad.ad.redirectUrl,"",ad.ad,"1");
                        }else{
                            LoginActivity.start(getActivity());
                        }
                    }
                    //跳转访谈窗
                    if (ad.ad.focusType.equals("7")) {
                        if(UserInfo.currentUser().isLogin()){
                            if (ad.ad.redirectUrl != null) {
                                InnerBrowserActivity.start(getActivity(), ad.ad.redirectUrl, "");
                            }
                        }else{
                            LoginActivity.start(getActivity());
                        }
                    }
                }
            });
        } else {
            relative_ad.setVisibility(View.GONE);
        }
    }
    /**
     * Sizes the banner, shows or hides it depending on whether the response has banner items, and
     * installs its click routing. This runs once, from the first successful page.
     */
    private void addTopBanner(TopList t)
    {
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        if (lp != null) {
            // Keeps a 1242:620 width-to-height ratio. The int product is divided by a double and
            // then truncated; for example, a width of 1080 gives 669600 / 1242.0 ≈ 539.1, which
            // becomes 539.
            lp.height = (int) (Display.screenWidth * 620 / 1242.0);
        } else {
            // When the banner has no layout params yet, new ones are made with full width and the
            // computed height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Display.screenWidth * 620 / 1242.0));
        }
        banner.setLayoutParams(lp);

        // An empty or missing banner list hides the banner, so start is never called with nothing
        // to show.
        if (Lang.isEmpty(t.banner)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.start(t.banner);
        }

        banner.setOnBannerCallback(new ImageBanner.OnBannerCallback() {
            @Override
            public void onShow(int postion, ImageBanner.BannerModel bean) {

            }

            @Override
            public void onClick(int postion, ImageBanner.BannerModel bean) {
                // Each banner model is treated as a BannerHDBean, so the banner items given to
                // start are expected to be of that type.
                BannerHDBean bannerBean = (BannerHDBean) bean;
                // Case and article checks come from the bean's own isCase and isTop. The "4" and
                // "7" focusType checks below are separate ifs, so they run even after one of these
                // matched.
                if (bannerBean.isCase()) {
                    CarCaseDetailActivity.start(getActivity(), bannerBean.getId());
                }else if(bannerBean.isTop()){
                    TopDetailActivity.start(getActivity(), bannerBean.getId(),new Top());
                }
                //跳转h5页
                if (bannerBean.focusType.equals("4")) {
                    if(UserInfo.currentUser().isLogin()){
                        // Unlike the ad image, this passes the banner bean to
                        // InnerBrowserHDActivity.start rather than startAd.
                        InnerBrowserHDActivity.start(getActivity(),bannerBean.redirectUrl,"",bannerBean,"1");
                    }else{
                        LoginActivity.start(getActivity());
                    }
                }

                //跳转访谈窗
                if (bannerBean.focusType.equals("7")) {
                    if(UserInfo.currentUser().isLogin()){
                        if (bannerBean.redirectUrl != null) {
                            InnerBrowserActivity.start(getActivity(), bannerBean.redirectUrl, "");
                        }
                    }else{
                        LoginActivity.start(getActivity());
                    }
                }
            }
        });
    }
    private void addTopList(TopList t) {
        // A vertical list whose adapter gets the whole TopList response.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_ad.setLayoutManager(gridLayoutManager);
        AdTopAdapter mAdapter = new AdTopAdapter(getActivity(), t);
        rv_ad.setAdapter(mAdapter);
    }

    protected AyoCondition condition;
    @Override
    public AyoCondition initCondition() {
        // Every fresh condition starts at page 1.
        return new TopCommonCondition(1);
    }
    @Override
    protected List<AyoItemTemplate> getTemplate() {
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e) {
        if (Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isCollect = 1;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e) {
        if (Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isCollect = 0;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent e) {
        if (Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isHandle = 1;
                    }
                }
            }
        }
    }
}

/*
 * Shows the category-2 Top article list, with a header view that holds a closable ad image, a
 * nested article list and an image banner. Setup builds the header and the shared condition, runs
 * the superclass setup, then requests the ad once. Each successful page load feeds the list, but
 * only the first also builds the nested list and banner, and isAdd and isPopAd guard those
 * one-time steps. EventBus handlers on the main thread update favourite and like flags on Top
 * items already in memory.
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

public class TopCarLoverFragment extends TopListFragment {
    ImageBanner banner;
    ImageView iv_ad;
    RecyclerView rv_ad;
    RelativeLayout relative_ad;
    ImageView close_ad;

    protected AyoCondition condition;

    /**
     * Cleared after the first successful page load, so later loads, including a refresh, leave the
     * banner and nested list as they were first built.
     */
    boolean isAdd = true;//第一次打开是否加载广告位

    /**
     * Cleared once an ad response has been applied, so any later successful ad response is
     * ignored.
     */
    boolean isPopAd = true;//广告位是否尚未加载

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        // Must be set before loadAd runs, because loadAd casts it to TopCommonCondition to read
        // startId.
        condition = initCondition();

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view, null);
        banner = (ImageBanner) footView.findViewById(R.id.banner);
        iv_ad = (ImageView) footView.findViewById(R.id.iv_ad);
        rv_ad = (RecyclerView) footView.findViewById(R.id.rv_ad);
        int w = Display.screenWidth;
        // The ad image uses a 16:3 box; a 1080 px screen gives 1080 × 3 / 16 = 202 px with integer
        // division.
        int h = w * 3 / 16;
        AyoViewLib.setViewSize(iv_ad, w, h);
        relative_ad = (RelativeLayout) footView.findViewById(R.id.relative_ad);
        close_ad = (ImageView) footView.findViewById(R.id.close_ad);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the ad only for this view instance; nothing resets isPopAd or loads the ad
                // again.
                relative_ad.setVisibility(View.GONE);
            }
        });
        mXRecyclerView.addHeaderView(footView);
        super.onCreateViewFinished(root, mXRecyclerView);

        loadAd(condition);
    }

    //广告
    private void loadAd(AyoCondition cond) {
        // Requests category 2 ads with the arguments 2, 1 and the condition's startId; a failed
        // response changes nothing, so the ad area keeps its layout default visibility.
        WorkerTop.topListAd("top list 2 ad", 2, 1, ((TopCommonCondition) cond).startId, new BaseHttpCallback<Advert>() {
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
        TopCommonCondition cnd = (TopCommonCondition) cond;
        // Fetches category 2 using the condition's page and startId; every success appends or sets
        // the list through onLoadOk before the one-time header setup runs.
        WorkerTop.topList("top list 2", 2, cnd.page, cnd.startId, new BaseHttpCallback<TopList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, TopList t) {
                if (isSuccess) {
                    onLoadOk(t.list);
                    if (isAdd) {
                        addTopList(t);
                        addTopBanner(t);
                        isAdd = false;
                    }
                } else {
                    // The failure path reads dataErrorReason and errorCode from resp, so resp has
                    // to be non-null whenever isSuccess is false.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    hideSearchBar();
                }
            }
        });
    }

    private void addToAd(final Advert ad) {
        // A missing focusUrl hides the ad area completely, so no click handler is attached.
        if (ad.ad.focusUrl != null) {
            relative_ad.setVisibility(View.VISIBLE);
            VanGogh.paper(iv_ad).paintMiddleImage(ad.ad.focusUrl, null);
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on focusType: 1 opens a case, 2 or 3 opens an article detail with
                    // an empty Top, and 4 and 7 open a browser only for logged-in users, otherwise
                    // the login screen. Any other value does nothing.
                    if (ad.ad.focusType.equals("1")) {//帖子
                        CarCaseDetailActivity.start(getActivity(), ad.ad.thirdId);
                    } else if (ad.ad.focusType.equals("2") || ad.ad.focusType.equals("3")) {//车主文章
                        // The detail screen gets only the id and a blank Top, not the ad's own
                        // data.
                        TopDetailActivity.start(getActivity(), ad.ad.thirdId, new Top());
                    }

                    // These are separate if statements, but the focusType values don't overlap, so
                    // at most one branch runs per click.
                    if (ad.ad.focusType.equals("4")){
                        if (UserInfo.currentUser().isLogin()){
                            InnerBrowserHDActivity.startAd(getActivity(), ad.ad.redirectUrl, "",ad.ad, "1");
                        }else {
                            LoginActivity.start(getActivity());
                        }
                    }

                    if (ad.ad.focusType.equals("7")){
                        if (UserInfo.currentUser().isLogin()){
                            // Type 7 with a null redirectUrl silently does nothing even for a
                            // logged-in user.
                            if (ad.ad.redirectUrl != null) {
                                InnerBrowserActivity.start(getActivity(), ad.ad.redirectUrl, "");
                            }
                        }else {
                            LoginActivity.start(getActivity());
                        }
                    }
                }
            });
        } else {
            relative_ad.setVisibility(View.GONE);
        }
    }

    private void addTopBanner(TopList t) {

        ViewGroup.LayoutParams lp = banner.getLayoutParams();

        if (lp != null) {
            // The banner height keeps a 1242:620 ratio to the screen width; 1080 px gives
            // (int)(1080 × 620 / 1242.0) = 539 px. Existing layout params are reused, and new
            // MATCH_PARENT params are created only if none exist.
            lp.height = (int) ((Display.screenWidth * 620) / 1242.0);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((Display.screenWidth * 620) / 1242.0));
        }

        banner.setLayoutParams(lp);

        // An empty or missing banner list hides the banner; the click callback below is still
        // installed either way.
        if (Lang.isEmpty(t.banner)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.start(t.banner);
        }
        banner.setOnBannerCallback(new ImageBanner.OnBannerCallback() {
            public void onShow(int postion, ImageBanner.BannerModel bean) {

            }

            public void onClick(int postion, ImageBanner.BannerModel bean) {
                // Assumes every banner model passed to start is a BannerHDBean, otherwise the cast
                // throws.
                BannerHDBean bannerBean = (BannerHDBean) bean;
                // The case and article checks come first and are independent of the focusType
                // checks below, so one banner could trigger both kinds of navigation if its flags
                // allow.
                if (bannerBean.isCase()) {
                    CarCaseDetailActivity.start(getActivity(), bannerBean.getId());
                } else if (bannerBean.isTop()) {
                    TopDetailActivity.start(getActivity(), bannerBean.getId(), new Top());
                }
                if (bannerBean.focusType.equals("4")){
                    if (UserInfo.currentUser().isLogin()){
                        InnerBrowserHDActivity.start(getActivity(), bannerBean.redirectUrl, "",bannerBean, "1");
                    }else {
                        LoginActivity.start(getActivity());
                    }
                }

                if (bannerBean.focusType.equals("7")){
                    if (UserInfo.currentUser().isLogin()){
                        if (bannerBean.redirectUrl != null) {
                            InnerBrowserActivity.start(getActivity(), bannerBean.redirectUrl, "");
                        }
                    }else {
                        LoginActivity.start(getActivity());
                    }
                }



            }
        });
    }

    private void addTopList(TopList t) {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rv_ad.setLayoutManager(gridLayoutManager);
        // The nested adapter receives the whole TopList from the first page, not just its list
        // field.
        AdTopAdapter mAdapter = new AdTopAdapter(getActivity(), t);
        rv_ad.setAdapter(mAdapter);
    }

    @Override
    public AyoCondition initCondition() {
        // Lists start at page 1.
        return new TopCommonCondition(1);
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        // Uses the same template set as TopCarNewsFragment.
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e) {
        // Only the in-memory model is changed and no adapter notification happens here, so visible
        // rows show the new flag the next time they are bound. Every Top with a matching id is
        // updated, and each Top id must be non-null.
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
        // Mirrors the favourite handler, resetting isCollect to 0 for every matching Top.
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
        // Sets isHandle to 1 on matching Tops; no event here sets it back to 0.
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

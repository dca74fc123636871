/*
 * Shows a paged list of shopping-guide articles under a header that holds a closable ad image and
 * a second list. onCreateViewFinished inflates that header, sizes the ad image, attaches the
 * header to the recycler, runs the base setup and then requests the ad. loadData fetches each page
 * and hands its items to the base list. The first successful page also fills the header list
 * through addTopList. The isAdd and isPopAd flags make the header list and the ad image fill only
 * once for each fragment instance.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.top.Advert;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.bean.top.TopList;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.cases.CarCaseDetailActivity;
import car.more.worse.ui.tool.InnerBrowserActivity;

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
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

/**
 * 导购文章列表，头部带广告
 */

public class TopCarNewsFragment1 extends TopListFragment{

    RelativeLayout relative_ad;
    ImageView close_ad;
    ImageView iv_ad;
    RecyclerView rv_ad;
    /**
     * True until the first successful page response. Once it is cleared, later pages and reloads
     * stop rebuilding the header list's adapter.
     */
    boolean isAdd = true;

    /**
     * Cleared only after a successful, non-null ad response. A failed ad request leaves it true,
     * but loadAd is only called from onCreateViewFinished, so nothing here retries.
     */
    boolean isPopAd = true;
    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        // Built before the header so that the loadAd call at the end of this method has a
        // condition to read.
        condition = initCondition();
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view, null);
        iv_ad = (ImageView) footView.findViewById(R.id.iv_ad);
        int w = Display.screenWidth;
        // Sets the ad height to 3/16 of the screen width using integer division. For example, a
        // width of 1080 gives 3240 / 16 = 202.
        int h = w * 3 / 16;
        AyoViewLib.setViewSize(iv_ad, w, h);
        relative_ad =  (RelativeLayout)footView.findViewById(R.id.relative_ad);
        close_ad = (ImageView) footView.findViewById(R.id.close_ad);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole ad container. Nothing here shows it again, because addToAd runs
                // at most once.
                relative_ad.setVisibility(View.GONE);
            }
        });
        rv_ad = (RecyclerView) footView.findViewById(R.id.rv_ad);
        // The header is attached before the base setup runs and before any ad or list response can
        // touch its views.
        mXRecyclerView.addHeaderView(footView);
        super.onCreateViewFinished(root, mXRecyclerView);
        loadAd(condition);
    }

    private void loadAd(AyoCondition cond) {
        final TopCommonCondition condition = (TopCommonCondition) cond;
        // Requests the ad with a label and the fixed value 1. The view is only changed when the
        // call succeeds, the ad is non-null and no ad has been shown yet.
        WorkerTop.Dg_newsListAd("导购文章ad",1, new BaseHttpCallback<Advert>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, final Advert ad) {
                if (isSuccess && ad != null && isPopAd) {
                    addToAd(ad);
                    isPopAd = false;
                }
            }
        });
    }

    @Override
    public void loadData(AyoCondition cond) {
        TopCommonCondition condition = (TopCommonCondition) cond;
        // Requests the page given in the condition. On success the page's items go to onLoadOk. On
        // failure the reason and code are read from resp, and the search bar is hidden.
        WorkerTop.Dg_newsList("导购文章", condition.page, new BaseHttpCallback<TopList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, TopList t) {
                if (isSuccess) {
                    onLoadOk(t.list);
                    if (isAdd) {
                        addTopList(t);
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
     * Shows the ad only when it has an image URL, and hides the container otherwise. A click is
     * routed by focusType: "1" opens a case, "2" or "3" opens an article, "4" opens the ad browser
     * and "7" opens the inner browser. Both "4" and "7" send a logged-out user to login instead,
     * and "7" also needs a non-null redirectUrl. Any other value does nothing; for example, "5"
     * ignores the click.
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
                        // Passes a new, empty Top along with the article id.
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

    private void addTopList(TopList t) {
        // Lays the header list out vertically. Its adapter is given the whole TopList response,
        // not just the page items.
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
        // Uses the same item templates as the car-user list.
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

}

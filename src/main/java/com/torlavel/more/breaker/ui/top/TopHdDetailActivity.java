/*
 * Shows an article by id alone, fetching its detail from the server to learn the favourite state,
 * and always uses the plain TopDetailPage. start() marks the article read in Config.top and posts
 * TopJustBeReadEvent before the screen is created. onCreate attaches the page at once, starts
 * getArticleDetail in parallel and registers on EventBus; favourite taps wait on that fetch, since
 * clickFav and refreshFavStatus read and write topDetail. Fav and unfav events keep every
 * registered screen showing the same id in step, and GoTopHdEvent lets an open screen push another
 * instance of itself for a different article.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import car.more.worse.UserInfo;
import car.more.worse.event.GoTopHdEvent;
import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.top.TopDetail;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.UI;

import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.top.event.TopJustBeReadEvent;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopHdDetailActivity extends BaseArticleDetailActivity {

    String topId;
    TopDetailPage perFragment;
    TopDaoGouDetailPage topDaoGouDetailPage;
    ImageView iv_fav;
    ImageView iv_share;
    /**
     * Null until getArticleDetail succeeds; if the fetch fails it stays null and clickFav does
     * nothing.
     */
    private TopDetail topDetail;
    public static void start(Context context, String topId){
        Intent intent = new Intent(context, TopHdDetailActivity.class);
        Activity act = null;
        if(context instanceof Activity){
            act = (Activity) context;
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("topId", topId);
        // Unlike the other detail screen, only the id is sent; the favourite state comes from the
        // server.
        context.startActivity(intent);
        if(act != null) {
            act.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold_stand);
        }
        Config.top.addArticleRead(topId);
        EventBus.getDefault().post(new TopJustBeReadEvent(topId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_ac_top_detail);

        topId = getIntent().getStringExtra("topId");

        iv_fav = (ImageView) findViewById(R.id.iv_fav1);
        iv_share = (ImageView) findViewById(R.id.iv_share1);
        setSwipeBackEnable(true);
        UI.systembar(getActivity());

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.ptrh_slide_out_to_bottom);
            }
        });

        perFragment = new TopDetailPage();
        findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
        // Runs while the page below is already attached, so the icon shows the layout default
        // until this returns; a failed fetch gives no message.
        WorkerTop.getArticleDetail("获取文章详情", topId, new BaseHttpCallback<TopDetail>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, TopDetail body) {
                if(isSuccess){
                    topDetail = body;
                    refreshFavStatus(topDetail.isFav());
                }
            }
        });

        perFragment.setTopId(topId);

        // The page is attached without waiting for the fetch, so the article content does not
        // depend on topDetail.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag, perFragment).commit();


        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFav();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share always goes through the plain page, the only one this screen attaches.
                perFragment.shareArticle(getActivity(), 0);

            }
        });
        // Registered last, so events posted while onCreate runs are missed here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRigthMessageNum(String s) {

    }

    @Override
    public void gotoComment() {

    }

    /**
     * Three gates in order: logged out sends the user to login, a missing detail ignores the tap,
     * and otherwise the loaded state chooses markFav or markUnFav.
     */
    private void clickFav(){
        if(!UserInfo.currentUser().isLogin()){
            Toaster.toastShort("请先登录");
            LoginActivity.start(getActivity());
        }else if(topDetail == null){
            // article detail has not been loaded yet
            return;
        }else if(!topDetail.isFav()){
            WorkerTop.markFav("收藏", topId, new BaseHttpCallback<Boolean>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                    if(isSuccess){
                        refreshFavStatus(true);
                        TopFavEvent e = new TopFavEvent();
                        e.topId = topId;
                        // The event also comes back to this activity's own onReceive, which sets
                        // the same value again.
                        EventBus.getDefault().post(e);
                        Toaster.toastShort("收藏成功");
                    }else{
                        // On failure the server's reason is shown and the icon and isCollect are
                        // left unchanged.
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });
        }else{
            WorkerTop.markUnFav("反收藏", topId, new BaseHttpCallback<Boolean>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                    if(isSuccess){
                        refreshFavStatus(false);
                        TopUnFavEvent e = new TopUnFavEvent();
                        e.topId = topId;
                        EventBus.getDefault().post(e);
                        Toaster.toastShort("取消收藏");
                    }else{
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later events from touching this activity's
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent r){
        // The null check is on the event's id, so an event without one is ignored while a null
        // local topId just fails equals.
        if(r.topId != null && r.topId.equals(topId)) {
            refreshFavStatus(true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent r){
        if(r.topId != null && r.topId.equals(topId)) {
            refreshFavStatus(false);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent r){
    }
    /**
     * Opens another instance of this screen for event.id on top of this one. This activity is
     * passed as the context, so the slide-in applies and the new article is marked read. Only the
     * first registered instance to get the event opens it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoTopHdEvent event){
        // The same event object is handed to each subscriber in turn, so the flag set below makes
        // every later instance return here.
        if (event.handled) {
            return;
        }
        event.handled = true;
        TopHdDetailActivity.start(getActivity(),event.id);
    }
    public void refreshFavStatus(boolean fav){
        // Writes 1 or 0 into the loaded detail, which clickFav reads on the next tap, then swaps
        // the icon.
        topDetail.isCollect = fav ? 1 : 0;
        if(!fav){
            iv_fav.setImageResource(R.drawable.ic_fav_no_black);
        }else{
            iv_fav.setImageResource(R.drawable.ic_fav_yes_black);
        }
    }
}

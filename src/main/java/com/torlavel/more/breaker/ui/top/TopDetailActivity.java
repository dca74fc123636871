/*
 * Shows one article, picking a fragment page from the Top passed in the intent, and keeps the
 * favourite icon matched to what the server has confirmed. start() builds the intent, records the
 * article as read in Config.top and posts TopJustBeReadEvent, all before the new screen is
 * created. onCreate reads the extras, installs the page, wires the back, favourite and share
 * buttons, then registers on EventBus; onDestroy unregisters. A favourite tap goes through
 * clickFav to WorkerTop, and on success refreshFavStatus updates the model and icon while a
 * TopFavEvent or TopUnFavEvent tells every registered screen showing the same id to do the same.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import car.more.worse.UserInfo;
import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.UI;
import car.more.worse.utils.UmengDotUtil;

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

public class TopDetailActivity extends BaseArticleDetailActivity {

    String topId;
    TopDetailPage perFragment;
    TopDaoGouDetailPage topDaoGouDetailPage;
    ImageView iv_fav;
    ImageView iv_share;
    Top top;
    /**
     * Outside an Activity the intent needs FLAG_ACTIVITY_NEW_TASK to start, and no slide-in
     * transition can be set, so act stays null and the transition is skipped.
     */
    public static void start(Context context, String topId, Top top){
        Intent intent = new Intent(context, TopDetailActivity.class);
        Activity act = null;
        if(context instanceof Activity){
            act = (Activity) context;
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("topId", topId);
        // onCreate reads this back with getSerializableExtra, so the Top travels serialized and
        // the screen works on its own copy.
        intent.putExtra("top", top);
        context.startActivity(intent);
        if(act != null) {
            act.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold_stand);
        }
        // The article is marked read and the event posted on every call, right after startActivity
        // returns, without waiting for the screen to appear.
        Config.top.addArticleRead(topId);
        EventBus.getDefault().post(new TopJustBeReadEvent(topId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_ac_top_detail);

        topId = getIntent().getStringExtra("topId");
        // Top is dereferenced below without a null check, so every caller must pass one.
        top = (Top) getIntent().getSerializableExtra("top");
        UmengDotUtil.getInstance().clickArticle(getActivity(), topId);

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

        // The plain page is built and given the id even when the daogou page is the one attached;
        // only the page matching top.isDaogou is ever shown or asked to share.
        perFragment = new TopDetailPage();
        findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
        perFragment.setTopId(topId);
        if(top.isDaogou){
            // Daogou articles hide the favourite icon, so clickFav cannot be reached for them.
            findViewById(R.id.iv_fav1).setVisibility(View.GONE);
            topDaoGouDetailPage = new TopDaoGouDetailPage();
            findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
            topDaoGouDetailPage.setTopId(topId, top);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag, topDaoGouDetailPage).commit();
        }else{
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag, perFragment).commit();
        }

        // The starting icon comes from the Top in the intent, not from the server.
        refreshFavStatus(top.isFav());
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFav();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(top.isDaogou) {
                    topDaoGouDetailPage.shareArticle(getActivity(), 0);
                }else{
                    perFragment.shareArticle(getActivity(), 0);
                }
            }
        });
        // Registration comes last, so fav events posted while onCreate runs are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRigthMessageNum(String s) {

    }

    /**
     * Logged-out users get a toast and the login screen; otherwise the current favourite state
     * picks markFav or markUnFav, and nothing changes locally until the server answers.
     */
    private void clickFav(){
        if(!UserInfo.currentUser().isLogin()){
            Toaster.toastShort("请先登录");
            LoginActivity.start(getActivity());
        }else if(!top.isFav()){
            WorkerTop.markFav("收藏", topId, new BaseHttpCallback<Boolean>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                    if(isSuccess){
                        refreshFavStatus(true);
                        TopFavEvent e = new TopFavEvent();
                        e.topId = topId;
                        // This activity also receives its own event, so refreshFavStatus runs a
                        // second time with the same value.
                        EventBus.getDefault().post(e);
                        Toaster.toastShort("收藏成功");
                    }else{
                        // On failure the server's reason is shown and both the icon and isCollect
                        // keep their old state.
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
        // Unregistering here stops events from reaching a destroyed activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent r){
        // Only events for this screen's article apply; an event for another id, or a null local
        // topId, is ignored.
        if(topId != null && topId.equals(r.topId)) refreshFavStatus(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent r){
        if(topId != null && topId.equals(r.topId)) refreshFavStatus(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent r){
    }
    /**
     * Writes isCollect as 1 for true or 0 for false, then swaps the icon to match.
     */
    public void refreshFavStatus(boolean fav){
        top.isCollect = fav ? 1 : 0;
        if(!fav){
            iv_fav.setImageResource(R.drawable.ic_fav_no_black);
        }else{
            iv_fav.setImageResource(R.drawable.ic_fav_yes_black);
        }
    }

    @Override
    public void gotoComment() {
    }
}

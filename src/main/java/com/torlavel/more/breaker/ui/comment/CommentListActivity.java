/*
 * Builds a comment list screen from three parts: a title bar, a CommentPage fragment and a comment
 * input footer, returned by getTopView, getFragment and getBottomView for the jigsaw base to
 * assemble. start passes the host id and an int type as the extras "topId" and "type", which both
 * the fragment and the input delegate read. On a CommentCreatedEvent it refreshes the list. If
 * points were awarded, it also plays a delayed coin animation and stores the new points total on
 * the current user. onResume and onPause report page timing to analytics under a name that
 * includes the type.
 */
package com.torlavel.more.breaker.ui.comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.event.CommentCreatedEvent;
import car.more.worse.model.bean.comment.RespCommentSubmit;
import car.more.worse.ui.UI;

import com.umeng.analytics.MobclickAgent;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.delegate.CoinAnimationDelegate;
import com.torlavel.more.breaker.ui.delegate.InputViewDelegate2;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论列表页面
 */
public class CommentListActivity extends BaseJigsawActivityAttacher {
    /**
     * Assigned in getFragment, and onReceive dereferences it, so it relies on getFragment having
     * run first.
     */
    CommentPage frag;
    InputViewDelegate2 inputViewDelegate;


    public static void start(Activity a, String id, int type) {
        SimpleBundle sb = new SimpleBundle();
        sb.putExtra("topId", id);
        sb.putExtra("type", type);
        ActivityAttacher.startActivity(a, CommentListActivity.class, sb, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(getActivity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onReceive(CommentCreatedEvent e) {
        frag.refreshAuto();

        //金币效果
        try{
            // Any failure while reading the points or saving the user, such as a null comment, is
            // caught and only printed; the list refresh above has already run.
            RespCommentSubmit t = e.comment;
            if(t.points != null){
                // Only a positive gain triggers the animation and the save; zero or a negative add
                // leaves the stored total untouched.
                if(t.points.add > 0){
                    postPlayCoinEffets(t.points.add);

                    UserInfo u = UserInfo.currentUser();
                    // points_nums holds text, so the total is converted by string concatenation
                    // before saving.
                    u.points_nums = "" + t.points.total;
                    u.save();
                }
            }
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }

    @Override
    protected Fragment getFragment() {
        frag = new CommentPage();
        // Reads the same extras written by start; the setters return the fragment, which lets the
        // calls chain.
        frag.hostId(((String)getBundle().getExtra("topId"))).type(getBundle().getIntExtra("type"));
        return frag;
    }

    @Override
    protected View getTopView() {
        TitleBar titleBar = new TitleBar(getActivity());
        UI.titlebar(getActivity(), titleBar, "评论列表");
        return titleBar;
    }

    @Override
    protected View getBottomView() {
        View footer = View.inflate(getActivity(), R.layout.layout_footer_for_comment_detail, null);
        // Fixes the footer height at 50dp converted to pixels, with the width left as
        // WRAP_CONTENT.
        AyoViewLib.setViewSize(footer, ViewGroup.LayoutParams.WRAP_CONTENT, Display.dip2px(50));
        // The delegate gets the same type and topId as the fragment, read from the same bundle.
        inputViewDelegate = InputViewDelegate2.attach(getBundle().getIntExtra("type"),(String)getBundle().getExtra("topId"), getActivity(), footer);
        return footer;
    }

    @Override
    protected View getCoverView() {
        return null;
    }


    /**
     * Waits 1000 ms, then plays the coin animation inside the view with id root, which must be a
     * FrameLayout or the cast throws.
     */
    protected void postPlayCoinEffets(final int add) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout root = (FrameLayout) findViewById(R.id.root);
                CoinAnimationDelegate.attach(getActivity(), root).play(add, null);
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the simple class name plus the type, for example
        // "CommentListActivity-2" for type 2. onPageEnd must use the same name as the matching
        // onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName()+"-"+getBundle().getIntExtra("type"));
        MobclickAgent.onPause(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()+"-"+getBundle().getIntExtra("type"));
        MobclickAgent.onResume(getActivity());
    }
}

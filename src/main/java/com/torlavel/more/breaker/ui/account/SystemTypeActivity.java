/*
 * Screen with two message entries, menu_hd and menu_sys, each opening CarSystemAlertActivity for a
 * logged-in user and LoginActivity otherwise. Every onResume calls getNews, which fetches both
 * lists. It turns on an entry's unread marker when any item in that entry's list has isRead 0, and
 * posts an IsSignEvent that carries the same two flags. After a failed fetch the markers keep
 * whatever state they had.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.event.IsSignEvent;
import car.more.worse.model.bean.SystemList;
import car.more.worse.model.http.worker.WorkerAccountCore;
import car.more.worse.ui.account.CarSystemAlertActivity;
import car.more.worse.utils.UmengDotUtil;
import car.more.worse.widget.MenuItem;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

public class SystemTypeActivity extends BaseActivityAttacher {

    public static void start(Activity a){
        ActivityAttacher.startActivity(a, SystemTypeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_type);
        initView();
    }


    private void initView(){
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The left button closes the screen; the right-button callback is part of
        // TitleBar.Callback and does nothing here.
        titleBar.title("消息").titleColor2(Color.BLACK).leftButton(R.drawable.sel_back_black).bgColor(0xFFFFFFFF).callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                finish();
            }

            @Override
            public void onRightButtonClicked(int index, View v) {
            }
        });
        MenuItem menu_hd = (MenuItem) findViewById(R.id.menu_hd);
        menu_hd.setMenuInfo("活动通知", R.drawable.event_notification, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the hd entry the analytics click is recorded only when the user is logged
                // in, and list type "1" is opened.
                if (UserInfo.currentUser().isLogin()) {
                    UmengDotUtil.getInstance().clickActivityMsg(getActivity(), "首页");
                    CarSystemAlertActivity.start(getActivity(), "1");
                }else{
                    LoginActivity.start(getActivity());
                }
            }
        });

        MenuItem menu_sys = (MenuItem) findViewById(R.id.menu_sys);
        menu_sys.setMenuInfo("系统消息", R.drawable.ic_profile_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the hd entry, this click is recorded before the login check, so it also
                // counts users who are sent to LoginActivity; this entry opens list type "2".
                UmengDotUtil.getInstance().clickSystemMsg(getActivity(),"首页");
                if(UserInfo.currentUser().isLogin()){
                    CarSystemAlertActivity.start(getActivity(), "2");
                }else{
                    LoginActivity.start(getActivity());
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on each resume means that coming back from the alert or login screens refreshes
        // the markers.
        getNews();
    }
    public void getNews() {
        WorkerAccountCore.getSystemAndHdNotify("System Notify_首页", new BaseHttpCallback<SystemList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, SystemList t) {
                if(isSuccess){
                    boolean isHd = false;
                    boolean isSys = false;

                    // The loop stops at the first unread item; e.g. isRead values 1, 0, 1 set isHd
                    // at index 1. An empty list leaves the flag false.
                    for (int i = 0; i < t.hd.size(); i++) {
                        if(t.hd.get(i).isRead == 0){
                            isHd = true;
                            break;
                        }
                    }

                    for (int i = 0; i < t.list.size(); i++) {
                        if(t.list.get(i).isRead == 0){
                            isSys = true;
                            break;
                        }
                    }

                    // The views are looked up again inside the callback because initView kept them
                    // only as locals.
                    MenuItem menu_hd = (MenuItem) findViewById(R.id.menu_hd);
                    menu_hd.setIsMessage(isHd);
                    MenuItem menu_sys = (MenuItem) findViewById(R.id.menu_sys);
                    menu_sys.setIsMessage(isSys);
                    // Posted after the markers are set so subscribers get the same two flags;
                    // isList carries the system flag and isHd the hd flag.
                    IsSignEvent e = new IsSignEvent();
                    e.isList = isSys;
                    e.isHd = isHd;
                    EventBus.getDefault().post(e);
                }
            }
        });

    }
}

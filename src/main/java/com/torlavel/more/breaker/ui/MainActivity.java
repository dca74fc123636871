/*
 * Runs the app's main screen: a four-page fragment pager with a bottom tab bar, a header that
 * changes per tab, an ask button and message badges. init registers with the event bus. initEvent
 * registers a connectivity receiver and an IM status observer, builds the pager, and chooses
 * between remotely supplied tab icons and bundled drawables. A tab tap moves the pager, and
 * PageChangeListener then restyles the bar and sets the per-tab flags that detect a repeat tap.
 * Bus events and presenter callbacks drive the order flow: creating an order, the accepted-order
 * dialog, a countdown for an ongoing order, and ending that order.
 */
package com.torlavel.more.breaker.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_eventbuss.LoginNoEffectEvent;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.CountDownTimer;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.NotificationUtil;
import com.pritetra.lib_base.base_utils.ZhengzeUtil;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.OrderMsgCache;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService.RedPoint;
import com.torlavel.more.breaker.api.ApiRequests.CreateOrderModel;
import com.torlavel.more.breaker.api.ApiRequests.EndOrderModel;
import com.torlavel.more.breaker.api.ApiRequests.OngoingOrderModel;
import com.torlavel.more.breaker.api.CommonApi.DailyLoginScoreModel;
import com.torlavel.more.breaker.api.CommonApi.FavoriteManyAddModel;
import com.torlavel.more.breaker.api.CommonApi.LikesManyAddModel;
import com.torlavel.more.breaker.api.CommonApi.SignInModel;
import com.torlavel.more.breaker.bean.AdResultBean;
import com.torlavel.more.breaker.bean.CreateOrderBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.RedPointBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.bean.parseBean.ParseBanbanAskBean;
import com.torlavel.more.breaker.callback.CallbackHolder.BooleanCallback;
import com.torlavel.more.breaker.event.ChatOpenEvent;
import com.torlavel.more.breaker.event.CreateOrderEvent;
import com.torlavel.more.breaker.event.DailyLoginEvent;
import com.torlavel.more.breaker.event.DiscoverTabReclickEvent;
import com.torlavel.more.breaker.event.EnabledEvent;
import com.torlavel.more.breaker.event.HomeTabReclickEvent;
import com.torlavel.more.breaker.event.MainMessageEvent;
import com.torlavel.more.breaker.event.OpenNotificationSettingEvent;
import com.torlavel.more.breaker.event.SyncLikeCollectEvent;
import com.torlavel.more.breaker.event.TitleEvent;
import com.torlavel.more.breaker.event.TrackTabReclickEvent;
import com.torlavel.more.breaker.event.TwoStringEvent;
import com.torlavel.more.breaker.event.ValueEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.netease.myutils.IMMainUtil;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.account.MessageCenterV2Activity;
import com.torlavel.more.breaker.ui.base.BaseAppDoubleClickExitActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.ui.search.SearchActivity;
import com.torlavel.more.breaker.util.AdSignTimer;
import com.torlavel.more.breaker.util.AppInitUtil;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.AppUpdater;
import com.torlavel.more.breaker.util.ConnectionChangeReceiver;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.NewbieGuideHelper;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAppDoubleClickExitActivity implements CountDownTimer.OnCountDownListenerSupplement, BooleanCallback {

    /**
     * With four pages, the farthest page is three away from any other, so a limit of 4 keeps every
     * fragment alive once it has been created.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 4;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.imv_1)
    ImageView imv1;

    @Bind(R.id.tv_1)
    TextView tv1;

    @Bind(R.id.lin_1)
    LinearLayout lin1;

    @Bind(R.id.imv_2)
    ImageView imv2;

    @Bind(R.id.tv_2)
    TextView tv2;

    @Bind(R.id.lin_2)
    LinearLayout lin2;

    @Bind(R.id.imv_3)
    ImageView imv3;

    @Bind(R.id.tv_3)
    TextView tv3;

    @Bind(R.id.lin_3)
    LinearLayout lin3;

    @Bind(R.id.view_point_message)
    TextView viewPointMessage;

    @Bind(R.id.imv_mine)
    ImageView imvMine;

    @Bind(R.id.tv_mine)
    TextView tvMine;

    @Bind(R.id.lin_mine)
    LinearLayout linMine;

    @Bind(R.id.view_point_mine)
    View viewPointMine;

    @Bind(R.id.imv_ask)
    ImageView imvAsk;

    @Bind(R.id.title_main)
    View title_main;

    @Bind(R.id.rl_soso)
    RelativeLayout rlSoso;

    @Bind(R.id.rl2_soso)
    RelativeLayout rl2Soso;

    @Bind(R.id.layout_title)
    TextView layoutTitle;

    @Bind(R.id.layout_title_left)
    ImageView layout_title_left;

    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;

    @Bind(R.id.iv_new_msg)
    ImageView iv_new_msg;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.iv_news)
    ImageView iv_news;

    @Bind(R.id.tv_msg_num)
    TextView tvMsgNum;

    @Bind(R.id.main_view)
    View main_view;

    /**
     * Set to -1 until hasAllTabIcons first runs. After that it holds 1 when all eight tab icon
     * entries exist and 0 otherwise.
     */
    private int iconState = -1;

    /**
     * Set to -1 until hasAskIcon first runs, then 1 or 0 depending on whether an ask icon entry
     * exists.
     */
    private int askIconState = -1;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Holds the pages in tab order, so indexes 0 to 3 match lin_1, lin_2, lin_3 and lin_mine,
     * which is also the order that selectTab and highlightTab switch on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * orderNumber and imId are taken from the first ongoing order when its status is 3.
     * onCountDownFinish reads them to end that order.
     */
    private String orderNumber;
    private String imId;
    private CountDownTimer countDownTimer;
    /**
     * Keeps its last parsed value across refreshes. If a later order arrives with an empty time,
     * the earlier value is reused for the start or stop decision.
     */
    private long countDownMillis = 0;
    private WaitingAcceptDialog dialog;
    /**
     * Saved from MainMessageEvent and read in onActivityResult, after the accepted-order dialog
     * returns, to open the chat and send messages into that session.
     */
    private String targetId, sessionId, pendingTag;
    private String createdOrderNumber;
    /**
     * Local path of the remote ask icon. Wherever the ask button is restored, an empty value falls
     * back to the bundled bottom_ask drawable.
     */
    private String askIconPath;
    UniversalPresenter presenter;
    /**
     * After any select*Tab call, exactly one of the four flags is true. onClick uses them to tell
     * a tap on the current tab from a tab switch. Home starts selected because the pager opens on
     * page 0.
     */
    private boolean homeTabSelected = true;
    private boolean trackTabSelected = false;
    private boolean discoverTabSelected = false;
    private boolean mineTabSelected = false;
    /**
     * Becomes true only after all four selected-state icons have been handed to the loader. From
     * then on, page changes skip prefetching.
     */
    private boolean selectedIconsPreloaded = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        // Pairs with the unregister in onDestroy. Without this registration, none of the
        // @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);
        layout_title_left.setVisibility(View.GONE);
        // Only a logged-in user triggers the RobOrderHelper upload request here. The same helper
        // is called with different arguments from the ask button.
        if (UserUtil.isLogin()) {
            RobOrderHelper.getInstance().sendUploadRequest(MainActivity.this, 3, false, "首页");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏字体黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏背景色透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 for a
     * name it cannot resolve, so the method returns 0 instead of throwing.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void initEvent() {
        registerConnectionReceiver();
        // checkDailySign decides whether sign-in may happen now. requestSignIn runs only from
        // onAllowed. The daily-login request below is sent unconditionally on each initEvent.
        AdSignTimer.getInstance().checkDailySign(this, new AdSignTimer.ActionCallback() {
            @Override
            public void onAllowed() {
                requestSignIn();
            }
        });
        requestDailyLogin();

        // 处理 H5 页面链接
        String h5Title = getIntent().getStringExtra("h5_title");
        String h5Url = getIntent().getStringExtra("h5_url");
        // Opens the web screen only for a non-empty URL that ZhengzeUtil.isHttpUrl accepts. The
        // title is passed as is and may be null.
        if (StringUtils.isNotEmpty(h5Url) && ZhengzeUtil.isHttpUrl(h5Url)) {
            Intent h5Intent = new Intent(MainActivity.this, H5Activity.class);
            h5Intent.putExtra("url", h5Url);
            h5Intent.putExtra("title", h5Title);
            startActivity(h5Intent);
        }
        AdResultBean adResultBean = AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.AD);
        if (adResultBean != null) {
            // The popup ad's display interval arrives as a raw string in its others field.
            // checkAdInterval receives that string and calls onAllowed only when the ad may be
            // shown, which launches AdDialog without a transition animation.
            String minuteStr = adResultBean.getOthers();
            MyLogV2.d_general("弹窗广告：minute=" + minuteStr);
            AdSignTimer.getInstance().checkAdInterval(this, minuteStr, new AdSignTimer.ActionCallback() {
                @Override
                public void onAllowed() {
                    Intent intent = new Intent(MainActivity.this, AdDialog.class);
                    intent.putExtra("url_pic", adResultBean.getPath());
                    intent.putExtra("url_link", adResultBean.getUrl_link());
                    intent.putExtra("title", "");
                    startActivityNoAnim(intent);
                }
            });
        }

        // The creation order fixes tab positions: fragment types 1 to 4 become pages 0 to 3.
        MainActivity.this.fragments.add(FragmentFactory.createFragment(1, true));
        MainActivity.this.fragments.add(FragmentFactory.createFragment(2, true));
        MainActivity.this.fragments.add(FragmentFactory.createFragment(3, true));
        MainActivity.this.fragments.add(FragmentFactory.createFragment(4, true));
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), null, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.addOnPageChangeListener(MainActivity.this.new PageChangeListener());
        initChatService();
        IMLoginUtil.getInstance().registerStatusObserver(MainActivity.this);
        NotificationUtil.getInstance().check(this);

        // When all eight icon entries exist, the bar starts with remote icons. loadTabIcons first
        // sets all four tabs to their unselected look, then selectTab overwrites only the current
        // page's tab. If any entry is missing, no tab is restyled at this point.
        if (hasAllTabIcons()) {
            //有广告
            loadTabIcons();
            int startPos = 0;

            // If getCurrentItem throws, startPos stays 0, so the home tab is selected.
            try {
                startPos = viewPager.getCurrentItem();
                MyLogV2.d_general("startPos=" + startPos);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            selectTab(startPos);
            preloadSelectedIcons();

        }

        if (hasAskIcon()) {
            //有广告
            loadAskIcon();
        }
        // The newbie guide is anchored to imvAsk, so it comes after the ask icon has been loaded.
        NewbieGuideHelper.getInstance().showAskGuide(this, imvAsk);
        requestPhoneStatePermission();


    }

    @Override
    public void onPhoneStatePermissionResult(boolean phoneStateAuthorized) {
        // The version check runs whether or not phone-state permission was granted.
        AppUpdater.getInstance().checkVersion(false);
    }

    private void requestSignIn() {
        //签到
        new UniversalPresenter(new SignInView(), SignInModel.class)
                .receiveData(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls, including the one in handleLaunchIntent, see this
        // new intent instead of the one that first launched the screen. A type extra of "toutiao"
        // jumps to page 1 without animation.
        setIntent(intent);
        initChatService();
        String formType = intent.getStringExtra("type");
        if (StringUtils.isNotEmpty(formType)) {
            if (formType.equals("toutiao")) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private void initChatService() {
        IMMainUtil.getInstance().handleLaunchIntent(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes initEvent's receiver registration and init's bus registration. It also stops a
        // running countdown so that onCountDownFinish cannot fire on a destroyed screen.
        super.onDestroy();
        unregisterConnectionReceiver();
        EventBus.getDefault().unregister(MainActivity.this);
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    /**
     * Restyles the tab bar whenever the pager lands on a page, whether through a tab tap or a
     * swipe.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
            // Icon availability is checked again on every page change, so the bar follows the
            // cached ad data at that moment. The order of the calls matters: loadTabIcons resets
            // all four tabs to unselected first, and selectTab then styles only the chosen tab.
            // Reversing them would wipe the selection.
            if (hasAllTabIcons()) {
                //有广告
                //预加载选中的广告图片
                preloadSelectedIcons();
                //加载所有未选中广告图片
                loadTabIcons();
                //加载选中广告图片
                selectTab(position);
            } else {
                //无广告
                resetTabIcons();
                // Same order as the remote-icon branch: resetTabIcons clears all four tabs first,
                // then highlightTab marks the chosen one.
                highlightTab(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 注册网络变化广播接收者
     */
    private void registerConnectionReceiver() {
        // The receiver is stored so onDestroy can unregister the same instance.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionReceiver, filter);
    }

    /**
     * 注销网络广播接收者
     */
    private void unregisterConnectionReceiver() {
        unregisterReceiver(connectionReceiver);
    }

    /**
     * Styles one tab from a cached ad entry. getPath is a local image file, getUrl_link is the
     * label text, and getOthers is a JSON object whose showcolor and hidecolor hold colors without
     * the leading #. Example: others {"showcolor":"FF5500"} with isSelected true gives
     * Color.parseColor("#FF5500"). A missing or empty key falls back to the resource color. An
     * empty label hides the text, and a missing entry leaves the tab unchanged.
     */
    private void applyTabIcon(AppInitUtil.TYPE type, ImageView imageView, TextView textView, boolean isSelected) {
        AdResultBean bean = AppInitUtil.getInstance().loadAd(type);
        if (bean != null) {
            String iconLocalPath = bean.getPath();
            String iconTitle = bean.getUrl_link();
            String colorOthers = bean.getOthers();

            if (StringUtils.isNotEmpty(iconLocalPath)) {
                ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).isPlaceHolder(false).build();
                ImageLoaderPresenter.getInstance(MainActivity.this).load(iconLocalPath, imageView, loaderBean);
            }

            if (textView != null) {
                if (StringUtils.isNotEmpty(iconTitle)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(iconTitle);
                    //颜色json
                    if (StringUtils.isNotEmpty(colorOthers)) {
                        // Malformed JSON, or a color string that parseColor rejects, is caught
                        // here. In that case the label text is still set but its color stays as it
                        // was.
                        try {
                            JSONObject colorJson = new JSONObject(colorOthers);
                            String selectedColor = colorJson.optString("showcolor", "");
                            String normalColor = colorJson.optString("hidecolor", "");
                            if (isSelected) {
                                textView.setTextColor(StringUtils.isEmpty(selectedColor) ? getResources().getColor(R.color.bottomtable_selectedtxtcolor) : Color.parseColor("#" + selectedColor));
                            } else {
                                textView.setTextColor(StringUtils.isEmpty(normalColor) ? getResources().getColor(R.color.bottomtable_txtcolor) : Color.parseColor("#" + normalColor));
                            }
                        } catch (RuntimeException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (isSelected) {
                            textView.setTextColor(getResources().getColor(R.color.bottomtable_selectedtxtcolor));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.bottomtable_txtcolor));
                        }
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 检测4个选项为广告或非广告
     *
     * @return true 4个选项均为广告，false 4个选项其中一个为非广告
     */
    private boolean hasAllTabIcons() {
        // Returns true only when both the selected (_S) and unselected (_H) entries exist for all
        // four tabs. A single missing entry out of eight sends the whole bar to bundled drawables.
        // The && chain stops at the first null. The two log lines record timestamps around the
        // lookups.
        MyLogV2.d_general("时间1:" + System.currentTimeMillis());
        final int c = (AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON0_S) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON0_H) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON1_H) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON1_S) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON2_H) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON2_S) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON3_H) != null &&
                AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON3_S) != null)
                ?
                1 : 0;

        MyLogV2.d_general("时间2:" + System.currentTimeMillis());
        iconState = c;
        return iconState == 1;
    }

    private boolean hasAskIcon() {
        MyLogV2.d_general("时间1:" + System.currentTimeMillis());
        // Checks only that the entry exists. loadAskIcon handles an entry whose path is empty.
        final int c = (AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON_ASK) != null) ? 1 : 0;
        MyLogV2.d_general("时间2:" + System.currentTimeMillis());
        askIconState = c;
        return askIconState == 1;
    }

    /**
     * 加载tab按钮图标
     */
    private void loadTabIcons() {
        // Unselected (_H) entries for all four tabs. selectTab then replaces one of them with its
        // selected (_S) entry.
        applyTabIcon(AppInitUtil.TYPE.ICON0_H, imv1, tv1, false);
        applyTabIcon(AppInitUtil.TYPE.ICON1_H, imv2, tv2, false);
        applyTabIcon(AppInitUtil.TYPE.ICON2_H, imv3, tv3, false);
        applyTabIcon(AppInitUtil.TYPE.ICON3_H, imvMine, tvMine, false);
    }

    private void selectTab(int position) {
        // Each case first updates the header and the selection flags, then styles the icon and
        // plays the animation. A position outside 0 to 3 changes nothing.
        switch (position) {
            case 0:
                selectHomeTab();
                applyTabIcon(AppInitUtil.TYPE.ICON0_S, imv1, tv1, true);
                playTabAnimation(imv1);
                break;
            case 1:
                selectTrackTab();
                applyTabIcon(AppInitUtil.TYPE.ICON1_S, imv2, tv2, true);
                playTabAnimation(imv2);
                break;
            case 2:
                selectDiscoverTab();
                applyTabIcon(AppInitUtil.TYPE.ICON2_S, imv3, tv3, true);
                playTabAnimation(imv3);
                break;
            case 3:
                selectMineTab();
                applyTabIcon(AppInitUtil.TYPE.ICON3_S, imvMine, tvMine, true);
                playTabAnimation(imvMine);
                break;
        }

    }

    private void loadAskIcon() {
        // Stores the path for the later restores done by the order handlers. An empty path shows
        // the bundled drawable. With no entry at all, the button keeps its current image.
        AdResultBean bean = AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.ICON_ASK);
        if (bean != null) {
            askIconPath = bean.getPath();
            if (StringUtils.isNotEmpty(askIconPath)) {
                ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).build();
                ImageLoaderPresenter.getInstance(MainActivity.this).load(bean.getPath(), imvAsk, loaderBean);
            } else {
                imvAsk.setImageResource(R.drawable.bottom_ask);
            }
        }
    }

    /**
     * 加载默认选项卡图标
     */
    private void resetTabIcons() {
        // Bundled equivalent of loadTabIcons: all four tabs get their normal drawable and the
        // unselected text color.
        imv1.setImageResource(R.drawable.maintab_1_normal);
        imv2.setImageResource(R.drawable.maintab_2_normal);
        imv3.setImageResource(R.drawable.maintab_3_normal);
        imvMine.setImageResource(R.drawable.maintab_4_normal);

        tv1.setTextColor(getResources().getColor(R.color.bottomtable_txtcolor));
        tv2.setTextColor(getResources().getColor(R.color.bottomtable_txtcolor));
        tv3.setTextColor(getResources().getColor(R.color.bottomtable_txtcolor));
        tvMine.setTextColor(getResources().getColor(R.color.bottomtable_txtcolor));
    }

    /**
     * 点击或选中Page时，更改Tab图标为高亮色
     *
     * @param currentPageIndex 当前选中页序号
     */
    private void highlightTab(int currentPageIndex) {
        // Bundled equivalent of selectTab. It uses the same header updates and animation, but
        // pressed drawables and the selected text color resource instead of remote icons.
        switch (currentPageIndex) {
            case 0:
                selectHomeTab();
                imv1.setImageResource(R.drawable.maintab_1_pressed);
                tv1.setTextColor(getResources().getColor(R.color.bottomtable_selectedtxtcolor));
                playTabAnimation(imv1);
                break;
            case 1:
                selectTrackTab();
                imv2.setImageResource(R.drawable.maintab_2_pressed);
                tv2.setTextColor(getResources().getColor(R.color.bottomtable_selectedtxtcolor));
                playTabAnimation(imv2);
                break;
            case 2:
                selectDiscoverTab();
                imv3.setImageResource(R.drawable.maintab_3_pressed);
                tv3.setTextColor(getResources().getColor(R.color.bottomtable_selectedtxtcolor));
                playTabAnimation(imv3);
                break;
            case 3:
                selectMineTab();
                imvMine.setImageResource(R.drawable.maintab_4_pressed);
                tvMine.setTextColor(getResources().getColor(R.color.bottomtable_selectedtxtcolor));
                playTabAnimation(imvMine);
                break;
        }
    }

    private void selectHomeTab() {
        // Every select*Tab hides title_main and both search bars. Home also hides the news icon.
        // The other three tabs set the layoutTitle text and hide layoutTitleRight.
        homeTabSelected = true;
        trackTabSelected = false;
        discoverTabSelected = false;
        mineTabSelected = false;
        UmengEventTracker.getInstance().trackHomeTabSelected(this);
        title_main.setVisibility(View.GONE);
        rlSoso.setVisibility(View.GONE);
        rl2Soso.setVisibility(View.GONE);
        iv_news.setVisibility(View.GONE);
    }

    private void selectTrackTab() {
        homeTabSelected = false;
        trackTabSelected = true;
        discoverTabSelected = false;
        mineTabSelected = false;
        UmengEventTracker.getInstance().trackTrackTabSelected(this);
        title_main.setVisibility(View.GONE);
        rlSoso.setVisibility(View.GONE);
        rl2Soso.setVisibility(View.GONE);
        layoutTitle.setText("追车");
        layoutTitleRight.setVisibility(View.GONE);
        layoutTitleRight.setText("投稿");
        layoutTitleRight.setTextColor(UIUtils.getColor(R.color.main_color));
    }

    private void selectDiscoverTab() {
        homeTabSelected = false;
        trackTabSelected = false;
        discoverTabSelected = true;
        mineTabSelected = false;
        UmengEventTracker.getInstance().trackDiscoverTabSelected(this);
        title_main.setVisibility(View.GONE);
        rlSoso.setVisibility(View.GONE);
        rl2Soso.setVisibility(View.GONE);
        layoutTitle.setText("发现");
        layoutTitleRight.setVisibility(View.GONE);
    }

    private void selectMineTab() {
        homeTabSelected = false;
        trackTabSelected = false;
        discoverTabSelected = false;
        mineTabSelected = true;
        UmengEventTracker.getInstance().trackMineTabSelected(this);
        title_main.setVisibility(View.GONE);
        rlSoso.setVisibility(View.GONE);
        rl2Soso.setVisibility(View.GONE);
        layoutTitle.setText("我的");
        layoutTitleRight.setVisibility(View.GONE);
    }

    private void playTabAnimation(View view) {
        if (view == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_main_page);
        // Because fill-after is false, the icon returns to its normal state once the animation
        // ends. The overshoot interpolator lets it pass its end value briefly before settling.
        animation.setFillAfter(false);
        animation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(animation);
    }

    private void preloadSelectedIcons() {
        // If any of the four paths is missing, the flag stays false, and every later page change
        // retries all four fetches.
        if (selectedIconsPreloaded) {
            return;
        }

        boolean home = prefetchIcon(AppInitUtil.TYPE.ICON0_S);
        boolean track = prefetchIcon(AppInitUtil.TYPE.ICON1_S);
        boolean discover = prefetchIcon(AppInitUtil.TYPE.ICON2_S);
        boolean mine = prefetchIcon(AppInitUtil.TYPE.ICON3_S);

        if (home && track && discover && mine) {
            selectedIconsPreloaded = true;
        }
    }

    /**
     * Returns true once a non-empty path has been handed to the loader's fetch. It does not wait
     * for the image to finish loading.
     */
    private boolean prefetchIcon(AppInitUtil.TYPE type) {
        AdResultBean bean = AppInitUtil.getInstance().loadAd(type);
        if (bean != null) {
            String path = bean.getPath();
            if (StringUtils.isNotEmpty(path)) {
                ImageLoaderPresenter.getInstance(this).fetch(path, true);
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_mine, R.id.imv_ask, R.id.ll_search, R.id.ll_search2, R.id.layout_title_right, R.id.iv_news})
    public void onClick(View view) {
        Intent intent_search = null;
        switch (view.getId()) {
            case R.id.lin_1:
                if (homeTabSelected) {
                    EventBus.getDefault().post(new HomeTabReclickEvent());
                }
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.lin_2:
                if (trackTabSelected) {
                    EventBus.getDefault().post(new TrackTabReclickEvent());
                }
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.lin_3:
                if (discoverTabSelected) {
                    EventBus.getDefault().post(new DiscoverTabReclickEvent());
                }
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.lin_mine:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.iv_news:
                UmengEventTracker.getInstance().trackMessageCenter(MainActivity.this, "首页");
                Intent intent = new Intent(MainActivity.this, MessageCenterV2Activity.class);
                startActivity(intent);
                break;
            case R.id.imv_ask:
                // A logged-out user is sent to the order form directly. A logged-in user goes
                // through RobOrderHelper with the ask-button arguments.
                if (!UserUtil.isLogin()) {
                    startActivity(new Intent(MainActivity.this, PreOrderCreateActivity.class));
                } else {
                    RobOrderHelper.getInstance().sendUploadRequest(MainActivity.this, 1, true, "首页");
                }
                break;
            case R.id.ll_search:
                intent_search = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent_search);
                break;
            case R.id.ll_search2:
                intent_search = new Intent(MainActivity.this, SearchActivity.class);
                intent_search.putExtra("type", "article");
                startActivity(intent_search);
                break;
            case R.id.layout_title_right:
                // Submitting requires login. A logged-out user is sent to LoginActivity instead of
                // the web page.
                if (!UserUtil.isLogin()) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    Intent intent1 = new Intent(MainActivity.this, H5Activity.class);
                    //投稿地址
                    intent1.putExtra("url", Constant.url_h5_tougao_mine);
                    intent1.putExtra("needShare", false);
                    startActivity(intent1);
                }
                break;
        }

    }

    /**
     * 接收到新消息，事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ValueEvent valueEvent) {

        Log.d("新消息小红点", valueEvent.getValue() + "=");
        // Any ValueEvent shows the new-message dot. Only EnabledEvent and the ongoing-order
        // refresh change the dot after that.
        iv_new_msg.setVisibility(View.VISIBLE);
    }

    /**
     * 接收到新消息，事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EnabledEvent enabledEvent) {

        Log.d("新消息小红点", enabledEvent.isEnabled() + "=");
        if (enabledEvent.isEnabled()) {
            iv_new_msg.setVisibility(View.VISIBLE);
        } else {
            iv_new_msg.setVisibility(View.GONE);
        }
    }

    /**
     * eventBus 接收 H5 提问数据，跳转到创建订单页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ParseBanbanAskBean parseBanbanAskBean) {
        // The H5 skill value is passed on as the tokens extra, together with the tag, to the order
        // form.
        String tokens = parseBanbanAskBean.get("skill");
        String tag = parseBanbanAskBean.get("tag");
        UmengEventTracker.getInstance().trackQuestionSubmit(this, "question", "", parseBanbanAskBean.get("skill"), "H5", parseBanbanAskBean.get("tag"));
        Intent intent = new Intent(MainActivity.this, PreOrderCreateActivity.class);
        intent.putExtra("tokens", tokens);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    /**
     * eventBus 结束订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TwoStringEvent twoStringEvent) {
        // Restores the ask icon. If the event's extra is non-empty, it ends the order with that
        // number, using first as the IM target for the tip message. Stopping the countdown
        // afterwards keeps onCountDownFinish from ending an order a second time.
        if (StringUtils.isNotEmpty(askIconPath)) {
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).build();
            ImageLoaderPresenter.getInstance(MainActivity.this).load(askIconPath, imvAsk, loaderBean);
        } else {
            imvAsk.setImageResource(R.drawable.bottom_ask);
        }
        if (StringUtils.isNotEmpty(twoStringEvent.getExtra())) {
            new UniversalPresenter(new FinishOrderView(twoStringEvent.getFirst(), twoStringEvent.getExtra()), EndOrderModel.class)
                    .receiveData(1, twoStringEvent.getExtra());
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;

        }
    }

    /**
     * eventBus 发起一个创建订单请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(CreateOrderEvent createOrderEvent) {
        // Clears the global ISPOINTFIXER flag before the request. The request fields come from
        // OrderMsgCache, and on success CreateOrderView shows the waiting dialog.
        Constant.ISPOINTFIXER = false;

        new UniversalPresenter(new CreateOrderView(), CreateOrderModel.class).
                receiveData(1, OrderMsgCache.getPserid(), OrderMsgCache.getQuestion(), OrderMsgCache.getAge(), OrderMsgCache.getLongs(), OrderMsgCache.getImage(), "1", OrderMsgCache.getQtype(), "", "", "", "", "", "");

    }

    /**
     * eventBus 更新提问按钮图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TitleEvent titleEvent) {
        // The event's title is used as the image source for the ask button, drawn as a square
        // avatar. askIconPath is left unchanged, so later restores bring back the ask icon.
        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isSquareAvatar(true).build();
        ImageLoaderPresenter.getInstance(MainActivity.this).load(titleEvent.getTitle(), imvAsk, loaderBean);
    }

    /**
     * eventBus 打开聊天
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ChatOpenEvent chatEvent) {
        // No chat is opened without a session id.
        if (StringUtils.isNotEmpty(chatEvent.getSessionId())) {
            IMChatUtil.getInstance().startChat(MainActivity.this, chatEvent.getTargetId(), chatEvent.getSessionId(), "首页");
        }
    }

    /**
     * eventBus 技师接单，显示提示弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MainMessageEvent messageEvent) {
        Log.e("onMainThead", "去往DIalog: ");
        // Closes any waiting dialog before showing the accepted one. The three ids saved next are
        // read in onActivityResult when the dialog returns.
        dismissOrderDialog();
        Constant.SAVEQUESTION = false;//回到初始状态
        targetId = messageEvent.getTargetId();
        sessionId = messageEvent.getSessionId();
        pendingTag = messageEvent.getTag();
        showOrderAcceptedDialog();

    }


    private void showOrderAcceptedDialog() {
        // Request code 100 links this dialog's result to the first branch of onActivityResult. Its
        // single button is the one that branch checks for.
        dialogBean = new UniversialDialogBean()
                .setTitle("技师接单了，快去和他聊聊吧~")
                .setContent("")
                .setOutSideTouchFinish(true)
                .setArray_button(new String[]{"好的"})
                .setStyle_button(new int[]{1});
        UniversialDialog.startForActivity(this,
                dialogBean, 100);
    }


    private UniversialDialogBean dialogBean;

    //红点控制
    @Override
    protected void onResume() {
        super.onResume();

        // Each resume refreshes the ongoing order and the unread count, so changes made on other
        // screens show up on return.
        refreshRedPoint();

        UserUtil.isLogin();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //umeng相关

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every result reaches UMShareAPI first, whatever the request code. Request code 100 with
        // result 200 is the accepted-order dialog returning. tv_ok1 opens the chat, sends the
        // cached question, and sends AppStateHolder.extraMessage after it when that is set.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                int id = data.getIntExtra("button_id", -1);
                switch (id) {
                    case R.id.tv_ok1:
                        IMChatUtil.getInstance().startChat(this, targetId, sessionId, "tip消息");
                        IMChatUtil.getInstance().sendText(targetId, OrderMsgCache.getQuestion(), sessionId);
                        if (AppStateHolder.extraMessage != null) {
                            IMChatUtil.getInstance().sendText(targetId, AppStateHolder.extraMessage, sessionId);
                        }
                        break;
                }
            }

        } else if (requestCode == 101 && resultCode == 200) {
            if (data != null) {
                data.getIntExtra("button_id", -1);
            }
        }


    }

    /**
     * 取消抢单中弹窗
     */
    private void dismissOrderDialog() {
        // Any exception is caught, so the caller in MainMessageEvent still goes on to show the
        // accepted-order dialog.
        try {
            // 等待接单弹窗由 RobOrderHelper 显示
            RobOrderHelper.getInstance().dismissRobDialog();
            if (dialog != null) {
                dialog.stopCountDown();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private UniversalPresenter redPointPresenter;

    /**
     * A new ongoing-order presenter is built on each call. The red-point presenter is created once
     * and then reused.
     */
    private void refreshRedPoint() {
        new UniversalPresenter(new GoingOrderView(), OngoingOrderModel.class).receiveData(1);

        if (redPointPresenter == null) {
            redPointPresenter = new UniversalPresenter(new RedPointView(), RedPoint.class);
        }
        redPointPresenter.receiveData(1, "center");
    }

    private class RedPointView extends UniversalViewImpl<RedPointBean.DataBean> {

        @Override
        public void showData(int i, RedPointBean.DataBean redPointBean) {
            updateMessageCount(i, redPointBean);
        }

        /**
         * Only type "center" updates the badge. Examples: 5 shows "5", 120 shows "...", and 0 or a
         * negative count hides it.
         */
        public void updateMessageCount(int i, RedPointBean.DataBean redPointBean) {
            String type = redPointBean.getType();
            int myMessageCount = redPointBean.getMy_message();

            if (StringUtils.isNotEmpty(type)) {
                switch (type) {
                    case "center":
                        if (myMessageCount > 0) {
                            tvMsgNum.setVisibility(View.VISIBLE);
                            tvMsgNum.setText(myMessageCount > 99 ? "..." : ("" + myMessageCount));
                        } else {
                            tvMsgNum.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        @Override
        public void showError(String errorInfo) {
            // On a failed request the badge is hidden instead of keeping a possibly stale count.
            tvMsgNum.setVisibility(View.GONE);
        }

    }


    private class GoingOrderView extends UniversalViewImpl<List<GoingOrederBean.DataBean>> {

        @Override
        public void showError(String message) {
        }

        @Override
        public void showData(int code, List<GoingOrederBean.DataBean> data) {
            updateGoingOrder(code, data);
        }

        /**
         * Only the first order in the list is examined. With no orders, the ask icon is restored.
         * Status 1 or 2 shows the new-message dot. Status 3 saves the number and IM id and parses
         * the time: "30000" gives countDownMillis 30000, which starts the countdown, while 0 stops
         * it. Any other status changes nothing.
         */
        public void updateGoingOrder(int code, List<GoingOrederBean.DataBean> data) {
            if (ListUtil.isEmpty(data)) {
                if (StringUtils.isNotEmpty(askIconPath)) {
                    ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).build();
                    ImageLoaderPresenter.getInstance(MainActivity.this).load(askIconPath, imvAsk, loaderBean);
                } else {
                    imvAsk.setImageResource(R.drawable.bottom_ask);
                }
            } else {
                if (data.get(0).getStatus().equals("2") || data.get(0).getStatus().equals("1")) {
                    iv_new_msg.setVisibility(View.VISIBLE);
                } else {
                    if (data.get(0).getStatus().equals("3")) {//启动倒计时
                        orderNumber = data.get(0).getNumber();
                        imId = data.get(0).getSkill_info().getIm_id();
                        String time = data.get(0).getTime();
                        if (!TextUtils.isEmpty(time)) {
                            countDownMillis = Long.parseLong(time);
                        }
                        if (countDownMillis > 0) {
                            startCountDown();
                        } else {
                            stopCountDown();
                        }
                    }
                }
            }
        }
    }

    //启动倒计时
    private void startCountDown() {
        // An earlier timer is stopped before a new one is created, so only one timer can reach
        // onCountDownFinish. With a value of 0 or less, the method instead stops the timer and
        // restores the ask icon.
        try {
            if (countDownMillis > 0) {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                // The activity is passed as the listener, so start, tick and finish arrive at the
                // onCountDown methods below.
                countDownTimer = new CountDownTimer(countDownMillis, 1, MainActivity.this);
                countDownTimer.start();

            } else {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;

                }
                if (StringUtils.isNotEmpty(askIconPath)) {
                    ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).build();
                    ImageLoaderPresenter.getInstance(MainActivity.this).load(askIconPath, imvAsk, loaderBean);
                } else {
                    imvAsk.setImageResource(R.drawable.bottom_ask);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    @Override
    public void onCountDownStart() {
        com.vdolrm.lrmutils.LogUtils.MyLog.d("首页倒计时开始");
    }

    @Override
    public void onCountDownTick(long millis) {
        com.vdolrm.lrmutils.LogUtils.MyLog.d("正在首页倒计时，剩余时间:" + millis);
    }

    @Override
    public void onCountDownFinish() {
        // Restores the ask icon and ends the order saved by updateGoingOrder, using imId as the
        // tip target and orderNumber as both the order and the session.
        com.vdolrm.lrmutils.LogUtils.MyLog.d("首页倒计时结束");
        //结束订单
        if (StringUtils.isNotEmpty(askIconPath)) {
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isLocialFile(true).build();
            ImageLoaderPresenter.getInstance(MainActivity.this).load(askIconPath, imvAsk, loaderBean);
        } else {
            imvAsk.setImageResource(R.drawable.bottom_ask);
        }
        new UniversalPresenter(new FinishOrderView(imId, orderNumber), EndOrderModel.class)
                .receiveData(1, orderNumber);
    }

    /**
     * 结束订单回调
     */
    private class FinishOrderView extends UniversalViewImpl<List<PreOrderInfo.DataBean>> {
        /**
         * The order number is stored as sessionId and used as the session for the tip message.
         * Both callers pass the order number in that position.
         */
        String targetUserId = "", sessionId = "";

        public FinishOrderView(String imId, String orderNumber) {
            this.targetUserId = imId;
            this.sessionId = orderNumber;
        }

        @Override
        public void showData(int code, List<PreOrderInfo.DataBean> data) {
            this.finishOrderResult(code, data);
        }

        public void finishOrderResult(int code, List<PreOrderInfo.DataBean> data) {
            // Runs for any successful result; the returned list is not read. The toast and the
            // end-of-service tip are sent each time.
            UIUtils.showToastSafe("成功结束订单");
            IMChatUtil.getInstance().sendTip(targetUserId, "车主已结束对话，服务结束", sessionId);
        }
    }

    /**
     * 创建订单回调
     */
    private class CreateOrderView extends UniversalViewImpl<CreateOrderBean.DataBean> {

        @Override
        public void showData(int code, CreateOrderBean.DataBean data) {
            handleCreatedOrder(code, data);
        }

        public void handleCreatedOrder(int code, CreateOrderBean.DataBean data) {
            // The base view's showData runs first. Then the new order number is kept, and
            // RobOrderHelper shows the waiting dialog with the creation time.
            super.showData(code, data);
            String createTime = data.getCreate_time();
            createdOrderNumber = data.getNumber();
            RobOrderHelper.getInstance().showRobDialog(MainActivity.this, createTime, createdOrderNumber, 2);
        }
    }


    @Subscribe
    public void onReceive(LoginNoEffectEvent loginNoEffectEvent) {
        if (isFinishing()) {
            return;
        }
        UmengEventTracker.getInstance().trackLoginInvalid(MainActivity.this, "异常");
        IMLoginUtil.getInstance().logout(this, true);
    }

    /**
     * eventbus 执行 每日登录任务
     */
    @Subscribe
    public void onMainThread(DailyLoginEvent dailyLoginEvent) {
        requestDailyLogin();
    }

    private void requestDailyLogin() {
        // 检查每日登录
        new UniversalPresenter(new DailyLoginView(), DailyLoginScoreModel.class).receiveData(1);
    }


    /**
     * 同步本地缓存的点赞、收藏
     */
    @Subscribe
    public void onReceive(SyncLikeCollectEvent syncLikeCollectEvent) {
        // Only a logged-in user syncs. In the loaded map, key 1 holds the like ids and key 2 the
        // favorite ids. Each non-empty string is sent in one request, and either request answering
        // true clears the whole local cache.
        if (UserUtil.isLogin()) {
            LocalCacheUtil.getInstance().loadLikeCollectIds(new LocalCacheUtil.MapLoadCallback() {
                @Override
                public void onResult(Map<Integer, String> map) {
                    String likeIds = map.get(1);
                    String collectIds = map.get(2);
                    if (StringUtils.isNotEmpty(likeIds)) {
                        new UniversalPresenter(new LocalCacheClearView(), LikesManyAddModel.class)
                                .receiveData(1, likeIds);
                    }
                    if (StringUtils.isNotEmpty(collectIds)) {
                        new UniversalPresenter(new LocalCacheClearView(), FavoriteManyAddModel.class)
                                .receiveData(1, collectIds);
                    }
                }
            });

        }
    }

    /**
     * 打开应用通知设置
     */
    @Subscribe
    public void onReceive(OpenNotificationSettingEvent openNotificationSettingEvent) {
        if (isFinishing()) {
            // Does nothing once the screen is finishing, so a late event does not open the app's
            // notification settings.
            return;
        }
        NotificationUtil.getInstance().getAppDetailSettingIntent(this);
    }

    private class LocalCacheClearView extends UniversalViewImpl<Boolean> {
        @Override
        public void showData(int code, Boolean data) {
            clearCache(code, data);

        }

        public void clearCache(int code, Boolean data) {
            // A true result clears the whole local cache. False leaves the cached ids in place for
            // the next sync.
            if (data) {
                LocalCacheUtil.getInstance().clearAll();
            }
        }

        @Override
        public void showError(String errorInfo) {
        }
    }

    @Override
    public void onResult(boolean authorized) {

    }

    @Override
    public void onCountDownCancel() {

    }

    private class DailyLoginView extends UniversalViewImpl<String> {
        @Override
        public void showData(int code, String data) {
            logDailyLogin(code, data);
        }

        /**
         * The daily-login result is only logged. Errors are ignored.
         */
        public void logDailyLogin(int code, String data) {
            MyLog.e(data + "每日登录积分");
        }

        @Override
        public void showError(String errorInfo) {
        }
    }

    /**
     * 签到相关回调
     */
    private class SignInView extends UniversalViewImpl<String> {

        @Override
        public void showData(int code, String data) {
            logSignIn(code, data);
        }

        /**
         * The sign-in result is only logged. Errors are ignored.
         */
        public void logSignIn(int code, String data) {
            MyLog.e(data + "签到");
        }

        @Override
        public void showError(String errorInfo) {
        }
    }
}

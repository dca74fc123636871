/*
 * Provides an abstract Top list page with a header holding an image banner and a 50dp search bar,
 * pull-to-refresh and load-more switches, and a local cache. Builder-style setters must be called
 * before the view is created, since onCreateViewFinished reads them to configure the recycler and
 * header and to register with EventBus (unregistered in onDestroyView). loadCache shows cached
 * items and banners first, onLoadOk replaces the cache on non-load-more results, and hideSearchBar
 * scrolls the search bar out of view afterwards. TopCommonCondition tracks paging state for
 * subclasses' loadData.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.event.CommentCreatedEvent;
import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.top.Top;
import car.more.worse.ui.cases.CarCaseDetailActivity;
import car.more.worse.ui.tool.InnerBrowserHDActivity;
import car.more.worse.widget.ImageBanner;

import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.top.TopDetailActivity;
import com.torlavel.more.breaker.ui.top.event.TopJustBeReadEvent;

import java.util.List;

import org.torbevo.app.tmpl.pagegroup.ISubPage;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TopListFragment extends AyoListTemplateFragment<Top> implements ISubPage{
    public static final int RANGE_FROM_CACHE_TO_REFRESH = 300;

    private boolean showBanner = true;
    private boolean showSearchLayout = true;
    private String cacheFlag = "";
    private String cacheBannerFlag = "";
    private boolean enablePullDown = true;
    private boolean enablePullUp = true;

    public TopListFragment enablePullDown(boolean b){
        enablePullDown = b;
        return this;
    }

    public TopListFragment enablePullUp(boolean b){
        enablePullUp = b;
        return this;
    }

    public TopListFragment enableBanner(boolean b){
        showBanner = b;
        return this;
    }
    public TopListFragment enableSearch(boolean b){
        showSearchLayout = b;
        return this;
    }
    /**
     * Derives both cache keys from one flag, e.g. "hot" gives "hot-c-top" for items and
     * "hot-c-top-banner" for banners; until this is called both keys stay empty and loadCache
     * reads nothing.
     */
    public TopListFragment cacheFlag(String s){
        this.cacheFlag = s+"-c-top";
        this.cacheBannerFlag = cacheFlag+"-banner";
        return this;
    }
    public String cacheKey(){
        return this.cacheFlag;
    }
    public String bannerCacheKey(){
        return this.cacheBannerFlag;
    }

    @Override
    protected void onCreateViewFinished(View self, XRecyclerView mXRecyclerView) {
        // These flags are read only here, so enablePullDown/enablePullUp after view creation have
        // no effect on the recycler.
        mXRecyclerView.setPullRefreshEnabled(this.enablePullDown);
        mXRecyclerView.setLoadingMoreEnabled(this.enablePullUp);
        // mHandler is only assigned here, so hideSearchBar must not run before the view has been
        // created.
        mHandler = new Handler();
        // The header is added before the superclass finishes setup, so banner exists by the time
        // loadCache or loadBanner touch it.
        addHeader(mXRecyclerView);

        if(Lang.isEmpty(cacheFlag)){

        }

        // Paired with the unregister in onDestroyView so the @Subscribe handlers only run while
        // the view exists.
        EventBus.getDefault().register(this);

        super.onCreateViewFinished(self, mXRecyclerView);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPageVisibleChange(boolean visible) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setIsTheFirstPage(boolean isTheFirstPage) {
        // Whether loading starts right after the view is created follows whether this is the first
        // page of its group.
        enableInitAfterViewCreated(isTheFirstPage);
    }

    @Override
    public void loadCache() {
        // The banner starts hidden and is shown only when cached banners are found below.
        banner.setVisibility(View.GONE); //默认隐藏
        try {
            if (!Lang.isEmpty(cacheKey())) {  //是否存在缓存数据
                List<Top> list = Configer.getList(cacheKey(), Top.class);
                if (Lang.isNotEmpty(list)) {  //是否存在缓存数据
                    // Passing isCache=true keeps cached data from being written back and from
                    // triggering the search bar scroll.
                    this.onLoadOk(list, true); //有缓存的时候加载缓存
                }

                if(showBanner) {
                    banners = Configer.getList(bannerCacheKey(), BannerHDBean.class); //有banners的时候显示
                    if (Lang.isNotEmpty(banners)) {
                        banner.setVisibility(View.VISIBLE);
                        banner.start(banners);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoadOk(List<Top> data) {
        // Only a fresh first page overwrites the cache; load-more pages are not stored, so the
        // cache holds the first page only.
        if(!isLoadMore) {
            Configer.putObject(cacheKey(), data); //缓存更新
        }
        super.onLoadOk(data);

        hideSearchBar();
    }

    public void onLoadOk(List<Top> data, boolean isCache){
        if(!isLoadMore && !isCache)
            Configer.putObject(cacheKey(), data);
        super.onLoadOk(data);
        if(!isCache)
            hideSearchBar();
    }

    /**
     * 延迟1000ms, 隐藏searchBar
     */
    private Handler mHandler;
    /**
     * After 1000ms, if the list is still at the top, scrolls down by 50dp, which is the height
     * given to the search bar in addHeader, so the bar is pushed just out of view; nothing is
     * scheduled during load-more or when the search bar is disabled.
     */
    protected synchronized void hideSearchBar(){
        if(showSearchLayout && !isLoadMore) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mXRecyclerView.getScrollY() == 0)
                        mXRecyclerView.scrollBy(0, Display.dip2px(50));
                }
            }, 1000);
        }
    }


    List<BannerHDBean> banners;
    /**
     * Non-empty banners are shown and cached under bannerCacheKey; an empty or null list hides the
     * banner and leaves the old cache untouched.
     */
    protected void loadBanner(List<BannerHDBean> banners){
        this.banners = banners;
        if(Lang.isNotEmpty(this.banners)) {
            banner.setVisibility(View.VISIBLE);
            banner.start(banners);
            Configer.putObject(bannerCacheKey(), this.banners);
        }else{
            banner.setVisibility(View.GONE);
        }
    }
    View header;
    ImageBanner banner;
    private void addHeader(XRecyclerView mXRecyclerView) {
        header = View.inflate(getActivity(), R.layout.top_layout_banner, null);
        mXRecyclerView.addHeaderView(header);

        ViewGroup.LayoutParams lp = header.findViewById(R.id.banner).getLayoutParams();
        if(lp != null){
            // Keeps the banner at a 1242:722 aspect ratio of screen width, e.g. a 1080px screen
            // gives 1080*722/1242 = 627.8, truncated to 627px.
            lp.height = (int)(1.0d * Display.screenWidth * 722 / 1242);
        }else{
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1.0d * Display.screenWidth * 722 / 1242));
        }

        header.findViewById(R.id.banner).setLayoutParams(lp);
        if (showBanner)
            header.findViewById(R.id.banner).setVisibility(View.VISIBLE);
        else
            header.findViewById(R.id.banner).setVisibility(View.GONE);

        banner = (ImageBanner) header.findViewById(R.id.banner);
        banner.setOnBannerCallback(new ImageBanner.OnBannerCallback() {
            @Override
            public void onShow(int i, ImageBanner.BannerModel results) {

            }

            @Override
            public void onClick(int i, ImageBanner.BannerModel obj) {
                // The banner is started only with BannerHDBean lists, which is what makes this
                // cast hold.
                BannerHDBean bean = (BannerHDBean) obj;
                if(bean.isCase())
                    CarCaseDetailActivity.start(getActivity(), bean.getId());
                else if(bean.isTop())
                    TopDetailActivity.start(getActivity(), bean.getId(), new Top());

                // This check runs independently of the case/top branch above, so a focusType "4"
                // banner opens the in-app browser for logged-in users and the login screen
                // otherwise.
                if (bean.focusType.equals("4")) {
                    if (UserInfo.currentUser().isLogin())// 检查用户是否登录。
                        InnerBrowserHDActivity.start(getActivity(), bean.redirectUrl,"",bean,"1");
                    else
                        LoginActivity.start(getActivity());
                }
            }
        });

        //搜索条
        View view_search = header.findViewById(R.id.view_search);
        AyoViewLib.setViewSize(view_search, Display.screenWidth, Display.dip2px(50));
        view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toaster.toastShort("搜索");
            }
        });

        if (showSearchLayout)
            header.findViewById(R.id.view_search).setVisibility(View.VISIBLE);
        else
            header.findViewById(R.id.view_search).setVisibility(View.GONE);

    }

    @Override
    public void notifyError(boolean isLoadFromCache, String error, String errormsg, int code) {
        Toaster.toastShort("网络状况不佳，请重试");
    }

    @Override
    public void notifyNotAnyMore() {
    }

    //此条新闻被阅读了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopJustBeReadEvent e){
        try {
            // Finds the row title by its tag, so only a view currently attached under the recycler
            // is recoloured; exceptions are swallowed.
            TextView tv_title = (TextView) mXRecyclerView.findViewWithTag("top-title-" + e.topOrTopicId);
            if(tv_title != null) {
                int colorRead = App.app.getResources().getColor(R.color.top_font_color_main_title_read);
                tv_title.setTextColor(colorRead);
            }
        }catch (Exception e2){

        }
    }

    //发表了评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCreatedEvent e){
        TextView tv = (TextView) mXRecyclerView.findViewWithTag("top-comt-num-" + e.aid);
        if(tv != null){
            tv.setVisibility(View.VISIBLE);
            // Increments the displayed count by one, e.g. "3" becomes "4", and makes the count
            // visible in case it was hidden.
            tv.setText(""+(Lang.toInt(tv.getText().toString())+1));
        }
    }


    /**
     * Paging state shared with subclasses' loadData: page counts from 1 and startId carries the id
     * of the last loaded item.
     */
    public class TopCommonCondition extends AyoCondition {
        public String startId = "0"; //开始的id
        public int page = 1; //页数

        public TopCommonCondition(int Default) {
            super(Default);
        }

        @Override
        public void onPullDown() {
            startId = "0";
            page = 1;
        }

        @Override
        public void onPullUp() {
            page++;
            // After a first page whose last item has id "87", a pull-up yields page 2 and startId
            // "87"; with an empty list startId falls back to "0".
            Top last = Lists.lastElement(TopListFragment.this.list);
            if (last == null) {
                startId = "0";
            } else {
                startId = last.id;
            }
        }

        @Override
        public void reset() {
            startId = "0";
            page = 1;
        }
    }

}

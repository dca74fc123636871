/*
 * Builds the points-mall home screen: a banner sized from the screen width, the user's point
 * balance, three category entries and four product grids, all filled by six network calls made
 * through the inner presenter. Each call reports back to an onLoad…OK or onLoad…Fail method, and
 * every one of those bumps a shared counter. The loading view is swapped for the scrolling content
 * only once all six have answered, in any mix of success and failure. The six calls run in
 * onCreateView when the page is marked first, on the first visible hint, and on each pull-down.
 * EventBus events update the unread-message dot and the shown balance.
 */
package car.more.worse.ui.jifen;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.jifen.JFProduct;
import car.more.worse.model.bean.jifen.JifenBanner;
import car.more.worse.model.bean.jifen.UserData;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerJifen;
import car.more.worse.ui.jifen.message.JFMesageCountUpdateEvent;
import car.more.worse.ui.jifen.message.PointAddedEvent;
import car.more.worse.widget.ImageBanner;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.app.tmpl.pagegroup.ISubPage;
import org.torbevo.core.activity.AyoFragment;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshBase;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshScrollView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城首页
 */
public class JFMainFragment extends AyoFragment implements ISubPage, View.OnClickListener {

    ImageView iv_msg_yes;//消息提示
    TextView tv_jifen;//积分数量
    TextView tv_jifen_history;//历史记录
    ImageBanner banner;//顶部轮播banner
    View ll_lucky;//抽奖
    View ll_life;//生活用品
    View ll_car;//汽车用品

    View ll_loading;//数据读取中UI
    PullToRefreshScrollView sv_content;//数据加载完成显示的UI，scrollview

    ProductGridItem gv_canbuy;//可兑换
    ProductGridItem gv_rec;//推荐
    ProductGridItem gv_new;//最新
    ProductGridItem gv_all;//全部

    /**
     * Created and bound in onCreateView; the visibility hint, the pull listener and the first-page
     * load all call through it.
     */
    private JifenMainPresenter presenter;

    private List<JifenBanner> banners = null;


    /**
     * Counts answers in the current round of loads; compared with requestTotal and reset to 0 when
     * the two match.
     */
    private int requestFinished = 0;
    /**
     * Must equal the number of loads fired per round: user data, banner and product types 1 to 4.
     */
    private int requestTotal = 6;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_main;
    }


    @Override
    public void onCreateView(final View root) {
        iv_msg_yes = (ImageView) id(R.id.iv_msg_yes);
        tv_jifen = (TextView) id(R.id.tv_jifen);
        tv_jifen_history = (TextView) id(R.id.tv_jifen_history);
        banner = (ImageBanner) id(R.id.banner);
        ll_lucky = (View) id(R.id.ll_lucky);
        ll_life = (View) id(R.id.ll_life);
        ll_car = (View) id(R.id.ll_car);

        ll_loading = (View) id(R.id.ll_loading);
        sv_content = (PullToRefreshScrollView) id(R.id.sv_content);

        gv_canbuy = (ProductGridItem) id(R.id.gv_canbuy);
        gv_rec = (ProductGridItem) id(R.id.gv_rec);
        gv_new = (ProductGridItem) id(R.id.gv_new);
        gv_all = (ProductGridItem) id(R.id.gv_all);

        //banner宽高比为640:320
        int w = Display.screenWidth;
        int imageW = w;
        // Keeps the 640:320 ratio, so the height is half the width; a 1080-pixel-wide screen gives
        // a 1080 x 540 banner.
        int imageH = (int) (imageW * 320 / 640.0);
        AyoViewLib.setViewSize(banner, imageW, imageH);
        banner.setOnBannerCallback(bannerlisntener);
        ll_lucky.setOnClickListener(this);
        ll_life.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        tv_jifen_history.setOnClickListener(this);
        // Content stays hidden behind the loading view until addAndCheckRequestFinished has
        // counted every answer.
        sv_content.setVisibility(View.INVISIBLE);
        ll_loading.setVisibility(View.VISIBLE);

        gv_canbuy.setTitle("可兑换商品");
        gv_rec.setTitle("推荐商品");
        gv_new.setTitle("最新商品");
        gv_all.setTitle("所有商品");
        gv_all.goneMore();

        // Grid headers open JFListActivity with "4", "5" and "6", while the category buttons in
        // onClick use "1" to "3"; the all-products grid gets no handler.
        gv_canbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFListActivity.start(JFMainFragment.this.getActivity(), "4");
            }
        });

        gv_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFListActivity.start(JFMainFragment.this.getActivity(), "5");
            }
        });

        gv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFListActivity.start(JFMainFragment.this.getActivity(), "6");
            }
        });


        // Only pull-down is enabled, which is why the pull-up callback below can stay empty.
        sv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Re-runs the same six loads, so the counter can reach requestTotal again and
                // onRefreshComplete ends the pull animation.
                presenter.getUserData();
                presenter.getBanner();
                presenter.getProduct(1);
                presenter.getProduct(2);
                presenter.getProduct(3);
                presenter.getProduct(4);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        presenter = new JifenMainPresenter();
        // Bound before any load is started, so that callbacks have a fragment to report to.
        presenter.bind(this);
        if(isFirstPage) {
            presenter.getUserData();
            presenter.getBanner();
            presenter.getProduct(1);
            presenter.getProduct(2);
            presenter.getProduct(3);
            presenter.getProduct(4);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPageVisibleChange(boolean visible) {
    }

    /**
     * Set by the page container through setIsTheFirstPage; when true, onCreateView starts loading
     * at once.
     */
    private boolean isFirstPage = false;

    @Override
    public void setIsTheFirstPage(boolean is) {
        isFirstPage = is;
    }


    /**
     * Cleared after the first visible hint, so later visibility changes do not reload.
     */
    boolean isFirstCome = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstCome) {
            //真正的onResume
            presenter.getUserData();
            presenter.getBanner();
            presenter.getProduct(1);
            presenter.getProduct(2);
            presenter.getProduct(3);
            presenter.getProduct(4);

            isFirstCome = false;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_lucky) {
            JFListActivity.start(getActivity(), "1");
        } else if (id == R.id.ll_life) {
            JFListActivity.start(getActivity(), "2");
        } else if (id == R.id.ll_car) {
            JFListActivity.start(getActivity(), "3");
        } else if (id == R.id.tv_jifen_history) {
            // History opens only for a logged-in user; otherwise the tap does nothing.
            if(UserInfo.currentUser().isLogin()) {
                JFHistoryActivity.start(getActivity(), "dd");
            }
        } else if (id == R.id.right_btn) {

        } else if (id == R.id.left_btn) {
            getActivity().finish();
        }
    }


    /**
     * Called once per answered load. On the sixth answer it resets the count for the next round,
     * shows the content, ends the pull-to-refresh and schedules a scroll back to the top.
     */
    private void addAndCheckRequestFinished() {
        requestFinished++;
        if(requestFinished == requestTotal) {
            requestFinished = 0;
            ll_loading.setVisibility(View.GONE);
            sv_content.setVisibility(View.VISIBLE);
            sv_content.onRefreshComplete();
            // The scroll is posted with a 300 ms delay rather than run at once, so it runs after
            // the content that was just made visible has been laid out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv_content.scrollTo(0, 0);
                }
            }, 300);
        }
    }

    public void onLoadUserDataOk(UserData userData) {
        addAndCheckRequestFinished();
        tv_jifen.setText("" + userData.count);
    }

    public void onLoadBannerOK(List<JifenBanner> banners) {
        addAndCheckRequestFinished();
        banner.start(banners);
    }

    /**
     * Counted like a success so that the loading view still clears; unlike the banner failure, no
     * error is shown here.
     */
    public void onLoadUserDataFail(HttpProblem problem, FailInfo resp) {
        addAndCheckRequestFinished();
    }


    public void onLoadBannerFail(HttpProblem problem, FailInfo resp) {
        addAndCheckRequestFinished();
        HttpErrorHandler.notifyHttpError(problem, resp);
    }


    /**
     * @param type 1可兑换，2推荐，3最新，4所有
     */
    public void onLoadProductOK(int type, List<JFProduct> list) {
        // Index 0 is a null placeholder so that types 1 to 4 index the grids directly; for
        // example, type 3 picks gv_new.
        View[] vs = {null, gv_canbuy, gv_rec, gv_new, gv_all};
        // An empty result hides its grid section instead of leaving an empty block.
        if (Lang.isEmpty(list)) {
            vs[type].setVisibility(View.GONE);
        } else {
            vs[type].setVisibility(View.VISIBLE);
        }
        ((ProductGridItem) vs[type]).notifyDataSetChanged(list);
        addAndCheckRequestFinished();
    }

    public void onLoadProductFail(int type, HttpProblem problem, FailInfo resp) {
        addAndCheckRequestFinished();
        View[] vs = {null, gv_canbuy, gv_rec, gv_new, gv_all};
        // A failed product load hides its section; the counter is still advanced above so that the
        // round can finish.
        vs[type].setVisibility(View.GONE);
    }

    ImageBanner.OnBannerCallback bannerlisntener = new ImageBanner.OnBannerCallback() {
        @Override
        public void onShow(int postion, ImageBanner.BannerModel bean) {
        }

        @Override
        public void onClick(int postion, ImageBanner.BannerModel bean) {
            // Banners handed to start() come from getBanner as JifenBanner items, so the cast
            // recovers the id that opens the detail page.
            JifenBanner b = (JifenBanner) bean;
            JFDetailActivity.start(getActivity(), b.id);
        }
    };


    /**
     * Runs the network loads and routes each outcome to the fragment through the view field it
     * reaches after bind.
     */
    class JifenMainPresenter extends BasePresenter<JFMainFragment> {

        public void getUserData() {
            WorkerJifen.getUserData("用户积分信息", new BaseHttpCallback<UserData>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, UserData userData) {
                    if (isSuccess) {
                        view.onLoadUserDataOk(userData);
                    } else {
                        view.onLoadUserDataFail(problem, resp);
                    }
                }
            });
        }


        public void getBanner() {
            WorkerJifen.getBanner("轮播", new BaseHttpCallback<List<JifenBanner>>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<JifenBanner> list) {
                    if (isSuccess) {
                        view.onLoadBannerOK(list);
                    } else {
                        view.onLoadBannerFail(problem, resp);
                    }
                }
            });
        }


        /**
         * @param which 1可兑换，2推荐，3最新，4所有
         */
        public void getProduct(final int which) {
            BaseHttpCallback<List<JFProduct>> c = new BaseHttpCallback<List<JFProduct>>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<JFProduct> list) {
                    if (isSuccess) {
                        // Before the grid sees the products, their recommend and new flags are
                        // overwritten according to the list they came from (type 2 or 3). The
                        // adapter's corner badge reads these flags.
                        if (list != null) {
                            for (JFProduct p : list) {
                                if (which == 2) {
                                    p.is_recommend = "1";
                                    p.is_new = "0";
                                } else if (which == 3) {
                                    p.is_recommend = "01";
                                    p.is_new = "1";
                                }
                            }
                        }

                        // The list is passed on even when it is null; onLoadProductOK decides
                        // visibility with Lang.isEmpty.
                        view.onLoadProductOK(which, list);
                    } else {
                        view.onLoadProductFail(which, problem, resp);
                    }
                }
            };
            // Only types 1 to 4 start a request; any other value sends nothing, so the counter
            // never hears back for it.
            if (which == 1) {
                WorkerJifen.getProductCanBeBuy("可兑换商品", c);
            }
            if (which == 2) {
                WorkerJifen.getProductByRecommended("推荐", c);
            }
            if (which == 3) {
                WorkerJifen.getProductByNewest("最新", c);
            }
            if (which == 4) {
                WorkerJifen.getProductByAll("所有", c);
            }
        }
    }


    /**
     * 消息数量更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JFMesageCountUpdateEvent event) {
        String s = "onEventMainThread收到了消息：" + event.msgCount;
        // A count of zero hides the unread dot; INVISIBLE keeps its space in the layout.
        if (event.msgCount == 0) {
            iv_msg_yes.setVisibility(View.INVISIBLE);
        } else {
            iv_msg_yes.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 积分增加
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PointAddedEvent event) {
        // Adds event.dx to the number currently shown, without a reload; for example, 120 shown
        // plus a dx of 30 displays 150.
        tv_jifen.setText("" + (Lang.toInt(tv_jifen.getText().toString()) + event.dx));

    }

    public void refresh() {

    }

    public void scrollToTop() {

    }
}

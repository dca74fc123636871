/*
 * Brand page that reads the brand name and pid from the intent. It loads brand data through a
 * presenter on start and on each pull-to-refresh. BrandDataView renders the title, the
 * quick-question labels and an ad banner, and stores the brand image and quick-question tag for
 * later taps. Each tap target opens another screen with the brand's fields. A pid of "0" gives a
 * reduced page whose dealer button searches for charging stations instead.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.LunboLoader;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ServerApi;
import com.torlavel.more.breaker.bean.PingpaiInfoBean;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.ScreenUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专柜
 */
public class VWbrandActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_speed_ask)
    TextView tv_speed_ask;
    @Bind(R.id.tv_english_ask)
    TextView tv_english_ask;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.imv_banner)
    ImageView imvBanner;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.iv_news)
    ImageView ivNews;
    @Bind(R.id.iv_jxs)
    ImageView ivJxs;
    @Bind(R.id.iv_see_car)
    ImageView ivSeeCar;
    @Bind(R.id.iv_user_center)
    ImageView ivUserCenter;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    /**
     * Created on the first loadData and reused by every refresh, always with the same
     * BrandDataView.
     */
    private UniversalPresenter presenter;
    /**
     * Ads behind the banner. Banner taps index into this list, and it is replaced only when a
     * response brings a non-empty ad list.
     */
    private List<PingpaiInfoBean.DataBean.AdlistBean> adList = new ArrayList<>();
    private String brandName;
    private String brandId;
    /**
     * brandImage and quickTag stay null until the first response renders. A tap before then passes
     * null extras.
     */
    private String brandImage;
    private String quickTag;

    @Override
    public void initView() {
        setContentView(R.layout.activity_vwbrand);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        brandName = intent.getStringExtra("name");
        brandId = intent.getStringExtra("pid");
        // A missing pid extra makes this equals call throw. For "0", two buttons are hidden and
        // the dealer icon is swapped for the charging-search image.
        if (brandId.equals("0")) {
            ivSeeCar.setVisibility(View.GONE);
            ivUserCenter.setVisibility(View.GONE);
            ivJxs.setImageResource(R.drawable.cdz_search);
        }
    }

    @Override
    public void initEvent() {
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //计算高度
        try {
            // One height is applied to both the banner and the placeholder image so they match. If
            // anything here throws a RuntimeException, it is printed and the layout heights are
            // left as they were.
            int bannerHeight = ScreenUtil.getInstance().getBannerHeight(this);
            ViewGroup.LayoutParams barnerP = banner.getLayoutParams();
            barnerP.height = bannerHeight;
            banner.setLayoutParams(barnerP);

            ViewGroup.LayoutParams imageBannerP = imvBanner.getLayoutParams();
            imageBannerP.height = bannerHeight;
            imvBanner.setLayoutParams(imageBannerP);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        //ptr事件
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadData();
            }

            @Override
            public void onPtrLoadMore() {

            }
        });
        //加载数据
        loadData();
    }

    private void loadData() {
        if (presenter == null) {
            presenter = new UniversalPresenter(new BrandDataView(), ServerApi.PingpaiInfoModel.class);
        }
        // Requests type 1 for this brand. The answer arrives in BrandDataView.showData or
        // showError.
        presenter.receiveData(1, brandId);
    }

    @OnClick({R.id.layout_title_left, R.id.rl_speed_ask, R.id.iv_news, R.id.iv_jxs, R.id.iv_see_car, R.id.iv_user_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.rl_speed_ask:
                //统计快速提问点击
                UmengEventTracker.getInstance().trackQuestionSubmit(this, "question", "", "", "品牌专区", "");
                // Opens the quick-question form with ppType 2 and the brand's name, id, image and
                // tag.
                Intent intent = new Intent(this, PreOrderCreateActivity.class);
                intent.putExtra("ppType", 2);
                intent.putExtra("name", brandName);
                intent.putExtra("pid", brandId);
                intent.putExtra("img_url", brandImage);
                intent.putExtra("tag", quickTag);
                startActivity(intent);
                break;
            case R.id.iv_news:
                UmengEventTracker.getInstance().trackBrandNewsClick(this, brandName);
                Intent intent1 = new Intent(this, PPNewsActivity.class);
                intent1.putExtra("pid", brandId);
                startActivity(intent1);
                break;
            case R.id.iv_jxs:
                UmengEventTracker.getInstance().trackDealerSearchClick(this, brandName);
                Intent intent2 = new Intent(this, PoiSearchV2Activity.class);
                // The keyword becomes the search keyword of PoiSearchV2Activity. For pid "0" it is
                // 充电桩; otherwise a brand named 大众 gives "大众4s店".
                if (brandId.equals("0")) {
                    intent2.putExtra("keyWord", "充电桩");
                } else {
                    intent2.putExtra("keyWord", brandName + "4s店");
                }

                startActivity(intent2);
                break;
            case R.id.iv_see_car:
                UmengEventTracker.getInstance().trackSeeCarClick(this, brandName);
                Intent intent3 = new Intent(this, BookingCarActivity.class);
                intent3.putExtra("pid", brandId);
                intent3.putExtra("name", brandName);
                intent3.putExtra("img_url", brandImage);
                startActivity(intent3);
                break;
            case R.id.iv_user_center:
                UmengEventTracker.getInstance().trackCarUserCenterClick(this, brandName);
                // Users who are not logged in go to the login screen instead, and must tap again
                // afterwards to reach the user centre.
                if (!UserUtil.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent4 = new Intent(this, CarUserCenterActivity.class);
                    intent4.putExtra("pid", brandId);
                    intent4.putExtra("name", brandName);
                    intent4.putExtra("img_url", brandImage);
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * banner点击事件
     */
    class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int i) {
            // An index past the end of adList, or an ad with an empty link, returns before
            // anything is tracked or opened.
            if (i >= adList.size()) return;
            PingpaiInfoBean.DataBean.AdlistBean adlistBean = adList.get(i);
            String adLink = adlistBean.getLink();
            if (StringUtils.isEmpty(adLink)) {
                return;
            }

            //统计banner点击
            UmengEventTracker.getInstance().trackUrlIndexType(VWbrandActivity.this, adLink, i + "", brandName);
            //跳转
            Intent intent = new Intent(VWbrandActivity.this, H5Activity.class);
            intent.putExtra("url", adLink);
            intent.putExtra("h5_type", "h5_banner");
            startActivity(intent);
        }
    }

    private class BrandDataView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            // The presenter must deliver a PingpaiInfoBean.DataBean; any other type fails this
            // cast.
            renderBrand(type, (PingpaiInfoBean.DataBean) data);
        }

        public void renderBrand(int type, PingpaiInfoBean.DataBean data) {
            // A late response is skipped if the activity is finishing or its views have been
            // unbound, which sets ptrview to null.
            if (isFinishing()) return;
            if (ptrview == null) return;
            //刷新
            ptrview.refreshComplete();
            //放置对象
            if (ListUtil.isNotEmpty(data.getAdlist())) {
                adList.clear();
                adList.addAll(data.getAdlist());
            }
            //文字
            tv_speed_ask.setText("快速提问-" + data.getName());
            // getQuick_question must not be null here, and its tag is also stored below for the
            // quick-question tap.
            tv_english_ask.setText(data.getQuick_question().getEnglish_name());
            //标题
            layoutTitle.setText(data.getBname());
            brandImage = data.getBrand_img();
            quickTag = data.getQuick_question().getTag();

            List<String> imageUrls = new ArrayList<>();
            for (PingpaiInfoBean.DataBean.AdlistBean adItem : adList) {
                // Each ad image URL is turned into a thumbnail URL sized to the screen width.
                imageUrls.add(PicUrlUtil.parseThumbUrl(adItem.getImg(), UIUtils.getScreenWidth(VWbrandActivity.this)));
            }

            // The banner is shown and restarted only when there is at least one image; otherwise
            // it is hidden.
            if (ListUtil.isNotEmpty(imageUrls)) {
                banner.setVisibility(View.VISIBLE);
                //banner和指示器
                banner.setImages(imageUrls)
                        .setImageLoader(new LunboLoader())
                        .setOnBannerListener(new VWbrandActivity.BannerClickListener())
                        .start();
            } else {
                banner.setVisibility(View.GONE);
            }

        }

        @Override
        public void showError(String error) {
            // Ends the refresh spinner on failure too, so pull-to-refresh does not stay stuck
            // loading.
            super.showError(error);
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }
    }
}

/*
 * The user-center screen: it shows the logged-in or logged-out panel, an ad banner, profile
 * details, a level badge and a message dot. initEvent sets up the layout, loads cached ads and
 * cached user details, then starts a user-info request and a red-point request through
 * UniversalPresenter. The results come back in the inner UserInfoView and RedPointView. The banner
 * plays automatically only while the fragment is both resumed and visible to the user. Clicks go
 * through onViewClicked, and most of them send logged-out users to LoginActivity, while EventBus
 * user events reload the data.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.LunboLocalLoader;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_utils.StartOtherAppUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.AdResultBean;
import com.torlavel.more.breaker.bean.RedPointBean;
import com.torlavel.more.breaker.event.UserInfoRefreshEvent;
import com.torlavel.more.breaker.event.UserInfoUpdateEvent;
import com.torlavel.more.breaker.ui.BeatCarActivity;
import com.torlavel.more.breaker.ui.MyCommentActivity;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.AddressActivity;
import com.torlavel.more.breaker.ui.account.IdeaActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.account.LookHistoryActivity;
import com.torlavel.more.breaker.ui.account.MessageCenterV2Activity;
import com.torlavel.more.breaker.ui.account.MyAskActivity;
import com.torlavel.more.breaker.ui.account.MyCarActivity;
import com.torlavel.more.breaker.ui.account.MyCollectionActivity;
import com.torlavel.more.breaker.ui.account.SettingActivity;
import com.torlavel.more.breaker.ui.account.UserInfoActivity;
import com.torlavel.more.breaker.ui.account.wallet.MyWalleyFirstActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.AppInitUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.MenuItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMineFragment extends BaseMainFragment {
	@Bind(R.id.iv_mine_header)
	ImageView ivMineHeader;
	@Bind(R.id.menu_feedback)
	MenuItem menuFeedback;
	@Bind(R.id.menu_share)
	MenuItem menuShare;
	@Bind(R.id.menu_is_skill)
	MenuItem menuIsSkill;
	@Bind(R.id.ll_no_login)
	RelativeLayout llNoLogin;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_mine_points)
	TextView tvMinePoints;
	@Bind(R.id.ll_is_login)
	RelativeLayout llIsLogin;
	@Bind(R.id.body)
	ScrollView body;
	@Bind(R.id.rl_debug)
	RelativeLayout rl_debug;
	@Bind(R.id.banner)
	Banner banner;
	@Bind(R.id.rl_my_ask)
	RelativeLayout rlMyAsk;
	@Bind(R.id.rl_my_collection)
	RelativeLayout rlMyCollection;
	@Bind(R.id.rl_my_evaluate)
	RelativeLayout rlMyEvaluate;
	@Bind(R.id.rl_look_history)
	RelativeLayout rlLookHistory;
	@Bind(R.id.tv_shake) TextView  tv_shake;
	@Bind(R.id.iv_banzi_lv)
	ImageView ivBanziLv;
	@Bind(R.id.tv_banzi_lv)
	TextView tvBanziLv;
	@Bind(R.id.iv_red_msg)
	ImageView iv_red_msg;
	@Bind(R.id.iv_setting) ImageView iv_setting;

	/**
	 * Holds the most recent profile from UserInfoView. openMyCar and the shake click read it, and
	 * it stays null until the first successful load.
	 */
	private UserInfoBean.DataBean userInfo;
	/**
	 * Created on first use and then reused, because its view holds no state for each request.
	 */
	private UniversalPresenter redPointPresenter;
	/**
	 * Replaced on every load, because each UserInfoView carries its own openCar flag.
	 */
	private UniversalPresenter userInfoPresenter;
	private UniversalPresenter sparePresenter;
	private AdResultBean centerAd;


	@Override
	public void initEvent() {
		// Registering only when not yet registered lets initEvent run more than once without a
		// double registration. onDestroy removes the registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Copies the current params so the icon keeps its size. It then adds a top margin equal to
		// getStatusBarHeight, a right margin of 34 px and alignment to the right edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iv_setting.getLayoutParams());
		layoutParams.setMargins(0, getStatusBarHeight(), 34, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iv_setting.setLayoutParams(layoutParams);
		// Clearing first keeps a repeated initEvent from adding the same ads twice.
		bannerAds.clear();
		bannerAds.addAll(AppInitUtil.getInstance().loadAdList(AppInitUtil.TYPE.USERCENTER_ADS));
		if (bannerAds != null && bannerAds.size() > 0) {
			banner.setVisibility(View.VISIBLE);
			banner.setIndicatorGravity(6);
			banner.setBannerStyle(1);
			// The URLs keep the same order as bannerAds, so the position that BannerClickListener
			// receives indexes the matching ad.
			ArrayList<String> imagUrls = new ArrayList<>();
			for (AdResultBean adResultBean : bannerAds) {
				imagUrls.add(adResultBean.getPath());
			}
			banner.setImages(imagUrls).setImageLoader(new LunboLocalLoader()).setOnBannerListener(new
					BannerClickListener()).start();
		} else {
			banner.setVisibility(View.GONE);
		}

		centerAd = AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.USERCENTER_AD);

		shareApi = UMShareAPI.get(getActivity());

		// The panels and header are first filled from the locally stored user data, so something
		// shows before the network reply arrives.
		if (isLoggedIn()) {
			llIsLogin.setVisibility(View.VISIBLE);
			llNoLogin.setVisibility(View.GONE);
			ImageLoaderBean userHeaderLoader = new ImageLoaderBean.Builder().isFit(false).placeHolderResId(R.drawable
					.default_user_breaker).errorResId(R.drawable.default_user_breaker).build();
			ImageLoaderPresenter.getInstance(getActivity()).load(UserUtil.getPic(), ivMineHeader, userHeaderLoader);
			tvName.setText(UserUtil.getName());
		} else {
			llIsLogin.setVisibility(View.GONE);
			llNoLogin.setVisibility(View.VISIBLE);
		}
		RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
			@Override
			public void loadOver() {
				MainMineFragment.this.show(6);
			}
		});
		refresh();
		// false means a successful reply only refreshes the header and does not open the car page.
		loadUserData(false);

		initMenus();

		if (tvName != null) {
			if ("http://api.service.example/".equals("http://pservice.service.example/")) {
				tvName.setTextColor(Color.parseColor("#ff0000"));
			}
		}
	}


	private void initMenus() {
		// Sets the label text and icon of each custom menu row, then turns on divider padding for
		// all three.
		menuFeedback.setMenuInfo("意见反馈", R.drawable.mine_feedback);
		menuShare.setMenuInfo("分享给好友", R.drawable.mine_share);
		menuIsSkill.setMenuInfo("我是技师", R.drawable.mine_is_skill);

		menuFeedback.setDeviderPadding(true);
		menuShare.setDeviderPadding(true);
		menuIsSkill.setDeviderPadding(true);
	}


	/**
	 * The visibility flag is saved before updateBannerPlayback runs, because playback depends on
	 * both this flag and resumed.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		updateBannerPlayback();
		if (isVisibleToUser) {
			refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches the profile again every time the fragment resumes, so changes made on other
		// screens show up when the user returns.
		loadUserData(false);
		resumed = true;
		updateBannerPlayback();
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		updateBannerPlayback();
	}

	// 更新Banner播放状态
	private void updateBannerPlayback() {
		// Both flags must be true for the banner to play. For example, resumed but on another tab
		// (userVisible false) stops it, and visible but paused also stops it.
		if (resumed && userVisible) {
			startBanner();
		} else {
			stopBanner();
		}
	}

	private void startBanner() {
		if (banner != null) {
			banner.startAutoPlay();
		}
	}

	private void stopBanner() {
		if (banner != null) {
			banner.stopAutoPlay();
		}
	}


	/**
	 * When logged in, it shows the profile panel and sends both requests. openCar is passed to
	 * UserInfoView so the car page opens only after fresh data arrives. When logged out, it only
	 * swaps the panels.
	 */
	private void loadUserData(boolean openCar) {
		if (UserUtil.isLogin()) {
			llIsLogin.setVisibility(View.VISIBLE);
			llNoLogin.setVisibility(View.GONE);
			userInfoPresenter = new UniversalPresenter(new UserInfoView(openCar), ApiService.UserInfo.class);
			userInfoPresenter.receiveData(1);

			if (redPointPresenter == null) {
				redPointPresenter = new UniversalPresenter(new RedPointView(), ApiService.RedPoint.class);
			}
			// The "center" argument is matched by the type check in RedPointView.updateRedPoint.
			redPointPresenter.receiveData(1, "center");
		} else {
			llIsLogin.setVisibility(View.GONE);
			llNoLogin.setVisibility(View.VISIBLE);
		}
	}

	private class UserInfoView extends UniversalViewImpl {
		boolean openCar;

		@Override
		public void showData(int what, Object params) {
			updateUserInfo(what, (UserInfoBean.DataBean) params);
		}

		public UserInfoView(boolean openCar) {
			super();
			this.openCar = openCar;
		}

		/**
		 * super.showData runs first. After that, the views are touched only while the activity
		 * exists and is not finishing, so a late reply after leaving is dropped. The profile is
		 * saved through UserUtil and cached in userInfo. For example, a level of 3 shows "LV3", an
		 * empty points value shows 0, and a points value of 15 shows 15.
		 */
		public void updateUserInfo(int what, UserInfoBean.DataBean result) {
			super.showData(what, result);
			if (getActivity() != null && !getActivity().isFinishing()) {
				UserUtil.saveUserInfo(result);
				userInfo = result;
				tvName.setText(result.getName());
				tvBanziLv.setText("LV" + result.getBanzi_level());
				tvMinePoints.setText("车友值：" + (StringUtils.isEmpty(result.getPoints()) ? "0" : result.getPoints()));
				ImageLoaderBean userHeaderLoader = new ImageLoaderBean.Builder().isFit(false).placeHolderResId(R.drawable
						.default_user_breaker).errorResId(R.drawable.default_user_breaker).build();
				ImageLoaderPresenter.getInstance(getActivity()).load(result.getIcon(), ivMineHeader, userHeaderLoader);
				//等级图片
				if (StringUtils.isEmpty(result.getBanzi_img())) {
					ivBanziLv.setVisibility(View.GONE);
				} else {
					ivBanziLv.setVisibility(View.VISIBLE);
					ImageLoaderBean loader = new ImageLoaderBean.Builder().isFit(false).resizeH(UIUtils.getDimens(R
							.dimen.banzi_img_h)).build();
					ImageLoaderPresenter.getInstance(getActivity()).load(result.getBanzi_img(), ivBanziLv,
							loader);
				}
				//摇一摇
				if (result.hasShake()) {
					tv_shake.setVisibility(View.VISIBLE);
				} else {
					tv_shake.setVisibility(View.GONE);
				}


				// The car page opens only on a load started by the my-car click, so it receives
				// the list that was just fetched.
				if (openCar) {
					openMyCar();
				}
			}
		}

		@Override
		public void showError(String errorMsg) {
			super.showError(errorMsg);
			if (getActivity() != null && !getActivity().isFinishing()) {

			}
		}
	}

	/**
	 * 我的车辆详情
	 */
	private void openMyCar() {
		// Builds a new list by copying each car field by field, then passes it as the "list"
		// extra. If userInfo is null or has no cars, MyCarActivity gets an empty list.
		Intent myCarIntent = new Intent(getActivity(), MyCarActivity.class);
		ArrayList<UserInfoBean.DataBean.MyCarBean> myCars = new ArrayList<>();
		if (userInfo != null) {
			List<UserInfoBean.DataBean.MyCarBean> myCar = userInfo.getMy_car();
			if (myCar != null && myCar.size() > 0) {
				for (UserInfoBean.DataBean.MyCarBean carBean : myCar) {
					UserInfoBean.DataBean.MyCarBean myCarBean = new UserInfoBean.DataBean.MyCarBean();
					myCarBean.setCar_url(carBean.getCar_url());
					myCarBean.setIs_default(carBean.getIs_default());
					myCarBean.setCar_age(carBean.getCar_age());
					myCarBean.setCar_long(carBean.getCar_long());
					myCarBean.setCar_name(carBean.getCar_name());
					myCarBean.setPserid(carBean.getPserid());
					myCarBean.setId(carBean.getId());
					myCarBean.setAuth_status(carBean.getAuth_status());
					myCarBean.setCar_img(carBean.getCar_img());
					myCars.add(myCarBean);
				}
			}
		}
		myCarIntent.putExtra("list", myCars);
		startActivity(myCarIntent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, the bound fields are null. RedPointView returns early when iv_red_msg is
		// null, which covers a reply that arrives after this point.
		ButterKnife.unbind(this);
	}

	/**
	 * The header's listener calls this overload before the View overload.
	 */
	@OnClick(R.id.iv_mine_header)
	public void onViewClicked() {
		startActivity(new Intent(getActivity(), UserInfoActivity.class));
	}

	@OnClick({R.id.tv_banzi_lv, R.id.iv_setting, R.id.menu_share, R.id.menu_feedback, R.id.menu_is_skill, R.id.tv_login,
			R.id.ll_no_login, R.id.iv_mine_header, R.id.rl_msg, R.id.rl_my_car, R.id.rl_my_address, R.id.rl_mywallet,
			R.id.rl_my_ask, R.id.rl_look_history, R.id.rl_my_collection, R.id.rl_my_evaluate, R.id.tv_shake,R.id.iv_banzi_lv})
	public void onViewClicked(View view) {
		// Many cases first check UserUtil.isLogin and send logged-out users to LoginActivity. The
		// header id is bound here but has no case, so nothing happens for it in this method.
		switch (view.getId()) {
			case R.id.iv_banzi_lv:
			case R.id.tv_banzi_lv:
				openLevelPage();
				break;
			case R.id.rl_look_history:
				//流量埋点-浏览历史
				UmengEventTracker.getInstance().trackLookHistory(getActivity());
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					Intent it = new Intent(getActivity(), LookHistoryActivity.class);
					startActivity(it);
				}
				break;
			case R.id.menu_share:
				Intent shareIntent = new Intent(getActivity(), ShareDialogActivity.class);
				shareIntent.putExtra("share_url", Constant.url_h5_download);
				shareIntent.putExtra("title", UIUtils.getString(R.string.share_default_title));
				shareIntent.putExtra("content", UIUtils.getString(R.string.share_default_content));
				shareIntent.putExtra("shareType4Experience", "34");
				startActivityBottomAnim(shareIntent);
				break;
			case R.id.menu_feedback:
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					//流量埋点-意见反馈
					UmengEventTracker.getInstance().trackFeedback(getActivity());
					startActivity(new Intent(getActivity(), IdeaActivity.class));
				}
				break;
			case R.id.menu_is_skill:
				try {
					// First tries to launch the installed app with the package named here. If
					// startOtherApp4 reports it is not installed, it opens the market details
					// page. If no activity can handle that, it shows a toast, and any other
					// runtime error is only printed.
					boolean hasInstall = StartOtherAppUtil.startOtherApp4(getActivity(), "com.torlavel.more.fixer");
					if (!hasInstall) {
						try {
							Uri uri = Uri.parse("market://details?id=com.torlavel.more.fixer");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							UIUtils.showToastSafe("您的手机没有安装Android应用市场");
						}
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				break;
			case R.id.rl_msg:
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					UmengEventTracker.getInstance().trackMessageCenter(getActivity(), "个人");
					startActivity(new Intent(getActivity(), MessageCenterV2Activity.class));
				}
				break;
			case R.id.rl_my_car:
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					//流量埋点-我的车辆
					UmengEventTracker.getInstance().trackMyCar(getActivity());
					// Instead of opening the car page directly, it fetches the profile again with
					// openCar set. MyCarActivity then starts from UserInfoView once the reply
					// succeeds.
					loadUserData(true);
				}
				break;
			case R.id.rl_my_ask:
				//流量埋点-我的提问
				UmengEventTracker.getInstance().trackMyAsk(getActivity());
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), MyAskActivity.class));
				}
				break;
			case R.id.rl_my_collection:
				//流量埋点-我的收藏
				UmengEventTracker.getInstance().trackMyCollection(getActivity());
				// This entry has no login check, so it opens for logged-out users as well.
				startActivity(new Intent(getActivity(), MyCollectionActivity.class));
				break;
			case R.id.rl_my_evaluate:
				//流量埋点-我的点评
				UmengEventTracker.getInstance().trackMyEvaluate(getActivity());
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), MyCommentActivity.class));
				}
				break;
			case R.id.rl_my_address:
				if (isLoggedIn()) {
					UmengEventTracker.getInstance().trackMyAddress(getActivity());
					startActivity(new Intent(getActivity(), AddressActivity.class));
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case R.id.iv_setting:
				UmengEventTracker.getInstance().trackSetting(getActivity());
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			case R.id.rl_mywallet:
				UmengEventTracker.getInstance().trackMyWallet(getActivity());
				if (!UserUtil.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), MyWalleyFirstActivity.class));
				}
				break;
			case R.id.tv_shake:
				// Needs a loaded profile, because the activity id comes from userInfo. Before the
				// first successful load, the tap does nothing.
				if (isLoggedIn()&&userInfo!=null) {
					UmengEventTracker.getInstance().trackShake(getActivity(),"个人中心");
					Intent beatIntent=new Intent(getActivity(),BeatCarActivity.class);
					beatIntent.putExtra("id",userInfo.getActivity_id());
					startActivity(beatIntent);
				}
				break;
			case R.id.tv_login:
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
		}
	}

    /**
     * 我的班子等级页面
     */
    private void openLevelPage() {
		UmengEventTracker.getInstance().trackMyLevel(getActivity());
		// Opens the level web page with sharing turned off.
		Intent myLevelIntent = new Intent(getActivity(), H5Activity.class);
		myLevelIntent.putExtra("url", Constant.url_h5_my_level);
		myLevelIntent.putExtra("needShare", false);
		startActivity(myLevelIntent);
	}


	private boolean isLoggedIn() {
		if (!UserUtil.isLogin()) {
			return false;
		}
		return true;
	}

	/**
	 * Both user events reload the profile without opening the car page.
	 */
	@Subscribe
	public void onMainThread(UserInfoRefreshEvent event) {
		loadUserData(false);
	}

	@Subscribe
	public void onMainThread(UserInfoUpdateEvent event) {
		loadUserData(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the registration in initEvent, so the bus keeps no reference to this
		// fragment after it is destroyed.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}



	class BannerClickListener implements OnBannerListener {

		@Override
		public void OnBannerClick(final int position) {
			// Logged-out taps are ignored. An out-of-range position, or an ad with no link, also
			// returns without doing anything. The position is sent to the tracker as a string, for
			// example position 2 becomes "2".
			if (!isLoggedIn()) {
				return;
			}
			if (bannerAds == null || bannerAds.size() <= 0 || position >= bannerAds.size()) {
				return;
			}
			AdResultBean adResultBean = bannerAds.get(position);
			if (adResultBean == null || !StringUtils.isNotEmpty(adResultBean.getUrl_link())) {
				return;
			}
			UmengEventTracker.getInstance().trackBannerClick(getActivity(), adResultBean.getUrl_link(), "" + position);
			Intent tjBanner = new Intent(getActivity(), H5Activity.class);
			tjBanner.putExtra("url", adResultBean.getUrl_link());
			tjBanner.putExtra("needShare", false);
			tjBanner.putExtra("h5_type", "h5_ad");
			startActivity(tjBanner);
		}
	}

	/**
	 * Set up when the fragment is created and never set to null, so initEvent and the click
	 * listener can call clear and size on it directly.
	 */
	private List<AdResultBean> bannerAds = new ArrayList<>();

	@Override
	public View getSuccessfulView() {
		// Supplies the layout that the base fragment inflates as its content view.
		return UIUtils.inflate(R.layout.fragment_main_mine_new);
	}

	public static BaseMainFragment newInstance(String content) {
		MainMineFragment fragment = new MainMineFragment();
		// The content is stored both in the field and in the arguments under "BaseFragment", so
		// the arguments still carry it if the fragment is recreated.
		fragment.mContent = content;
		Bundle args = new Bundle();
		args.putString("BaseFragment", content);
		fragment.setArguments(args);
		MyLog.d("创建fragment " + content);
		return fragment;
	}

	private boolean adsLoaded = false;
	private int pendingIndex = 0;
	/**
	 * resumed and userVisible are the only two inputs to updateBannerPlayback.
	 */
	private boolean resumed = false;
	private boolean userVisible = false;
	private UMShareAPI shareApi;

	private void refresh() {

	}

	/**
	 * 获取状态栏高度
	 */
	private int getStatusBarHeight() {
		// Reads the platform status_bar_height dimension in pixels and adds 20 px. For example, a
		// 63 px bar gives a top margin of 83 px.
		Resources resources = getActivity().getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		MyLog.e("状态栏高度", "Status height:" + height);
		return height + 20;
	}


	private class RedPointView extends UniversalViewImpl {
		@Override
		public void showData(int what, Object params) {
			updateRedPoint(what, (RedPointBean.DataBean) params);
		}

		/**
		 * Returns early once the views are unbound. For the "center" type, a message count above
		 * zero shows the dot, for example 3 shows it and 0 hides it. Any other type leaves the dot
		 * unchanged.
		 */
		public void updateRedPoint(int what, RedPointBean.DataBean result) {
			if (iv_red_msg == null) {
				return;
			}
			String type = result.getType();
			int redTip = result.getMy_message();

			if (StringUtils.isNotEmpty(type)) {
				switch (type) {
					case "center":
						if (redTip > 0) {
							iv_red_msg.setVisibility(View.VISIBLE);
						} else {
							iv_red_msg.setVisibility(View.GONE);
						}
						break;
				}
			}
		}

		@Override
		public void showError(String errorMsg) {

		}
	}
}

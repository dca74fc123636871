/*
 * Routes a URL, either one passed in with a notification id or one a page is about to load, to a
 * native screen, an EventBus event or the in-app web view. handleUrl sorts the URL by host. URLs
 * that don't contain the current host are checked against a chain of redirect prefixes and handed
 * to dispatchRedirect; the rest are opened in H5Activity. Same-host receive-order URLs are instead
 * parsed into a bean and posted as a sticky event or reported through a callback. The classifiers
 * write their verdict into the singleton's redirectType field, which the dispatch code then reads,
 * so within one handleUrl call classification must come before dispatch. Each open or post helper
 * reads keys from the parsed bean, checks login where it needs to, starts its screen and can
 * finish the calling page.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.parseBean.ParseArticleBean;
import com.torlavel.more.breaker.bean.parseBean.ParseBanbanAskBean;
import com.torlavel.more.breaker.bean.parseBean.ParseBeatCarBean;
import com.torlavel.more.breaker.bean.parseBean.ParseBeatCarShareBean;
import com.torlavel.more.breaker.bean.parseBean.ParseChooseCarBean;
import com.torlavel.more.breaker.bean.parseBean.ParseComplainBean;
import com.torlavel.more.breaker.bean.parseBean.ParseComplainDetailBean;
import com.torlavel.more.breaker.bean.parseBean.ParseComplainRecordBean;
import com.torlavel.more.breaker.bean.parseBean.ParseFindFixerBean;
import com.torlavel.more.breaker.bean.parseBean.ParseOrderDetailBean;
import com.torlavel.more.breaker.bean.parseBean.ParsePayBean;
import com.torlavel.more.breaker.bean.parseBean.ParsePingpaiBean;
import com.torlavel.more.breaker.bean.parseBean.ParseShakeBean;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.bean.parseBean.ParseSkillInfoBean;
import com.torlavel.more.breaker.bean.parseBean.ParseUserCenterAdBean;
import com.torlavel.more.breaker.bean.parseBean.ParseVideoDetailBean;
import com.torlavel.more.breaker.bean.parseBean.ParseWalletBean;
import com.torlavel.more.breaker.bean.parseBean.ParseWithdrawListBean;
import com.torlavel.more.breaker.ui.BeatCarActivity;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.ui.ChooseCarThemeActivity;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.ComplaintActivity;
import com.torlavel.more.breaker.ui.account.ComplaintDetailActivity;
import com.torlavel.more.breaker.ui.account.ComplaintListActivity;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.account.MyAskActivity;
import com.torlavel.more.breaker.ui.account.ShakeActivity;
import com.torlavel.more.breaker.ui.account.VideoDetailV2Activity;
import com.torlavel.more.breaker.ui.account.wallet.MyWalletActivity;
import com.torlavel.more.breaker.ui.account.wallet.WithdrawRecordActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.chezhubang.FuelUpActivity;
import com.torlavel.more.breaker.ui.jinbanshou.StationBrandListActivity;
import com.torlavel.more.breaker.ui.order.FindFixerActivity;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.ui.pay.PayMakeOrderActivity;
import com.torlavel.more.breaker.ui.pingpai.VWbrandActivity;
import com.torlavel.more.breaker.ui.weche.WecheActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Single shared instance whose only mutable state is redirectType. Because redirectType lives on
 * the one instance, every caller shares it: each handleUrl call overwrites it when it classifies a
 * URL and reads it back later in the same call.
 */
public class SubUrlUtil {

	private final static String receiveOrderPath = "receiveOrder"; // 接收订单路径
	/**
	 * Verdict of the last call to isRedirectUrl or isReceiveOrderUrl, starting as OTHER. Nothing
	 * resets it after use, so it keeps the previous value until the next classification. The
	 * same-host "/A/" branch of handleUrl and the fallback web-view branch neither set it nor read
	 * it.
	 */
	private UrlType redirectType = UrlType.OTHER;
	private static final String TAG = "SubUrlUtil";
	private static SubUrlUtil instance;

	private SubUrlUtil() {
	}

	/**
	 * Lazily creates the instance inside a lock on the class, checking for null both before and
	 * after taking the lock; every later call returns the same object.
	 */
	public static SubUrlUtil getInstance() {
		if (instance == null) {
			synchronized (SubUrlUtil.class) {
				if (instance == null)
					instance = new SubUrlUtil();
			}
		}
		return instance;
	}

	/**
	 * 推送处理
	 *
	 * @param context
	 * @param url
	 * @param pushId             通知ID（通过NotificationManager取消）
	 * @param bool               是否打开H5Activity
	 * @param clearPreviousCache
	 */
	public boolean handleUrl(Context context, String url, int pushId, boolean bool, boolean clearPreviousCache, boolean currentPageFinish, RedirectCallback redirectCallback) {
		// A null context, a null url or an empty url returns false at once. Otherwise the result
		// is true in one case only: a redirect URL was recognised and dispatched with
		// clearPreviousCache set. Every other path, including opening the web view and posting a
		// receive-order event, ends at the final return false.
		if (context == null || url == null || url.equals("") ||
				TextUtils.isEmpty("http://api.app.example/") || TextUtils.isEmpty("http://api.app.example/")) {
			return false;
		}
		int currentHost = "http://api.app.example/".equals("http://api.app.example/") ? 1 : 2;
		// When currentHost is 1 the url must contain the api host, and when it is 2 it must
		// contain the pservice host. The match is a plain substring test, so the host text can
		// appear anywhere in the url, including inside a query value. Only same-host URLs can
		// reach the "/A/" and receive-order branches.
		boolean sameHost = (currentHost == 1 && url.contains("http://api.app.example/")) ||
				(currentHost == 2 && url.contains("http://pservice.app.example/"));
		if (!sameHost) {
			// 主站跳转消息（重定向）
			if (isRedirectUrl(url)) {
				// isRedirectUrl has just stored the matched UrlType in redirectType, and
				// dispatchRedirect switches on that field. Calling dispatchRedirect without this
				// check first would run it against a stale or OTHER type, and then nothing opens.
				dispatchRedirect(context, url, currentPageFinish, clearPreviousCache);
				// dispatchRedirect does nothing when clearPreviousCache is false, so the value
				// returned here doubles as "a redirect was handled". A caller that gets true can
				// treat the URL as consumed.
				return clearPreviousCache;
			}
			// A foreign-host URL that is not a known redirect opens in the web view only when bool
			// is true. With bool false nothing happens and the method falls through to return
			// false.
			if (bool) {
				Intent intent = new Intent(context, H5Activity.class);
				intent.putExtra("url", url);
				// NEW_TASK lets the start work when context is an application or service context
				// rather than an Activity. CLEAR_TOP removes any activities above an existing
				// H5Activity in its task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// The calling page is finished only if the caller asked for it and context really
				// is an Activity. A BaseActivity closes through finishAndAnimationReverse, any
				// other Activity through plain finish.
				if (currentPageFinish && context instanceof Activity) {
					if (context instanceof BaseActivity) {
						((BaseActivity) context).finishAndAnimationReverse();
					} else {
						((Activity) context).finish();
					}
				}
			}
		} else if (url.contains("/A/")) {
			// Any same-host URL whose text contains "/A/" opens in the web view. This test runs
			// before the receive-order test, so a receive-order URL that also contains "/A/" goes
			// to the web view and is never parsed.
			if (bool) {
				Intent intent = new Intent(context, H5Activity.class);
				intent.putExtra("url", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				if (currentPageFinish && context instanceof Activity) {
					if (context instanceof BaseActivity) {
						((BaseActivity) context).finishAndAnimationReverse();
					} else {
						((Activity) context).finish();
					}
				}
			}
		} else if (isReceiveOrderUrl(url)) {
			String[] array = url.split("&");
			BasePushUrlParseBean parseBean = null;
			if (array != null) {
				// 根据类型设置 url 解析内容
				switch (redirectType) {
					case RECEIVEORDER:
						// isReceiveOrderUrl has just set redirectType to RECEIVEORDER, so in
						// practice this branch is the one taken here. The cast to
						// ParseShowMakeOrderBean further down depends on that.
						parseBean = new ParseShowMakeOrderBean();
						break;
					case OTHER:
						parseBean = new BasePushUrlParseBean();
						break;
					default:
						parseBean = new BasePushUrlParseBean();
						break;
				}
				// Starts at index 1 because segment 0 is the scheme, host and path up to the first
				// "&". Any "?" query in that first segment is never parsed.
				for (int i = 1; i < array.length; i++) {
					String[] temp = array[i].split("=");
					if (temp != null) {
						String key = temp[0];
						String value = "";
						// Only a segment with exactly one "=" keeps its value. "ordernum=123"
						// gives 123; "flag" and "a=b=c" both store an empty value; an empty
						// segment from "&&" stores the key "" with an empty value.
						if (temp.length == 2) {
							value = temp[1];
						}
						// URLDecoder turns "+" into a space and decodes "%20" into a space. A
						// malformed escape such as "%zz" leaves the raw value in place.
						try {
							value = URLDecoder.decode(value, "UTF-8");
						} catch (UnsupportedEncodingException | IllegalArgumentException e) {
							e.printStackTrace();
						}
						parseBean.put(key, value);
					}
				}
				// 根据类型发送回调
				switch (redirectType) {
					case RECEIVEORDER:
						// With bool true the parsed bean is neither checked nor posted; the caller
						// is only told through onDone, and a null callback is skipped.
						if (bool) {
							if (redirectCallback != null) {
								redirectCallback.onDone();
							}
						} else {
							// The cast is valid because the RECEIVEORDER case above created a
							// ParseShowMakeOrderBean. If the creating switch is changed, this cast
							// must change with it.
							ParseShowMakeOrderBean bean = (ParseShowMakeOrderBean) parseBean;
							String ordernum = bean.get("ordernum");
							// The order must be valid right now according to RobOrderHelper, and a
							// user must be logged in. If either check fails, the notification is
							// withdrawn and no event is posted. The false passed to
							// isOrderValidNow is kept as the code has it.
							if (!RobOrderHelper.getInstance().isOrderValidNow(ordernum, false) || !UserUtil.isLogin()) {
								// Uses the pushId the caller passed, so the notification that
								// delivered this URL disappears when its order can no longer be
								// acted on.
								cancelNotification(context, pushId);
								return false;
							}
							// A sticky post stays in EventBus after delivery, so a subscriber that
							// registers later, such as a screen opened after this call, still
							// receives the latest order bean.
							org.greenrobot.eventbus.EventBus.getDefault().postSticky(bean);
						}
						break;
					default:
						break;
				}
			}
		} else {
			// Same-host URLs that are neither "/A/" nor receive-order fall back to the web view,
			// again only when bool is true.
			if (bool) {
				Intent intent = new Intent(context, H5Activity.class);
				intent.putExtra("url", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				if (currentPageFinish && context instanceof Activity) {
					if (context instanceof BaseActivity) {
						((BaseActivity) context).finishAndAnimationReverse();
					} else {
						((Activity) context).finish();
					}
				}
			}
		}
		// Reached by every path except a handled redirect, including a successful sticky post and
		// a callback invocation.
		return false;
	}

	/**
	 * Chooses between three shapes of URL. With no "?" at all, each type opens its screen with an
	 * empty bean. With a non-empty query after the first "?", the query is parsed into a
	 * type-specific bean before opening. With a "?" and nothing after it, empty beans are used
	 * again. The fourth shape, a non-empty but empty-first query such as "x??a=1", matches none of
	 * the opening branches and opens nothing.
	 */
	private void dispatchRedirect(Context context, String url, boolean finish, boolean clearPreviousActivity2Launch) {
		// Redirects are dispatched only when clearPreviousActivity2Launch is true. Otherwise
		// nothing opens, and handleUrl returns false.
		if (!clearPreviousActivity2Launch) {
			return;
		}
		// No query string, so every helper receives a freshly created, empty bean. Helpers that
		// need an id fall back to their own defaults or skip putting the extra.
		if (!url.contains("?")) {
			switch (redirectType) {
				case REDIRECT_LOGIN:
					Intent i = new Intent(context, LoginActivity.class);
					// 防止重复打开 LoginActivity
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(i);
					if (finish && context instanceof Activity) {
						if (context instanceof BaseActivity) {
							((BaseActivity) context).finishAndAnimationReverse();
						} else {
							((Activity) context).finish();
						}
					}
					break;
				case REDIRECT_ASKORDER:
					postAskEvent(new ParseBanbanAskBean(), finish, context);
					break;
				case REDIRECT_PAY:
					// Without any "?" a pay redirect opens nothing. By contrast, a URL ending in a
					// bare "?" reaches the last switch and opens the pay screen with an empty
					// ParsePayBean.
					break;
				case REDIRECT_ORDERDETAIL:
					openOrderDetail(new ParseOrderDetailBean(), finish, context);
					break;
				case REDIRECT_USERCENTER_AD:
					postUserCenterAd(new ParseUserCenterAdBean(), finish, context);
					break;
				case REDIRECT_WALLET:
					openWallet(new ParseWalletBean(), finish, context);
					break;
				case REDIRECT_WITHDRAWLIST:
					openWithdrawList(new ParseWithdrawListBean(), finish, context);
					break;
				case REDIRECT_VIDEO_DETAIL:
					openVideoDetail(new ParseVideoDetailBean(), finish, context);
					break;
				case REDIRECT_CHOOSE_CAR:
					openChooseCar(new ParseChooseCarBean(), finish, context);
					break;
				case REDIRECT_ARTICLE:
					openArticle(new ParseArticleBean(), finish, context);
					break;
				case REDIRECT_SHAKE:
					openShake(new ParseShakeBean(), finish, context);
					break;
				case REDIRECT_FIND_FIXER:
					openFindFixer(new ParseFindFixerBean(), finish, context);
					break;
				case REDIRECT_COMPLAIN:
					openComplaint(new ParseComplainBean(), finish, context);
					break;
				case REDIRECT_COMPLAIN_RECORD:
					openComplaintList(new ParseComplainRecordBean(), finish, context);
					break;
				case REDIRECT_PINGPAI:
					openPingpai(new ParsePingpaiBean(), finish, context);
					break;
				case REDIRECT_COMPLAIN_DETAIL:
					openComplainDetail(new ParseComplainDetailBean(), finish, context);
					break;
				case REDIRECT_TOUTIAO:
					openToutiao(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_SHARE_APP:
					shareApp(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_SHARE_BEATCAR:
					shareBeatCar(new ParseBeatCarShareBean(), finish, context);
					break;
				case REDIRECT_BEATCAR:
					openBeatCar(new ParseBeatCarBean(), finish, context);
					break;
				case REDIRECT_SKILLINFO:
					openSkillInfo(new ParseSkillInfoBean(), finish, context);
					break;
				case REDIRECT_MYASK:
					openMyAsk(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_CHOOICE_CAR:
					openChooseCarTheme(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_VIOLATION:
					openViolation(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_FUELUP:
					openFuelUp(new BasePushUrlParseBean(), finish, context);
					break;
				case REDIRECT_STATION_BRAND_LIST:
					openStationBrandList(new BasePushUrlParseBean(), finish, context);
					break;
				default:
					break;
			}
		} else {
			// Splits on every "?", and only the piece after the first one is used as the query.
			// For "x?a=1?b=2" the base is "a=1", and "b=2" is dropped. Java's split drops trailing
			// empty strings, so "x?" yields a single element.
			String[] firstArray = url.split("\\?");
			if (firstArray.length > 1) {
				String base = firstArray[1];
				// The base can be empty when two "?" are adjacent. For example "x??a=1" splits
				// into ["x", "", "a=1"]. In that case nothing is opened at all.
				if (StringUtils.isNotEmpty(base)) {
					String[] params = base.split("&");
					if (params != null) {
						BasePushUrlParseBean parseBean = null;
						// Picks the bean subclass for the type. The second switch below casts
						// parseBean to the same subclass for each type. Both switches must stay in
						// step, or the cast throws ClassCastException at runtime.
						switch (redirectType) {
							case REDIRECT_ASKORDER:
								parseBean = new ParseBanbanAskBean();
								break;
							case REDIRECT_PAY:
								parseBean = new ParsePayBean();
								break;
							case REDIRECT_SKILLINFO:
								parseBean = new ParseSkillInfoBean();
								break;
							case REDIRECT_ORDERDETAIL:
								parseBean = new ParseOrderDetailBean();
								break;
							case REDIRECT_USERCENTER_AD:
								parseBean = new ParseUserCenterAdBean();
								break;
							case REDIRECT_WALLET:
								parseBean = new ParseWalletBean();
								break;
							case REDIRECT_WITHDRAWLIST:
								parseBean = new ParseWithdrawListBean();
								break;
							case REDIRECT_VIDEO_DETAIL:
								parseBean = new ParseVideoDetailBean();
								break;
							case REDIRECT_CHOOSE_CAR:
								parseBean = new ParseChooseCarBean();
								break;
							case REDIRECT_ARTICLE:
								parseBean = new ParseArticleBean();
								break;
							case REDIRECT_SHAKE:
								parseBean = new ParseShakeBean();
								break;
							case REDIRECT_FIND_FIXER:
								parseBean = new ParseFindFixerBean();
								break;
							case REDIRECT_COMPLAIN:
								parseBean = new ParseComplainBean();
								break;
							case REDIRECT_COMPLAIN_RECORD:
								parseBean = new ParseComplainRecordBean();
								break;
							case REDIRECT_PINGPAI:
								parseBean = new ParsePingpaiBean();
								break;
							case REDIRECT_COMPLAIN_DETAIL:
								parseBean = new ParseComplainDetailBean();
								break;
							case REDIRECT_BEATCAR:
								parseBean = new ParseBeatCarBean();
								break;
							case REDIRECT_SHARE_BEATCAR:
								parseBean = new ParseBeatCarShareBean();
								break;
							case REDIRECT_TOUTIAO:
							case REDIRECT_SHARE_APP:
							case REDIRECT_MYASK:
							case REDIRECT_CHOOICE_CAR:
							case REDIRECT_VIOLATION:
							case REDIRECT_FUELUP:
							case REDIRECT_STATION_BRAND_LIST:
							case REDIRECT_LOGIN:
							default:
								parseBean = new BasePushUrlParseBean();
								break;
						}
						// Starts at index 0 because the text before "?" has already been removed.
						// For "path?id=7&name=A%20B" the bean receives id=7 and name="A B".
						for (int i = 0; i < params.length; i++) {
							String[] temp = params[i].split("=");
							if (temp != null) {
								String key = temp[0];
								String value = "";
								// As in handleUrl, a segment whose split gives anything other than
								// two parts keeps an empty value. A malformed percent escape is
								// caught, so the undecoded text is stored.
								if (temp.length == 2) {
									value = temp[1];
								}
								try {
									value = URLDecoder.decode(value, "UTF-8");
								} catch (UnsupportedEncodingException | IllegalArgumentException e) {
									e.printStackTrace();
								}
								parseBean.put(key, value);
							}
						}
						// Hands the filled bean to the helper for the type. Login, share and
						// simple list types take the plain BasePushUrlParseBean, because their
						// helpers read no keys or only "id".
						switch (redirectType) {
							case REDIRECT_LOGIN:
								Intent i = new Intent(context, LoginActivity.class);
								// 防止重复打开 LoginActivity
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								context.startActivity(i);
								if (finish && context instanceof Activity) {
									if (context instanceof BaseActivity) {
										((BaseActivity) context).finishAndAnimationReverse();
									} else {
										((Activity) context).finish();
									}
								}
								break;
							case REDIRECT_ASKORDER:
								postAskEvent((ParseBanbanAskBean) parseBean, finish, context);
								break;
							case REDIRECT_PAY:
								openPayOrder((ParsePayBean) parseBean, finish, context);
								break;
							case REDIRECT_SKILLINFO:
								openSkillInfo((ParseSkillInfoBean) parseBean, finish, context);
								break;
							case REDIRECT_ORDERDETAIL:
								openOrderDetail((ParseOrderDetailBean) parseBean, finish, context);
								break;
							case REDIRECT_USERCENTER_AD:
								postUserCenterAd((ParseUserCenterAdBean) parseBean, finish, context);
								break;
							case REDIRECT_WALLET:
								openWallet((ParseWalletBean) parseBean, finish, context);
								break;
							case REDIRECT_WITHDRAWLIST:
								openWithdrawList((ParseWithdrawListBean) parseBean, finish, context);
								break;
							case REDIRECT_VIDEO_DETAIL:
								openVideoDetail((ParseVideoDetailBean) parseBean, finish, context);
								break;
							case REDIRECT_CHOOSE_CAR:
								openChooseCar((ParseChooseCarBean) parseBean, finish, context);
								break;
							case REDIRECT_ARTICLE:
								openArticle((ParseArticleBean) parseBean, finish, context);
								break;
							case REDIRECT_SHAKE:
								openShake((ParseShakeBean) parseBean, finish, context);
								break;
							case REDIRECT_FIND_FIXER:
								openFindFixer((ParseFindFixerBean) parseBean, finish, context);
								break;
							case REDIRECT_COMPLAIN:
								openComplaint((ParseComplainBean) parseBean, finish, context);
								break;
							case REDIRECT_COMPLAIN_RECORD:
								openComplaintList((ParseComplainRecordBean) parseBean, finish, context);
								break;
							case REDIRECT_PINGPAI:
								openPingpai((ParsePingpaiBean) parseBean, finish, context);
								break;
							case REDIRECT_COMPLAIN_DETAIL:
								openComplainDetail((ParseComplainDetailBean) parseBean, finish, context);
								break;
							case REDIRECT_TOUTIAO:
								openToutiao(parseBean, finish, context);
								break;
							case REDIRECT_SHARE_APP:
								shareApp(parseBean, finish, context);
								break;
							case REDIRECT_BEATCAR:
								openBeatCar((ParseBeatCarBean) parseBean, finish, context);
								break;
							case REDIRECT_SHARE_BEATCAR:
								shareBeatCar((ParseBeatCarShareBean) parseBean, finish, context);
								break;
							case REDIRECT_MYASK:
								openMyAsk(parseBean, finish, context);
								break;
							case REDIRECT_CHOOICE_CAR:
								openChooseCarTheme(parseBean, finish, context);
								break;
							case REDIRECT_VIOLATION:
								openViolation(parseBean, finish, context);
								break;
							case REDIRECT_FUELUP:
								openFuelUp(parseBean, finish, context);
								break;
							case REDIRECT_STATION_BRAND_LIST:
								openStationBrandList(parseBean, finish, context);
								break;
							default:
								break;
						}
					}
				}
			} else {
				// A URL that ends in a bare "?" opens each type with an empty bean. Unlike the
				// no-query switch, this one also opens the pay screen.
				switch (redirectType) {
					case REDIRECT_LOGIN:
						Intent i = new Intent(context, LoginActivity.class);
						// 防止重复打开 LoginActivity
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(i);
						if (finish && context instanceof Activity) {
							if (context instanceof BaseActivity) {
								((BaseActivity) context).finishAndAnimationReverse();
							} else {
								((Activity) context).finish();
							}
						}
						break;
					case REDIRECT_ASKORDER:
						postAskEvent(new ParseBanbanAskBean(), finish, context);
						break;
					case REDIRECT_PAY:
						// An empty ParsePayBean means every pay extra read from it is whatever get
						// returns for a missing key; only pay_from is always set.
						openPayOrder(new ParsePayBean(), finish, context);
						break;
					case REDIRECT_SKILLINFO:
						openSkillInfo(new ParseSkillInfoBean(), finish, context);
						break;
					case REDIRECT_ORDERDETAIL:
						openOrderDetail(new ParseOrderDetailBean(), finish, context);
						break;
					case REDIRECT_USERCENTER_AD:
						postUserCenterAd(new ParseUserCenterAdBean(), finish, context);
						break;
					case REDIRECT_WALLET:
						openWallet(new ParseWalletBean(), finish, context);
						break;
					case REDIRECT_WITHDRAWLIST:
						openWithdrawList(new ParseWithdrawListBean(), finish, context);
						break;
					case REDIRECT_VIDEO_DETAIL:
						openVideoDetail(new ParseVideoDetailBean(), finish, context);
						break;
					case REDIRECT_CHOOSE_CAR:
						openChooseCar(new ParseChooseCarBean(), finish, context);
						break;
					case REDIRECT_ARTICLE:
						openArticle(new ParseArticleBean(), finish, context);
						break;
					case REDIRECT_SHAKE:
						openShake(new ParseShakeBean(), finish, context);
						break;
					case REDIRECT_FIND_FIXER:
						openFindFixer(new ParseFindFixerBean(), finish, context);
						break;
					case REDIRECT_COMPLAIN:
						openComplaint(new ParseComplainBean(), finish, context);
						break;
					case REDIRECT_COMPLAIN_RECORD:
						openComplaintList(new ParseComplainRecordBean(), finish, context);
						break;
					case REDIRECT_PINGPAI:
						openPingpai(new ParsePingpaiBean(), finish, context);
						break;
					case REDIRECT_COMPLAIN_DETAIL:
						openComplainDetail(new ParseComplainDetailBean(), finish, context);
						break;
					case REDIRECT_TOUTIAO:
						openToutiao(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_SHARE_APP:
						shareApp(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_BEATCAR:
						openBeatCar(new ParseBeatCarBean(), finish, context);
						break;
					case REDIRECT_SHARE_BEATCAR:
						shareBeatCar(new ParseBeatCarShareBean(), finish, context);
						break;
					case REDIRECT_MYASK:
						openMyAsk(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_CHOOICE_CAR:
						openChooseCarTheme(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_VIOLATION:
						openViolation(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_FUELUP:
						openFuelUp(new BasePushUrlParseBean(), finish, context);
						break;
					case REDIRECT_STATION_BRAND_LIST:
						openStationBrandList(new BasePushUrlParseBean(), finish, context);
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Renames the bean's keys into the pay screen's extras: goods_token to goodsToken, skill_token
	 * to fixerToken, show_money to money, service_order_number to serviceOrderNumber, while
	 * pay_type keeps its name. No NEW_TASK flag is set, so the screen is started only when context
	 * is an Activity; from any other context nothing opens.
	 */
	private void openPayOrder(ParsePayBean parseBean, boolean finish, Context context) {
		Intent pay = new Intent(context, PayMakeOrderActivity.class);
		pay.putExtra("goodsToken", parseBean.get("goods_token"));
		pay.putExtra("fixerToken", parseBean.get("skill_token"));
		pay.putExtra("money", parseBean.get("show_money"));
		pay.putExtra("pay_type", parseBean.get("pay_type"));
		pay.putExtra("serviceOrderNumber", parseBean.get("service_order_number"));
		// Every launch through this path marks its origin with the fixed value "1".
		pay.putExtra("pay_from", "1");
		boolean isActivity = context instanceof Activity;
		if (isActivity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).startActivity(pay);
			} else {
				((Activity) context).startActivity(pay);
			}
		}
		if (finish && isActivity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Only posts the bean on the default EventBus, as a non-sticky event. The finish flag and
	 * context are not read, so the calling page stays open.
	 */
	private void postUserCenterAd(ParseUserCenterAdBean parseBean, boolean finish, Context context) {
		org.greenrobot.eventbus.EventBus.getDefault().post(parseBean);
	}

	/**
	 * Takes the order number from "ordernumber" when that key is present and otherwise from
	 * "number", passing either one under the extra "number". When both are empty, the detail
	 * screen starts with no number extra.
	 */
	private void openOrderDetail(ParseOrderDetailBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		if (StringUtils.isNotEmpty(parseBean.get("ordernumber"))) {
			intent.putExtra("number", parseBean.get("ordernumber"));
		} else if (StringUtils.isNotEmpty(parseBean.get("number"))) {
			intent.putExtra("number", parseBean.get("number"));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Shares ChasingCarDetailActivity with openChooseCar; the type extra is 101 here and 102
	 * there, and the id comes from the bean's "id" key.
	 */
	private void openArticle(ParseArticleBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, ChasingCarDetailActivity.class);
		intent.putExtra("id", parseBean.get("id"));
		intent.putExtra("type", 101);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Passes the complaint id from the bean's "id" key. With an empty bean the extra holds
	 * whatever get returns for a missing key.
	 */
	private void openComplainDetail(ParseComplainDetailBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, ComplaintDetailActivity.class);
		intent.putExtra("id", parseBean.get("id"));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Passes both "pid" and "name" from the query unchanged after URL decoding.
	 */
	private void openPingpai(ParsePingpaiBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, VWbrandActivity.class);
		intent.putExtra("pid", parseBean.get("pid"));
		intent.putExtra("name", parseBean.get("name"));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Same activity and id key as openArticle; only the type extra, 102, differs.
	 */
	private void openChooseCar(ParseChooseCarBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, ChasingCarDetailActivity.class);
		intent.putExtra("id", parseBean.get("id"));
		intent.putExtra("type", 102);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Reads only the "id" key.
	 */
	private void openVideoDetail(ParseVideoDetailBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, VideoDetailV2Activity.class);
		intent.putExtra("id", parseBean.get("id"));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * A logged-out user is sent to the login screen instead. The calling page is finished in both
	 * cases when finish is set.
	 */
	private void openWallet(ParseWalletBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, MyWalletActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Same login gate and finishing rule as openWallet; the bean's contents are not read.
	 */
	private void openWithdrawList(ParseWithdrawListBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, WithdrawRecordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Posts a non-sticky event, so only subscribers already registered receive it. It is posted
	 * before the calling page is finished, so a subscriber inside that page still gets it.
	 */
	private void postAskEvent(ParseBanbanAskBean parseBean, boolean finish, Context context) {
		org.greenrobot.eventbus.EventBus.getDefault().post(parseBean);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Opens the fixer detail screen for "sid", or for "token" when sid is empty; either value
	 * travels under the extra "sid". With neither key, a logged-in user is sent to the ask list,
	 * and a logged-out user gets nothing opened. The calling page is still finished in every case.
	 */
	private void openSkillInfo(ParseSkillInfoBean parseBean, boolean finish, Context context) {
		String sid = parseBean.get("sid");
		String token = parseBean.get("token");
		if (StringUtils.isNotEmpty(sid) || StringUtils.isNotEmpty(token)) {
			Intent intent = null;
			if (StringUtils.isNotEmpty(sid)) {
				intent = new Intent(context, FixerDetailActivity.class);
				intent.putExtra("sid", sid);
			} else if (StringUtils.isNotEmpty(token)) {
				intent = new Intent(context, FixerDetailActivity.class);
				intent.putExtra("sid", token);
			}
			// An Activity context starts the screen with no flags, so it stacks normally. Any
			// other context needs NEW_TASK, which is added only in the else branch.
			if (context instanceof Activity) {
				if (context instanceof BaseActivity) {
					((BaseActivity) context).startActivity(intent);
				} else {
					((Activity) context).startActivity(intent);
				}
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} else {
			// When neither identifier is present, the helper does not offer a login redirect the
			// way openMyAsk does.
			if (UserUtil.isLogin()) {
				Intent intent = new Intent(context, MyAskActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Requires login, and takes its id from the bean's "id" key with UserUtil.getShakeId as a
	 * fallback.
	 */
	private void openShake(ParseShakeBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			String next_id = parseBean.get("id");
			if (StringUtils.isEmpty(next_id)) {
				next_id = UserUtil.getShakeId();
			}
			// When both the query and the stored value are empty, the method returns early. That
			// return skips the finish step too, so the calling page stays open even with finish
			// set.
			if (StringUtils.isEmpty(next_id)) {
				return;
			}

			Intent intent = new Intent(context, ShakeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", next_id);
			// The tracking call is sent with a fixed label just before the screen starts, and only
			// on the logged-in path.
			UmengEventTracker.getInstance().trackShake(context, "个人中心");
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Reads nothing from the bean and needs no login.
	 */
	private void openFindFixer(ParseFindFixerBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, FindFixerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * The tracking event is recorded before the screen starts, and only when the user is logged
	 * in.
	 */
	private void openComplaint(ParseComplainBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, ComplaintActivity.class);
			UmengEventTracker.getInstance().trackComplaint(context);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Same pattern as openComplaint, with its own tracking call.
	 */
	private void openComplaintList(ParseComplainRecordBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, ComplaintListActivity.class);
			UmengEventTracker.getInstance().trackComplaintList(context);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Starts MainActivity with the type extra "toutiao". CLEAR_TOP brings an existing MainActivity
	 * forward and closes the activities above it rather than stacking a second one.
	 */
	private void openToutiao(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("type", "toutiao");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Shares with a fixed download link and the default title and content strings; the query is
	 * not read. A BaseActivity starts the dialog with its bottom animation and then closes through
	 * finishNoAnimation, and any other context uses the plain calls.
	 */
	private void shareApp(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, ShareDialogActivity.class);
		intent.putExtra("share_url", Constant.url_h5_download);
		intent.putExtra("title", UIUtils.getString(R.string.share_default_title));
		intent.putExtra("content", UIUtils.getString(R.string.share_default_content));
		intent.putExtra("shareType4Experience", "34");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean isBaseActivity = context instanceof BaseActivity;
		if (isBaseActivity) {
			((BaseActivity) context).startActivityBottomAnim(intent);
		} else {
			context.startActivity(intent);
		}
		if (finish && context instanceof Activity) {
			if (isBaseActivity) {
				((BaseActivity) context).finishNoAnimation();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * The id comes from the bean's "id" key, falling back to UserUtil.getShakeId. When both are
	 * empty the method returns before opening anything, and the calling page is not finished.
	 */
	private void shareBeatCar(ParseBeatCarShareBean parseBean, boolean finish, Context context) {
		String recommend_id = parseBean.get("id");
		if (StringUtils.isEmpty(recommend_id)) {
			recommend_id = UserUtil.getShakeId();
		}
		if (StringUtils.isEmpty(recommend_id)) {
			return;
		}

		Intent intent = new Intent(context, ShareDialogActivity.class);
		intent.putExtra("title", "邀你一起抽大奖!");
		intent.putExtra("content", "示例助手，有问必答。专业汽修技师为您在线解答用车问题，更有超多福利等你来");
		// The id is appended directly to Constant.url_h5_beatcar, and the result goes through
		// TokenUrlUtil.appendToken. For example, id "42" gives url_h5_beatcar followed by "42",
		// with the token then added.
		intent.putExtra("share_url", TokenUrlUtil.appendToken(Constant.url_h5_beatcar + recommend_id));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean isBaseActivity = context instanceof BaseActivity;
		if (isBaseActivity) {
			((BaseActivity) context).startActivityBottomAnim(intent);
		} else {
			context.startActivity(intent);
		}
		if (finish && context instanceof Activity) {
			if (isBaseActivity) {
				((BaseActivity) context).finishNoAnimation();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Unlike openShake, this reads "activity_id" rather than "id", though it falls back to the
	 * same stored value from UserUtil.getShakeId.
	 */
	private void openBeatCar(ParseBeatCarBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			String next_id = parseBean.get("activity_id");
			if (StringUtils.isEmpty(next_id)) {
				next_id = UserUtil.getShakeId();
			}
			// As in openShake, an empty id ends the method before the finish step.
			if (StringUtils.isEmpty(next_id)) {
				return;
			}

			Intent intent = new Intent(context, BeatCarActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", next_id);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Login-gated; the bean is not read.
	 */
	private void openMyAsk(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, MyAskActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Login-gated; the bean is not read.
	 */
	private void openChooseCarTheme(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, ChooseCarThemeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Opens WecheActivity without a login check and without reading the bean.
	 */
	private void openViolation(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, WecheActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Login-gated; a logged-out user gets the login screen instead.
	 */
	private void openFuelUp(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		if (UserUtil.isLogin()) {
			Intent intent = new Intent(context, FuelUpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			// 防止重复打开 LoginActivity
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * No login check; the bean is not read.
	 */
	private void openStationBrandList(BasePushUrlParseBean parseBean, boolean finish, Context context) {
		Intent intent = new Intent(context, StationBrandListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).finishAndAnimationReverse();
			} else {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * 取消通知
	 *
	 * @param context
	 * @param pushId
	 */
	private void cancelNotification(Context context, int pushId) {
		// Skips quietly when context is null or the system returns no NotificationManager. The
		// pushId must match the id the notification was posted with for the cancel to remove it.
		if (context != null) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null) {
				nm.cancel(pushId);
			}
		}
	}

	/**
	 * 是否是接收订单 url
	 *
	 * @param url
	 * @return
	 */
	private boolean isReceiveOrderUrl(String url) {
		// Like isRedirectUrl, this records its verdict in redirectType as well as returning it:
		// RECEIVEORDER on a match, OTHER otherwise. That includes the empty-url case.
		if (TextUtils.isEmpty(url)) {
			redirectType = UrlType.OTHER;
			return false;
		}
		// Accepts either host's receiveOrder prefix. matchUrl also lets an https URL match these
		// http prefixes.
		boolean isReceiveOrder = matchUrl(url, "http://pservice.app.example/receiveOrder") ||
				matchUrl(url, "http://api.app.example/receiveOrder");
		if (isReceiveOrder) {
			redirectType = UrlType.RECEIVEORDER;
		} else {
			redirectType = UrlType.OTHER;
		}
		return isReceiveOrder;
	}

	/**
	 * 判断是否是重定向 url
	 *
	 * @param url
	 * @return
	 */
	private boolean isRedirectUrl(String url) {
		// Tests the prefixes in a fixed order, and the first one that matches sets the type.
		// Reordering the checks changes which screen opens whenever one prefix is also a prefix of
		// a later one.
		if (TextUtils.isEmpty(url)) {
			redirectType = UrlType.OTHER;
			return false;
		}
		// Prefixes gated by AppPackageUtil.isBreakerApp fall through to the later checks when the
		// gate is false, instead of returning false at once.
		if (matchUrl(url, Constant.url_reload_ask) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_ASKORDER;
			return true;
		}
		// Three different login prefixes all map to the same REDIRECT_LOGIN type.
		if (matchUrl(url, Constant.url_reload_login_fixer)) {
			redirectType = UrlType.REDIRECT_LOGIN;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_login_breaker)) {
			redirectType = UrlType.REDIRECT_LOGIN;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_login_tougao)) {
			redirectType = UrlType.REDIRECT_LOGIN;
			return true;
		}
		if ((matchUrl(url, Constant.url_reload_skillinfo) || matchUrl(url, Constant.url_reload_skillinfo_fixer)) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_SKILLINFO;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_pay)) {
			redirectType = UrlType.REDIRECT_PAY;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_usercenter_ad) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_USERCENTER_AD;
			return true;
		}
		if ((matchUrl(url, Constant.url_reload_orderdetail) || matchUrl(url, Constant.url_reload_orderdetail_fixer)) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_ORDERDETAIL;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_wallet) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_WALLET;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_withdrawList) && AppPackageUtil.isBreakerApp()) {
			redirectType = UrlType.REDIRECT_WITHDRAWLIST;
			return true;
		}
		if (matchUrl(url, Constant.url_h5_video_detail)) {
			redirectType = UrlType.REDIRECT_VIDEO_DETAIL;
			return true;
		}
		if (matchUrl(url, Constant.url_h5_choose_car)) {
			redirectType = UrlType.REDIRECT_CHOOSE_CAR;
			return true;
		}
		if (matchUrl(url, Constant.url_h5_ariticledetail)) {
			redirectType = UrlType.REDIRECT_ARTICLE;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_shake_fixer) || matchUrl(url, Constant.url_reload_shake_user)) {
			redirectType = UrlType.REDIRECT_SHAKE;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_find_fixer)) {
			redirectType = UrlType.REDIRECT_FIND_FIXER;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_complain)) {
			redirectType = UrlType.REDIRECT_COMPLAIN;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_complain_list)) {
			redirectType = UrlType.REDIRECT_COMPLAIN_RECORD;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_pingpai)) {
			redirectType = UrlType.REDIRECT_PINGPAI;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_complain_detail)) {
			redirectType = UrlType.REDIRECT_COMPLAIN_DETAIL;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_toutiao)) {
			redirectType = UrlType.REDIRECT_TOUTIAO;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_share_app)) {
			redirectType = UrlType.REDIRECT_SHARE_APP;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_share_beat_car)) {
			redirectType = UrlType.REDIRECT_SHARE_BEATCAR;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_beatcar_fixer) || matchUrl(url, Constant.url_reload_beatcar_user)) {
			redirectType = UrlType.REDIRECT_BEATCAR;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_myask)) {
			redirectType = UrlType.REDIRECT_MYASK;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_choice_car)) {
			redirectType = UrlType.REDIRECT_CHOOICE_CAR;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_violation)) {
			redirectType = UrlType.REDIRECT_VIOLATION;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_fuelup)) {
			redirectType = UrlType.REDIRECT_FUELUP;
			return true;
		}
		if (matchUrl(url, Constant.url_reload_station_brand_list)) {
			redirectType = UrlType.REDIRECT_STATION_BRAND_LIST;
			return true;
		}
		// No prefix matched, so the stale type from a previous call is cleared before returning.
		redirectType = UrlType.OTHER;
		return false;
	}

	/**
	 * 匹配 url
	 *
	 * @param url1
	 * @param url2
	 * @return
	 */
	private boolean matchUrl(String url1, String url2) {
		// Tests whether url1 starts with the prefix url2, allowing for the host aliases in
		// matchUrlVariant and for an http/https mismatch between the two. Either argument being
		// empty gives false.
		if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2)) {
			return false;
		}
		if (matchUrlVariant(url1, url2)) {
			return true;
		}
		if (url1.startsWith("http://") && url2.startsWith("https://")) {
			url1 = url1.replace("http://", "");
			url2 = url2.replace("https://", "");
			return matchUrlVariant(url1, url2);
		}
		if (url1.startsWith("https://") && url2.startsWith("http://")) {
			url1 = url1.replace("https://", "");
			url2 = url2.replace("http://", "");
			return matchUrlVariant(url1, url2);
		}
		// Reached when both strings use the same scheme and the direct test already failed.
		// Comparing them again would give the same answer, so any string that still carries a
		// scheme is rejected here.
		if (url1.contains("http://") || url1.contains("https://") || url2.contains("http://") || url2.contains("https://")) {
			return false;
		}
		// Only strings with no scheme at all get here, and they are compared as plain prefixes.
		return matchUrlVariant(url1, url2);
	}

	/**
	 * 匹配 url 变种
	 *
	 * @param url1
	 * @param url2
	 * @return
	 */
	private boolean matchUrlVariant(String url1, String url2) {
		// Treats the two host pairs, buser/user and pskill/skill, as interchangeable on the prefix
		// side. url1 is never rewritten; only url2 gets an alternate form.
		if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2)) {
			return false;
		}
		boolean caseOne = url2.contains("http://buser.app.example/") || url2.contains("http://user.app.example/");
		boolean caseTwo = url2.contains("http://pskill.app.example/") || url2.contains("http://skill.app.example/");
		if (caseOne || caseTwo) {
			String url2Variant = "";
			if (caseOne) {
				if (url2.contains("http://buser.app.example/")) {
					url2Variant = url2.replace("http://buser.app.example/", "http://user.app.example/");
				} else {
					url2Variant = url2.replace("http://user.app.example/", "http://buser.app.example/");
				}
			} else {
				if (url2.contains("http://pskill.app.example/")) {
					url2Variant = url2.replace("http://pskill.app.example/", "http://skill.app.example/");
				} else {
					url2Variant = url2.replace("http://skill.app.example/", "http://pskill.app.example/");
				}
			}
			// When url2 names hosts from both pairs, only the buser/user pair is swapped, because
			// caseOne is checked first.
			return url1.startsWith(url2) || url1.startsWith(url2Variant);
		}
		return url1.startsWith(url2);
	}

	/**
	 * 跳转类型
	 */
	private enum UrlType {
		/**
		 * Set only by isReceiveOrderUrl, and read by handleUrl's receive-order branch.
		 */
		RECEIVEORDER,
		/**
		 * The starting value, and what both classifiers store when nothing matches. No dispatch
		 * switch opens anything for it.
		 */
		OTHER,
		REDIRECT_ASKORDER,
		REDIRECT_LOGIN,
		REDIRECT_SKILLINFO,
		REDIRECT_PAY,
		REDIRECT_ORDERDETAIL,
		REDIRECT_USERCENTER_AD,
		REDIRECT_WALLET,
		REDIRECT_WITHDRAWLIST,
		REDIRECT_VIDEO_DETAIL,
		REDIRECT_CHOOSE_CAR,
		REDIRECT_ARTICLE,
		REDIRECT_SHAKE,
		REDIRECT_FIND_FIXER,
		REDIRECT_COMPLAIN,
		REDIRECT_COMPLAIN_DETAIL,
		REDIRECT_COMPLAIN_RECORD,
		REDIRECT_PINGPAI,
		REDIRECT_BEATCAR,
		REDIRECT_TOUTIAO,
		REDIRECT_SHARE_APP,
		REDIRECT_SHARE_BEATCAR,
		REDIRECT_MYASK,
		REDIRECT_CHOOICE_CAR,
		REDIRECT_VIOLATION,
		REDIRECT_FUELUP,
		REDIRECT_STATION_BRAND_LIST,
	}

	/**
	 * handleUrl invokes onDone only for a receive-order URL when bool is true. No parsed data is
	 * passed, so an implementation cannot see the order number.
	 */
	public interface RedirectCallback {
		void onDone();
	}

}

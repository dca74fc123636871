/*
 * Opens a web page in a WebView for a BannerHDBean, adding the user's session id and username to
 * the URL, and offers sharing from the bean's share fields. start packs url, title, type and the
 * bean into a SimpleBundle; onCreate reads them back, builds the title bar by type, appends the
 * sid and phone query parameters, configures the WebView and loads either the URL or an HTML page
 * wrapping non-http text. initWebViewSetting also exposes this activity to page scripts, so a page
 * can call openArticle, which posts a GoTopHdEvent on EventBus. Load events drive the progress bar
 * and close button, back presses walk WebView history, and sharing goes through ShareDialog or
 * ShareUtil.
 */
package car.more.worse.ui.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.event.GoTopHdEvent;
import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.ui.ShareDialog;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

/**
 * shareUrl:跳转地址 shareTitle:分享标题 shareDesc:分享内容 shareIcon:分享缩略图
 */
public class InnerBrowserHDActivity extends BaseActivityAttacher {

	/**
	 * These views are looked up in onCreate, so the WebView callbacks, back handling and the
	 * close-button toggles all assume onCreate has already run.
	 */
	private WebView webview;
	private ProgressBar pb_webview;
	private TextView tv_close;
	private TextView tv_title;

	/**
	 * Holds the share data that shareArticle reads, taken from the "hd" extra; if it is null,
	 * shareArticle fails on its first field read and ends in its catch block.
	 */
	BannerHDBean hd;

	private boolean titleAlreadySet = false;

	/**
	 * onCreate calls toString on "type" and "title" and indexOf on "url", so callers must pass all
	 * three as non-null.
	 */
	public static void start(Context context, String url, String title, BannerHDBean hd, String type) {
		SimpleBundle sb = BundleManager.getDefault().fetch();
		sb.putExtra("url", url);
		sb.putExtra("title", title);
		sb.putExtra("type", type);
		sb.putExtra("hd", hd);
		ActivityAttacher.startActivity(context, InnerBrowserHDActivity.class, sb, null);
	}

	@SuppressLint({ "JavascriptInterface", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_webview);
		UI.systembar(getActivity());
		hd = (BannerHDBean) getIntent().getExtra("hd");

		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);

		// Type "1" gets a black title on the theme colour, a left button that finishes with a
		// slide-out-to-bottom transition, and a right button that opens the share dialog; any
		// other type uses the shared UI.titlebar setup.
		if (getIntent().getExtra("type").toString().equals("1")) {
			titleBar.title(getIntent().getExtra("title").toString()).titleColor2(Color.BLACK)
					.leftButton(R.drawable.sel_back_black).bgColor(Lang.rcolor(R.color.theme_breaker))
					.rightButton(1, R.drawable.ayo_sel_share_black).callback(new TitleBar.Callback() {

						@Override
						public void onLeftButtonClicked(View v) {
							getActivity().finish();
							getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.slide_out_to_bottom);
						}

						@Override
						public void onRightButtonClicked(int position, View v) {
							// Mode 0 routes through handleShare2, so this button opens ShareDialog
							// rather than sharing to a single platform.
							shareArticle(getActivity(), 0);
						}
					});
		} else {
			UI.titlebar(getActivity(), titleBar, getIntent().getExtra("title").toString());
		}

		String url = (String) getIntent().getExtra("url");

		if (url.indexOf("?") != -1) {
			url = url + "&sid=" + UserInfo.sid() + "&phone=" + UserInfo.currentUser().username;
		} else {
			url = url + "?sid=" + UserInfo.sid() + "&phone=" + UserInfo.currentUser().username;
		}

		boolean isValidUrl = true;
		// The http check runs after sid and phone are appended, so non-http text is wrapped into
		// the HTML snippet with those parameters included, in both the href and the visible label.
		if (!url.startsWith("http")) {
			url = "<!DOCTYPE html><html><head><title></title></head><body><div style='font-size:40px'>内容为：<a href='http://{cccc}'>{cccc}</a></div></body></html>".replace("{cccc}", url);
			isValidUrl = false;
		}
		// 只打印原始地址，不输出 sid 和手机号
		System.out.println("打开url：" + getIntent().getExtra("url"));
		tv_close = (TextView) findViewById(R.id.tv_close);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_close.setVisibility(View.GONE);
		tv_title.setText((CharSequence) getIntent().getExtra("title"));
		pb_webview = (ProgressBar) findViewById(R.id.pb_webview);

		webview = (WebView) findViewById(R.id.webview);
		initWebViewSetting();

		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		if (isValidUrl) {
			webview.loadUrl(url);
		} else {
			// The wrapped snippet is loaded as data under a fixed http base URL, which is the
			// origin that relative links and scripts in it resolve against.
			webview.loadDataWithBaseURL("http://www.baidu.com", url, "text/html", "UTF-8", "");
		}
		// The layout's own left_btn steps back through WebView history first and finishes the
		// activity only once there is no page left to return to.
		findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!onBackPressed()) {
					getActivity().finish();
				}
			}
		});
	}

	public String getTitle(String htmlSource) {
		return "";
	}

	public String outTag(String html) {
		// Removes every shortest run from "<" to the next ">", so "<b>hi</b> there" yields "hi
		// there"; a "<" with no later ">" is left in place.
		return html.replaceAll("<.*?>", "");
	}

	@Override
	public boolean onBackPressed() {
		// Returns true when it consumed the press by going back one page, which is how the
		// left_btn listener decides whether to finish instead.
		if (webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Copies load progress, reported from 0 to 100, into pb_webview; the WebViewClient's
	 * page-start and page-finish callbacks control the bar's visibility.
	 */
	WebChromeClient myWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			pb_webview.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};

	public void initWebViewSetting() {
		// Must run after webview is assigned in onCreate and before the first load, because it
		// installs the clients and the script interface used by that load.
		WebSettings webSettings = webview.getSettings();
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setDefaultTextEncodingName("UTF -8");

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 设置可以加载图片
		webSettings.setLoadsImagesAutomatically(true);
		// 设置可以使用javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// A later call to the same setter replaces the earlier value, so this UTF-8 call and this
		// cache mode are the ones in effect.
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setNeedInitialFocus(false);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts see this activity as the global object "android"; on API 17 and above only
		// methods annotated with JavascriptInterface, here openArticle, can be called from them.
		webview.addJavascriptInterface(this, "android");
		// The default shouldOverrideUrlLoading keeps link navigation inside this WebView, which
		// builds the history that onBackPressed and the close button depend on.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pb_webview.setVisibility(View.VISIBLE);
			}

			@SuppressLint("NewApi")
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pb_webview.setVisibility(View.GONE);
				// Checked after every finished page, so the close button appears only while there
				// is history to go back to.
				if (canGoBack()) {
					showCloseButton();
				} else {
					hideCloseButton();
				}
			}
		});

		webview.setWebChromeClient(myWebChromeClient);
	}

	/**
	 * 供网页 JS 调用，按 id 发送 GoTopHdEvent
	 * 
	 * @param id
	 */
	@JavascriptInterface
	public void openArticle(int id) {
		// WebView calls this on its own background thread rather than the UI thread; the int id is
		// toasted and then sent as a string, so 42 arrives in the event as "42", to whatever
		// subscriber the default EventBus has for GoTopHdEvent.
		Toaster.toastShort("读图模式需要url和urls" + id);
		GoTopHdEvent e = new GoTopHdEvent();
		e.id = "" + id;
		EventBus.getDefault().post(e);
	}

	public boolean canGoBack() {
		return webview.canGoBack();
	}

	public void goBack() {
		webview.goBack();
	}

	// 0=分享弹窗 1=微信 2=朋友圈 3=微博
	public void shareArticle(Activity ctx, int i) {
		// Without a connection nothing is read and only a toast is shown.
		if (!NetWorkUtils.isConnected(ctx)) {
			Toaster.toastShort("请检查网络连接");
			return;
		}
		// Any exception below, including one from a null hd, is caught and shown as a short
		// waiting toast plus a stack trace.
		try {
			String imageUrl = hd.shareIcon;
			String title = hd.shareTitle;
			String text = hd.shareDesc;
			String redirecturl = hd.shareUrl;

			Log.i("share--", "=====" + imageUrl + "======" + title + "=====" + text  + "=====" + redirecturl);

			// The fields are checked in the order icon, title, description, URL, and the first
			// empty one stops the share with its own toast.
			if (Lang.isEmpty(imageUrl)) {
				Toaster.toastShort("封面图不对");
				return;
			}
			if (Lang.isEmpty(title)) {
				Toaster.toastShort("title不对");
				return;
			}
			if (Lang.isEmpty(text)) {
				Toaster.toastShort("text不对");
				return;
			}
			if (Lang.isEmpty(redirecturl)) {
				Toaster.toastShort("redirecturl不对");
				return;
			}

			// Per the mode comment above, 0 opens ShareDialog, while 1, 2 and 3 pass platform
			// codes 3, 4 and 5 to ShareUtil, matching handleShare's wechat, moments and weibo
			// items; any other value does nothing.
			if (i == 0) {
				handleShare2(ctx, title, text, redirecturl, imageUrl, "");
			} else {
				if (i == 1) {
					ShareUtil.shareMedia(getActivity(), 3, title, text, redirecturl, imageUrl, mShareListener);
				} else if (i == 2) {
					ShareUtil.shareMedia(getActivity(), 4, title, text, redirecturl, imageUrl, mShareListener);
				} else if (i == 3) {
					ShareUtil.shareMedia(getActivity(), 5, title, text, redirecturl, imageUrl, mShareListener);
				}
			}
		} catch (Exception e) {
			Toaster.toastShort("稍等...");
			e.printStackTrace();
		}
	}

	/**
	 * 分享回调
	 */
	ShareListener mShareListener = new ShareListener() {
		// Each share outcome only shows a short toast; the same listener serves shareArticle and
		// handleShare.
		@Override
		public void shareSuccess() {
			Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void shareFailure(Exception e) {
			Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void shareCancel() {
			Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Hands the share fields to ShareDialog as extras under id, title, desc, redirectUrl and
	 * imageUrl, then plays a bottom-in, top-out transition; a null activity is ignored, and
	 * shareArticle always passes an empty id.
	 */
	private static void handleShare2(Activity ctx, String title, String desc, String redirectUrl, String imageUrl, String textId) {
		if (ctx == null) {
			return;
		}
		Intent in = new Intent(ctx, ShareDialog.class);
		in.putExtra("id", textId);
		in.putExtra("title", title);
		in.putExtra("desc", desc);
		in.putExtra("redirectUrl", redirectUrl);
		in.putExtra("imageUrl", imageUrl);
		ctx.startActivity(in);
		ctx.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
	}

	/**
	 * Alternative chooser: a horizontal BottomDialog inflated from menu_share whose weibo, wechat
	 * and moments items call ShareUtil with codes 5, 3 and 4.
	 */
	private void handleShare(String title, String desc, String redirectUrl, String imageUrl) {
		BottomDialog view = new BottomDialog(getActivity()).title("分享到")// "share"
				.orientation(0).inflateMenu(R.menu.menu_share).itemClick(new OnItemClickListener() {

					@Override
					public void click(Item item) {
						if (item.getId() == R.id.weibo) {
							ShareUtil.shareMedia(getActivity(), 5, title, desc, redirectUrl, imageUrl, mShareListener);
						} else if (item.getId() == R.id.wechat) {
							ShareUtil.shareMedia(getActivity(), 3, title, desc, redirectUrl, imageUrl, mShareListener);
						} else if (item.getId() == R.id.moments) {
							ShareUtil.shareMedia(getActivity(), 4, title, desc, redirectUrl, imageUrl, mShareListener);
						}
					}
				});
		view.show();
	}

	/**
	 * Toggled from onPageFinished according to WebView history; onCreate starts the button hidden.
	 */
	public void hideCloseButton() {
		tv_close.setVisibility(View.GONE);
	}

	public void showCloseButton() {
		tv_close.setVisibility(View.VISIBLE);
	}

}

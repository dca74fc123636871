/*
 * Shows one video's detail screen. It loads the video record, then either plays it in the native
 * player or loads an HTML page in the web view, according to the record's H5 flag, and fills in
 * the text, counts, similar videos and comments. Requests go through UniversalPresenter to private
 * callback classes, which write into the activity's shared count, flag and comment-list fields and
 * then refresh the views. EventBus events and results from launched dialogs drive comment posting,
 * likes, deletion, reporting, orientation and network overlays.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_eventbuss.H5VideoNetErrorEvent;
import com.pritetra.lib_base.base_eventbuss.H5VideoScreenEvent;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MiSystemBarTintManager;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_widght.CollapsibleLineTextView;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.HtmlVideoWebView;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.pritetra.lib_base.base_widght.ListenerAndTopScrollView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ChasingCarCommentAdapter;
import com.torlavel.more.breaker.adapter.VideoSuggestAdapter;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentDeleteModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentListModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentPostModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentReportModel;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.MyCommentListModel;
import com.torlavel.more.breaker.api.CommonApi.DailyReadScoreModel;
import com.torlavel.more.breaker.api.ApiRequests.VideoDetailModel;
import com.torlavel.more.breaker.bean.BaseVideoBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.bean.VideoDetailBean;
import com.torlavel.more.breaker.event.ChasingCarCommentEvent;
import com.torlavel.more.breaker.event.CommentDeleteEvent;
import com.torlavel.more.breaker.event.CommentSendEvent;
import com.torlavel.more.breaker.event.NetEvent;
import com.torlavel.more.breaker.event.TextFlagEvent;
import com.torlavel.more.breaker.ui.DialogBottomActivity;
import com.torlavel.more.breaker.ui.SendCommendActivity;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.ChasingCarCommentFactory;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.widght.MyGSYVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailV2Activity extends BaseAppGeneralActivity {
	/**
	 * Holds the presenter of the latest detail request. loadVideoDetail replaces it on every call,
	 * including when a similar video in the grid is tapped.
	 */
	UniversalPresenter initPlayer;
	@Bind(R.id.detail_player)
	MyGSYVideoView detailPlayer;
	//是否可以播放视频
	private boolean prepared;
	/**
	 * Set true in onPause in native mode, and cleared in onResume only when the video was playing
	 * before the pause. While it is true, onConfigurationChanged skips the player's rotation
	 * handling.
	 */
	private boolean playerPaused;
	/**
	 * Created in setupPlayer, which initEvent calls before the first detail request, so
	 * switchVideoMode and the player callbacks can use it. It stays disabled until the player
	 * reports it is prepared or native mode is switched on.
	 */
	private OrientationUtils orientationUtils;
	private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder optionBuilder;
	/**
	 * Cover image handed to the player. It starts as the launcher icon and is replaced with the
	 * video's image once a native-mode detail arrives.
	 */
	private ImageView thumbImage;

	@Bind(R.id.vg_h5_net_error)
	ViewGroup vg_h5_net_error;
	@Bind(R.id.tv_h5_net_error)
	TextView tv_h5_net_error;
	@Bind(R.id.tv_net_error)
	TextView tv_net_error;
	@Bind(R.id.vg_net_error)
	ViewGroup vg_net_error;
	@Bind(R.id.vg_net_mobile)
	ViewGroup vg_net_mobile;
	@Bind(R.id.tv_net_mobile)
	TextView tv_net_mobile;
	@Bind(R.id.vg_finish)
	ViewGroup vg_finish;
	private String videoId;
	private String videoUrl;//视频地址

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.imv_back_land)
	ImageView imv_back_land;
	@Bind(R.id.view_root_title)
	ViewGroup view_root_title;
	@Bind(R.id.tv_author)
	TextView tvAuthor;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.iv_good)
	ImageView ivGood;
	@Bind(R.id.tv_num_good)
	TextView tvNumGood;
	@Bind(R.id.iv_collection)
	ImageView ivCollection;
	@Bind(R.id.tv_num_collection)
	TextView tvNumCollection;
	@Bind(R.id.gridview)
	InnerGridView gridview;
	@Bind(R.id.webview)
	HtmlVideoWebView webView;
	@Bind(R.id.videoContainer)
	FrameLayout fullscreenView;
	@Bind(R.id.tv_comment)
	TextView tvComment;
	@Bind(R.id.vg_empty_comment)
	EmptyLayout vgEmptyComment;
	@Bind(R.id.tv_title_comment)
	TextView tvTitleComment;
	@Bind(R.id.lv_comment)
	GeneralInnerListView lvComment;
	@Bind(R.id.scrollview)
	ListenerAndTopScrollView scrollView;
	@Bind(R.id.imv_bottom_praise)
	ImageView imvBottomPraise;
	@Bind(R.id.imv_bottom_collect)
	ImageView imvCollect;
	@Bind(R.id.tv_bottom_num_comment)
	TextView tvBottomNumComment;
	@Bind(R.id.vg_info_title)
	LinearLayout vgInfoTitle;
	@Bind(R.id.vg_recommend)
	LinearLayout vgCommend;
	@Bind(R.id.v_line)
	View vLine;
	@Bind(R.id.vg_player)
	ViewGroup vgPlayer;
	@Bind(R.id.layout_title)
	TextView layoutTitle;
	@Bind(R.id.layout_title_right_r)
	ImageView layoutTitleRightR;


	@Bind(R.id.expandview)
	CollapsibleLineTextView expandableCustomTextView; //折叠时候自定义的TextView
	@Bind(R.id.tv_collapse)
	TextView tv_collapse;
	private VideoSuggestAdapter similarAdapter;
	private ChasingCarCommentAdapter commentAdapter;
	/**
	 * Locally stored copy of this video, filled only for logged-out users. When its id matches the
	 * loaded detail, its like and collect state overrides the values from the server.
	 */
	private BaseVideoBean cachedVideo;

	@OnClick({R.id.tv_h5_net_error, R.id.tv_finish_share, R.id.tv_finish_replay, R.id.tv_net_mobile, R.id.tv_net_error, R.id.vg_bottom_comment, R.id.imv_back_land, R.id.layout_title_left, R.id.layout_title_right_r, R.id.layout_title_right, R.id.tv_comment, R.id.iv_good, R.id.tv_num_good, R.id.iv_collection, R.id.tv_num_collection, R.id.tv_collapse, R.id.imv_bottom_praise, R.id.imv_bottom_collect, R.id.imv_bottom_share})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_h5_net_error:
				int netState2 = NetCheckUtil.getNetType(UIUtils.getContext());
				// The overlay is hidden and the page reloaded only when getNetType returns 0 or 1.
				// Any other value leaves the error overlay visible so the user can tap again.
				if (netState2 == 0 || netState2 == 1) {
					vg_h5_net_error.setVisibility(View.INVISIBLE);
					webView.reload();
				}
				break;
			case R.id.tv_finish_share:
				shareVideo();
				break;
			case R.id.tv_finish_replay:
				detailPlayer.replay();
				int netState1 = NetCheckUtil.getNetType(UIUtils.getContext());
				// The network overlays are hidden when the network type is 0 or 1, or when the
				// player is already playing after replay. The finish overlay is hidden in every
				// case.
				if (netState1 == 0 || netState1 == 1 || detailPlayer.isInPlayingState()) {
					vg_net_error.setVisibility(View.INVISIBLE);
					vg_net_mobile.setVisibility(View.INVISIBLE);
				}
				vg_finish.setVisibility(View.INVISIBLE);
				break;
			case R.id.tv_net_mobile://流量提醒
				detailPlayer.continuePlay();
				int netState = NetCheckUtil.getNetType(UIUtils.getContext());
				if (netState == 0 || netState == 1 || detailPlayer.isInPlayingState()) {
					vg_net_error.setVisibility(View.INVISIBLE);
					vg_net_mobile.setVisibility(View.INVISIBLE);
				}

				break;
			case R.id.tv_net_error://wifi提醒
				detailPlayer.showWifiDialog();
				int netState0 = NetCheckUtil.getNetType(UIUtils.getContext());
				if (netState0 == 0 || netState0 == 1 || detailPlayer.isInPlayingState()) {
					vg_net_error.setVisibility(View.INVISIBLE);
					vg_net_mobile.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.imv_back_land:
				// The back button is shown only in landscape, by updateLayoutRunnable. When
				// isLandscape is false the tap does nothing.
				if (isLandscape) {
					webView.changeScreen(false);
				}
				break;
			case R.id.vg_bottom_comment:
				// Alternates between the comments and the earlier position. The first tap saves
				// the current offset and scrolls to the comments; the next tap scrolls back to
				// that saved offset, and the flag flips after each tap.
				if (shouldScrollToComment) {
					savedScrollY = scrollY;
					// The comments start below the info block, the divider with its top margin and
					// the recommendation block, plus 40dp. With heights 300, 1 and 400 and a
					// margin of 20, y is 721 pixels plus 40dp converted to pixels.
					int y = vgInfoTitle.getMeasuredHeight()
							+ vLine.getMeasuredHeight()
							+ ((LinearLayout.LayoutParams)vLine.getLayoutParams()).topMargin
							+ vgCommend.getMeasuredHeight()
							+ UIUtils.dip2px(40);
					scrollView.smoothScrollTo(0, y);
				} else {
					scrollView.smoothScrollTo(0, savedScrollY);
				}
				shouldScrollToComment = !shouldScrollToComment;
				break;
			case R.id.imv_bottom_praise:
			case R.id.iv_good:
			case R.id.tv_num_good:
				// Logged-in users change the like on the server behind a progress dialog, and
				// state changes only in the success callback. For logged-out users the action goes
				// to the local cache, whose choice follows videoInfo's flag, and the screen
				// toggles when the cache reports done.
				if (UserUtil.isLogin()) {
					progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
					if (isLiked) {
						new UniversalPresenter<>(new CancelPraiseCallback(), LikeCancelModel.class).receiveData(1, videoId, "3");
					} else {
						new UniversalPresenter<>(new PraiseCallback(), LikeAddModel.class).receiveData(1, videoId, "3");
					}
				} else {
					if(videoInfo!=null){
						LocalCacheUtil.getInstance().recordVideoAction(videoInfo.getId(), videoInfo,
								videoInfo.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
									@Override
									public void onDone() {
										// Flips the like flag and moves the count by one. A count
										// that falls below zero is shown as zero by updateCounts.
										isLiked = !isLiked;
										if (isLiked) {
											likeCount++;
										} else {
											likeCount--;
										}
										updateCounts();
									}
								});
					}
				}
				break;
			case R.id.imv_bottom_collect:
			case R.id.iv_collection:
			case R.id.tv_num_collection:
				// Same flow as liking, using the favorite requests with the collect flag and
				// count.
				if (UserUtil.isLogin()) {
					progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
					if (isCollected) {
						new UniversalPresenter<>(new CancelCollectCallback(), FavoriteCancelModel.class).receiveData(1, videoId, "4");
					} else {
						new UniversalPresenter<>(new CollectCallback(), FavoriteAddModel.class).receiveData(1, videoId, "4");
					}
				} else {
					if(videoInfo!=null){
						LocalCacheUtil.getInstance().recordVideoAction(videoInfo.getId(), videoInfo,
								videoInfo.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
									@Override
									public void onDone() {
										isCollected = !isCollected;
										if (isCollected) {
											collectCount++;
										} else {
											collectCount--;
										}
										updateCounts();
									}
								});
					}
				}
				break;
			case R.id.tv_comment:
				Intent intent = new Intent(VideoDetailV2Activity.this, SendCommendActivity.class);
				intent.putExtra("replyArticle", true);//是否是回复文章，true表示回复文章，false表示回复评论
				// Pre-fills the composer with the last text reported through TextFlagEvent, so an
				// unsent draft is offered again the next time the composer opens.
				intent.putExtra("commentContent", commentDraft);
				startActivityBottomAnim(intent);
				break;
			case R.id.layout_title_right:
				// Logged-in users trigger an upload request through RobOrderHelper. Everyone else
				// is sent to the pre-order creation screen.
				if (UserUtil.isLogin()) {
					RobOrderHelper.getInstance().sendUploadRequest(VideoDetailV2Activity.this, 1, true, "文章详情");
				} else {
					startActivity(new Intent(this, PreOrderCreateActivity.class));
				}
				break;
			case R.id.layout_title_right_r:
			case R.id.imv_bottom_share:
				shareVideo();
				break;
			case R.id.tv_collapse:
				// Only asks the text view to collapse. tv_collapse's own visibility is set by the
				// collapse listener attached in init.
				expandableCustomTextView.setExpanded(false);
				break;
			case R.id.layout_title_left:
				finishAndAnimation();
				break;
		}
	}

	/**
	 * Opens the share sheet with a link made by appending videoId to the H5 detail base URL, plus
	 * the title and a fixed share-type code. Before any detail arrives, videoId still holds the
	 * intent's id and videoTitle is empty.
	 */
	private void shareVideo() {
		Intent intentShareDialog = new Intent(VideoDetailV2Activity.this, ShareDialogActivity.class);
		intentShareDialog.putExtra("share_url", Constant.url_h5_video_detail + videoId);
		intentShareDialog.putExtra("content", UIUtils.getString(R.string.share_case));
		intentShareDialog.putExtra("title", videoTitle);
		intentShareDialog.putExtra("share_id", videoId);
		intentShareDialog.putExtra("shareType4Experience", "37");
		startActivityBottomAnim(intentShareDialog);
	}

	/**
	 * Returns true when logged in. Otherwise it opens the login screen and returns false, so the
	 * caller simply skips its action.
	 */
	private boolean checkLogin() {
		if (UserUtil.isLogin()) {
			return true;
		}
		startActivity(new Intent(this, LoginActivity.class));
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_video_detail_v2);
	}

	@Override
	public void init() {
		// The collapse button is visible exactly when the listener reports true and gone
		// otherwise.
		expandableCustomTextView.setOnCollapseListener(new CollapsibleLineTextView.OnCollapseListener() {
			@Override
			public void onCllapse(boolean isCollapse) {
				tv_collapse.setVisibility(isCollapse?View.VISIBLE:View.GONE);

			}
		});
		// Gives the web view the container it uses when its page enters fullscreen.
		webView.setFullScreenView(fullscreenView);
		layoutTitle.setText("");
		layoutTitleRightR.setVisibility(View.VISIBLE);
		layoutTitleRightR.setImageResource(R.drawable.title_share);
		// Keeps scrollY current so the bottom comment button can save this offset and later scroll
		// back to it.
		scrollView.setListener(new ListenerAndTopScrollView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				scrollY = t;
			}
		});
		// setOutSide(true) is applied once here, along with the other scroll view settings above.
		scrollView.setOutSide(true);
	}


	@Override
	public void initEvent() {
		// Guarded because EventBus rejects a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		videoId = getIntent().getStringExtra("id");
		similarAdapter = new VideoSuggestAdapter(this, similarList);
		gridview.setAdapter(similarAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a similar video reloads this same screen with that video's detail
				// instead of opening a new activity.
				loadVideoDetail(similarList.get(position).getId());
			}
		});
		commentAdapter = new ChasingCarCommentAdapter(this, commentList);
		lvComment.setAdapter(commentAdapter);
		// Puts the comment area into its loading state. The empty state or the error state
		// replaces it once the comment requests answer.
		vgEmptyComment.load();
		vgEmptyComment.setListener(new EmptyLayout.OnEmptyViewClickListener() {
			@Override
			public void onEmptyViewClick() {
				loadComments();
			}

			@Override
			public void onReloadClick() {
				loadComments();
			}
		});
		setupPlayer();
		loadVideoDetail(videoId);
		if (UserUtil.isLogin()) {
			new UniversalPresenter<>(new ReadPointsCallback(), DailyReadScoreModel.class).receiveData(1);
		}
		// For logged-out users the cached copy of this video is looked up. The detail callback can
		// use it only if cachedVideo is already set when that callback runs.
		if (UserUtil.isNotLogin()) {
			LocalCacheUtil.getInstance().loadVideo(videoId,new LocalCacheUtil.ListLoadCallback<BaseVideoBean>(){
				@Override
				public void onList(List<BaseVideoBean> list) {

				}

				@Override
				public void onItem(BaseVideoBean video) {
					cachedVideo=video;
				}

				@Override
				public void onDone() {

				}
			});
		}
	}

	/**
	 * Builds the pieces playVideo reuses: the cover image view, the orientation helper and the
	 * option builder. It also hides the player's own title and back button and routes its
	 * fullscreen button through the orientation helper.
	 */
	private void setupPlayer() {
		thumbImage=new ImageView(this);
		thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thumbImage.setImageResource(R.mipmap.ic_launcher);

		detailPlayer.getTitleTextView().setVisibility(View.GONE);
		detailPlayer.getBackButton().setVisibility(View.GONE);
		orientationUtils = new OrientationUtils(this, detailPlayer);
		// Orientation stays off until the onPrepared override below enables it.
		orientationUtils.setEnable(false);
		optionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
		detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The orientation helper switches orientation first, then the player opens its own
				// fullscreen window.
				orientationUtils.resolveByClick();
				//直接横屏
				detailPlayer.startWindowFullscreen(VideoDetailV2Activity.this, true, true);
			}
		});
	}

	/**
	 * Applies the shared option builder to detailPlayer for the given URL, with playback starting
	 * after preparation, caching and the Wi-Fi tip enabled. Each call reuses the same builder and
	 * replaces its callbacks, so loading another video reconfigures the existing player view.
	 */
	private void playVideo(String videoUrl) {
		MyLog.e("视频播放地址："+videoUrl);
		MyLog.e("视频isplay："+prepared);
		detailPlayer.onPrepared();
		optionBuilder
				.setThumbImageView(thumbImage)
				.setIsTouchWiget(true)
				.setRotateViewAuto(false)
				.setLockLand(false)
				.setAutoFullWithSize(false)
				.setShowFullAnimation(false)
				.setNeedLockFull(true)
				.setUrl(videoUrl)
				.setCacheWithPlay(true)
				.setStartAfterPrepared(true)
				.setNeedShowWifiTip(true)
				.setVideoTitle("")
				.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
					@Override
					public void onStartPrepared(String url, Object... objects) {
						super.onStartPrepared(url, objects);
						MyLogV2.d_general("onStartPrepared");
						MyLog.e("视频播放onStartPrepared");
					}

					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						MyLogV2.d_general("onPrepared");
						MyLog.e("视频播放onPrepared");
						MyLog.e("player.v="+(detailPlayer.getVisibility()== View.VISIBLE));
						// prepared gates releasePlayer and the rotation handling, so neither
						// touches the player before this point.
						orientationUtils.setEnable(true);
						prepared = true;
					}

					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						super.onQuitFullscreen(url, objects);
						if (orientationUtils != null) {
							orientationUtils.backToProtVideo();
						}
					}

					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url,objects);
						// Shows the end overlay with its replay and share buttons. The replay case
						// in onViewClicked hides it again.
						vg_finish.setVisibility(View.VISIBLE);
					}
				})
				.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
					@Override
					public void onClick(View view, boolean lock) {
						// Locking the player disables orientation following, and unlocking
						// re-enables it.
						if (orientationUtils != null) {
							orientationUtils.setEnable(!lock);
						}
					}
				}).build(detailPlayer);

		detailPlayer.showWifiDialog();

	}


	/**
	 * Requests page 1 of the detail for the given id. VideoDetailCallback then resets the screen
	 * for that video, including its comments.
	 */
	private void loadVideoDetail(String videoId) {
		initPlayer = new UniversalPresenter<VideoDetailBean.DataBean>(new VideoDetailCallback(), VideoDetailModel.class);
		initPlayer.receiveData(1, videoId);
	}


	/**
	 * Clears the list and both failure flags, then requests the user's own comments (only when
	 * logged in) and the general list. Own comments are inserted at the front and the general list
	 * appended, so own comments come first whichever reply arrives first.
	 */
	private void loadComments() {
		latestCommentsFailed = false;
		moreCommentsFailed = false;
		commentList.clear();
		commentAdapter.notifyDataSetChanged();
		if (UserUtil.isLogin()) {
			new UniversalPresenter<>(new LoadLatestCommentsCallback(), MyCommentListModel.class).receiveData(1, videoId, "2");
		}
		new UniversalPresenter<>(new LoadCommentsCallback(), CommentListModel.class).receiveData(1, videoId, "2");
	}

	/**
	 * Shared with commentAdapter, so every change below is followed by notifyDataSetChanged.
	 */
	private List<ChasingCarCommentBean.DataBeanXX.DataBeanX> commentList = new ArrayList<>();
	/**
	 * Displayed counts. Decrements can push them below zero, but updateCounts resets any such
	 * value to zero before showing it.
	 */
	private int commentCount = 0;
	private int likeCount = 0;
	private int collectCount = 0;
	private boolean isLiked = false;
	private boolean isCollected = false;

	@Subscribe
	public void onMainThread(ChasingCarCommentEvent event) {
		int isLiked = event.isVisible() ? 1 : 0;
		String pagerId = event.getBean().getPid();
		String contentId = event.getBean().getRid();
		if (StringUtils.isEmpty(contentId)) {//一级评论
			for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
				if (comment.getId().equals(pagerId)) {
					comment.setIs_like(isLiked);
					int like = comment.getLikesed();
					// A like adds one, while an unlike subtracts one but stops at zero. So 3
					// becomes 2, and 0 stays 0.
					like = isLiked != 0 ? like + 1 : (--like) >= 0 ? like : 0;
					comment.setLikesed(like);
					break;
				}
			}
		} else {//二级评论
			for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
				if (comment.getId().equals(pagerId)) {
					for (ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean reply : comment.getData()) {
						if (reply.getId().equals(contentId)) {
							reply.setIs_like(isLiked);
							int like = reply.getLikesed();
							like = isLiked != 0 ? like + 1 : (--like) >= 0 ? like : 0;
							reply.setLikesed(like);
							break;
						}
					}
				}
			}
		}
		commentAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onMainThread(CommentSendEvent event) {
		progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
		String content = event.getContent();
		if (event.isReplyArticle()) {//回复文章
			new UniversalPresenter<>(new PostCommentCallback(), CommentPostModel.class).receiveData(1, videoId, "", "", content, "", "2");
		} else {//回复评论
			new UniversalPresenter<>(new ReplyCommentCallback(), CommentPostModel.class).receiveData(1, videoId, event.getPid(), event.getRid(), content, event.getReplyTo(), "2");
		}
	}

	/**
	 * Latest composer text from TextFlagEvent, passed back to the composer when it is reopened.
	 */
	private String commentDraft = "";

	@Subscribe
	public void onMainThread(TextFlagEvent event) {
		commentDraft = event.getText();
	}

	@Subscribe
	public void onMainThread(CommentDeleteEvent event) {
		Bundle others = new Bundle();
		others.putString("currentId", event.getCurrentId());
		others.putString("pid", event.getPid());
		others.putString("rid", event.getRid());
		UniversialDialogBean b = new UniversialDialogBean().setTitle("确定要删除评论吗？")
				.setContent("")
				.setOtherExtra(others)
				.setNeedCloseImv(false)
				.setOutSideTouchFinish(true)
				.setArray_button(new String[]{"取消", "删除"})
				.setStyle_button(new int[]{1, 2});
		UniversialDialog.startForActivity(this, b, 100);
	}

	@Subscribe
	public void onMainThread(H5VideoScreenEvent event) {
		// Stores the orientation reported by the web page and applies the matching layout on the
		// main thread.
		isLandscape=event.isLand();
		UIUtils.runInMainThread(updateLayoutRunnable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 107 && resultCode == 200) {//底部弹出菜单结果
			if (data != null) {
				String type = data.getStringExtra("type");
				String value = data.getStringExtra("value");
				Bundle others = data.getBundleExtra("others");
				// comment1 is the first long-press menu, offering copy or report. Choosing report
				// opens a second menu of type comment2 for the same comment id, and the value
				// chosen there is sent as the report's reason.
				switch (type) {
					case "comment1":
						if (StringUtils.isNotEmpty(value)) {
							if (value.equals(UIUtils.getString(R.string.chasingcar_comment_copy))) {//复制
								if (others != null) {
									boolean isSuccess = ClipboardManagerUtil.copyToClipboard(this, others.getString("content", ""));
									if (isSuccess) {
										UIUtils.showToastSafe("已复制到剪贴板");
									} else {
										UIUtils.showToastSafe("复制失败");
									}
								} else {
									UIUtils.showToastSafe("复制失败");
								}
							} else if (value.equals(UIUtils.getString(R.string.chasingcar_comment_report))) {//举报
								if (checkLogin()) {
									if (others != null) {
										Bundle bundle = new Bundle();
										bundle.putString("id", others.getString("id", ""));
										Intent intent = new Intent(this, DialogBottomActivity.class);
										intent.putExtra("type", "comment2");
										intent.putExtra("others", bundle);
										startActivityForResultBottomAnim(intent, 107);
									} else {
										UIUtils.showToastSafe("举报失败");
									}
								}
							}
						}
						break;
					case "comment2":
						if (others != null && StringUtils.isNotEmpty(value)) {
							progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
							new UniversalPresenter<>(new ReportCallback(), CommentReportModel.class).receiveData(1, others.getString("id", ""), value);
						} else {
							UIUtils.showToastSafe("举报失败");
						}
						break;
				}
			}
		} else if (requestCode == 100 && resultCode == 200) {
			if (data != null) {
				// Defaults to -1 when no button id is returned, which matches no case.
				int resId = data.getIntExtra("button_id", -1);
				switch (resId) {
					case R.id.tv_ok2:
						Bundle others = data.getBundleExtra("others");
						if (others != null) {
							progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
							new UniversalPresenter<>(new DeleteCommentCallback(), CommentDeleteModel.class).receiveData(1, others.getString("currentId", ""), others.getString("pid", ""), others.getString("rid", ""));
						}
						break;
				}
			}
		}
	}

	private void updateCounts() {
		// Any count at or below zero is set to zero first. A cancel that takes likeCount from 0 to
		// -1 therefore shows the placeholder label, not -1.
		if (commentCount <= 0) {
			commentCount = 0;
		}
		if (likeCount <= 0) {
			likeCount = 0;
		}
		if (collectCount <= 0) {
			collectCount = 0;
		}
		tvTitleComment.setText("评论 " + commentCount);
		// INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
		// comments.
		if (commentCount > 0) {
			tvBottomNumComment.setVisibility(View.VISIBLE);
			tvBottomNumComment.setText(commentCount + "");
		} else {
			tvBottomNumComment.setVisibility(View.INVISIBLE);
		}
		tvNumGood.setText(likeCount > 0 ? likeCount + "" : "点赞");
		tvNumGood.setTextColor(isLiked ? UIUtils.getColor(R.color.main_color) : UIUtils.getColor(R.color.txt_color_999999));
		ivGood.setImageResource(isLiked ? R.drawable.icon_ask_isgood : R.drawable.icon_ask_good);
		imvBottomPraise.setImageResource(isLiked ? R.drawable.icon_ask_isgood : R.drawable.icon_ask_good_5e5e5e);
		tvNumCollection.setText(collectCount > 0 ? collectCount + "" : "收藏");
		tvNumCollection.setTextColor(isCollected ? UIUtils.getColor(R.color.main_color) : UIUtils.getColor(R.color.txt_color_999999));
		ivCollection.setImageResource(isCollected ? R.drawable.icon_ask_iscollection : R.drawable.icon_ask_collection);
		imvCollect.setImageResource(isCollected ? R.drawable.icon_ask_iscollection : R.drawable.icon_ask_collection_5e5e5e);
	}

	/**
	 * Returns early if the view is gone. Otherwise it shows the empty-comment state when the list
	 * is empty and hides the empty layout when it is not.
	 */
	private void updateCommentEmptyState() {
		if (vgEmptyComment == null) return;
		if (commentList.size() == 0)
			vgEmptyComment.showCustom(R.drawable.empty_comment, UIUtils.getString(R.string.empty_comment));
		else
			vgEmptyComment.hide();
	}

	private void showNetError2() {
		// Shows the network error state, from which the reload click calls loadComments again.
		if (vgEmptyComment == null) return;
		vgEmptyComment.showNetError();
	}


	private Dialog progressDialog;

	/**
	 * Does nothing once the activity is finishing. Otherwise it dismisses the current dialog if it
	 * is showing and clears the field, so later calls do nothing. Each request start replaces
	 * progressDialog, so only the newest dialog is tracked.
	 */
	private void dismissProgress() {
		if (isFinishing()) return;
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// isH5Video decides which of the two playback resources is torn down.
		if(isH5Video){
			destroyWebView();
		}else {
			releasePlayer();
		}
	}

	private void destroyWebView() {
		try {
			webView.removeAllViews();
			webView.destroy();
			webView.reload();
		} catch (RuntimeException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * The player is released only after it has reported prepared. The orientation listener is
	 * released whenever the helper exists.
	 */
	private void releasePlayer() {
		//释放所有
		if (prepared) {
			detailPlayer.getCurrentPlayer().release();
		}
		if (orientationUtils != null){
			orientationUtils.releaseListener();
		}
	}
	@Override
	public void onBackPressed() {
		// In H5 landscape, back leaves fullscreen instead of leaving the screen.
		if (isH5Video) {
			if (isLandscape)
				webView.changeScreen(false);
			else
				super.onBackPressed();
		}else {
			// Returns to portrait first, then lets the player close its fullscreen window if one
			// is open.
			if (orientationUtils != null) {
				orientationUtils.backToProtVideo();
			}
			// Stays on the screen when backFromWindowFull(this) returns true.
			if (GSYVideoManager.backFromWindowFull(this)) {
				return;
			}
			super.onBackPressed();
		}
	}


	/**
	 * Receives the video detail and rebuilds the screen for it. Its error path shows the network
	 * error in the comment area.
	 */
	private class VideoDetailCallback extends UniversalViewImpl<VideoDetailBean.DataBean> {


		@Override
		public void showData(int pageIndex, VideoDetailBean.DataBean data) {
			onVideoDetailLoaded(pageIndex, data);
		}

		public void onVideoDetailLoaded(int pageIndex, VideoDetailBean.DataBean data) {
			super.showData(pageIndex, data);
			// A null payload or info leaves the screen as it is, and the comment area keeps its
			// loading state.
			if (data == null || data.getInfo() == null) return;
			videoInfo = data.getInfo();
			// The H5 flag is set and switchVideoMode run before anything else, because the rest of
			// this method and every lifecycle handler branch on this flag.
			isH5Video=data.getInfo().isTypeH5();
			switchVideoMode();
			videoId = "" + data.getInfo().getId();
			// H5 pages load video_src, while the native player plays video_src_new.
			videoUrl = isH5Video?data.getInfo().getVideo_src():data.getInfo().getVideo_src_new();
			videoTitle = data.getInfo().getTitle();
			tvTitle.setText(data.getInfo().getTitle());
			tvAuthor.setText(data.getInfo().getAuthor());
			tvTime.setText(data.getInfo().getSend_time());
			if (!isH5Video) {
				ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).build();
				ImageLoaderPresenter.getInstance(VideoDetailV2Activity.this).load(data.getInfo().getImgsrc(), thumbImage, bean);
			}
			if (StringUtils.isEmpty(data.getInfo().getContent())){
				expandableCustomTextView.setVisibility(View.GONE);
			}else {
				expandableCustomTextView.setVisibility(View.VISIBLE);
				expandableCustomTextView.setFullString(data.getInfo().getContent());

			}

			List<VideoDetailBean.DataBean.SimilarBean> similarDatas = data.getSimilar();
			if (similarDatas == null) {
				similarDatas = new ArrayList<>();
			}
			// loadVideoDetail always asks for page 1, so each load replaces the similar list
			// rather than extending it.
			if (pageIndex == 1) {//清空数据
				similarList.clear();
			}
			similarList.addAll(similarDatas);
			similarAdapter.notifyDataSetChanged();
			commentCount = data.getInfo().getVdoComments();
			// Counts arrive as strings. Text that fails to parse leaves the previous count
			// unchanged.
			try {
				likeCount = Integer.parseInt(data.getInfo().getLikesed());
			} catch (RuntimeException e) {
				ThrowableExtension.printStackTrace(e);
			}
			try {
				collectCount = Integer.parseInt(data.getInfo().getCollect_num());
			} catch (RuntimeException e) {
				ThrowableExtension.printStackTrace(e);
			}
			isLiked = data.getInfo().getIs_like() == 1;
			isCollected = data.getInfo().getIscollect() == 1;
			if (isH5Video) {
				webView.loadUrl(videoUrl);
			}else {
				playVideo(videoUrl);
			}
			// For logged-out users whose cached copy has the same id (both compared as strings),
			// the cached like and collect state and counts replace the server values. They are
			// also written into videoInfo, so the next local toggle starts from them.
			if (UserUtil.isNotLogin() && cachedVideo != null
					&& String.valueOf(cachedVideo.getId()).equals(String.valueOf(data.getInfo().getId()))) {
				isLiked = cachedVideo.isVdoLike();
				isCollected = cachedVideo.isVdoCollection();
				videoInfo.setIs_like(cachedVideo.getIs_like());
				videoInfo.setIscollect(cachedVideo.getIscollect());
				try {
					likeCount = Integer.parseInt(cachedVideo.getLikesed());
				} catch (RuntimeException e) {
					ThrowableExtension.printStackTrace(e);
				}
				try {
					collectCount = Integer.parseInt(cachedVideo.getCollect_num());
				} catch (RuntimeException e) {
					ThrowableExtension.printStackTrace(e);
				}
				videoInfo.setLikesed(likeCount+"");
				videoInfo.setCollect_num(collectCount+"");
				}
			// The views are refreshed only after all count sources are applied, and then the
			// comment requests start for this video's id.
			updateCounts();
			loadComments();
			layoutTitleRightR.setVisibility(View.VISIBLE);
		}


		@Override
		public void showError(String error) {
			super.showError(error);
			showNetError2();
		}
	}

	/**
	 * On success it marks the video collected and adds one to the count. On error it only closes
	 * the progress dialog, so the state shown is unchanged.
	 */
	private class CollectCallback extends UniversalViewImpl<String> {
		@Override
		public void showData(int pageIndex, String data) {
			onCollected(pageIndex, data);
		}

		public void onCollected(int pageIndex, String data) {
			dismissProgress();
			isCollected = true;
			collectCount++;
			updateCounts();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * On success it clears the collected flag and subtracts one; updateCounts stops the displayed
	 * count at zero. On error it only closes the dialog.
	 */
	private class CancelCollectCallback extends UniversalViewImpl<String> {
		@Override
		public void showData(int pageIndex, String data) {
			onCollectCancelled(pageIndex, data);
		}

		public void onCollectCancelled(int pageIndex, String data) {
			dismissProgress();
			isCollected = false;
			collectCount--;
			updateCounts();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * On success it marks the video liked and adds one to likeCount. On error it only closes the
	 * dialog.
	 */
	private class PraiseCallback extends UniversalViewImpl<String> {
		@Override
		public void showData(int pageIndex, String data) {
			onPraised(pageIndex, data);
		}

		public void onPraised(int pageIndex, String data) {
			dismissProgress();
			isLiked = true;
			likeCount++;
			updateCounts();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * On success it clears the liked flag and subtracts one from likeCount. On error it only
	 * closes the dialog.
	 */
	private class CancelPraiseCallback extends UniversalViewImpl<String> {
		@Override
		public void showData(int pageIndex, String data) {
			onPraiseCancelled(pageIndex, data);
		}

		public void onPraiseCancelled(int pageIndex, String data) {
			dismissProgress();
			isLiked = false;
			likeCount--;
			updateCounts();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * H5 mode pauses the web view, with runtime errors logged. Native mode records whether
	 * playback was running, pauses the player and marks it paused.
	 */
	@Override
	protected void onPause() {
		if(isH5Video){
			super.onPause();
			try {
				webView.onPause();
			} catch (RuntimeException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}else {
			// Records whether the player's state code is 2 before pausing, so onResume resumes
			// only when this check held.
			wasPlayingOnPause = detailPlayer.getCurrentPlayer().getCurrentState() == 2;
		detailPlayer.getCurrentPlayer().onVideoPause();
		super.onPause();
		playerPaused = true;
		}
	}

	@Override
	protected void onResume() {
		if(isH5Video){
			super.onResume();
			try {
				webView.onResume();
			} catch (RuntimeException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}else {
			// Without that recorded state the player stays paused, and playerPaused remains true
			// until a later pause and resume cycle clears it.
			if (wasPlayingOnPause) {
		detailPlayer.getCurrentPlayer().onVideoResume(false);
		super.onResume();
		playerPaused = false;
		} else {
		super.onResume();
		}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(!isH5Video){
			// The player handles rotation only when it is prepared and not marked paused by
			// onPause.
			if (prepared && !playerPaused) {
				detailPlayer.onConfigurationChanged(VideoDetailV2Activity.this, newConfig, orientationUtils, true, true);
			}
		}else{
			// In H5 mode the new orientation sets isLandscape and the layout is redone on the main
			// thread. Other orientation values change nothing.
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				isLandscape=false;
				UIUtils.runInMainThread(updateLayoutRunnable);
			}else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				isLandscape=true;
				UIUtils.runInMainThread(updateLayoutRunnable);
			}
		}
	}

	private boolean wasPlayingOnPause=false;
	@Subscribe
	public void onMainThread(NetEvent event) {
		// Network changes matter only in native mode. No network pauses playback and shows the
		// error overlay, mobile data pauses and shows the data prompt, and Wi-Fi hides both
		// overlays.
		if(!isH5Video){
			NetEvent.NetType netType = event.getNetType();
			MyLogV2.d_general("网络变化广播："+netType);
			switch (netType) {
				case NET_NONE:
					detailPlayer.onVideoPause();
					vg_net_error.setVisibility(View.VISIBLE);
					vg_net_mobile.setVisibility(View.INVISIBLE);
					break;
				case NET_MOBILE:
					detailPlayer.onVideoPause();
					vg_net_error.setVisibility(View.INVISIBLE);
					vg_net_mobile.setVisibility(View.VISIBLE);
					break;
				case NET_WIFI:
					detailPlayer.showWifiDialog();
					vg_net_error.setVisibility(View.INVISIBLE);
					vg_net_mobile.setVisibility(View.INVISIBLE);
					break;
			}
		}
	}

	List<VideoDetailBean.DataBean.SimilarBean> similarList = new ArrayList<>();
	private BaseVideoBean videoInfo;
	private String videoTitle = "";
	private boolean shouldScrollToComment = true;
	private int scrollY = 0;
	private int savedScrollY = 0;

	/**
	 * Starts true, so until the first detail arrives the lifecycle handlers take the web view path
	 * and the player is never released.
	 */
	private boolean isH5Video=true;
	/**
	 * H5 mode hides the player, releases it, resumes the web view and disables orientation
	 * following. Native mode does the reverse, apart from releasing anything.
	 */
	private void switchVideoMode() {
		if(isH5Video){
			vgPlayer.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			releasePlayer();
		try {
			webView.onResume();
		} catch (RuntimeException e) {
			ThrowableExtension.printStackTrace(e);
		}
		orientationUtils.setEnable(false);
		}else{
			vgPlayer.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			try {
				webView.onPause();
			} catch (RuntimeException e) {
				ThrowableExtension.printStackTrace(e);
			}
			orientationUtils.setEnable(true);
		}
	}
	@Subscribe
	public void onMainThread(H5VideoNetErrorEvent event) {
		// The null check covers an event arriving after the views have been unbound.
		if (vg_h5_net_error != null) {
			vg_h5_net_error.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新系统栏（状态栏）的视图
	 */
	private void updateSystemBars() {
		// Sets the status bar's dark mode to follow isLandscape, logging any runtime error.
		try {
			MiSystemBarTintManager miSystemBarTintManager = new MiSystemBarTintManager(this);
			miSystemBarTintManager.setStatusBarDarkMode(isLandscape, this);
		} catch (RuntimeException e) {
			ThrowableExtension.printStackTrace(e);
		}
		// The status bar colour is black in landscape and white in portrait.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(UIUtils.getColor(isLandscape ? R.color.black : R.color.white));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
			// Only in portrait is the light-status-bar flag added; in landscape the current flags
			// are written back unchanged.
			if (!isLandscape) {//竖屏
				systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			window.getDecorView().setSystemUiVisibility(systemUiVisibility);
		}
	}

	private boolean isLandscape=false;
	Runnable updateLayoutRunnable=new Runnable() {
		@Override
		public void run() {

			// Landscape gives the web view the full height, while portrait uses the fixed
			// h5_video_h dimension.
			RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, isLandscape?RelativeLayout.LayoutParams.MATCH_PARENT:UIUtils.getDimens(R.dimen.h5_video_h));
			webView.setLayoutParams(webViewLayoutParams);
			if (isLandscape) {
				// Landscape hides the title bar and shows the floating back button; portrait does
				// the opposite.
				view_root_title.setVisibility(View.GONE);
				imv_back_land.setVisibility(View.VISIBLE);
			} else {
				view_root_title.setVisibility(View.VISIBLE);
				imv_back_land.setVisibility(View.GONE);
			}
			updateSystemBars();
		}
	};

	private class ReplyCommentCallback extends UniversalViewImpl<ChasingCarCommentCreateBean> {
		@Override
		public void showData(int pageIndex, ChasingCarCommentCreateBean data) {
			onReplyPosted(pageIndex, data);
		}

		/**
		 * Appends the new reply to the comment whose id equals the returned pid and expands that
		 * comment. It then raises the comment count by one.
		 */
		public void onReplyPosted(int pageIndex, ChasingCarCommentCreateBean data) {
			dismissProgress();
			String pid = data.getPid();
			ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean reply = ChasingCarCommentFactory.getInstance().createReply(data);
			for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
				if (comment.getId().equals(pid)) {
					comment.setShowAll(true);
					comment.getData().add(reply);
					break;
				}
			}
			commentAdapter.notifyDataSetChanged();
			commentCount++;
			updateCounts();
			updateCommentEmptyState();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	private class PostCommentCallback extends UniversalViewImpl<ChasingCarCommentCreateBean> {
		@Override
		public void showData(int pageIndex, ChasingCarCommentCreateBean data) {
			onCommentPosted(pageIndex, data);
		}

		/**
		 * A new top-level comment is inserted at the front of the list and the count is raised by
		 * one.
		 */
		public void onCommentPosted(int pageIndex, ChasingCarCommentCreateBean data) {
			dismissProgress();
			ChasingCarCommentBean.DataBeanXX.DataBeanX comment = ChasingCarCommentFactory.getInstance().createComment(data);
			commentList.add(0, comment);
			commentAdapter.notifyDataSetChanged();
			commentCount++;
			updateCounts();
			updateCommentEmptyState();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * Both flags are needed because the error state is shown for logged-in users only after both
	 * comment requests have failed.
	 */
	private boolean latestCommentsFailed = false;
	private boolean moreCommentsFailed = false;

	private class LoadLatestCommentsCallback extends UniversalViewImpl<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>> {
		@Override
		public void showData(int pageIndex, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data) {
			onLatestCommentsLoaded(pageIndex, data);
		}

		/**
		 * Inserts the user's own comments ahead of whatever the general list has already added.
		 */
		public void onLatestCommentsLoaded(int pageIndex, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data) {
			latestCommentsFailed = false;
			commentList.addAll(0, data);
			commentAdapter.notifyDataSetChanged();
			updateCommentEmptyState();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			if (isFinishing())
				return;
			latestCommentsFailed = true;
			// Only a failure of both requests shows the error, so comments from the general list
			// still show when this request fails.
			if (latestCommentsFailed && moreCommentsFailed) {
				showNetError2();
			}
		}
	}

	private class LoadCommentsCallback extends UniversalViewImpl<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>> {
		@Override
		public void showData(int pageIndex, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data) {
			onCommentsLoaded(pageIndex, data);
		}

		public void onCommentsLoaded(int pageIndex, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data) {
			moreCommentsFailed = false;
			commentList.addAll(data);
			commentAdapter.notifyDataSetChanged();
			updateCommentEmptyState();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			if (isFinishing())
				return;
			moreCommentsFailed = true;
			// Logged-out users send only this request, so its failure alone shows the error.
			if (UserUtil.isNotLogin()) {
				showNetError2();
			} else if (latestCommentsFailed && moreCommentsFailed) {
				showNetError2();
			}
		}

	}

	private class ReportCallback extends UniversalViewImpl<Boolean> {
		@Override
		public void showData(int pageIndex, Boolean data) {
			onReportSucceeded(pageIndex, data);
		}

		public void onReportSucceeded(int pageIndex, Boolean result) {
			dismissProgress();
			UIUtils.showToastSafe("举报成功");
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	private class DeleteCommentCallback extends UniversalViewImpl<ChasingCarCommentCreateBean> {
		@Override
		public void showData(int pageIndex, ChasingCarCommentCreateBean data) {
			onCommentDeleted(pageIndex, data);
		}

		/**
		 * When rid is set it removes the reply rid from the comment pid; otherwise it removes the
		 * top-level comment pid. The count is then taken from the server's comment_num rather than
		 * reduced by one.
		 */
		public void onCommentDeleted(int pageIndex, ChasingCarCommentCreateBean data) {
			dismissProgress();
			String pid = data.getPid();
			String rid = data.getRid();
			boolean isReply = !StringUtils.isEmpty(rid);
			for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
				if (isReply) {
					if (comment.getId().equals(pid)) {
						for (ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean reply : comment.getData()) {
							if (reply.getId().equals(rid)) {
								comment.getData().remove(reply);
								break;
							}
						}
					}
				} else {
					if (comment.getId().equals(pid)) {
						commentList.remove(comment);
						break;
					}
				}
			}
			commentAdapter.notifyDataSetChanged();
			commentCount = data.getComment_num();
			updateCounts();
			updateCommentEmptyState();
		}

		@Override
		public void showError(String error) {
			super.showError(error);
			dismissProgress();
		}
	}

	/**
	 * Logs the daily reading-score response. Errors are ignored, and the super error handler is
	 * never called.
	 */
	private class ReadPointsCallback extends UniversalViewImpl<String> {
		@Override
		public void showData(int pageIndex, String data) {
			onReadPointsLogged(pageIndex, data);
		}

		public void onReadPointsLogged(int pageIndex, String data) {
			MyLog.e(data + "每日阅读积分");
		}

		@Override
		public void showError(String error) {
		}
	}

}

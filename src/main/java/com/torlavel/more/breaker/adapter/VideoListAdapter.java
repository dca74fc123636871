/*
 * Binds the video feed to list rows and handles like, favourite and share taps for each video. For
 * a logged-in user, a like or favourite tap shows a progress dialog and sends an add or cancel
 * request through UniversalPresenter. LikeCallback or CollectCallback then closes the dialog,
 * finds the video by the id returned, flips its flag and count, and redraws the list. For a
 * logged-out user, the action is recorded in LocalCacheUtil instead, and the cached copies in
 * cachedVideos are laid over the beans at bind time so the local state shows.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.BaseVideoBean;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeCancelModel;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.widght.ExpandableCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseMyAdapter {
    private BaseActivity activity;
    /**
     * Local video states for a logged-out user, filled by loadCachedVideos and matched by id
     * against each item in bindVideo and in the logged-out click handlers.
     */
    private List<BaseVideoBean> cachedVideos = new ArrayList<>();
    /**
     * Dialog of the pending like or favourite request, shared by all rows. A second tap before the
     * reply arrives replaces this reference, so dismissProgress only reaches the newest dialog.
     */
    private Dialog progressDialog;

    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindVideo(viewHolder, (VideoListBean.DataBean.ListBean) o, position);
    }


    ImageView placeholderImage;

    TextView titleText;

    TextView durationText;

    TextView collectionCountText;

    TextView shareCountText;

    TextView goodCountText;

    TextView topTitleText;
    TextView readsText;

    View bottomLine;


    ImageView collectionIcon;


    ImageView thumbnail;
    ExpandableCustomTextView expandableText;
    ImageView goodIcon;
    ImageView shareIcon;

    private int imageWidth;
    private int imageHeight;
    private String query;
    private List<VideoListBean.DataBean.ListBean> videos;
    private final SparseBooleanArray checkedStates;

    public VideoListAdapter(BaseActivity activity, List<VideoListBean.DataBean.ListBean> list) {
        super(activity, list, R.layout.item_video_list);
        this.activity = activity;
        this.videos = list;
        // The thumbnail spans the screen minus 13dp on each side and keeps a 16:9 ratio. For a
        // 1080px screen at 3x density, width is 1080 - 39*2 = 1002 and height is 1002*9/16 = 563
        // after integer division.
        imageWidth = UIUtils.getScreenWidth(activity) - UIUtils.dip2px(13) * 2;
        imageHeight = imageWidth * 9 / 16;
        checkedStates = new SparseBooleanArray();
        // Loads the local cache without redrawing. Rows bound before the load reports show server
        // data only.
        loadCachedVideos(false);
    }

    private void initViews(BaseViewHolder holder) {

        titleText = (TextView) holder.getView(R.id.tv_title);
        bottomLine = holder.getView(R.id.view_bottom_line);
        thumbnail = (ImageView) holder.getView(R.id.imv_pic);
        shareIcon = (ImageView) holder.getView(R.id.iv_share);
        goodIcon
                = (ImageView) holder.getView(R.id.iv_good);
        collectionIcon = (ImageView) holder.getView(R.id.iv_collection);
        durationText = (TextView) holder.getView(R.id.tv_video_time);
        collectionCountText
                = (TextView) holder.getView(R.id.tv_num_collection);
        goodCountText = (TextView) holder
                .getView(R.id.tv_num_good);
        shareCountText
                = (TextView) holder.getView(R.id.tv_num_share);
        topTitleText = (TextView) holder.getView(R.id.tv_top_title);
        readsText = (TextView) holder.getView(R.id.tv_video_reads);

        // The size is applied on every bind, so each recycled thumbnail gets the computed 16:9
        // size. The params type means the thumbnail must sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                imageWidth,
                imageHeight);
        thumbnail.setLayoutParams(params);

    }

    public void bindVideo(BaseViewHolder holder, final VideoListBean.DataBean.ListBean item, final int position) {
        initViews(holder);
        // Logged out only: the first cached entry with the same id overwrites the item's state, so
        // local likes and favourites still show after the server data is reloaded.
        if (UserUtil.isNotLogin() && cachedVideos.size() > 0) {
            for (BaseVideoBean bean : cachedVideos) {
                if (item.getId().equals(bean.getId())) {
                    item.update(bean);
                    break;
                }
            }
        }

        // Hides the divider under the last row only. With a null list, every row shows it.
        if (videos != null && position == videos.size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        readsText.setText(item.getReads() + "次播放");
        topTitleText.setText(item.getTitle());
        titleText.setText(item.getAuthor());
        durationText.setText(item.getVdoTime());
        goodCountText.setText(item.getVdoLikesed());
        collectionCountText.setText(item.getVdoCollectNum());

        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        // The image is requested at full screen width in pixels, while the view itself is 26dp
        // narrower (see imageWidth).
        ImageLoaderPresenter.getInstance(activity).load(
                PicUrlUtil.parseThumbUrl(item.getImgsrc(), UIUtils.getScreenWidth(activity))
                , thumbnail
                , bean
        );
        if (item.isVdoLike()) {
            goodIcon.setImageResource(R.drawable.icon_ask_isgood);
        } else {
            goodIcon.setImageResource(R.drawable.icon_ask_good);
        }
        if (item.isVdoCollection()) {
            collectionIcon.setImageResource(R.drawable.icon_ask_iscollection);
        } else {
            collectionIcon.setImageResource(R.drawable.icon_ask_collection);
        }


        // Shared by the thumbs-up icon and its count.
        View.OnClickListener likeOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    // Whether to send the cancel model or the add model is decided from the flag
                    // at tap time. Both send request code 1, the video id and the fixed type
                    // argument "3".
                    if (item.isVdoLike()) {//偏要取消点赞
                        new UniversalPresenter(new LikeCallback(), LikeCancelModel.class)
                                .receiveData(1, item.getId(), "3");
                    } else {
                        new UniversalPresenter(new LikeCallback(), LikeAddModel.class)
                                .receiveData(1, item.getId(), "3");
                    }

                } else {
                    // Logged out: records the opposite of the current like state together with the
                    // item. When that is done, the matching cached entry copies the item's state,
                    // so the overlay in the next bind does not undo it, and then the list redraws.
                    LocalCacheUtil.getInstance().recordVideoAction(item.getId(), item, item.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
                        @Override
                        public void onDone() {
                            for (BaseVideoBean bean : cachedVideos) {
                                if (item.getId().equals(bean.getId())) {
                                    bean.update(item);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        goodIcon.setOnClickListener(likeOnClickListener);
        goodCountText.setOnClickListener(likeOnClickListener);
        // Same flow as the like listener, for favourites. It uses type argument "4" and the
        // COLLECT or DECOLLECT cache actions.
        View.OnClickListener collectionOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    if (item.isVdoCollection()) {//偏要取消收藏
                        new UniversalPresenter(new CollectCallback(), FavoriteCancelModel.class)
                                .receiveData(1, item.getId(), "4");

                    } else {
                        new UniversalPresenter(new CollectCallback(), FavoriteAddModel.class)
                                .receiveData(1, item.getId(), "4");
                    }


                } else {
                    LocalCacheUtil.getInstance().recordVideoAction(item.getId(), item, item.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                        @Override
                        public void onDone() {
                            for (BaseVideoBean bean : cachedVideos) {
                                if (item.getId().equals(bean.getId())) {
                                    bean.update(item);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });

                }
            }
        };
        collectionIcon.setOnClickListener(collectionOnClickListener);
        collectionCountText.setOnClickListener(collectionOnClickListener);


        // Opens the share screen with a bottom animation. The share URL is the video detail base
        // constant with the id appended.
        View.OnClickListener shareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity, ShareDialogActivity.class);
                intent.putExtra("share_url", Constant.url_h5_video_detail+item.getId());
                intent.putExtra("content", UIUtils.getString(R.string.share_case));
                intent.putExtra("title", item.getTitle());
                intent.putExtra("share_id", item.getId());
                intent.putExtra("shareType4Experience", "37");
                activity.startActivityBottomAnim(intent);
            }
        };
        shareIcon.setOnClickListener(shareOnClickListener);
        shareCountText.setOnClickListener(shareOnClickListener);

    }


    /**
     * Returns early when the activity is gone or finishing, leaving the reference in place.
     * Otherwise it dismisses the dialog if it is showing and clears the reference, so a repeated
     * call does nothing.
     */
    private void dismissProgress() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }


    /**
     * Handles like and unlike replies. The returned data is taken as the id of the video that
     * changed.
     */
    private class LikeCallback extends UniversalViewImpl {
        @Override
        public void showData(int code, Object o) {
            onLikeResult(code, (String) o);
        }

        public void onLikeResult(int code, String data) {
            dismissProgress();
            // An empty reply only closes the dialog, and the list keeps its old state.
            if (StringUtils.isNotEmpty(data)) {
                String id = data;
                // Scans the list by id and stops at the first match. If no row matches, nothing
                // changes but the list still redraws.
                for (VideoListBean.DataBean.ListBean item : videos) {
                    if (item.getId().equals(id)) {

                        boolean isLike = item.isVdoLike();
                        // action receives the target state (!isLike) first, then the flag is set
                        // to the same value. Reading isLike before either call keeps both on the
                        // same value.
                        item.action(BaseContentBean.NUMTYPE.LIKE, !isLike);
                        item.setVdoLike(!item.isVdoLike());
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String error) {
            // On failure, only the dialog is closed. The flag and count stay as they were, so the
            // icon keeps its old state.
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * Same as LikeCallback, but for favourites: it flips the collection flag and the COLLECT
     * count.
     */
    private class CollectCallback extends UniversalViewImpl {
        @Override
        public void showData(int code, Object o) {
            onCollectResult(code, (String) o);
        }

        public void onCollectResult(int code, String data) {
            dismissProgress();
            if (StringUtils.isNotEmpty(data)) {
                String id = data;
                for (VideoListBean.DataBean.ListBean item : videos) {
                    if (item.getId().equals(id)) {

                        boolean isCollect = item.isVdoCollection();
                        item.action(BaseContentBean.NUMTYPE.COLLECT, !isCollect);
                        item.setVdoCollection(!item.isVdoCollection());
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * Only loads when logged out; a logged-in user's cachedVideos keeps whatever it held. onList
     * replaces the whole cache. Passing notify true redraws rows so the overlay in bindVideo
     * applies; the constructor passes false because no row is bound yet.
     */
    public void loadCachedVideos(final boolean notify) {
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadVideos(false, new LocalCacheUtil.ListLoadCallback<BaseVideoBean>() {
                @Override
                public void onItem(BaseVideoBean item) {

                }

                @Override
                public void onList(List<BaseVideoBean> list) {
                    cachedVideos.clear();
                    cachedVideos.addAll(list);
                    if (notify) {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onDone() {

                }
            });
        }
    }
}

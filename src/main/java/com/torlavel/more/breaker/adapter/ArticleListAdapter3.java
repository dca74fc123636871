package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ChasingCarApi;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.BaseVideoBean;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.util.LocalCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter3 extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType; they must stay within 0..4 because
     * getViewTypeCount reports 5 and ListView needs every type to be below that count.
     */
    public static final int TYPE_SINGLE_IMAGE = 0;
    public static final int TYPE_NONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_CAR = 4;
    private Activity activity;
    private List<BaseContentBean> contents;
    private int itemWidth;
    private int itemHeight;

    @Override
    public int getViewTypeCount() {
        // Must match the number of TYPE_ constants above; a smaller count would let
        // getItemViewType return a type outside the range ListView allows.
        return 5;
    }

    public ArticleListAdapter3(Activity activity, List<BaseContentBean> contents) {
        this.activity = activity;
        this.contents = contents;
        // Video thumbnails span the screen minus a 13dp margin on each side, at a 16:9 ratio.
        // Example: on a 1080px screen where dip2px(13) gives 39, the width is 1080 - 78 = 1002 and
        // the height is 1002 * 9 / 16 = 563 after integer division.
        itemWidth = UIUtils.getScreenWidth(activity) - UIUtils.dip2px(13) * 2;
        itemHeight = itemWidth * 9 / 16;
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so a caller that adds or removes beans
        // must call notifyDataSetChanged before the list redraws.
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    /**
     * Typed accessor used by getItem; an index outside the list throws from List.get.
     */
    public BaseContentBean getContent(int position){
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // content_type 1 is an article whose layout depends on its images: null or empty gives no
        // image, exactly one gives the single layout, and two or more give the grid. Type 4 is a
        // video and type 5 a car-choice entry.
        switch (contents.get(position).getContent_type()){
            case 1://文章(没有封面、单个封面、多个封面 类型)
                List<String> images = contents.get(position).getImages();
                if (images == null || images.size() == 0){
                    return TYPE_NONE_IMAGE;
                }else {
                    if (images.size() == 1){
                        return TYPE_SINGLE_IMAGE;
                    }else {
                        return TYPE_MULTI_IMAGE;
                    }
                }
            case 4://视频
                return TYPE_VIDEO;
            case 5://选车
                return TYPE_CAR;
        }
        // Any other content_type falls back to the text-only article layout.
        return TYPE_NONE_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read once and captured by the listeners built in fillVideoHolder, so each
        // click acts on the item this row was last bound to.
        final BaseContentBean content = contents.get(position);
        switch (getItemViewType(position)) {
            case TYPE_SINGLE_IMAGE:
                SingleImageHolder singleImageHolder = null;
                // convertView is reused only when it is non-null; ListView passes back views of
                // the same type, so the tag cast below matches the holder set when that view was
                // created.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_single, null);
                    singleImageHolder = new SingleImageHolder();
                    initArticleHolder(singleImageHolder, convertView);
                    singleImageHolder.thumbImage = (ImageView) convertView.findViewById(R.id.imv_pic);
                    convertView.setTag(singleImageHolder);
                } else {
                    singleImageHolder = (SingleImageHolder) convertView.getTag();
                }

                fillArticleHolder(singleImageHolder, content);

                ImageLoaderBean singleLoaderBean = new ImageLoaderBean.Builder()
                        .isFit(false)
                        .build();
                // TYPE_SINGLE_IMAGE is chosen only when the list has exactly one image, so get(0)
                // is in range here.
                ImageLoaderPresenter.getInstance(activity).load(content.getImages().get(0), singleImageHolder.thumbImage, singleLoaderBean);
                break;
            case TYPE_NONE_IMAGE:
                ArticleHolder articleHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_none, null);
                    articleHolder = new ArticleHolder();
                    initArticleHolder(articleHolder, convertView);
                    convertView.setTag(articleHolder);
                } else {
                    articleHolder = (ArticleHolder) convertView.getTag();
                }

                fillArticleHolder(articleHolder, content);
                break;
            case TYPE_MULTI_IMAGE:
                MultiImageHolder multiImageHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_max, null);
                    multiImageHolder = new MultiImageHolder();
                    initArticleHolder(multiImageHolder, convertView);
                    multiImageHolder.gridView = (InnerGridView) convertView.findViewById(R.id.gridview_img);
                    convertView.setTag(multiImageHolder);
                } else {
                    multiImageHolder = (MultiImageHolder) convertView.getTag();
                }

                fillArticleHolder(multiImageHolder, content);

                // A new GridImageAdapter is built on every bind, so a recycled grid shows this
                // item's images and not the previous row's.
                GridImageAdapter gridImageAdapter = new GridImageAdapter(activity, content.getImages());
                multiImageHolder.gridView.setAdapter(gridImageAdapter);
                // The grid is set non-clickable, unpressed and disabled so that it does not react
                // to taps itself.
                multiImageHolder.gridView.setClickable(false);
                multiImageHolder.gridView.setPressed(false);
                multiImageHolder.gridView.setEnabled(false);
                gridImageAdapter.notifyDataSetChanged();
                break;
            case TYPE_VIDEO:
                VideoHolder videoHolder = null;
                if (convertView == null){
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_video_list, null);
                    videoHolder = new VideoHolder();
                    initVideoHolder(videoHolder, convertView);
                    videoHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                    videoHolder.durationText = (TextView) convertView.findViewById(R.id.tv_video_time);
                    videoHolder.collectCountText = (TextView) convertView.findViewById(R.id.tv_num_collection);
                    videoHolder.likeCountText = (TextView) convertView.findViewById(R.id.tv_num_good);
                    videoHolder.thumbImage = (ImageView) convertView.findViewById(R.id.imv_pic);
                    videoHolder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
                    videoHolder.likeButton = (ImageView) convertView.findViewById(R.id.iv_good);
                    videoHolder.shareCountText = (TextView) convertView.findViewById(R.id.tv_num_share);
                    videoHolder.collectButton = (ImageView) convertView.findViewById(R.id.iv_collection);
                    videoHolder.topTitleText = (TextView) convertView.findViewById(R.id.tv_top_title);
                    videoHolder.readsText = (TextView) convertView.findViewById(R.id.tv_video_reads);
                    // The 16:9 size is applied only when the row is inflated; recycled video rows
                    // keep it.
                    RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(itemWidth, itemHeight);
                    videoHolder.thumbImage.setLayoutParams(params);
                    convertView.setTag(videoHolder);
                }else{
                    videoHolder = (VideoHolder) convertView.getTag();
                }

                fillVideoHolder(videoHolder,content);

                // The thumbnail is requested at screen-width size through
                // PicUrlUtil.parseThumbUrl, and only when the bean has an image source.
                if (StringUtils.isNotEmpty(content.getImgsrc())) {
                    ImageLoaderBean vedioLoaderBean = new ImageLoaderBean.Builder()
                        .isFit(false)
                        .build();
                    ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(content.getImgsrc(), UIUtils.getScreenWidth(activity)),videoHolder.thumbImage,vedioLoaderBean);
                }


                break;

            case TYPE_CAR:
                ChooseCarHolder chooseCarHolder = null;
                if (convertView == null){
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_car, null);
                    chooseCarHolder = new ChooseCarHolder();
                    initCarHolder(chooseCarHolder, convertView);
                    chooseCarHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                    chooseCarHolder.authorText = (TextView) convertView.findViewById(R.id.tv_author);
                    convertView.setTag(chooseCarHolder);
                }else{
                    chooseCarHolder = (ChooseCarHolder) convertView.getTag();
                }

                fillCarHolder(chooseCarHolder,content);

                break;
        }

        // Every type getItemViewType can return has a case above, so this is always the inflated
        // or recycled row.
        return convertView;
    }


    /**
     * Shared by the none, single and multi article rows, which use the same ids for title, author
     * and count; getView then looks up the extra views each subclass adds.
     */
    private void initArticleHolder(ArticleHolder holder, View convertView) {
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
        holder.authorText = (TextView) convertView.findViewById(R.id.tv_author);
        holder.seeNumText = (TextView) convertView.findViewById(R.id.tv_see_num);
    }

    private void fillArticleHolder(ArticleHolder holder,BaseContentBean content){
        holder.titleText.setText(content.getTitle());
        // The comment count is blank for exactly "0"; any other value gets the 评论 suffix, e.g.
        // "12" becomes "12评论".
        String commentNum = content.getComments().equals("0") ? "" : content.getComments() + "评论";
        holder.authorText.setText(content.getAuthor());
        holder.seeNumText.setText(commentNum);


        // Read items (is_read == 1) get a grey title and all others black; both branches set the
        // color because a recycled row may still carry the other state.
        if (content.getIs_read() == 1) {
            holder.titleText.setTextColor(UIUtils.getColor(R.color.txt_color_666666));
        }else{
            holder.titleText.setTextColor(UIUtils.getColor(R.color.black));
        }
    }

    /**
     * Only the title is looked up here; getView finds the remaining video views right after, so a
     * holder is usable only after both steps.
     */
    private void initVideoHolder(VideoHolder holder, View convertView) {
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
    }

    /**
     * Searched by the logged-out collect callback, which updates any entry whose id matches the
     * bean just changed.
     */
    private List<BaseVideoBean> videos = new ArrayList<>();

    /**
     * Runs on every bind, so each branch sets both text and visibility and every listener is
     * replaced with one that captures the current bean; otherwise a recycled row would keep or act
     * on the previous item's state.
     */
    private void fillVideoHolder(VideoHolder holder, final BaseContentBean content) {
        // The view held as titleText shows the author; the headline goes to topTitleText.
        holder.titleText.setText(content.getAuthor());
        holder.topTitleText.setText(content.getTitle());

        // The play count prefers reads, falls back to read, and hides the label when both are
        // empty or "0". For example, reads "0" with read "35" shows "35次播放".
        if (!StringUtils.isEmpty(content.getReads()) && !content.getReads().equals("0")) {
            holder.readsText.setVisibility(View.VISIBLE);
            holder.readsText.setText(content.getReads() + "次播放");
        }else if(!StringUtils.isEmpty(content.getRead()) && !content.getRead().equals("0")){
            holder.readsText.setVisibility(View.VISIBLE);
            holder.readsText.setText(content.getRead() + "次播放");
        }else{
            holder.readsText.setVisibility(View.GONE);
            holder.readsText.setText("");
        }

        if (content.getIs_read() == 1) {
            holder.topTitleText.setTextColor(UIUtils.getColor(R.color.txt_color_666666));
        } else {
            holder.topTitleText.setTextColor(UIUtils.getColor(R.color.black));
        }

        holder.likeCountText.setText(content.getVdoLikesed());
        holder.collectCountText.setText(content.getVdoCollectNum());

        // The duration label is shown only when vdoTime is non-empty and not "0".
        if (!StringUtils.isEmpty(content.getVdoTime()) && !content.getVdoTime().equals("0")) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(content.getVdoTime());
        }else{
            holder.durationText.setVisibility(View.GONE);
            holder.durationText.setText("");
        }

        //分享
        View.OnClickListener shareListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clicks are ignored if no activity is held; otherwise ShareDialogActivity opens
                // with the H5 video detail URL (the base URL plus the content id), the share_case
                // text, the title, the id and the fixed shareType4Experience value.
                if (activity == null) return;
                Intent intent = new Intent(activity, ShareDialogActivity.class);
                intent.putExtra("share_url", Constant.url_h5_video_detail + content.getId());
                intent.putExtra("content", UIUtils.getString(R.string.share_case));
                intent.putExtra("title", content.getTitle());
                intent.putExtra("share_id", content.getId());
                intent.putExtra("shareType4Experience", "37");
                activity.startActivity(intent);
            }
        };
        // The share icon and its count label start the same share.
        holder.shareButton.setOnClickListener(shareListener);
        holder.shareCountText.setOnClickListener(shareListener);


        // The icons follow the bean's current like and collect flags, which the ViewImpl callbacks
        // flip before refreshing.
        if (content.isVdoLike()){
            holder.likeButton.setImageResource(R.drawable.icon_ask_isgood);
        }else{
            holder.likeButton.setImageResource(R.drawable.icon_ask_good);
        }

        if (content.isVdoCollection()){
            holder.collectButton.setImageResource(R.drawable.icon_ask_iscollection);
        }else{
            holder.collectButton.setImageResource(R.drawable.icon_ask_collection);
        }

        View.OnClickListener likeListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A logged-in user sends a cancel or add request depending on the current flag,
                // with request id 1, the content id and the fixed "3". The flag changes only when
                // LikeViewImpl receives the id back. A logged-out user is sent to LoginActivity
                // instead.
                if (UserUtil.isLogin()) {
                    if (content.isVdoLike()){
                        UniversalPresenter presenter_like_cancle = new UniversalPresenter(new LikeViewImpl(), ChasingCarApi.LikeCancelModel.class);
                        presenter_like_cancle.receiveData(1, content.getId(),"3");
                    }else{
                        UniversalPresenter presenter_like_add = new UniversalPresenter(new LikeViewImpl(), ChasingCarApi.LikeAddModel.class);
                        presenter_like_add.receiveData(1, content.getId(),"3");
                    }
                }else{
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        };
        holder.likeButton.setOnClickListener(likeListener);
        holder.likeCountText.setOnClickListener(likeListener);


        View.OnClickListener collectListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // When logged in, this follows the same flow as like, using the favorite add and
                // cancel models with "4", and the result goes to CollectViewImpl.
                if (UserUtil.isLogin()) {
                    if (content.isVdoCollection()) {
                        UniversalPresenter presenter_collect_cancle = new UniversalPresenter(new CollectViewImpl(), ChasingCarApi.FavoriteCancelModel.class);
                        presenter_collect_cancle.receiveData(1, content.getId(),"4");
                    }else{
                        UniversalPresenter presenter_collect_add = new UniversalPresenter(new CollectViewImpl(), ChasingCarApi.FavoriteAddModel.class);
                        presenter_collect_add.receiveData(1, content.getId(),"4");
                    }
                }else{
                    // When logged out, the action is recorded locally through LocalCacheUtil as
                    // DECOLLECT if the bean is already collected, else COLLECT. The cast needs the
                    // bean to be a BaseVideoBean at runtime, otherwise it throws
                    // ClassCastException.
                    LocalCacheUtil.getInstance().recordVideoAction(content.getId(), (BaseVideoBean)content, content.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                        @Override
                        public void onDone() {

                            // When the cache reports done, the first entry in videos with the same
                            // id is updated from the bean, and then the whole list redraws.
                            for(BaseVideoBean video : videos){
                                if (content.getId().equals(video.getId())){
                                    video.update(content);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        };
        // The collect icon and its count label share one listener.
        holder.collectCountText.setOnClickListener(collectListener);
        holder.collectButton.setOnClickListener(collectListener);
    }

    private void initCarHolder(ChooseCarHolder holder, View convertView){
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
    }

    /**
     * Car rows grey the title when read, like articles do. The subtitle is vdoTime, two spaces,
     * then the comment count with 评论, e.g. "05:20" and "8" give "05:20  8评论"; unlike article rows,
     * a count of "0" is still shown.
     */
    private void fillCarHolder(ChooseCarHolder holder,BaseContentBean content){
        holder.titleText.setText(content.getTitle());
        if (content.getIs_read() == 1) {
            holder.titleText.setTextColor(UIUtils.getColor(R.color.txt_color_666666));
        }else{
            holder.titleText.setTextColor(UIUtils.getColor(R.color.black));
        }
        holder.authorText.setText(content.getVdoTime() + "  " + content.getComments() + "评论");
    }


    /**
     * Holder for text-only articles and base of the two image variants, so initArticleHolder and
     * fillArticleHolder serve all three.
     */
    class ArticleHolder{
        TextView titleText;
        TextView authorText;
        TextView seeNumText;
    }

    class SingleImageHolder extends ArticleHolder{
        ImageView thumbImage;
    }


    class MultiImageHolder extends ArticleHolder{
        InnerGridView gridView;
    }

    /**
     * Holder for video rows; initVideoHolder sets only titleText and getView fills in the rest.
     */
    class VideoHolder{
        TextView titleText;
        ImageView shareButton;
        ImageView likeButton;
        ImageView collectButton;
        TextView shareCountText;
        TextView likeCountText;
        TextView collectCountText;
        TextView durationText;
        TextView topTitleText;
        ImageView thumbImage;
        TextView readsText;
    }

    /**
     * titleText is found by initCarHolder and authorText by getView.
     */
    class ChooseCarHolder{
        TextView titleText;
        TextView authorText;
    }

    /**
     * 收藏 viewImpl
     * */
    private class CollectViewImpl extends UniversalViewImpl {
        @Override
        public void showData(int requestId, Object data) {
            // data is cast to String and taken as a content id, so a non-String result throws
            // ClassCastException; requestId is passed through as the position argument.
            updateCollected(requestId ,(String) data);
        }

        /**
         * 更新视频/文章 的收藏数量（再次点击则取消收藏）
         * */
        public void updateCollected(int position, String data){

            // An empty id changes nothing and skips the refresh; otherwise only the first bean
            // with that id is toggled.
            if (StringUtils.isNotEmpty(data)){
                for (BaseContentBean content : contents) {
                    if (content.getId().equals(data)){//data为content id
                        // The new state is computed from the flag before it flips, so action
                        // receives the target state, e.g. collected true gives action(COLLECT,
                        // false), and then the flag becomes false.
                        boolean collected = content.isVdoCollection();
                        content.action(BaseContentBean.NUMTYPE.COLLECT, !collected);
                        content.setVdoCollection(!content.isVdoCollection());
                        break;
                    }
                }
                // Redraws whenever the id is non-empty, even if no bean matched.
                notifyDataSetChanged();
            }
        }


        @Override
        public void showError(String msg) {
            super.showError(msg);
        }
    }



    /**
     * 点赞 viewImpl
     * */
    private class LikeViewImpl extends UniversalViewImpl {
        @Override
        public void showData(int requestId, Object data) {
            // Same handling as the collect callback: data is cast to String as the content id.
            updateLiked(requestId ,(String) data);
        }

        /**
         * 更新视频/文章 的喜欢数量（再次点击则取消喜欢）
         * */
        public void updateLiked(int position, String data){

            // An empty id changes nothing; otherwise the first bean with that id gets action(LIKE,
            // new state) and then its like flag is inverted, e.g. liked false leads to
            // action(LIKE, true) and a liked flag of true.
            if (StringUtils.isNotEmpty(data)){
                for (BaseContentBean content : contents) {
                    if (content.getId().equals(data)){//data为content id
                        boolean likeed = content.isVdoLike();
                        content.action(BaseContentBean.NUMTYPE.LIKE, !likeed);
                        content.setVdoLike(!content.isVdoLike());
                        break;
                    }
                }
                // Redraws whenever the id is non-empty, even if no bean matched.
                notifyDataSetChanged();
            }
        }



        @Override
        public void showError(String msg) {
            super.showError(msg);
        }
    }
}

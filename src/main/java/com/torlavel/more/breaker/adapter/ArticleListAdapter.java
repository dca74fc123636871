/*
 * Feeds a ListView of articles and picks one of three row layouts by how many images an article
 * has: none, one, or several shown in a nested grid. Each getView call first overwrites the
 * article with any cached copy that has the same id, which happens only for logged-out users. It
 * then inflates or recycles the row for its type, fills the shared title, author and comment
 * views, and loads the image or the grid. The articles list is the caller's list, held by
 * reference, and no copy is made.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.util.LocalCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * getCount, getArticle and getItemViewType all index this list directly, so changes made to it
     * by the caller appear after notifyDataSetChanged.
     */
    private List<BaseArticleBean> articles;

    public ArticleListAdapter(Activity context, List<BaseArticleBean> objects) {

        this.activity = context;
        this.articles = objects;
        // The cache is requested only for logged-out users. updateArticleCache checks login again
        // at bind time, so once the user logs in the cached overrides stop, even though
        // cachedArticles keeps its contents.
        if (UserUtil.isNotLogin()){
            LocalCacheUtil.getInstance().loadArticles(false, new LocalCacheUtil.ListLoadCallback<BaseArticleBean>(){
                @Override
                public void onItem(BaseArticleBean item) {

                }

                @Override
                public void onList(List<BaseArticleBean> list) {
                    // Clearing first makes each delivered list replace the cache instead of being
                    // appended to it.
                    cachedArticles.clear();
                    cachedArticles.addAll(list);
                }

                @Override
                public void onDone() {

                }
            });
        }
    }

    /**
     * Java runs field initializers before the constructor body, so this list already exists when
     * the constructor registers the callback, even though it is declared below it.
     */
    private List<BaseArticleBean> cachedArticles = new ArrayList<>();

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    public BaseArticleBean getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView requires getItemViewType to return a value from 0 to getViewTypeCount()-1, so these
     * three values must stay in that range.
     */
    public static final int TYPE_SINGLE_IMAGE = 0;
    public static final int TYPE_NO_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * A null or empty image list gives TYPE_NO_IMAGE, exactly one image gives TYPE_SINGLE_IMAGE,
     * and two or more give TYPE_MULTI_IMAGE. For example, three URLs yield 2 and the grid layout.
     */
    @Override
    public int getItemViewType(int position) {
        BaseArticleBean article = articles.get(position);
        List<String> images = article.getImages();
        if (images == null || images.size() == 0) {
            return TYPE_NO_IMAGE;
        } else {
            if (images.size() == 1) {
                return TYPE_SINGLE_IMAGE;
            } else {
                return TYPE_MULTI_IMAGE;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BaseArticleBean article = getArticle(position);

        //用缓存中的数据同步文章
        updateArticleCache(article);

        // ListView only hands back a convertView that was created for the same view type, so the
        // tag cast in each branch matches the holder subclass stored when that layout was
        // inflated.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_SINGLE_IMAGE: {
                ImageViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_single, null);
                    holder = new ImageViewHolder();
                    initHolder(holder, convertView);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.imv_pic);
                    convertView.setTag(holder);
                } else {
                    holder = (ImageViewHolder) convertView.getTag();
                }
                fillHolder(holder, article);
                ImageLoaderBean bean = new ImageLoaderBean.Builder()
                        .isFit(false).build();
                ImageLoaderPresenter.getInstance(activity).load(article.getImages().get(0), holder.imageView, bean);
                break;
            }
            case TYPE_NO_IMAGE: {
                ArticleViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_none, null);
                    holder = new ArticleViewHolder();
                    initHolder(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ArticleViewHolder) convertView.getTag();
                }
                fillHolder(holder, article);
                break;
            }
            case TYPE_MULTI_IMAGE: {
                GridViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_article_max, null);
                    holder = new GridViewHolder();
                    initHolder(holder, convertView);
                    holder.gridView = (InnerGridView) convertView.findViewById(R.id.gridview_img);
                    convertView.setTag(holder);
                } else {
                    holder = (GridViewHolder) convertView.getTag();
                }
                fillHolder(holder, article);
                // A new GridImageAdapter is built on every bind, so a recycled grid shows the
                // current article's images and not those of the row's previous article.
                GridImageAdapter adapter = new GridImageAdapter(activity, article.getImages());
                holder.gridView.setAdapter(adapter);
                // Clickable, pressed and enabled are all switched off so that the nested grid
                // itself does not react to presses.
                holder.gridView.setClickable(false);
                holder.gridView.setPressed(false);
                holder.gridView.setEnabled(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        return convertView;
    }

    //未登录时用缓存中id相同的文章更新列表中的文章
    private void updateArticleCache(BaseArticleBean article) {
        // The first cached article with an equal id is merged into the list's bean through update,
        // and the loop then stops, so later duplicates in the cache are ignored. The bean is
        // changed in place, so the change lasts beyond this bind.
        if (UserUtil.isNotLogin() && cachedArticles.size() > 0) {
            for (BaseArticleBean cachedArticle : cachedArticles) {
                if (article.getId().equals(cachedArticle.getId())) {
                    article.update(cachedArticle);
                    return;
                }
            }
        }
    }

    /**
     * 初始化共有控件
     */
    private void initHolder(ArticleViewHolder holder, View v) {
        // All three row layouts use these ids, which lets this one method serve every holder
        // subclass.
        holder.titleView = (TextView) v.findViewById(R.id.tv_title);
        holder.authorView = (TextView) v.findViewById(R.id.tv_author);
        holder.viewsCountView = (TextView) v.findViewById(R.id.tv_see_num);
    }

    /**
     * 填充共有控件
     */
    private void fillHolder(ArticleViewHolder holder, BaseArticleBean article) {
        //标题
        holder.titleView.setText(article.getTitle());
        // The comment count is a string and must not be null. The value "0" shows nothing, and any
        // other value gets the suffix, so "12" becomes "12评论".
        String comments = article.getComments();
        //评论
        String viewsStr = comments.equals("0") ? "" : comments + "评论";
        holder.authorView.setText(article.getAuthor());
        holder.viewsCountView.setText(viewsStr);

    }

    class ArticleViewHolder {
        TextView titleView, authorView, viewsCountView;
    }

    class ImageViewHolder extends ArticleViewHolder {
        ImageView imageView;
    }


    class GridViewHolder extends ArticleViewHolder {
        InnerGridView gridView;
    }


}

/*
 * Binds recommended skilled-worker search results to rows and makes the ask button an entry point
 * to creating a pre-order. convert casts each item to SearchBean.DataBean.SkillBean. bindData
 * looks up the row views, sets the ask label from the chat flag, and loads the square avatar,
 * name, specialty, score and an optional level badge. Tapping ask sends a user who is not logged
 * in to LoginActivity. Otherwise it packs the worker's name, icon and token into a one-element
 * list and starts PreOrderCreateActivity with that list and the token as extras.
 */
package com.torlavel.more.breaker.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.bean.search.SearchBean;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.RobOrderHelper;

import java.util.ArrayList;
import java.util.List;

public class FixerRecommendAdapter extends BaseMyAdapter {
    /**
     * Typed as BaseActivity because it serves as the Context for the intents and is passed to
     * RobOrderHelper.
     */
    private BaseActivity activity;

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        bindData(holder, (SearchBean.DataBean.SkillBean) o, position);
    }

    public FixerRecommendAdapter(BaseActivity activity, List<SearchBean.DataBean.SkillBean> beanList) {
        super(activity, beanList, R.layout.item_fixer_recommand);
        this.activity = activity;
    }

    ImageView avatarImage;
    TextView nameText;
    TextView specialtyText;
    TextView numberText;
    TextView askText;
    ImageView certImage;
    ImageView levelImage;

    private void bindViews(BaseViewHolder holder) {
        avatarImage = holder.getView(R.id.imv_avatar);
        nameText = holder.getView(R.id.tv_name);
        specialtyText = holder.getView(R.id.tv_shanchang);
        numberText = holder.getView(R.id.tv_number);
        askText = holder.getView(R.id.tv_ask);
        certImage = holder.getView(R.id.imv_zheng);
        levelImage = holder.getView(R.id.imv_level);
    }

    public void bindData(BaseViewHolder holder, final SearchBean.DataBean.SkillBean bean, int position) {
        bindViews(holder);

        // An item already in a chat gets an in-consultation label and a listener that calls
        // RobOrderHelper with the arguments 3, true and a search-results source label; other items
        // get the ask label.
        if (bean.getIschat()) {
            askText.setText("咨询中");
            askText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RobOrderHelper.getInstance().sendUploadRequest(activity, 3, true, "搜索结果");
                }
            });
        } else {
            askText.setText("提问");
        }

        ImageLoaderBean bean1 = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(bean.getIcon(), avatarImage, bean1);

        nameText.setText(bean.getName());
        // An empty specialty shows the prefix followed by a not-set label instead of nothing.
        specialtyText.setText("擅长：" + (StringUtils.isEmpty(bean.getShanchang()) ? "未设置" : bean.getShanchang()));
        numberText.setText(bean.getScore());
        askText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at tap time, not at bind time, so a user who logs in after
                // the list was drawn goes straight to order creation.
                if (UserUtil.isNotLogin()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    // An ArrayList goes into the Intent through the Serializable putExtra
                    // overload; it holds exactly one entry, copied from this item's name, icon and
                    // token.
                    ArrayList<FindFixerBean.DataBeanX.DataBean> list = new ArrayList<>();
                    FindFixerBean.DataBeanX.DataBean bean1 = new FindFixerBean.DataBeanX.DataBean();
                    bean1.setName(bean.getName());
                    bean1.setIcon(bean.getIcon());
                    bean1.setToken(bean.getToken());
                    list.add(bean1);
                    Intent intent = new Intent(activity, PreOrderCreateActivity.class);
                    // The token is sent twice, once as the "tokens" string and once inside the
                    // list entry, so the receiving screen can read either.
                    intent.putExtra("tokens", bean.getToken());
                    intent.putExtra("listSelect", list);
                    activity.startActivity(intent);

                }
            }
        });

        // Without a badge URL the level image is hidden. With one, it is shown, loaded without a
        // placeholder, and resized to the banzi_img_h dimension as its height.
        if (StringUtils.isEmpty(bean.getBanzi_img())) {
            levelImage.setVisibility(View.GONE);
        } else {
            levelImage.setVisibility(View.VISIBLE);
            ImageLoaderBean bean3 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .isPlaceHolder(false)
                    .resizeH(UIUtils.getDimens(R.dimen.banzi_img_h))
                    .build();
            ImageLoaderPresenter.getInstance(activity).load(bean.getBanzi_img(), levelImage, bean3);
        }
    }
}

/*
 * Shows a technician's profile: avatar, name, job, star rating, verification label and level
 * badge. start() passes a jid extra. initView binds the views, shows a loading dialog and calls
 * WorkerPreOrderCore.getRunningOrdersForBreaker, whose callback always closes the dialog and fills
 * the views from the returned skillInfo only on success. The inner TechTagTemplate binds TagTech
 * items for an Ayo list adapter.
 */
package car.more.worse.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.base.BaseActivity;
import car.more.worse.model.bean.TagTech;
import car.more.worse.model.http.worker.WorkerPreOrderCore;
import car.more.worse.ui.preorder.PreOrderInfo;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.view.imageview.CircleImageView;
import org.torbevo.view.widget.TitleBar;

public class TechnicianInfoActivity extends BaseActivity {
    private TextView tv_name;
    private CircleImageView iv_head;
    private TextView tv_job;
    private RatingBar rb_ratingbar;
    private TextView tv_is_authentication;
    private TextView tv_v;
    private TextView tv_banziLevel;
    private TextView tv_chat_number;
    private TitleBar titlebar;
    private LoadingDialog loadingDialog;

    String jid;
    List<TagTech> tagsSelected;

    /**
     * The jid travels as the "jid" intent extra and is read back in initView.
     */
    public static void start(Activity activity, String jid) {
        Intent intent = new Intent(activity, TechnicianInfoActivity.class);
        intent.putExtra("jid", jid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_info);
        initView();
    }

    private void initView() {
        jid = getIntent().getStringExtra("jid");
        titlebar = (TitleBar) id(R.id.titlebar);
        tv_name = (TextView) id(R.id.tv_name);
        iv_head = (CircleImageView) id(R.id.iv_head);
        tv_job = (TextView) id(R.id.tv_job);
        rb_ratingbar = (RatingBar) findViewById(R.id.rb_ratingbar);
        tv_is_authentication = (TextView) id(R.id.tv_is_authentication);
        tv_v = (TextView) id(R.id.tv_v);
        tv_banziLevel = (TextView) id(R.id.tv_banziLevel);
        tv_chat_number = (TextView) id(R.id.tv_chat_number);
        // The left button closes the screen with a plain finish, and the right button does
        // nothing.
        titlebar.title("").leftButton(0).leftButton(R.drawable.sel_back_black).bgColor(Lang.rcolor(R.color.theme_00)).callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                finish();
            }

            @Override
            public void onRightButtonClicked(int i, View v) {

            }
        });
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setTitle("正在获取信息...");
        // Touching outside does not close the dialog; only the request callback dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        WorkerPreOrderCore.getRunningOrdersForBreaker("技师详情", new BaseHttpCallback<PreOrderInfo>() {
            @Override
            public void onFinish(boolean isSuc, HttpProblem problem, FailInfo failInfo, PreOrderInfo p) {
                // The dialog is dismissed before isSuc is checked, so a failed request does not
                // leave it showing; on failure the views keep their layout defaults.
                loadingDialog.dismiss();
                if (isSuc) {
                    VanGogh.paper(iv_head).paintSmallImage(p.skillInfo.icon, null);
                    tv_name.setText(p.skillInfo.nickname);
                    tv_job.setText(p.skillInfo.bodies);
                    tv_is_authentication.setVisibility(View.VISIBLE);
                    // Only the first character of starLevel becomes the rating; for example "4.5"
                    // gives 4. An empty starLevel gives a rating of 0.
                    rb_ratingbar.setMax(5);
                    rb_ratingbar.setProgress(TextUtils.isEmpty(p.skillInfo.starLevel) ? 0 : Lang.toInt(p.skillInfo.starLevel.substring(0, 1)));
                    tv_v.setText("已通过认证");
                    // The level drives both the label, for example level 3 gives "3级", and the
                    // badge background looked up in Config.account.levelMap with the same key.
                    tv_banziLevel.setText(p.skillInfo.getLevel() + "级");
                    tv_chat_number.setBackgroundResource(Config.account.levelMap.get(p.skillInfo.getLevel()));
                }
            }
        });

    }


    /**
     * Matches only TagTech items and shows each tag's name in the item_tag_tech_all layout.
     * enableLongPress is stored but not read in onBindViewHolder.
     */
    class TechTagTemplate extends AyoItemTemplate {
        private boolean enableLongPress = false;

        public TechTagTemplate(Activity activity, boolean enableLongPress) {
            super(activity);
            this.enableLongPress = enableLongPress;
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            return item instanceof TagTech;
        }

        @Override
        public void onBindViewHolder(ItemBean item, int position, AyoViewHolder holder) {
            final TagTech bean = (TagTech) item;

            final TextView tv_tag = (TextView) holder.findViewById(R.id.tv_tag);
            ImageView view = (ImageView) holder.findViewById(R.id.iv_delete);

            tv_tag.setText(bean.tagName);
            // Every bound tag is marked selected regardless of the bean's contents.
            tv_tag.setSelected(true);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_tag_tech_all;
        }
    }

}

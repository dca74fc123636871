/*
 * Shows a user's evaluation of one order, fetched by the order number passed in the launching
 * intent, and lets the viewer file an appeal against it. onCreate builds the title bar, binds the
 * views in initView, starts the request in getInfo and then creates the loading dialog. The
 * response fills one of two panels: star ratings when orderStatus is 1, or complaint tags and an
 * appeal button for any other value. The button opens a comment dialog whose OK handler calls
 * commitComment, which posts the appeal using the orderNum stored by getInfo. On success,
 * commitComment switches the button to its in-progress label and disables it.
 */
package car.more.worse.ui.evaluate;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.base.BaseActivity;
import car.more.worse.model.bean.TagTech;
import car.more.worse.model.bean.qa.OrderEvaluation;
import car.more.worse.model.http.worker.WorkerAccount;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.UI;
import car.more.worse.utils.Promt;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.view.widget.TitleBar;

public class UserEvaluateActivity extends BaseActivity {

    /**
     * The four bars hold the attitude, specialty, feel and resolve scores, in that order; only the
     * rating panel uses them.
     */
    public RatingBar rb_1;
    public RatingBar rb_2;
    public RatingBar rb_3;
    public RatingBar rb_4;
    public
    TextView tv_questionStatus;
    public
    ImageView iv_pic;
    /**
     * Shown when orderStatus is 1, holding the rating bars.
     */
    public
    LinearLayout ll_orderStatus_1;
    /**
     * Shown for any orderStatus other than 1, holding the complaint text, time and tags.
     */
    public
    LinearLayout ll_orderStatus_2;

    public
    TextView tv_meta;
    public
    TextView tv_time;
    /**
     * Appeal button, made visible only together with the complaint panel; its label tracks the
     * appeal status.
     */
    Button btn_enable;

    RecyclerView rv_tags;

    AyoSoloAdapter adapter;

    /**
     * Shown while an appeal is being submitted; created at the end of onCreate, before any click
     * can reach commitComment.
     */
    LoadingDialog loadDialog;

    /**
     * Read from the intent extra "orderNum" in getInfo and reused by commitComment for the appeal
     * request.
     */
    public String orderNum;
    /**
     * Backing list for the tag adapter, appended to once for each complaint option in a response.
     */
    List<TagTech> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluate);
        TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
        UI.systembar(getActivity());
        UI.titlebar(getActivity(), titlebar, "用户评价");

        initView();
        getInfo();

        loadDialog = new LoadingDialog(getActivity());
        // Not cancelable, so the back key cannot hide it while the appeal request is pending.
        loadDialog.setCancelable(false);
        loadDialog.setTitle("正在提交...");
    }

    private void initView() {
        rb_1 = (RatingBar) findViewById(R.id.rb_1);
        rb_2 = (RatingBar) findViewById(R.id.rb_2);
        rb_3 = (RatingBar) findViewById(R.id.rb_3);
        rb_4 = (RatingBar) findViewById(R.id.rb_4);
        tv_questionStatus = (TextView) findViewById(R.id.tv_questionStatus);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        ll_orderStatus_1 = (LinearLayout) findViewById(R.id.ll_orderStatus_1);
        ll_orderStatus_2 = (LinearLayout) findViewById(R.id.ll_orderStatus_2);
        rv_tags = (RecyclerView) findViewById(R.id.rv_tags);
        tv_meta = (TextView) findViewById(R.id.tv_meta);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_enable = (Button) findViewById(R.id.btn_enable);

        // A span count of 2 with HORIZONTAL orientation lays the tags out in two rows that scroll
        // sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        rv_tags.setLayoutManager(staggeredGridLayoutManager);
        // A single template, built with long press turned off, renders every TagTech item.
        adapter = new AyoSoloAdapter<TagTech>(getActivity(), Lists.<AyoItemTemplate>newArrayList(new TechTagTemplate(getActivity(), false)));
        rv_tags.setAdapter(adapter);
    }

    public void getInfo() {
        orderNum = getIntent().getStringExtra("orderNum");

        WorkerQaCore.getOrderEvaluation(orderNum, new BaseHttpCallback<OrderEvaluation>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, OrderEvaluation t) {
                // Views change only on success; on failure the screen stays as the layout inflated
                // it.
                if (isSuccess) {
                    // Status codes "1", "2" and "3" each pick a text and an icon; any other value
                    // leaves both unchanged.
                    if (t.questionStatus.equals("1")) {
                        tv_questionStatus.setText("解决了");
                        iv_pic.setImageResource(R.drawable.icon_v);
                    } else if (t.questionStatus.equals("2")) {
                        tv_questionStatus.setText("基本解决了");
                        iv_pic.setImageResource(R.drawable.icon_basic);
                    } else if (t.questionStatus.equals("3")) {
                        tv_questionStatus.setText("根本没解决");
                        iv_pic.setImageResource(R.drawable.icon_x);
                    }

                    if (t.orderStatus == 1) {
                        ll_orderStatus_1.setVisibility(View.VISIBLE);
                        // Float.valueOf converts each score for the bar, so a score of 4 becomes a
                        // rating of 4.0.
                        rb_1.setRating(Float.valueOf(t.attitude));
                        rb_2.setRating(Float.valueOf(t.specialty));
                        rb_3.setRating(Float.valueOf(t.feel));
                        rb_4.setRating(Float.valueOf(t.resolve));
                    } else {
                        ll_orderStatus_2.setVisibility(View.VISIBLE);
                        btn_enable.setVisibility(View.VISIBLE);
                        tv_meta.setText(t.meta);
                        tv_time.setText(t.evaluateTime);
                        // complainOption is a JSON array of code strings. For example, ["1","4"]
                        // yields two tags carrying the first and fourth labels. A code outside 1
                        // to 4 still adds a tag, with tagName left unset.
                        List<String> list = JsonUtils.getBeanList(t.complainOption, String.class);
                        for (int i = 0; i < list.size(); i++) {
                            TagTech th = new TagTech();
                            if (list.get(i).toString().equals("1")) {
                                th.tagName = "服务态度不好";
                            }
                            if (list.get(i).toString().equals("2")) {
                                th.tagName = "专业水平差";
                            }
                            if (list.get(i).toString().equals("3")) {
                                th.tagName = "沟通不了";
                            }
                            if (list.get(i).toString().equals("4")) {
                                th.tagName = "回复不及时";
                            }
                            tags.add(th);
                        }
                        adapter.notifyDataSetChanged(tags);

                        // Only status "0" enables and selects the button. The other statuses
                        // change just the label, so the button keeps whatever enabled state the
                        // layout gives it.
                        if(t.status.equals("0")){
                            btn_enable.setEnabled(true);
                            btn_enable.setSelected(true);
                            btn_enable.setText("我要申诉");
                        }
                        if (t.status.equals("0")) {
                            btn_enable.setText("我要申诉");
                        }
                        if (t.status.equals("1")) {
                            btn_enable.setText("申诉中");
                        }
                        if (t.status.equals("2")) {
                            btn_enable.setText("申诉成功");
                        }
                        if (t.status.equals("3")) {
                            btn_enable.setText("申诉失败");
                        }

                        // The listener is attached for every status; the returned dialog is kept
                        // in commentDlg so commitComment can close it after a successful submit.
                        btn_enable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commentDlg = Promt.showCommentDialog(getActivity(), "", "", onCommentDialogClicked);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Renders each TagTech as a read-only label in the tag grid.
     */
    class TechTagTemplate extends AyoItemTemplate {

        private boolean enableLongPress = false;

        public TechTagTemplate(Activity activity, boolean enableLongPress) {
            super(activity);
            this.enableLongPress = enableLongPress;
        }

        @Override
        public boolean isForViewType(ItemBean itemBean, int position) {
            // Claims every TagTech item, which is the only type the adapter holds.
            return itemBean instanceof TagTech;
        }

        @Override
        public void onBindViewHolder(ItemBean itemBean, int position, AyoViewHolder holder) {
            TagTech bean = (TagTech) itemBean;
            TextView tv_tag = (TextView) holder.findViewById(R.id.tv_tag);
            tv_tag.setText(bean.tagName);
            // Both flags are reset on each bind, so a recycled view always shows the tag in its
            // unselected, disabled state.
            tv_tag.setSelected(false);
            tv_tag.setEnabled(false);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_tag_tech_all;
        }
    }

    private AlertDialog commentDlg;
    /**
     * Forwards the dialog's text and id to commitComment, swapping the argument order to match
     * that method's signature.
     */
    Promt.OnCommentDialogClicked onCommentDialogClicked = new Promt.OnCommentDialogClicked() {
        @Override
        public void onOk(String content, String commentIdForReplyedComment) {
            commitComment(commentIdForReplyedComment, content);
        }
    };

    private void commitComment(String commentIdForReplyedComment, String content) {
        loadDialog.show();
        // The request carries a fixed category text, the order number and the typed content;
        // commentIdForReplyedComment is not sent.
        WorkerAccount.AddReplyComplain("技师订单申诉", orderNum, content, new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean t) {
                // On success the button is locked in the in-progress state so it cannot be pressed
                // again. On failure only the loading dialog closes, leaving the comment dialog
                // open for another try.
                if (isSuccess) {
                    loadDialog.dismiss();
                    btn_enable.setText("申诉中");
                    btn_enable.setEnabled(false);
                    btn_enable.setSelected(false);
                    if (commentDlg != null) {
                        commentDlg.dismiss();
                    }
                } else {
                    loadDialog.dismiss();
                }
            }
        });
    }

}

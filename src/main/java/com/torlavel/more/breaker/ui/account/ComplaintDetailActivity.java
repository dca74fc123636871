/*
 * Shows one complaint identified by the "id" extra: its text, a row of attachment thumbnails, the
 * list of follow-ups, and action buttons chosen by the complaint's state. The detail request goes
 * through a lazily built presenter, and its result comes back in ComplaintDetailView, which
 * refills the lists the adapters already hold and then adjusts layout and visibility. Closing a
 * complaint passes through a two-button dialog started for result, whose choice becomes state "2"
 * or "3" in a separate request. EventBus is registered in init and unregistered in onDestroy; a
 * refresh event reloads the detail, and a token event stores draft text that is passed back to the
 * add-follow-up screen.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ComplaintDetailAdapter;
import com.torlavel.more.breaker.adapter.ComplaintFileAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.ComplaintDetailBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.ComplaintRefreshEvent;
import com.torlavel.more.breaker.event.TokenEvent;
import com.torlavel.more.breaker.ui.AddComplainDialog;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComplaintDetailActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.image_gridview)
    InnerGridView imageGridview;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_no_complain)
    TextView tvNoComplain;
    @Bind(R.id.complain_listview)
    GeneralInnerListView complainListview;
    @Bind(R.id.ll_complain_list)
    LinearLayout llComplainList;
    @Bind(R.id.btn_add_complain)
    TextView btnAddComplain;
    @Bind(R.id.tv_close_complain)
    TextView tvCloseComplain;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.ll_complain)
    LinearLayout llComplain;
    private ComplaintFileAdapter imageAdapter;
    private ComplaintDetailAdapter complainAdapter;

    private UniversalPresenter detailPresenter;

    /**
     * Replaced in init by the "id" extra, which Intent.getStringExtra returns as null when the
     * extra is absent.
     */
    private String complaintId = "";
    /**
     * Draft follow-up text, kept up to date by TokenEvent and sent as the "content" extra each
     * time the add-follow-up screen opens.
     */
    private String content = "";   //追加内容
    /**
     * fileList and dataList are the same list objects the two adapters hold, so they must be
     * changed in place, never reassigned.
     */
    private List<ComplaintDetailBean.DataBeanX.FileBean> fileList = new ArrayList<>();
    private List<ComplaintDetailBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    /**
     * Holds one URL per entry of fileList, in the same order, so a grid position also indexes this
     * list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_complaint_detail);
    }

    @Override
    public void init() {
        // Registration must be matched by the unregister call in onDestroy, or EventBus keeps a
        // reference to this activity.
        EventBus.getDefault().register(this);

        complaintId = getIntent().getStringExtra("id");
        MyLog.e("ID投诉：" + complaintId);

        layoutTitle.setText("投诉详情");
        loadDetail();
        imageAdapter = new ComplaintFileAdapter(this, fileList);
        imageGridview.setAdapter(imageAdapter);
        complainAdapter = new ComplaintDetailAdapter(this, dataList);
        complainListview.setAdapter(complainAdapter);

        imageGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ComplaintDetailActivity.this,
                        PhotoViewActivity.class);        //大图查看
                intent.putStringArrayListExtra("urlsOrPaths", imageUrls);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * The presenter is built on the first call and reused for every later reload, always with
     * request code 1 and the current complaintId.
     */
    private void loadDetail() {
        if (detailPresenter == null)
            detailPresenter = new UniversalPresenter(new ComplaintDetailView()
                    , ApiService.ComplaintDetail.class);
        detailPresenter.receiveData(1, complaintId);
    }

    @Override
    public void initEvent() {

    }

    /**
     * The column count equals the file count, so every thumbnail sits in one row. For example,
     * three files give three columns and a width of three times UIUtils.dip2px(60). With no files,
     * both the column count and the width are 0.
     */
    private void updateImageGrid() {
        int length = fileList.size();
        imageGridview.setNumColumns(length);                    //设置列数量

        int gridviewWidth = length * (UIUtils.dip2px(60));               //计算总体宽度
        // These are LinearLayout params, so they only take effect when the grid's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        imageGridview.setLayoutParams(params);
    }

    private void updateComplainVisibility() {                   //判断是否显示回复
        // An empty follow-up list shows the placeholder text and hides the list container;
        // otherwise the reverse.
        if (ListUtil.isEmpty(dataList)) {
            tvNoComplain.setVisibility(View.VISIBLE);
            llComplainList.setVisibility(View.GONE);
        } else {
            tvNoComplain.setVisibility(View.GONE);
            llComplainList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These four ids are the same ones given click listeners in the view binder, and the switch
     * below dispatches on them.
     */
    @OnClick({R.id.btn_add_complain, R.id.layout_title_left, R.id.tv_close_complain, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_complain:
                UmengEventTracker.getInstance().trackAddComplaintClick(this, complaintId);
                Intent intent = new Intent(ComplaintDetailActivity.this, AddComplainDialog.class);
                intent.putExtra("id", complaintId);
                intent.putExtra("content", content);
                // The id and the saved draft go with the intent, so follow-up text typed earlier
                // comes back to the add screen.
                startActivityBottomAnim(intent);                                       //DialogPop动画
                break;
            case R.id.layout_title_left:                                              //返回按钮
                finishAndAnimation();
                break;
            // Both close buttons open the same dialog; which one is visible depends on the
            // complaint state.
            case R.id.tv_close_complain: {    //弹窗申请关闭投诉
                showCloseDialog();
                break;
            }
            case R.id.tv_close: {       //弹窗申请关闭投诉
                showCloseDialog();
                break;
            }
        }
    }

    private void showCloseDialog() {
        // Request code 100 is what onActivityResult checks, and the two button styles pair in
        // order with the two labels.
        UniversialDialog.startForActivity(ComplaintDetailActivity.this
                , new UniversialDialogBean().setTitle("本次投诉将被关闭\n您的问题是否已经解决？")
                        .setArray_button(new String[]{"未解决", "已解决"}).setNeedCloseImv(true)
                        .setStyle_button(new int[]{2, 1}), 100);
    }   //弹窗申请关闭投诉

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {        //关闭投诉弹窗的结果
            // Only result code 200 with a non-null intent is handled. A missing "button_id" reads
            // as -1, which matches neither case, so no close request is sent.
            if (resultCode == 200) {
                if (data != null) {
                    switch (data.getIntExtra("button_id", -1)) {
                        // The first button maps to state "2" and the second to state "3".
                        case R.id.tv_ok1: {    //未解决，状态2
                            closeComplaint("2");
                            break;
                        }
                        case R.id.tv_ok2: {    //已解决，状态3
                            closeComplaint("3");
                            break;
                        }
                    }
                }
            }
        }
    }

    private void closeComplaint(String state) {                 //提交关闭投诉，state为所选结果
        UmengEventTracker.getInstance().trackCloseComplaint(ComplaintDetailActivity.this, complaintId);
        // Unlike the detail presenter, a new presenter is built for every close. The three empty
        // strings fill the leading arguments of this request, and the id and chosen state come
        // last.
        UniversalPresenter onDetailCloseClickPresenter = new UniversalPresenter(new CloseComplaintView()
                , ApiService.CreateComplaint.class);

        onDetailCloseClickPresenter.receiveData(1, "", "", "",
                complaintId, state);
    }

    /**
     * With no threadMode given, EventBus delivers this on whichever thread posted the event,
     * despite the method's name.
     */
    @Subscribe
    public void onMainThread(ComplaintRefreshEvent event) {           //刷新详情
        loadDetail();
    }

    @Subscribe
    public void onMainThread(TokenEvent event) {                    //保存填写内容
        // The event's token is taken as the latest draft text.
        content = event.getToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps this activity subscribed until its teardown has
        // finished.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the detail response from the presenter; showData casts the payload to DataBeanX
     * without checking its type.
     */
    private class ComplaintDetailView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object data) {
            showDetail(requestCode, (ComplaintDetailBean.DataBeanX) data);
        }

        public void showDetail(int requestCode, ComplaintDetailBean.DataBeanX data) {
            // A response that arrives while the activity is finishing is dropped, so no views are
            // touched at that point.
            if (isFinishing()) {
                return;
            }
            tvContent.setText(data.getContent());       //设置投诉内容

            // Clearing and refilling keeps the adapter's list instance, and notifyDataSetChanged
            // redraws the grid with the new entries.
            fileList.clear();                            //缩略图的绑定
            fileList.addAll(data.getFile());
            imageAdapter.notifyDataSetChanged();

            dataList.clear();                           //追加列表的绑定
            dataList.addAll(data.getData());
            complainAdapter.notifyDataSetChanged();

            // The URL list is rebuilt from scratch on each load, so it stays the same length and
            // order as fileList.
            imageUrls.clear();
            for (int i = 0; i < fileList.size(); i++) {     //获取缩略图Url用于大图展示
                imageUrls.add(fileList.get(i).getUrl());
            }

            updateImageGrid();                              //对缩略图更新
            updateComplainVisibility();                     //对是否显示回复更新

            // State "0" shows only tvClose, and state "1" shows the add button and
            // tvCloseComplain. State "2" hides the whole action area. Any other value leaves the
            // visibility from the previous load unchanged.
            switch (data.getComplaint_state()) {
                case "0": {
                    btnAddComplain.setVisibility(View.GONE);
                    tvCloseComplain.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                    break;
                }
                case "1": {
                    btnAddComplain.setVisibility(View.VISIBLE);
                    tvCloseComplain.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.GONE);
                    break;
                }
                case "2": {
                    llComplain.setVisibility(View.GONE);
                    break;
                }
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing()) {
                return;
            }
            // Calls the outer activity's showNetError after the base error handling has run.
            ComplaintDetailActivity.this.showNetError();
        }
    }

    /**
     * Handles the close request: on success it shows a toast and finishes the screen, and on error
     * nothing beyond the base handling happens.
     */
    private class CloseComplaintView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object data) {
            onCloseSuccess(requestCode, (String) data);
        }

        /**
         * The response string is not read; any successful reply counts as closed.
         */
        public void onCloseSuccess(int requestCode, String data) {
            UIUtils.showToastSafe("关闭成功，感谢您的投诉");
            ComplaintDetailActivity.this.finishAndAnimation();
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing()) {
                return;
            }
        }
    }
}

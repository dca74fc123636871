/*
 * Loads one question by the id passed to start and shows its body, its conversation count and an
 * optional link to a related case. While the request runs, a loading status view covers the hidden
 * content. On success the title bar gains share and favourite buttons, and refreshTitlebar keeps
 * the favourite icon and qa.isCollect in step. handleFav flips that state before sending the
 * request and rolls it back if the request fails. Several labels and icons change depending on
 * Core.isBreaker().
 */
package car.more.worse.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.IntPoints;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.ShareDialog;
import car.more.worse.ui.UI;
import car.more.worse.ui.cases.CarCaseDetailActivity;
import car.more.worse.ui.chat.ChatInfoActivity;
import car.more.worse.ui.delegate.QaItemInfoDelegate;

import com.torlavel.more.R;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.template.status.DefaultStatusProvider;
import org.torbevo.template.status.StatusProvider;
import org.torbevo.template.status.StatusUIManager;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;
import org.torbevo.view.widget.TitleBar;

public class QaDetailsActivity extends BaseActivityAttacher {

    TitleBar titleBar;
    TextView tv_content;

    View content;
    AVLoadingIndicatorView avi;
    StatusUIManager statusUIManager;

    /**
     * Null until getQaDetail succeeds; refreshTitlebar and the title bar callbacks dereference it,
     * so they are only wired up after it is set.
     */
    QA qa;

    public static void start(Activity activity, String qaId){
        // The id is stored under the key "id", which onCreate reads back through getBundle().
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("id", qaId);
        ActivityAttacher.startActivity(activity, QaDetailsActivity.class, sb, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_details);

        titleBar = id(R.id.titlebar);
        UI.titlebar(getActivity(), titleBar, "问题详情");
        UI.systembar(getActivity());

        avi = (AVLoadingIndicatorView) id(R.id.avi);
        content = id(R.id.content);
        // Kept hidden until the detail request succeeds, so only the status view shows while
        // loading.
        content.setVisibility(View.GONE);
        tv_content = id(R.id.tv_content2);

        if(Core.isBreaker()){
            tv_content.setText("应用中技师的回复及文章内容均不代表扳扳，且仅供参考");
        }else {
            tv_content.setText("应用中技师的回复及文章内容均不代表修车帮，且仅供参考");
        }

        // Must run before show("loading"), because statusUIManager is only created inside
        // initStatusUI.
        initStatusUI();
        statusUIManager.show("loading");

        String id = (String) (getBundle().getExtra("id"));
        WorkerQaCore.getQaDetail(id, new BaseHttpCallback<QA>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, QA result) {
                if(isSuccess){
                    statusUIManager.clearStatus();

                    qa = result;
                    AyoViewHolder holder = AyoViewHolder.bind(findViewById(R.id.ll_body));
                    // Resets the delegate's static flag before fillShit uses it to fill the item.
                    QaItemInfoDelegate.setIsDel(false);
                    QaItemInfoDelegate.fillShit(getActivity(), qa , holder, false);

                    TextView tv_total = (TextView) holder.findViewById(R.id.tv_total);
                    tv_total.setVisibility(View.VISIBLE);
                    // Substitutes the count into the template, so for example recordNum 12 gives
                    // "总共有12条对话".
                    tv_total.setText("总共有N条对话".replace("N", qa.recordNum+""));

                    // Tapping the question body opens its chat history by order number.
                    holder.root().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatInfoActivity.start(getActivity(), qa.orderNum);
                        }
                    });

                    Button btn_jump = id(R.id.btn_jump);
                    View tv_case_info = id(R.id.tv_case_info);
                    // Both case views are hidden first and shown only when the question is tied to
                    // a case; the button then opens that case by caseId.
                    btn_jump.setVisibility(View.GONE);
                    tv_case_info.setVisibility(View.GONE);
                    if(qa.isRelatedToCase()){
                        btn_jump.setVisibility(View.VISIBLE);
                        tv_case_info.setVisibility(View.VISIBLE);
                        btn_jump.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CarCaseDetailActivity.start(getActivity(), ""+qa.caseId);
                            }
                        });
                    }

                    content.setVisibility(View.VISIBLE);

                    // Called last, after qa is assigned, because refreshTitlebar writes to qa and
                    // its callback reads qa's share fields.
                    refreshTitlebar(qa.isCollect());
                }else {
                    Toaster.toastShort(resp.dataErrorReason);
                    // Switches to the "server-error" status view, so the content stays hidden.
                    statusUIManager.show("server-error");
                }
            }
        });

    }

    /**
     * Picks the share icon and the favourite icon (filled when isFav is true, and a black set when
     * Core.isBreaker()). It then re-installs buttons 1 and 2 and the click callback.
     */
    private void refreshTitlebar(boolean isFav) {
        int shareId = Core.isBreaker() ? R.drawable.ayo_sel_share_black : R.drawable.ayo_sel_share;
        int favId;
        if(isFav){
            favId = Core.isBreaker() ? R.drawable.ic_fav_yes_black : R.drawable.ic_fav_yes;
        }else {
            favId = Core.isBreaker() ? R.drawable.ic_fav_no_black : R.drawable.ic_fav_no;
        }

        // Removing buttons 1 and 2 before adding them lets this method be called again on every
        // toggle.
        titleBar.removeRightButton(1)
                .removeRightButton(2)
                .rightButton(1, shareId)
                .rightButton(2, favId)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        finish();
                    }
                    @Override
                    public void onRightButtonClicked(int index, View v) {
                        if(index == 1){
                            QaDetailsActivity.handleShare2(getActivity(),
                                    qa.shareTitle, qa.shareMeta, qa.shareUrl, qa.shareImg, qa.id);
                        }else if(index == 2){
                            handleFav();
                        }
                    }
                });
        // Records the displayed state on qa as 1 for favourited and 0 otherwise. The next tap in
        // handleFav decides from this, so the icon and the state change together.
        qa.isCollect = !isFav ? 0 : 1;
    }



    /**
     * Static, so it needs the Activity passed in. It opens ShareDialog with the share fields as
     * string extras under fixed keys and does nothing when activity is null.
     */
    private static void handleShare2(Activity activity, String title, String desc, String redirectUrl, String imageUrl, String textId){
        if(activity != null){
            Intent in = new Intent(activity, ShareDialog.class);
            in.putExtra("id", textId);
            in.putExtra("title", title);
            in.putExtra("desc", desc);
            in.putExtra("redirectUrl", redirectUrl);
            in.putExtra("imageUrl", imageUrl);
            activity.startActivity(in);
            // Plays a slide-in-from-bottom transition instead of the default one.
            activity.overridePendingTransition(R.anim.vdo_in_from_bottom,R.anim.vdo_out_to_top);
        }
    }
    private void handleShare(String title, String desc, String redirectUrl, String imageUrl) {
        // platform codes: 5 weibo, 3 wechat, 4 moments
        new BottomDialog(getActivity())
                .title("分享到")
                .orientation(0)
                .inflateMenu(R.menu.menu_share)
                .itemClick(new OnItemClickListener() {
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
                })
                .show();
    }

    ShareListener mShareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            String type = "2";
            String a = "分享成功";
            WorkerTop.getShareComplate(a ,qa.id,type, new BaseHttpCallback<IntPoints>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, IntPoints intPoints) {
                    if(!isSuccess){
                        HttpErrorHandler.notifyHttpError(problem, resp);
                    }
                }
            });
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
     * Requires login, then a connection, in that order. The icon and qa state flip before the
     * request is sent; each callback toasts on success, and on failure it restores the icon and
     * shows the error.
     */
    private void handleFav(){
        if(!UserInfo.currentUser().isLogin()){
            Toaster.toastShort("请您先登录");
        }else if(!NetWorkUtils.isConnected(getActivity())){
            Toaster.toastShort("连网之后才可进行下一步操作");
        }else {
            // If the item is currently favourited, the icon switches to not-favourited at once and
            // is restored to favourited if markUnFav fails; the other branch mirrors this with
            // markFav.
            if(qa.isCollect()){
                refreshTitlebar(false);
                WorkerQaCore.markUnFav("取消收藏", qa.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                        if (!isSuccess) {
                            refreshTitlebar(true);
                            HttpErrorHandler.notifyHttpError(problem, resp);
                            return;
                        }
                        Toaster.toastShort("取消收藏");
                    }
                });
            }else {
                refreshTitlebar(true);
                WorkerQaCore.markFav("收藏", qa.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                        if (!isSuccess) {
                            refreshTitlebar(false);
                            HttpErrorHandler.notifyHttpError(problem, resp);
                            return;
                        }
                        Toaster.toastShort("收藏成功");
                    }
                });
            }
        }
    }

    /**
     * Registers six status views under string keys, all tied to the content view. In this file
     * onCreate only shows "loading" and "server-error" and clears them with clearStatus; the same
     * key strings must be used when calling show.
     */
    private void initStatusUI(){
        statusUIManager = new StatusUIManager();

        statusUIManager.addStatusProvider("loading", new DefaultStatusProvider.DefaultLoadingStatusView(
                getActivity(), "loading", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

        statusUIManager.addStatusProvider("empty", new DefaultStatusProvider.DefaultEmptyStatusView(
                getActivity(), "empty", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

        statusUIManager.addStatusProvider("server-error", new DefaultStatusProvider.DefaultServerErrorStatusView(
                getActivity(), "server-error", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

        statusUIManager.addStatusProvider("logic-fail", new DefaultStatusProvider.DefaultLogicFailStatusView(
                getActivity(), "logic-fail", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

        statusUIManager.addStatusProvider("netoff", new DefaultStatusProvider.DefaultNetOffStatusView(
                getActivity(), "netoff", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

        statusUIManager.addStatusProvider("local-error", new DefaultStatusProvider.DefaultLocalErrorStatusView(
                getActivity(), "local-error", content, new StatusProvider.OnStatusViewCreateCallback() {
            @Override
            public void onCreate(int status, View statusView) {

            }
        }));

    }

}
